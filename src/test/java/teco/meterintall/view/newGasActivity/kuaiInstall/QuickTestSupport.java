package teco.meterintall.view.newGasActivity.kuaiInstall;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import teco.meterintall.AppTestSupport;

import static org.junit.Assert.assertTrue;

/**
 * Steps shared by the quick-install and quick-retrofit tests: lists and pickers.
 */
abstract class QuickTestSupport extends AppTestSupport {

    static JSONObject quick() {
        return Backend.store().section("quick");
    }

    static boolean listShows(Activity activity, int list, int rows) {
        RecyclerView view = recycler(activity.findViewById(list));
        return view.getAdapter() != null && view.getAdapter().getItemCount() == rows && view.isShown();
    }

    /**
     * Opens a picker with one view and confirms it until the chosen text shows in another (the
     * picker's data arrives asynchronously).
     */
    static void pick(Activity activity, int opener, String confirm, int shows) {
        assertTrue("nothing picked", waitFor(() -> {
            activity.findViewById(opener).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View button = dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), confirm, true);
            if (button != null) {
                button.performClick();
            }
            return !text(activity, shows).isEmpty();
        }));
    }
}
