package teco.meterintall.view.taskFragment.jiankong.fawei.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels for the valve chart's y axes: whole numbers with thousands separators, and one decimal
 * only where there is one (0, 55.2, 110.4 ... for six labels up to 276).
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
