// Stand-in for MPAndroidChart v3, which no registry serves: a labelled list of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final String label;
    private List<BarEntry> values;
    /**
     * This default colour differs from MPAndroidChart's default data set colour.
     */
    private int[] colors = {Color.rgb(0x5B, 0x9B, 0xD5)};
    private boolean drawIcons = true; // kept only: entries carry no icons here

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
