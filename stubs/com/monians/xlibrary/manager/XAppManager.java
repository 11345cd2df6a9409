// Stand-in for the com.monians.xlibrary library, which no registry serves: XAppManager, written from its callers.
package com.monians.xlibrary.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (XBaseAutoActivity registers itself) so that all can be finished at once.
 */
public class XAppManager {

    private static XAppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized XAppManager getAppManager() {
        if (instance == null) {
            instance = new XAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // finish() may come back through removeActivity, so work on a copy.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
