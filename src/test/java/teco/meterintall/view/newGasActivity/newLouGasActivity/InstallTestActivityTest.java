package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.NewInstallListCdActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;
import teco.meterintall.widget.TimeDialogNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/**
 * J10: the communication test of an untested meter, started from its record, passing.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTestActivityTest extends NewInstallTestSupport {

    @Test
    public void untestedMeterPassesItsTest() {
        InstallTestActivity test = openTest("未测试", "1号楼1单元102", R.id.recy_test_not);
        test.findViewById(R.id.btn_test_new).performClick();
        assertTrue("no countdown", waitFor(() -> getLatestDialog() instanceof TimeDialogNew && getLatestDialog().isShowing()));

        assertTrue("the test never passed", runClockUntil(30,
                () -> test.findViewById(R.id.ll_test_ok).getVisibility() == View.VISIBLE));
        assertTrue("no step log", waitFor(() -> shows(test, "...表具上线，通讯成功")));
        assertEquals("下一步", text(test, R.id.btn_test_new));
        assertEquals("1", Backend.store().section("newInstall").getJSONObject("meterTests")
                .getJSONObject("202100002").getString("TestState"));
        test.findViewById(R.id.btn_test_new).performClick();
        assertTrue(test.isFinishing());
    }

    /**
     * From the 阳光花园 task's meter list, opens the record in this tab and taps its test button.
     */
    static InstallTestActivity openTest(String state, String address, int listId) {
        NewInstallActivity list = openNewInstall();
        assertTrue(waitFor(() -> shows(list, "浙江省杭州市滨江区江南大道阳光花园")));
        tapRow(list.findViewById(R.id.recy_install_new_no2), "浙江省杭州市滨江区江南大道阳光花园");
        NewInstallDetailNoActivity task = follow(NewInstallDetailNoActivity.class);
        assertTrue(waitFor(() -> !text(task, R.id.tv_install_number).isEmpty()));
        task.findViewById(R.id.tv_detail_list).performClick();
        NewInstallListCdActivity meters = follow(NewInstallListCdActivity.class);
        assertTrue(waitFor(() -> shows(meters, address)));
        tapRow(meters.findViewById(listId), address);
        NewLouInstallDetailActivity record = follow(NewLouInstallDetailActivity.class);
        assertEquals(state, text(record, R.id.tv_detail_state));
        assertTrue(waitFor(() -> !text(record, R.id.tv_detail_serialNo).isEmpty()));
        record.findViewById(R.id.to_test).performClick();
        return follow(InstallTestActivity.class);
    }
}
