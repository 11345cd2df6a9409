// Stand-in for the com.monians.xlibrary library, which no registry serves: DialogCallback, written from its callers.
package com.monians.xlibrary.okhttp.callback;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A FastjsonCallback that shows a ProgressDialog with the given message while the request runs.
 */
public abstract class DialogCallback<T> extends FastjsonCallback<T> {

    private final ProgressDialog dialog;

    public DialogCallback(Context context, Class<T> clazz, String dialogMessage) {
        super(clazz);
        dialog = new ProgressDialog(context);
        dialog.setMessage(dialogMessage);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
