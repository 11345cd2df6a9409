// Stand-in for the com.monians.xlibrary library, which no registry serves: its SwipeRefreshLayout, written from its callers.
package com.monians.xlibrary.recycler.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's pull-to-refresh layout; the support library's one does the work.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
