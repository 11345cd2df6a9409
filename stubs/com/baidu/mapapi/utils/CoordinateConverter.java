// Stand-in for the Baidu map SDK, which no registry serves: the GPS-to-Baidu coordinate converter.
// Here it is a plain pass-through. The stand-in LocationClient hands out the device's own (WGS84)
// fixes and the stored points are GPS ones too, so one coordinate system serves the whole map, and
// distances between a fix and a converted point stay true.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private CoordType from = CoordType.GPS;
    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        source = latLng;
        return this;
    }

    public LatLng convert() {
        if (source == null) {
            return null;
        }
        return new LatLng(source.latitude, source.longitude);
    }
}
