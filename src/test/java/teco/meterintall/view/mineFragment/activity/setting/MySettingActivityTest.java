/*
 * Robolectric tests of the settings screen reached from the mine tab: logging out, switching to
 * English, and the about screen's versions. openSettings clicks the settings entry on a
 * MainActivity and takes the settings screen that click started. The log-out and language tests
 * check both the next intent and that every screen in the stack is finishing, and the version
 * tests read versions served by the test backend. The After method puts the static language back
 * because the language test changes it.
 */
package teco.meterintall.view.mineFragment.activity.setting;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.base.AutoActivity;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.login.activity.LoginActivity;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.MineTestSupport;
import teco.meterintall.view.mineFragment.activity.about.AboutActivity;
import teco.meterintall.view.mineFragment.activity.language.SetLanguageActivity;
import teco.meterintall.widget.ExitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log out, language, and about and version, from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest extends MineTestSupport {

    /**
     * AutoActivity.yuyan is static, so the "en" set by the language test would otherwise carry
     * into later tests in the same run.
     */
    @After
    public void backToChinese() {
        AutoActivity.yuyan = "zh";
    }

    private static MySettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.mine_setting).performClick();
        return next(main, MySettingActivity.class);
    }

    @Test
    public void logOutClearsLoginAndReturnsToLogin() {
        MainActivity main = openMine();
        MySettingActivity setting = openSettings(main);
        setting.findViewById(R.id.btn_exit).performClick();
        waitForDialog(ExitDialog.class);
        // Confirming the exit dialog is what logs out; the dialog alone changes nothing.
        clickInDialog("确定");

        Intent intent = nextIntent(setting);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Main and settings screens both finish, so back cannot return into the logged-in app.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        // Both stored login ids are cleared to empty strings.
        assertEquals("", SharePrefer.readLoginID(setting));
        assertEquals("", SharePrefer.readLoginId(setting));
        // With the ids gone the login screen stays instead of entering the app again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(login.isFinishing());
    }

    @Test
    public void englishIsSavedAndAppRestarts() {
        MainActivity main = openMine();
        MySettingActivity setting = openSettings(main);
        setting.findViewById(R.id.rl_yuyan).performClick();
        SetLanguageActivity language = next(setting, SetLanguageActivity.class);
        // Choosing English saves "en" both in the static field and in preferences, then restarts
        // at login.
        language.findViewById(R.id.setting_yuyan_ying).performClick();

        Intent restart = nextIntent(language);
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("en", AutoActivity.yuyan);
        assertEquals("en", SharePrefer.redLauge(language));
        assertTrue(language.isFinishing());
        assertTrue(setting.isFinishing());
        // Every screen on the stack finishes so the app comes back up in the new language.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsInstalledAndLatestVersion() {
        MySettingActivity setting = openSettings(openMine());
        setting.findViewById(R.id.rl_about).performClick();
        AboutActivity about = next(setting, AboutActivity.class);
        // The toast appears as the about screen opens, before the latest version is waited for.
        assertEquals("测试数据", latestToast());
        waitForText(about, R.id.tv_about_update, "最新版本 V1.0-1");
        // The installed version is formatted with spaces around the dash, unlike the latest
        // version above.
        assertEquals("当前版本 V1.0 - 1", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        about.findViewById(R.id.rl_about_update).performClick();
        // When the latest version equals the installed one, the update row only shows a toast.
        assertEquals("已经是最新版本", latestToast());
    }

    @Test
    public void newerVersionIsNotOpenedOffTheProductionServer() {
        // The store now serves version code 2 with name "1.1", shown as "V1.1-2": name first, then
        // code.
        Backend.store().setAppVersion("Android", "glt", 2, "1.1");
        logIn(installer());
        // Built directly after logging in, without the mine tab or settings screen.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitForText(about, R.id.tv_about_update, "最新版本 V1.1-2");
        about.findViewById(R.id.rl_about_update).performClick();
        // Even with a newer version shown, tapping update starts no activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
