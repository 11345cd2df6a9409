// Stand-in for the com.monians.xlibrary library, which no registry serves: XToast, written from its callers.
package com.monians.xlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages through android.widget.Toast.
 */
public class XToast {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast knows only a short and a long duration, so durationMs picks the nearer one.
     */
    public static void show(Context context, String msg, int durationMs) {
        int duration = durationMs > 2750 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, msg, duration).show();
    }
}
