package teco.meterintall;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.monians.xlibrary.utils.XSharePreferences;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import teco.meterintall.utils.SharePrefer;
import teco.meterintall.view.login.model.LoginModel;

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

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
