/*
 * Starts the communication test of untested meter 202100002 from its record and checks a pass. The
 * countdown dialog must appear, the clock is run until the success panel shows, and the step log
 * and button text are then checked. The backend store must record TestState 1, and tapping the
 * button again closes the test screen.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;
import teco.meterintall.widget.TimeDialogNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/**
 * The communication test of an untested meter, started from its record, passing.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTestActivityTest extends NewInstallTestSupport {

    @Test
    public void untestedMeterPassesItsTest() {
        // The record comes from the first tab's untested list and must show the untested state.
        NewLouInstallDetailActivity record = openRecord(R.id.install_title_one, R.id.recy_test_not, "1号楼1单元102");
        assertEquals("未测试", text(record, R.id.tv_detail_state));
        record.findViewById(R.id.to_test).performClick();
        InstallTestActivity test = next(record, InstallTestActivity.class);
        test.findViewById(R.id.btn_test_new).performClick();
        assertTrue("no countdown", waitFor(() -> getLatestDialog() instanceof TimeDialogNew && getLatestDialog().isShowing()));

        // Runs the clock for up to 30 units, since the result comes only after the countdown.
        assertTrue("the test never passed", runClockUntil(30,
                () -> test.findViewById(R.id.ll_test_ok).getVisibility() == View.VISIBLE));
        assertTrue("no step log", waitFor(() -> shows(test, "...表具上线，通讯成功")));
        // After a pass, the start button's text changes to 下一步 (next step).
        assertEquals("下一步", text(test, R.id.btn_test_new));
        // A passed test is stored as TestState 1 under the meter's serial.
        assertEquals("1", Backend.store().section("newInstall").getJSONObject("meterTests")
                .getJSONObject("202100002").getString("TestState"));
        test.findViewById(R.id.btn_test_new).performClick();
        assertTrue(test.isFinishing());
    }
}
