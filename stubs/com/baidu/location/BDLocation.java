// Stand-in for the Baidu location SDK, which no registry serves: one fix, read from an Android
// Location. No reverse geocoding is done (the callers never ask for addresses), so the city and
// the address are null.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // Accuracy radius in metres.
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
