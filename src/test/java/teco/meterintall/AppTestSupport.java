package teco.meterintall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.monians.xlibrary.utils.XSharePreferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import me.lanmezo.okhttp.OkHttp;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.login.model.LoginModel;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on a free loopback port and the app's API
 * points at it. Each test starts from the seed data.
 */
public abstract class AppTestSupport {

    static {
        // Must run before the app's API class loads: every URL in it is built from BaseURL then.
        System.setProperty("api.base.url", Backend.start(0));
    }

    public interface Condition {
        boolean holds();
    }

    @Before
    public void resetBackend() {
        Backend.store().reset();
    }

    /**
     * The first installer of the seed data (UserPhone, UserName, LoginID, UnitID, LoginUnit...).
     */
    public static JSONObject installer() {
        return Backend.store().users().get(0);
    }

    /**
     * Saves a login the way LoginActivity.login does, so screens behind the login open as after it.
     */
    public static void logIn(JSONObject user) {
        Context context = RuntimeEnvironment.getApplication();
        LoginModel model = new LoginModel();
        model.setLoginID(user.getString("LoginID"));
        model.setLoginName(user.getString("UserName"));
        model.setLoginUnit(user.getString("LoginUnit"));
        model.setCountN(user.getString("CountN"));
        model.setCountM(user.getString("CountM"));
        model.setUnitID(user.getString("UnitID"));
        XSharePreferences.with(context).clear();
        SharePrefer.saveUserInformation(context, model);
        SharePrefer.saveLoginId(context, user.getString("UserPhone"));
        SharePrefer.saveLoginID(context, model.getLoginID());
        SharePrefer.saveUser(context, user.getString("UserName"));
        SharePrefer.saveUnitID(context, model.getUnitID());
    }

    /**
     * Runs the main looper as time passes until the condition holds; false after about 10 s.
     */
    public static boolean waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.holds()) {
                return true;
            }
            sleep(20);
        }
        return false;
    }

    /**
     * Runs the main looper for a while (lets pending answers land).
     */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    /**
     * Lets the app's clock run half a second at a time (delays, polls, countdowns), up to this many
     * seconds, until the condition holds; after each step, answers get a moment to land.
     */
    public static boolean runClockUntil(int seconds, Condition condition) {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            long end = System.currentTimeMillis() + 60;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.holds()) {
                    return true;
                }
                sleep(10);
            } while (System.currentTimeMillis() < end);
        }
        return condition.holds();
    }

    /**
     * Waits until no request of the app is running and their answers have reached the screens.
     */
    public static void settle() {
        assertTrue(waitFor(() -> OkHttp.getInstance().okHttpClient().dispatcher().runningCallsCount() == 0));
        runFor(100);
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs the seed's first installer in, opens MainActivity, taps a task tile once the task page
     * shows it and returns the screen the tile opens.
     */
    public static <T extends Activity> T openTile(int tile, Class<T> screen) {
        logIn(installer());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("the task page is not shown", waitFor(() -> {
            View view = main.findViewById(tile);
            return view != null && view.isShown();
        }));
        main.findViewById(tile).performClick();
        return next(main, screen);
    }

    /**
     * Waits for the screen started last, checks its class and runs it from the intent it was
     * started with.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The intent of the screen started last, once there is one, passing over the permission
     * requests MainActivity makes.
     */
    public static Intent nextIntent(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Condition opened = () -> {
            Intent next = shadow.peekNextStartedActivity();
            while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                shadow.getNextStartedActivity();
                next = shadow.peekNextStartedActivity();
            }
            return next != null;
        };
        assertTrue("no screen opened from " + from.getClass().getSimpleName(), opened.holds() || waitFor(opened));
        return shadow.getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The TextView under root whose text is exactly this (or, for "...xyz", ends with xyz), or
     * null; with shown, only a TextView on screen counts.
     */
    public static TextView find(View root, String text, boolean shown) {
        String own = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (own != null && (text.equals(own) || text.startsWith("...") && own.endsWith(text.substring(3)))
                && (!shown || root.isShown())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the view showing this text in the dialog shown last (its buttons have no ids).
     */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView view = find(dialog.getWindow().getDecorView(), text, true);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
    }

    /**
     * The list itself, or the RecyclerView inside an XRecyclerView.
     */
    public static RecyclerView recycler(View list) {
        return list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) ((ViewGroup) list).getChildAt(0);
    }

    /**
     * The row at position of a list, once the list has it (a pending layout runs first; the list
     * is laid out here only if the row is still missing).
     */
    public static View row(View list, int position) {
        RecyclerView recycler = recycler(list);
        Condition laidOut = () -> {
            if (recycler.findViewHolderForAdapterPosition(position) == null && !recycler.isLayoutRequested()) {
                recycler.scrollToPosition(position);
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                recycler.layout(0, 0, 1080, 1920);
            }
            return recycler.findViewHolderForAdapterPosition(position) != null;
        };
        assertTrue("no row " + position, laidOut.holds() || waitFor(laidOut));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The row of a list under root (a RecyclerView's child) that holds this text (see find), once
     * there is one.
     */
    public static View row(View root, String text, boolean shown) {
        View[] found = new View[1];
        Condition there = () -> (found[0] = rowOf(root, text, shown)) != null;
        assertTrue("no row shows " + text, there.holds() || waitFor(there));
        return found[0];
    }

    public static View row(Activity activity, String text, boolean shown) {
        return row(activity.getWindow().getDecorView(), text, shown);
    }

    private static View rowOf(View view, String text, boolean shown) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = view instanceof RecyclerView && find(child, text, shown) != null ? child : rowOf(child, text, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps a scan button and answers the scanner with this payload.
     */
    public static void scan(Activity screen, int button, String payload) {
        screen.findViewById(button).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", payload));
    }

    /**
     * Taps add (a photo grid's add tile or an upload button), picks 从相册选择 in the sheet and hands
     * back a fresh JPEG as the image selector does.
     */
    public static void pickPhoto(Activity host, View add) throws IOException {
        add.performClick();
        clickInDialog("从相册选择");
        Intent pick = shadowOf(host).getNextStartedActivity();
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
