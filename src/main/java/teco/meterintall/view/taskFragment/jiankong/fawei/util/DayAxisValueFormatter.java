package teco.meterintall.view.taskFragment.jiankong.fawei.util;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day labels for the valve chart's x axis. The bars stand at x = 1, 2, 3...; the last bar of the
 * chart is today and each bar before it one day earlier, shown as "MM-dd". For example, with six
 * bars on 12 May, x = 1 gives "05-07" and x = 6 gives "05-12".
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    private final BarChart chart;
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());

    public DayAxisValueFormatter(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int day = Math.round(value);
        int lastDay = chart.getData() != null ? Math.round(chart.getData().getXMax()) : day;
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, day - lastDay);
        return format.format(date.getTime());
    }
}
