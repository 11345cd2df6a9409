package teco.meterintall.view.mineFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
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
        return openMine(installer());
    }

    public static MainActivity openMine(JSONObject user) {
        logIn(user);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_mine).performClick();
        assertTrue("the mine page is not shown", waitFor(() -> {
            View name = main.findViewById(R.id.mine_name);
            return name != null && name.isShown();
        }));
        return main;
    }

    /**
     * Waits for the screen that from starts next, checks its class and runs it from that intent.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The next intent from started, passing over the permission requests MainActivity makes.
     */
    public static Intent nextIntent(Activity from) {
        final ShadowActivity shadow = shadowOf(from);
        assertTrue("no screen opened", waitFor(() -> {
            Intent next = shadow.peekNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                shadow.getNextStartedActivity();
                return false;
            }
            return next != null;
        }));
        return shadow.getNextStartedActivity();
    }

    /**
     * Checks that from started no screen (other than a permission request).
     */
    public static void assertNoScreenOpened(Activity from) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        }
    }

    /**
     * Waits until the text view shows the text.
     */
    public static void waitForText(final Activity activity, final int id, final String text) {
        final TextView view = (TextView) activity.findViewById(id);
        assertTrue("expected \"" + text + "\"", waitFor(() -> view.getText().toString().equals(text)));
    }

    public static void waitForRows(final RecyclerView list, final int rows) {
        assertTrue("expected " + rows + " rows", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
    }

    /**
     * The text of a view in a list row (the list is laid out first).
     */
    public static String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static Dialog waitForDialog(final Class<? extends Dialog> type) {
        assertTrue("no " + type.getSimpleName(), waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the view of a dialog built in code (no ids) that shows this text.
     */
    public static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
