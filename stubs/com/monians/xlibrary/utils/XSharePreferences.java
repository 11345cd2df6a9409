// Stand-in for the com.monians.xlibrary library, which no registry serves: XSharePreferences, written from its callers.
package com.monians.xlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in one SharedPreferences file, "xlibrary_prefs".
 */
public class XSharePreferences {

    public static final String FILE_NAME = "xlibrary_prefs";

    private final SharedPreferences preferences;

    private XSharePreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static XSharePreferences with(Context context) {
        return new XSharePreferences(context);
    }

    public void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key that was never written.
     */
    public String read(String key) {
        return preferences.getString(key, "");
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
