// Stand-in for MPAndroidChart v3, which no registry serves: a point in pixels. There is no object pool here, so recycleInstance has nothing to do.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static void recycleInstance(MPPointF instance) {
    }

    @Override
    public String toString() {
        return "MPPointF(" + x + ", " + y + ")";
    }
}
