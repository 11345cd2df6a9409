package teco.meterintall.view.newGasActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import teco.meterintall.AppTestSupport;
import teco.meterintall.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Enters the task tiles of issue 9 the way the program does: logged in, from MainActivity's task
 * page, then screen by screen through the intents each screen starts.
 */
abstract class TileTestSupport extends AppTestSupport {

    /** Logs the seed installer in, opens MainActivity and taps a task tile; returns the tile's screen. */
    static <T extends Activity> T openTile(int tileId, Class<T> screen) {
        logIn(installer());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("the task page is not shown", waitFor(() -> {
            View tile = main.findViewById(tileId);
            return tile != null && tile.isShown();
        }));
        main.findViewById(tileId).performClick();
        return next(main, screen);
    }

    /** Builds the screen that the given one started last, from the intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view of a dialog (or screen) that shows the given text. */
    static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
