/*
 * Drives the login form under Robolectric with the seeded installer and with an empty phone field.
 * A successful login must start MainActivity, finish the login screen and save the LoginID and
 * phone through SharePrefer. The main screen opened from that intent must then show its task page.
 * An empty phone must leave the user on the login screen with the account hint as a toast, and
 * nothing stored.
 */
package teco.meterintall.view.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.login.activity.LoginActivity;
import teco.meterintall.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    @Test
    public void knownInstallerReachesTaskPage() {
        // The seeded installer's UserName serves as the password here, the same pairing StartApp
        // uses.
        JSONObject user = installer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(user.getString("UserPhone"));
        ((EditText) login.findViewById(R.id.password)).setText(user.getString("UserName"));
        login.findViewById(R.id.login).performClick();

        // nextIntent reads what the click started; the assertions below check it names
        // MainActivity.
        Intent next = nextIntent(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // readLoginID returns the seed's LoginID, while readLoginId returns the phone number typed
        // as the account.
        assertEquals(user.getString("LoginID"), SharePrefer.readLoginID(login));
        assertEquals(user.getString("UserPhone"), SharePrefer.readLoginId(login));

        // MainActivity is built from the very intent the login produced, so any extras it carries
        // reach the activity.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The task tile appears only once the main screen's content has loaded, hence the wait
        // rather than a direct check.
        assertTrue("the task page is not shown", waitFor(() -> {
            View tile = main.findViewById(R.id.rl_sub_install_new);
            return tile != null && tile.isShown();
        }));
        // The pager starts on page 0, the task page.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.subscribe_vp)).getCurrentItem());
    }

    @Test
    public void emptyPhoneStaysOnLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText(installer().getString("UserName"));
        login.findViewById(R.id.login).performClick();
        // The test waits a little before checking that nothing happened, so that a late toast or a
        // started screen would still be seen.
        runFor(300);

        // The toast text is the same string resource used as the account field's hint.
        assertEquals(login.getString(R.string.et_account_hint), latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // No LoginID was saved, so the stored value stays empty.
        assertEquals("", SharePrefer.readLoginID(login));
    }
}
