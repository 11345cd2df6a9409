// Stand-in for the Baidu location SDK, which no registry serves: the LocationClient's settings.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    // Kept only: the stand-in hands out the device's coordinates as they come (see LocationClient).
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    // Milliseconds between fixes; under 1000 means a single fix.
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
