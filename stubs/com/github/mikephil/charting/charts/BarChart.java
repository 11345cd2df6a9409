// Stand-in for MPAndroidChart v3, which no registry serves: a bar chart view. It keeps its BarData,
// axes, legend and description, and draws plain rectangles scaled to the data, with the y labels on
// the left axis, the x labels under the bars, the values above them and the marker at the selected
// bar. There is no zooming or dragging; those settings change nothing. A tap (when touch is enabled)
// selects the bar nearest in x and tells the OnChartValueSelectedListener; selectEntry does the
// same from code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private BarData data;
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private Highlight highlighted;
    private BarEntry highlightedEntry;

    public boolean drawBarShadow;
    public boolean drawValueAboveBar = true;
    public int maxVisibleValueCount = 100;
    public boolean drawGridBackground;
    public boolean touchEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat plain = new DecimalFormat("###,###,##0.#");
    private final float density;
    // Frame of the last layout: the content rectangle and the value ranges it shows.
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /**
     * This chart never draws the description, even when it is enabled, whereas MPAndroidChart
     * draws its text in the lower right corner of the chart.
     */
    public Description getDescription() {
        return description;
    }

    // Values are drawn only while there are fewer entries than this.
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        highlightedEntry = null;
        invalidate();
    }

    /**
     * This also recomputes the data's extent and redraws. In MPAndroidChart this call does
     * neither, so callers there also call data.notifyDataChanged() and invalidate().
     */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    // Fills bounds with the bar's rectangle in pixels.
    public void getBarBounds(BarEntry e, RectF bounds) {
        computeFrame();
        barBounds(e, bounds);
    }

    private void barBounds(BarEntry e, RectF bounds) {
        float half = data.getBarWidth() / 2;
        float base = Math.max(0, yMin);
        bounds.set(xPx(e.getX() - half), yPx(Math.max(e.getY(), base)),
                xPx(e.getX() + half), yPx(Math.min(e.getY(), base)));
    }

    // The entry's point in pixels (one y scale serves both axes here).
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        computeFrame();
        return new MPPointF(xPx(e.getX()), yPx(e.getY()));
    }

    // Without zoom the whole x range is always visible.
    public float getLowestVisibleX() {
        computeFrame();
        return xMin;
    }

    public float getHighestVisibleX() {
        computeFrame();
        return xMax;
    }

    // Selects the entry at this index of the first data set, as a tap on its bar does.
    public void selectEntry(int index) {
        select(0, index);
    }

    private void select(int dataSetIndex, int index) {
        BarEntry e = data.getDataSetByIndex(dataSetIndex).getEntryForIndex(index);
        highlightedEntry = e;
        highlighted = new Highlight(e.getX(), e.getY(), dataSetIndex);
        if (marker != null) {
            marker.refreshContent(e, highlighted);
        }
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(e, highlighted);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Any up after a down counts as a tap here, even when the finger moved in between;
        // MPAndroidChart highlights only on a single tap from its gesture detector.
        computeFrame();
        int bestSet = -1;
        int bestIndex = -1;
        float best = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float d = Math.abs(xPx(set.getEntryForIndex(i).getX()) - event.getX());
                if (d < best) {
                    best = d;
                    bestSet = s;
                    bestIndex = i;
                }
            }
        }
        if (bestSet < 0) {
            return true;
        }
        // A second tap on the selected bar clears the selection.
        if (highlightedEntry == data.getDataSetByIndex(bestSet).getEntryForIndex(bestIndex)) {
            highlighted = null;
            highlightedEntry = null;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            select(bestSet, bestIndex);
        }
        return true;
    }

    private float dp(float value) {
        return value * density;
    }

    private float xPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yPx(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private String format(AxisBase axis, float value) {
        return axis.valueFormatter != null ? axis.valueFormatter.getFormattedValue(value, axis) : plain.format(value);
    }

    private boolean legendShown() {
        if (!legend.enabled || data == null) {
            return false;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            String label = data.getDataSetByIndex(s).getLabel();
            if (label != null && label.length() > 0) {
                return true;
            }
        }
        return false;
    }

    // Works out the value ranges and the content rectangle for the current data and size.
    private void computeFrame() {
        float dataXMin = data != null ? data.getXMin() : 0;
        float dataXMax = data != null ? data.getXMax() : 1;
        float half = data != null ? data.getBarWidth() / 2 : 0.5f;
        xMin = dataXMin - half;
        xMax = dataXMax + half;
        // One y range serves both axes, taken from the left axis while it is enabled, so the right
        // axis's own minimum and spaceTop are then ignored; MPAndroidChart gives each axis its own
        // range.
        YAxis y = axisLeft.enabled ? axisLeft : axisRight;
        float dataYMin = data != null ? data.getYMin() : 0;
        float dataYMax = data != null ? data.getYMax() : 1;
        yMin = !Float.isNaN(y.axisMinimum) ? y.axisMinimum : Math.min(0, dataYMin);
        yMax = Math.max(dataYMax, yMin);
        yMax += (yMax - yMin) * y.spaceTop / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float left = dp(8) + labelWidth(axisLeft);
        float right = dp(8) + labelWidth(axisRight);
        float bottom = dp(8);
        if (xAxis.enabled) {
            bottom += dp(xAxis.textSize) + dp(4);
        }
        if (legendShown()) {
            bottom += dp(legend.textSize) + dp(6);
        }
        content.set(left, dp(8), Math.max(left + 1, getWidth() - right), Math.max(dp(9), getHeight() - bottom));
    }

    // Room the axis labels take beside the bars (none when the axis is off).
    private float labelWidth(YAxis axis) {
        if (!axis.enabled) {
            return 0;
        }
        int count = Math.max(2, axis.labelCount);
        paint.setTextSize(dp(axis.textSize));
        paint.setTypeface(axis.typeface);
        float width = 0;
        for (int i = 0; i < count; i++) {
            width = Math.max(width, paint.measureText(format(axis, yMin + (yMax - yMin) * i / (count - 1))));
        }
        return width + dp(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeFrame();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        // Without data this still draws the y axes and nothing else, whereas MPAndroidChart draws
        // only its no-data text in that case.
        if (data == null) {
            return;
        }
        drawXAxis(canvas);
        RectF bar = new RectF();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                barBounds(e, bar);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(bar.left, content.top, bar.right, content.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (e == highlightedEntry) {
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(bar, paint);
                }
                // The count compared here is that of each data set, whereas MPAndroidChart
                // compares the entries of all data sets together, scaled by the zoom.
                if (set.getEntryCount() < maxVisibleValueCount) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(dp(data.getValueTextSize()));
                    paint.setTypeface(data.getValueTypeface());
                    paint.setTextAlign(Paint.Align.CENTER);
                    float textY = drawValueAboveBar ? bar.top - dp(4) : bar.top + dp(data.getValueTextSize()) + dp(2);
                    canvas.drawText(plain.format(e.getY()), bar.centerX(), textY, paint);
                }
            }
        }
        drawLegend(canvas);
        if (highlightedEntry != null && marker != null) {
            barBounds(highlightedEntry, bar);
            marker.draw(canvas, bar.centerX(), bar.top);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.enabled) {
            return;
        }
        // Y labels are always labelCount evenly spaced values, as if forced; MPAndroidChart
        // without force picks rounded steps, so the labels it shows may differ.
        int count = Math.max(2, axis.labelCount);
        paint.setTextSize(dp(axis.textSize));
        paint.setTypeface(axis.typeface);
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = yPx(value);
            if (axis.drawGridLines) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(axis.textColor);
            canvas.drawText(format(axis, value), left ? content.left - dp(4) : content.right + dp(4),
                    y + dp(axis.textSize) / 3, paint);
        }
    }

    // Labels at every granularity step from the first bar, spread further when more than
    // labelCount would fit.
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.enabled) {
            return;
        }
        float step = xAxis.granularity > 0 ? xAxis.granularity : 1;
        while ((data.getXMax() - data.getXMin()) / step + 1 > Math.max(1, xAxis.labelCount)) {
            step *= 2;
        }
        paint.setTextSize(dp(xAxis.textSize));
        paint.setTypeface(xAxis.typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = data.getXMin(); x <= data.getXMax() + step / 1000; x += step) {
            if (xAxis.drawGridLines) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(xPx(x), content.top, xPx(x), content.bottom, paint);
            }
            paint.setColor(xAxis.textColor);
            canvas.drawText(format(xAxis, x), xPx(x), content.bottom + dp(4) + dp(xAxis.textSize), paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
    }

    private void drawLegend(Canvas canvas) {
        if (!legendShown()) {
            return;
        }
        float x = content.left;
        float y = getHeight() - dp(4);
        paint.setTextSize(dp(legend.textSize));
        paint.setTypeface(null);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            if (legend.form != Legend.LegendForm.NONE) {
                paint.setColor(set.getColor(0));
                canvas.drawRect(x, y - dp(legend.formSize), x + dp(legend.formSize), y, paint);
                x += dp(legend.formSize) + dp(4);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + dp(legend.xEntrySpace);
        }
    }
}
