// Stand-in for MPAndroidChart v3, which no registry serves: turns an axis value into its label (the 3.0.x interface).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
