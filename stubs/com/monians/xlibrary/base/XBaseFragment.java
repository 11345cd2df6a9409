// Stand-in for the com.monians.xlibrary library, which no registry serves: XBaseFragment, written from its callers.
package com.monians.xlibrary.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base fragment: mContext is the host, set on attach so it is there before onCreate and onCreateView.
 */
public class XBaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
