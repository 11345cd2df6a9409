// Stand-in for MPAndroidChart v3, which no registry serves: the chart's description. Only its switch is kept; the stand-in
// has no description text to draw.
package com.github.mikephil.charting.components;

public class Description {

    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
