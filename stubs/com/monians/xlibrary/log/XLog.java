// Stand-in for the com.monians.xlibrary library, which no registry serves: XLog, written from its callers.
package com.monians.xlibrary.log;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public class XLog {

    private static final String TAG = "XLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
