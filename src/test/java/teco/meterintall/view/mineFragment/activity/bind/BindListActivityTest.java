package teco.meterintall.view.mineFragment.activity.bind;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.main.MainActivity;
import teco.meterintall.view.mineFragment.MineTestSupport;
import teco.meterintall.widget.CustomDialog;
import teco.meterintall.widget.ExitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The payout-account list of the "mine" tab: adding an account (BindDataActivity) and removing
 * one (ControlBindActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BindListActivityTest extends MineTestSupport {

    private static JSONArray accounts() {
        return Backend.store().userById(installer().getString("LoginID")).getJSONArray("Accounts");
    }

    @Test
    public void accountAddedThenRemoved() {
        MainActivity main = openMine();
        waitForText(main, R.id.tv_isBind, "已绑定");
        main.findViewById(R.id.mine_bind).performClick();
        // The list is built through a controller so the test can pause and resume it later, and it
        // is given the intent the "mine" tab started.
        ActivityController<BindListActivity> controller = Robolectric.buildActivity(BindListActivity.class, nextIntent(main)).setup();
        BindListActivity list = controller.get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recy_bind_list);
        // The seed gives the installer one account.
        waitForRows(rows, 1);

        list.findViewById(R.id.tv_add_bind_list).performClick();
        BindDataActivity add = next(list, BindDataActivity.class);
        // Chooses the WeChat account type before filling in the name and account number.
        add.findViewById(R.id.iv_weixin_bind).performClick();
        ((EditText) add.findViewById(R.id.tv_bind_name)).setText("王建国");
        ((EditText) add.findViewById(R.id.tv_bind_number)).setText("wx_wang");
        add.findViewById(R.id.btn_Tobind).performClick();
        // The confirmation dialog has to be accepted before the account is sent.
        waitForDialog(CustomDialog.class).findViewById(R.id.confirm_cc).performClick();
        assertTrue(waitFor(() -> add.isFinishing()));
        assertEquals("绑定微信账号成功", latestToast());

        // Pausing and resuming makes the list show the new account; the row count goes from 1 to 2
        // only after this.
        controller.pause().resume();
        waitForRows(rows, 2);
        // The new account is the second row, after the seeded one.
        assertEquals("微信", text(row(rows, 1), R.id.tv_type_item_bindlist));
        row(rows, 1).findViewById(R.id.ll_item_bindlist).performClick();

        ControlBindActivity control = next(list, ControlBindActivity.class);
        assertEquals("wx_wang", ((TextView) control.findViewById(R.id.tv_bind_con_number)).getText().toString());
        control.findViewById(R.id.btn_delete).performClick();
        waitForDialog(ExitDialog.class);
        // The delete dialog's confirm button is found by its label 确定.
        clickInDialog("确定");
        assertTrue(waitFor(() -> control.isFinishing()));
        // One account remains, and it is the seeded one with number 13800000001.
        assertEquals(1, accounts().size());
        assertEquals("13800000001", accounts().getJSONObject(0).getString("AccountNum"));
    }
}
