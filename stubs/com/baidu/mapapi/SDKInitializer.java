// Stand-in for the Baidu map SDK, which no registry serves: initialisation does nothing; the
// stand-in map needs no native library, key or network and keeps coordinates as given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
