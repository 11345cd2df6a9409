// Stand-in for MPAndroidChart v3, which no registry serves: the settings an axis keeps, as plain fields the BarChart reads
// when it draws (text sizes in dp; NaN minimum means "from the data").
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    public boolean enabled = true;
    public Typeface typeface;
    public boolean drawGridLines = true;
    public float granularity = 1f;
    public int labelCount = 6;
    public boolean forceLabels;
    public IAxisValueFormatter valueFormatter;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public float axisMinimum = Float.NaN;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }
}
