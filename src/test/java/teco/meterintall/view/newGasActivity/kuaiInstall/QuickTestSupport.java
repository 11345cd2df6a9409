package teco.meterintall.view.newGasActivity.kuaiInstall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the quick-install and quick-retrofit tests: open a task tile, follow the
 * screen a click starts, fill fields, answer pickers and dialogs.
 */
abstract class QuickTestSupport extends AppTestSupport {

    static JSONObject quick() {
        return Backend.store().section("quick");
    }

    /**
     * Logs in, opens the main screen and taps one task tile; returns the screen it opens.
     */
    static <T extends Activity> T openTile(int tile, Class<T> screen) {
        logIn(installer());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("the task page is not shown", waitFor(() -> {
            View view = main.findViewById(tile);
            return view != null && view.isShown();
        }));
        main.findViewById(tile).performClick();
        return follow(main, screen);
    }

    /**
     * Builds the screen the activity started last, from the intent it started it with.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        assertTrue("no screen opened", waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Like waitFor, but lets the app's clock run half a second per step, for screens that wait
     * seconds before their next step.
     */
    static boolean waitLong(Condition condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.holds();
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The list with that id (a RecyclerView, or the one inside an XRecyclerView).
     */
    static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) ((ViewGroup) view).getChildAt(0);
    }

    static boolean listShows(Activity activity, int list, int rows) {
        RecyclerView view = list(activity, list);
        return view.getAdapter() != null && view.getAdapter().getItemCount() == rows && view.isShown();
    }

    /**
     * Lays out the list and returns the row at position.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView view = list(activity, list);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity activity, int list, int position, int viewInRow) {
        return ((TextView) row(activity, list, position).findViewById(viewInRow)).getText().toString();
    }

    /**
     * Taps the view with that id in the row at position (0: the row itself).
     */
    static void clickRow(Activity activity, int list, int position, int viewInRow) {
        View row = row(activity, list, position);
        (viewInRow == 0 ? row : row.findViewById(viewInRow)).performClick();
    }

    /**
     * Taps the view showing this text in the dialog shown last.
     */
    static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no \"" + label + "\" in the dialog", view);
        view.performClick();
    }

    /**
     * Opens a picker with one view and confirms it until the chosen text shows in another (the
     * picker's data arrives asynchronously).
     */
    static void pick(Activity activity, int opener, String confirm, int shows) {
        assertTrue("nothing picked", waitFor(() -> {
            activity.findViewById(opener).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View button = dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), confirm);
            if (button != null) {
                button.performClick();
            }
            return !text(activity, shows).isEmpty();
        }));
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Picks one photo from the gallery: taps the add tile, the album entry of the sheet, and
     * hands back a JPEG file as the image selector does.
     */
    static void pickPhoto(Activity activity) throws IOException {
        clickRow(activity, R.id.rv_image_pressure, 0, R.id.iv_image2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choosePhoto).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File file = File.createTempFile("meter", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

}
