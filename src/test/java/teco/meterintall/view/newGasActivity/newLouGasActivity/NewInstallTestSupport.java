package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.NewInstallListCdActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the new-install (新装) tests: entering the area from the task page, following the
 * screens the app opens, and finding what a screen shows.
 */
public abstract class NewInstallTestSupport extends AppTestSupport {

    /**
     * Logs in, opens the task page and taps the 新装 tile.
     */
    protected static NewInstallActivity openNewInstall() {
        logIn(installer());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_sub_install_new).performClick();
        return follow(NewInstallActivity.class);
    }

    /**
     * From the 阳光花园 task's meter list, opens the record with this address in the given tab
     * (its title and its list).
     */
    protected static NewLouInstallDetailActivity openRecord(int tab, int listId, String address) {
        NewInstallActivity list = openNewInstall();
        assertTrue(waitFor(() -> shows(list, "浙江省杭州市滨江区江南大道阳光花园")));
        tapRow(list.findViewById(R.id.recy_install_new_no2), "浙江省杭州市滨江区江南大道阳光花园");
        NewInstallDetailNoActivity task = follow(NewInstallDetailNoActivity.class);
        assertTrue(waitFor(() -> !text(task, R.id.tv_install_number).isEmpty()));
        task.findViewById(R.id.tv_detail_list).performClick();
        NewInstallListCdActivity meters = follow(NewInstallListCdActivity.class);
        meters.findViewById(tab).performClick();
        assertTrue(waitFor(() -> shows(meters, address)));
        tapRow(meters.findViewById(listId), address);
        NewLouInstallDetailActivity record = follow(NewLouInstallDetailActivity.class);
        assertTrue(waitFor(() -> !text(record, R.id.tv_detail_serialNo).isEmpty()));
        return record;
    }

    /**
     * Builds the next of the app's screens that was started (system requests such as permission
     * prompts are skipped), which must be of this class.
     */
    protected static <T extends Activity> T follow(Class<T> type) {
        assertTrue("no screen opened", waitFor(() -> nextScreen() != null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        return next;
    }

    /**
     * The shown TextView under root whose text is exactly this (or, for "...xyz", ends with xyz),
     * or null.
     */
    protected static TextView shownText(View root, String text) {
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (shown != null && (text.equals(shown) || text.startsWith("...") && shown.endsWith(text.substring(3)))
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown view with this id (a screen and its pages may reuse an id).
     */
    protected static void tap(Activity activity, int id) {
        View view = shownView(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
    }

    private static View shownView(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text) != null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the row of a list (an XRecyclerView or a RecyclerView) that shows this text.
     */
    protected static void tapRow(View list, String text) {
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list
                : (RecyclerView) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (shownText(row, text) != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Whether the dialog shown last is showing this text.
     */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shownText(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Taps the button with this text in the dialog shown last.
     */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView button = shownText(dialog.getWindow().getDecorView(), text);
        assertNotNull("the dialog has no " + text, button);
        button.performClick();
    }

    /**
     * A small JPEG file, as the camera or the gallery would hand over.
     */
    protected static File photo() throws Exception {
        File file = File.createTempFile("meter", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /**
     * Lets the app's clock run (timers, polls) for up to this many seconds, half a second at a
     * time, until the condition holds.
     */
    protected static boolean runClockUntil(int seconds, Condition condition) {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (waitFor(condition, 60)) {
                return true;
            }
        }
        return condition.holds();
    }

    private static boolean waitFor(Condition condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
