package teco.meterintall.view.mineFragment.activity.password;

import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.MineTestSupport;
import teco.meterintall.view.mineFragment.activity.setting.MySettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Resetting the withdrawal password (name and phone, then six digits twice on the keypad),
 * and the checks on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest extends MineTestSupport {

    private static MySettingActivity openSettings(JSONObject user, String label) {
        MainActivity main = openMine(user);
        main.findViewById(R.id.mine_setting).performClick();
        MySettingActivity setting = next(main, MySettingActivity.class);
        // The label shows whether the user already has a withdrawal password, and that decides
        // which screen the row opens.
        waitForText(setting, R.id.tv_setting_pwd_title, label);
        setting.findViewById(R.id.rl_pwd).performClick();
        return setting;
    }

    /**
     * Types digits as if they were pressed on the on-screen keypad.
     */
    private static void type(SetPasswordActivity screen, String digits) {
        KeyboardView keypad = (KeyboardView) screen.findViewById(R.id.keyboard_view);
        // getOnKeyboardActionListener is protected in KeyboardView, so it is called through
        // reflection to reach the listener the screen installed.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keypad, "getOnKeyboardActionListener");
        for (char digit : digits.toCharArray()) {
            // A char widens to its character code, so '6' reaches onKey as 54, the code the keypad
            // sends for that key.
            keys.onKey(digit, null);
        }
    }

    @Test
    public void forgottenPasswordIsSetAnew() {
        JSONObject user = installer();
        // An installer who already has a password must first prove name and phone on
        // ForgetPwdActivity.
        ForgetPwdActivity forget = next(openSettings(user, "已设置"), ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.et_name)).setText(user.getString("UserName"));
        ((EditText) forget.findViewById(R.id.et_phone)).setText(user.getString("UserPhone"));
        forget.findViewById(R.id.btn_next_forPwd).performClick();

        SetPasswordActivity set = next(forget, SetPasswordActivity.class);
        // The first press of the button takes the entry, the second takes the repeat. Both entries
        // are 654321.
        type(set, "654321");
        set.findViewById(R.id.btn_next_pwd).performClick();
        type(set, "654321");
        set.findViewById(R.id.btn_next_pwd).performClick();

        assertTrue(waitFor(() -> set.isFinishing()));
        assertEquals("提现密码 设置成功", latestToast());
        // Both screens of the flow close once the password is set.
        assertTrue(forget.isFinishing());
        assertEquals("654321", Backend.store().userById(user.getString("LoginID")).getString("CashPwd"));
    }

    @Test
    public void differentRepeatIsRefused() {
        // The second seeded user has no password yet, so the row opens SetPasswordActivity
        // directly.
        JSONObject user = Backend.store().users().get(1);
        SetPasswordActivity set = next(openSettings(user, "未设置"), SetPasswordActivity.class);
        type(set, "111111");
        set.findViewById(R.id.btn_next_pwd).performClick();
        // Three digits are refused for the repeat. The next three are added to them, giving
        // 222222, which differs from 111111.
        type(set, "222");
        set.findViewById(R.id.btn_next_pwd).performClick();
        assertEquals("请补齐6位密码", latestToast());
        type(set, "222");
        set.findViewById(R.id.btn_next_pwd).performClick();
        // The test waits before checking that the screen did not close.
        runFor(300);

        assertEquals("密码不一致,请重新输入", latestToast());
        assertFalse(set.isFinishing());
        // The refused attempt leaves the user's stored password unset.
        assertEquals("", Backend.store().userById(user.getString("LoginID")).getString("CashPwd"));
    }

    @Test
    public void shortFirstEntryIsClearedAndAskedForAgain() {
        SetPasswordActivity set = next(openSettings(Backend.store().users().get(1), "未设置"), SetPasswordActivity.class);
        // Two digits are enough to move on. The button becomes 完成 and the field is cleared for the
        // repeat.
        type(set, "12");
        set.findViewById(R.id.btn_next_pwd).performClick();
        assertEquals("完成", text(set, R.id.btn_next_pwd));
        assertEquals("", text(set, R.id.trader_pwd_set_pwd_edittext));
        // Only the repeat is complete: the first password is asked for again.
        type(set, "123456");
        set.findViewById(R.id.btn_next_pwd).performClick();
        // The complete repeat is refused because the first entry had only two digits.
        assertEquals("请补齐6位密码", latestToast());
    }

    @Test
    public void forgetChecksNameAndPhone() {
        JSONObject user = installer();
        ForgetPwdActivity forget = next(openSettings(user, "已设置"), ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.et_phone)).setText(user.getString("UserPhone"));
        forget.findViewById(R.id.btn_next_forPwd).performClick();
        assertEquals("请输入姓名", latestToast());

        ((EditText) forget.findViewById(R.id.et_name)).setText("李明");
        forget.findViewById(R.id.btn_next_forPwd).performClick();
        assertTrue(waitFor(() -> "姓名与手机号不符".equals(latestToast())));
        // Only a permission request may have been started.
        assertNoScreenOpened(forget);
    }
}
