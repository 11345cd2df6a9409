// Stand-in for the com.monians.xlibrary library, which no registry serves: XBaseAutoActivity, written from its callers.
package com.monians.xlibrary.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.monians.xlibrary.manager.XAppManager;

/**
 * Base activity: keeps mContext, registers with XAppManager while alive and tints the status bar
 * with the colour resource that setStatusBarTintColor() names.
 */
public abstract class XBaseAutoActivity extends FragmentActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        XAppManager.getAppManager().addActivity(this);
        tintStatusBar(setStatusBarTintColor());
    }

    @Override
    protected void onDestroy() {
        XAppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The colour resource id for the status bar, or 0 to leave it as the theme has it.
     */
    public abstract int setStatusBarTintColor();

    private void tintStatusBar(int colorRes) {
        if (colorRes == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
