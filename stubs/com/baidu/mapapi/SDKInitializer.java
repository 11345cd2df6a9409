// Stand-in for the Baidu map SDK, which no registry serves: initialisation only records the coordinate
// type; the stand-in map needs no native library, key or network.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
