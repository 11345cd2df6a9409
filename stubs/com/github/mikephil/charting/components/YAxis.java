// Stand-in for MPAndroidChart v3, which no registry serves: a y axis (left or right of the bars). spaceTop is the room above
// the highest bar, in percent of the axis range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public final AxisDependency dependency;
    public YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    public float spaceTop = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
