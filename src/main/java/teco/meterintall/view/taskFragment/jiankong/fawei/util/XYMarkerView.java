package teco.meterintall.view.taskFragment.jiankong.fawei.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

import teco.meterintall.R;

/**
 * Marker shown above the selected bar of the valve chart: its x as the x axis labels it and its
 * value, e.g. "x: 05-12, y: 230". The text view comes from xy_marker_view and is styled here.
 */
public class XYMarkerView extends MarkerView {

    private final IAxisValueFormatter xAxisValueFormatter;
    private final DecimalFormat format = new DecimalFormat("###,###,##0.#");
    private final TextView tvContent;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.xy_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(4 * density);
        int padding = (int) (6 * density);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setTextSize(12);
        tvContent.setPadding(padding, padding, padding, padding);
        tvContent.setBackground(background);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText("x: " + xAxisValueFormatter.getFormattedValue(e.getX(), null)
                + ", y: " + format.format(e.getY()));
        super.refreshContent(e, highlight);
    }

    // Centred over the bar, just above its top.
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
