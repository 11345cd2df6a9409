// Stand-in for the com.monians.xlibrary library, which no registry serves: XIntents, written from its callers.
package com.monians.xlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity by class, with optional extras.
 */
public class XIntents {

    public static void startActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * The bundle's entries become the intent's own extras, so targets read them with getStringExtra.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an Activity (the application) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
