// Stand-in for MPAndroidChart v3, which no registry serves: what the BarChart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    // Colour of the bar at this index; the colours wrap around.
    int getColor(int index);
}
