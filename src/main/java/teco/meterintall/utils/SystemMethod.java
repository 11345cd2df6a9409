package teco.meterintall.utils;

import android.content.Context;

/**
 * Screen helpers.
 */
public class SystemMethod {

    /**
     * dp to px at the screen density, rounded.
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
