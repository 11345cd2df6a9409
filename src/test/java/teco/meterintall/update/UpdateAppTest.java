package teco.meterintall.update;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.api.API;
import teco.meterintall.view.login.activity.LoginActivity;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.widget.UpdateDadlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check when the login screen and the main screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest extends AppTestSupport {

    @Test
    public void higherServedVersionShowsUpdateDialog() {
        // The manifest's versionCode is 1.
        Backend.store().setAppVersion("Android", "glt", 2, "1.1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The check runs in the background, so the test polls until the newest dialog is an
        // UpdateDadlog and is showing.
        assertTrue("no update dialog", waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDadlog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message embeds the served version name, here 1.1.
        assertEquals("发现新版本1.1，确认更新吗？", ((TextView) dialog.findViewById(R.id.content22_up)).getText().toString());

        // Confirming opens the served download address.
        dialog.findViewById(R.id.confirm_up).performClick();
        // getNextStartedActivity takes the intent off the queue, so the intent read later at
        // MainActivity cannot be this one.
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(API.BaseURL + Backend.store().appVersion("Android", "glt").getString("DownLoadPath"),
                view.getData().toString());
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());

        // MainActivity checks again when it resumes; confirming there opens the address too.
        logIn(installer());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The identity check makes the wait pass only for a new dialog raised by MainActivity, not
        // the one already handled on the login screen.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_up).performClick();
        // Both screens must open the same download address.
        assertEquals(view.getData(), nextIntent(main).getData());
    }
}
