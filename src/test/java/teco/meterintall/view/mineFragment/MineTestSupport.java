/*
 * Shared helpers for the "mine" tab tests, built on AppTestSupport. openMine logs a user in,
 * builds MainActivity and switches to the "mine" tab. It returns only once the profile name is on
 * screen, so callers can click the tab's buttons at once. The wait helpers poll until a text, a
 * row count or a dialog appears and fail with a message if it never does. assertNoScreenOpened
 * empties the activity's queue of started intents.
 */
package teco.meterintall.view.mineFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "mine" tab's tests enter each screen from the tab, the way a logged-in installer does.
 */
public abstract class MineTestSupport extends AppTestSupport {

    /**
     * Logs the seed's first installer in and opens MainActivity's "mine" page.
     */
    public static MainActivity openMine() {
        // installer() is the seed's first installer, as the comment above states.
        return openMine(installer());
    }

    public static MainActivity openMine(JSONObject user) {
        // logIn runs before MainActivity is built, because the activity is created without an
        // intent and starts from the stored login.
        logIn(user);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's views exist only after this click. Until then mine_name can be null, which is
        // why the check below tests for null.
        main.findViewById(R.id.rl_main_mine).performClick();
        assertTrue("the mine page is not shown", waitFor(() -> {
            View name = main.findViewById(R.id.mine_name);
            return name != null && name.isShown();
        }));
        return main;
    }

    /**
     * Checks that from started no screen (other than a permission request).
     */
    public static void assertNoScreenOpened(Activity from) {
        Intent next;
        // Each started intent is taken from the queue in turn. An empty queue passes at once, and
        // any intent other than a permission request fails the assertion.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        }
    }

    /**
     * Waits until the text view shows the text.
     */
    public static void waitForText(final Activity activity, final int id, final String text) {
        // The view is looked up once, so the id must already be in the activity's layout when this
        // is called.
        final TextView view = (TextView) activity.findViewById(id);
        // The text must match exactly. For example, waiting for "1" is not satisfied by "10".
        assertTrue("expected \"" + text + "\"", waitFor(() -> view.getText().toString().equals(text)));
    }

    public static void waitForRows(final RecyclerView list, final int rows) {
        // The adapter may not be set until data arrives, and the count must match exactly, so too
        // many rows fail the wait just like too few.
        assertTrue("expected " + rows + " rows", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
    }

    public static Dialog waitForDialog(final Class<? extends Dialog> type) {
        assertTrue("no " + type.getSimpleName(), waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog is returned as a Dialog, and callers look up its buttons by id.
        return ShadowDialog.getLatestDialog();
    }
}
