/*
 * Exercises the checks that guard the new-install screens and the paths that end in failure. Task
 * creation must reject each missing or invalid field in order and write nothing to the store.
 * Installing must refuse a missing door number, a meter already installed, an unknown serial and a
 * door that already has a meter, and must leave household 300102 with no serial. The communication
 * test must be repeatable after a failure, must accept a changed meter, and must time out on a
 * meter that never reports, storing TestState 0.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.CreateTaskActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallNewGasActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks and error paths the new-install jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInstallRulesTest extends NewInstallTestSupport {

    @Test
    public void createTaskChecksItsFieldsBeforeSending() {
        NewInstallActivity list = openNewInstall();
        tap(list, R.id.rl_fast_install_ok);
        CreateTaskActivity create = next(list, CreateTaskActivity.class);
        View submit = create.findViewById(R.id.btn_creat_task);
        // Submit stays disabled until the community is typed, so that field is entered first.
        assertFalse("submit is enabled before the community is typed", submit.isEnabled());
        ((EditText) create.findViewById(R.id.et_creat_task_xiaoqu)).setText("绿城桂花园");
        submit.performClick();
        // With the community filled, the checks run in this order: count missing, count below 1,
        // area not chosen.
        assertEquals("请输入安装数量", latestToast());
        ((EditText) create.findViewById(R.id.et_install_number)).setText("0");
        submit.performClick();
        assertEquals("安装数量不能小于1", latestToast());
        ((EditText) create.findViewById(R.id.et_install_number)).setText("3");
        submit.performClick();
        assertEquals("请选择省市区", latestToast());
        runFor(300);
        // The extra 300 ms of clock time lets any late write show up; the store must still hold
        // only the same four tasks.
        assertEquals(4, Backend.store().section("newInstall").getJSONObject("tasks").size());
    }

    @Test
    public void installRefusesMissingDoorTakenMeterUnknownMeterAndTakenDoor() {
        NewInstallDetailNoActivity task = openTask();
        task.findViewById(R.id.rl_to_install_nofinish).performClick();
        InstallNewGasActivity install = next(task, InstallNewGasActivity.class);
        EditText serial = install.findViewById(R.id.et_serialno);
        ((EditText) install.findViewById(R.id.et_louhao_newgas2)).setText("1");
        ((EditText) install.findViewById(R.id.et_danyua_newgas2)).setText("1");
        View submit = install.findViewById(R.id.btn_install_newgas);

        // 202100001 is already installed, but the empty door number is rejected first.
        serial.setText("202100001");
        submit.performClick();
        assertEquals("请输入门牌号", latestToast());
        ((EditText) install.findViewById(R.id.et_menpai_newgas2)).setText("101");
        submit.performClick();
        assertTrue(waitFor(() -> "该燃气表已核实完成，不能重复核实".equals(latestToast())));
        // Only the serial is changed here, with no tap on submit, yet the unknown-meter toast is
        // expected.
        serial.setText("202199999");
        assertTrue(waitFor(() -> "不存在该燃气表".equals(latestToast())));
        // 202104567 is free, but door 1-1-101 already has a meter, so the refusal comes from the
        // door.
        serial.setText("202104567");
        submit.performClick();
        assertTrue(waitFor(() -> "该门牌号已安装燃气表".equals(latestToast())));
        // None of the refused attempts may write a serial to household 300102.
        assertNull(Backend.store().section("newInstall").getJSONObject("households")
                .getJSONObject("300102").getString("SerialNo"));
    }

    @Test
    public void failedTestCanBeRetriedOrTheMeterChangedAndASilentMeterTimesOut() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewLouInstallDetailActivity record = openRecord(R.id.install_title_one, R.id.recy_test_not, "1号楼1单元102");
        record.findViewById(R.id.to_test).performClick();
        InstallTestActivity test = next(record, InstallTestActivity.class);
        View failed = test.findViewById(R.id.ll_test_failer);

        // 202104568 must report an error, so the failure panel and the matching log line are
        // expected.
        changeMeter(test, "202104568");
        test.findViewById(R.id.btn_test_new).performClick();
        assertTrue("the faulty meter passed", runClockUntil(30, () -> failed.getVisibility() == View.VISIBLE));
        assertTrue(waitFor(() -> shows(test, "...表具上报异常，通讯失败")));
        // Restarting hides the failure panel at once and then fails again for the same meter.
        test.findViewById(R.id.btn_test_new_restart).performClick();
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue("the retest did not fail", runClockUntil(30, () -> failed.getVisibility() == View.VISIBLE));

        changeMeter(test, "202104569");
        test.findViewById(R.id.btn_test_new).performClick();
        // 202104569 never reports, so the test fails only after a timeout, which is why the clock
        // runs for up to 90 units.
        assertTrue("the silent meter did not time out", runClockUntil(90, () -> failed.getVisibility() == View.VISIBLE));
        assertEquals("0", Backend.store().section("newInstall").getJSONObject("meterTests")
                .getJSONObject("202104569").getString("TestState"));
    }

    /**
     * Tapping the change-meter button resets the start button to 开始测试 (start test). The new serial
     * is then scanned through the scan field.
     */
    private static void changeMeter(InstallTestActivity test, String serial) {
        test.findViewById(R.id.btn_test_new_huan).performClick();
        assertEquals("开始测试", text(test, R.id.btn_test_new));
        scan(test, R.id.tv_sao_ma, serial);
    }
}
