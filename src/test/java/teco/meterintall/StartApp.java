/*
 * Runs the app the way a user would and records what each screen shows. The launcher activity
 * named in the manifest is opened first, then the one reached by logging in with a seeded
 * installer. open builds each activity under Robolectric and lets it run for a while. It then
 * prints the visible text views, plus those of any dialog still showing, and draws the window into
 * a PNG. The NATIVE graphics mode makes decor.draw produce real pixels, so the saved image is a
 * picture of the screen and not a blank bitmap.
 */
package teco.meterintall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import teco.meterintall.api.API;

import static org.junit.Assert.assertNotNull;

/**
 * Starts the program here: the backend stand-in, then the manifest's launcher activity under
 * Robolectric. Prints what the screen shows and saves target/screenshots/ACTIVITY.png, then logs in
 * through the form with a seeded installer and does the same for the screen reached.
 * Run on demand only: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // API.BaseURL is where the app sends its requests, so printing it shows which backend
        // answers during this run.
        System.out.println("Backend stand-in: " + API.BaseURL);
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity in the manifest has the launcher
        // category, and the assertion turns that into a readable failure.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        Activity first = open(launch);

        // installer() gives the seeded user record, whose UserPhone goes into the account field
        // and whose UserName goes into the password field.
        JSONObject user = installer();
        System.out.println("Logging in as " + user.getString("UserPhone") + " / " + user.getString("UserName"));
        ((EditText) first.findViewById(R.id.account)).setText(user.getString("UserPhone"));
        ((EditText) first.findViewById(R.id.password)).setText(user.getString("UserName"));
        // The click has to come before nextIntent, which reads the intent the login screen started
        // after the form was accepted.
        first.findViewById(R.id.login).performClick();
        open(nextIntent(first));
    }

    /**
     * Opens one screen and reports it, returning the activity so the caller can keep using it. The
     * first call gets the launcher, the second gets the intent the login started.
     */
    private Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component. asSubclass throws if that class is not an
        // Activity, before Robolectric is asked to build it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so the window and its
        // views exist before anything is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The printout and the screenshot are taken only after this run, so they show whatever the
        // activity did within those 1500 ms.
        runFor(1500);
        String name = type.getSimpleName();
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView(), "  ");
        // The latest dialog may belong to an earlier screen or may already be dismissed, so it is
        // printed only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog over " + name);
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // The file is named after the activity's simple class name, for example LoginActivity.png.
        // Opening the same class twice overwrites its earlier image.
        File png = screenshot(activity.getWindow().getDecorView(), name);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        return activity;
    }

    /**
     * One line per TextView on screen (buttons and fields too): id, type, text and hint. Views
     * scrolled or paged out of sight are left out.
     */
    private static void print(View view, String indent) {
        // Returning here skips the whole subtree. A hidden or fully clipped container, such as a
        // ViewPager page out of view, hides all of its children too.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence hint = text.getHint();
            // A text view that is empty and has no hint is skipped. An empty field with a hint
            // still prints, as "" followed by (hint "...").
            if (text.length() > 0 || hint != null) {
                System.out.println(indent + idOf(view) + view.getClass().getSimpleName() + ": \"" + text.getText() + "\""
                        + (hint != null ? " (hint \"" + hint + "\")" : ""));
            }
        }
        // Children are printed with the same indent, so the output is a flat list in drawing order
        // rather than a tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * Gives the "[name] " prefix for a printed line, falling back to the numeric id.
     */
    private static String idOf(View view) {
        // A view without an id gets no prefix at all.
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
        } catch (Exception e) {
            // getResourceEntryName throws for ids that have no resource entry, such as ids created
            // at run time, so the raw number is shown instead.
            return "[" + view.getId() + "] ";
        }
    }

    /**
     * Draws the window into a bitmap and writes it to target/screenshots/NAME.png.
     */
    private static File screenshot(View decor, String name) throws Exception {
        // A decor view that was never laid out has zero size, and Bitmap.createBitmap rejects a
        // zero width or height. It is therefore measured and laid out at the full display size
        // first.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the process's working directory, which under Maven is
        // the module directory.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        OutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return png;
    }
}
