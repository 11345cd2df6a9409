/*
 * Robolectric tests of withdrawing red-packet money and of the withdrawal record, run against the
 * test backend's store. openWithdrawal goes through openRedPackets to the withdrawal screen and
 * waits until the 128.50 available balance and the first bound account have loaded. withdraw types
 * an amount, opens the payment dialog, checks the amount it shows and types the password. cash
 * reads the installer's Cash array afresh on each call, so tests can see what a withdrawal wrote.
 * Several tests change the store's accounts or cash records before or while a screen is open, so
 * the order of those edits and the clicks matters.
 */
package teco.meterintall.view.mineFragment.activity.redPacket;

import android.app.Dialog;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.mineFragment.MineTestSupport;
import teco.meterintall.view.mineFragment.activity.bind.BindListActivity;
import teco.meterintall.widget.DataPickerDialog;
import teco.meterintall.widget.PaymoneyDialog;
import teco.meterintall.widget.TipDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teco.meterintall.view.mineFragment.activity.redPacket.MyRedpacketActivityTest.openRedPackets;

/**
 * Withdrawing red-packet money (choosing the account) and the withdrawals by year.
 */
@RunWith(RobolectricTestRunner.class)
public class TixianMoneyActivityTest extends MineTestSupport {

    /**
     * Both texts are waited for so that a test never types an amount before the balance and the
     * account it withdraws to are on screen.
     */
    private static TixianMoneyActivity openWithdrawal() {
        MyRedpacketActivity red = openRedPackets();
        red.findViewById(R.id.red_tixian).performClick();
        TixianMoneyActivity tixian = next(red, TixianMoneyActivity.class);
        waitForText(tixian, R.id.tv_can_use, "可提现金额:128.50");
        waitForText(tixian, R.id.tv_bind_number_ti, "13800000001");
        return tixian;
    }

    /**
     * No confirm is clicked after the password is typed: the tests that call this expect the
     * outcome, success or a wrong-password toast, with nothing further.
     */
    private static void withdraw(TixianMoneyActivity tixian, String money, String password) {
        ((EditText) tixian.findViewById(R.id.et_ti_money)).setText(money);
        tixian.findViewById(R.id.btn_tixian).performClick();
        Dialog pay = waitForDialog(PaymoneyDialog.class);
        // The dialog repeats the amount exactly as typed, so "20" shows as "¥ 20".
        assertEquals("¥ " + money, ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        ((EditText) pay.findViewById(R.id.trader_pwd_set_pwd_tixain)).setText(password);
    }

    /**
     * Looked up on every call rather than kept, so a size or last element read after a withdrawal
     * includes any record that withdrawal appended.
     */
    private static JSONArray cash() {
        return Backend.store().userById(installer().getString("LoginID")).getJSONArray("Cash");
    }

    @Test
    public void withdrawalLowersBalance() {
        TixianMoneyActivity tixian = openWithdrawal();
        withdraw(tixian, "20", "123456");

        // The success dialog confirms the amount with 元 appended and names Alipay, the seeded
        // account's type.
        Dialog tip = waitForDialog(TipDialog.class);
        assertEquals("20元", ((TextView) tip.findViewById(R.id.tv_tixian_money_dg)).getText().toString());
        assertEquals("支付宝", ((TextView) tip.findViewById(R.id.tv_tixian_type_dg)).getText().toString());
        // 128.50 − 20 = 108.50, so the available balance is refreshed after the withdrawal.
        waitForText(tixian, R.id.tv_can_use, "可提现金额:108.50");
        // The new withdrawal is the last element of Cash, holding the 20 and the account it went
        // to.
        JSONObject last = cash().getJSONObject(cash().size() - 1);
        assertEquals(20.0, last.getDoubleValue("RedMoney"), 0.001);
        assertEquals("13800000001", last.getString("Account"));
    }

    // The first bound account's type, not the layout's default, names where the money goes.
    @Test
    public void onlyAccountIsWechat() {
        // Changed before the screen opens, so its first load already reads type "2" for the only
        // account.
        Backend.store().userById(installer().getString("LoginID")).getJSONArray("Accounts").getJSONObject(0)
                .put("AccountType", "2");
        TixianMoneyActivity tixian = openWithdrawal();
        assertEquals("微信", text(tixian, R.id.tv_bind_name_ti));
        withdraw(tixian, "20", "123456");

        assertEquals("微信", text(waitForDialog(TipDialog.class), R.id.tv_tixian_type_dg));
        // The stored withdrawal keeps the account's type "2", not the Alipay type "1".
        assertEquals("2", cash().getJSONObject(cash().size() - 1).getString("AccountType"));
    }

    // A screen that a page of ten rows overflows: the next page loads only on a scroll to the end.
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyOfThisYearThenPickedYear() {
        // The seeded withdrawal falls in neither this year nor last: this year shows 0.00 and last
        // year sums to exactly 11.00.
        TixianMoneyActivity tixian = openWithdrawal();
        // Eleven withdrawals last year: its history takes two pages.
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        // Days 10 to 20 give eleven records of 1.00 each, one more than a page of ten.
        for (int day = 10; day < 21; day++) {
            cash().add(JSONObject.parseObject("{\"RedMoney\": 1.00, \"RedTime\": \"" + lastYear + "-11-" + day
                    + " 09:00:00\", \"AccountType\": \"1\", \"Account\": \"13800000001\", \"State\": \"1\"}"));
        }
        tixian.findViewById(R.id.tv_red_recoder2).performClick();
        TixianRecordActivity record = next(tixian, TixianRecordActivity.class);
        waitForText(record, R.id.tv_money_tixian2, "0.00元");
        // With no withdrawals this year, the empty-data view is visible.
        assertEquals(View.VISIBLE, record.findViewById(R.id.null_data_activity).getVisibility());

        record.findViewById(R.id.rl_year_ti).performClick();
        waitForDialog(DataPickerDialog.class);
        clickInDialog("确定");
        // The picker opens on last year.
        waitForText(record, R.id.tv_money_tixian2, "11.00元");
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recy_red_list_tixian);
        // Only the first ten of last year's eleven rows are loaded at first.
        waitForRows(list, 10);
        // Records with AccountType "1" read as withdrawn to Alipay.
        assertEquals("提现到支付宝", text(row(list, 0), R.id.tv_item_redlist_record));
        assertEquals(lastYear, ((TextView) record.findViewById(R.id.tv_year_select_tixain)).getText().toString());
        // Scrolled to its end, the list loads that year's second page below the first.
        list.smoothScrollToPosition(9);
        waitForRows(list, 11);
    }

    @Test
    public void accountChosenFromBoundList() {
        TixianMoneyActivity tixian = openWithdrawal();
        // The second account is added after the withdrawal screen opened, so it only reaches the
        // screen through the bound list, where it becomes row 1.
        Backend.store().userById(installer().getString("LoginID")).getJSONArray("Accounts").add(JSONObject.parseObject(
                "{\"AccountType\":\"2\",\"AccountNum\":\"wx_wang\",\"Avatar\":\"\",\"Name\":\"王建国\"}"));
        tixian.findViewById(R.id.rl_bindti).performClick();
        // The click starts the bound list for a result, marked with the string extra isSelect
        // "true" so that a tap picks an account.
        ShadowActivity.IntentForResult request = shadowOf(tixian).getNextStartedActivityForResult();
        assertEquals("true", request.intent.getStringExtra("isSelect"));
        // Opened for a result, as startActivityForResult does.
        ActivityController<BindListActivity> controller = Robolectric.buildActivity(BindListActivity.class, request.intent);
        // The calling activity is set before setup, so it is already in place while the list
        // screen is created.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(tixian, TixianMoneyActivity.class));
        BindListActivity list = controller.setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recy_bind_list);
        waitForRows(rows, 2);
        // Row 1 is the WeChat account added above.
        row(rows, 1).findViewById(R.id.ll_item_bindlist).performClick();

        // Picking a row finishes the list screen with its result set.
        assertTrue(list.isFinishing());
        // The result is handed back by hand because the two activities were built separately, and
        // the withdrawal screen then shows the picked account's type and number.
        shadowOf(tixian).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("微信", ((TextView) tixian.findViewById(R.id.tv_bind_name_ti)).getText().toString());
        assertEquals("wx_wang", ((TextView) tixian.findViewById(R.id.tv_bind_number_ti)).getText().toString());
    }

    @Test
    public void withdrawalChecks() {
        TixianMoneyActivity tixian = openWithdrawal();
        // With no amount typed, the check fails at once and no dialog opens.
        tixian.findViewById(R.id.btn_tixian).performClick();
        assertEquals("请输入提现金额", latestToast());

        ((EditText) tixian.findViewById(R.id.et_ti_money)).setText("200");
        tixian.findViewById(R.id.btn_tixian).performClick();
        // 200 is above the 128.50 available, so it is refused with a toast.
        assertTrue(waitFor(() -> "不能大于可提现余额".equals(latestToast())));

        // With a wrong password the payment dialog stays open, Cash still holds only its one
        // seeded record, and the screen does not finish.
        withdraw(tixian, "10", "000000");
        assertTrue(waitFor(() -> "密码输入错误...".equals(latestToast())));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, cash().size());
        assertFalse(tixian.isFinishing());
    }
}
