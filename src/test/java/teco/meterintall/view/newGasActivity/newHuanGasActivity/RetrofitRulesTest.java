/*
 * Checks under Robolectric the validation and failure branches of the retrofit wizard, using
 * records kept in the backend store. Each test reaches the wizard from the retrofit tile.
 * resumeGroupTask opens one row of the platform-issued group task's waiting list, and the row
 * decides which seeded household is used. Failed tests are checked by their screens, their buttons
 * and the MeterState or PressState saved for the household.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.CreateTaskJGActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.WaitInstallJGListActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.PressFailerDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks and failure branches the retrofit jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitRulesTest extends RetrofitTestSupport {

    @Test
    public void verifyStepChecksItsFieldsBeforeSubmitting() {
        JGBigDetailOneActivity detail = openOwnTask();
        detail.findViewById(R.id.rl_to_install_nofinish_JG).performClick();
        JGInstallGasActivity wizard = next(detail, JGInstallGasActivity.class);
        // The wizard's views appear only after it loads, so the test waits for the serial field
        // first.
        assertTrue(waitFor(() -> wizard.findViewById(R.id.codeEditView_JG) != null));
        CodeEditView serial = wizard.findViewById(R.id.codeEditView_JG);

        wizard.findViewById(R.id.add_contact_JG).performClick();
        RecyclerView contacts = wizard.findViewById(R.id.contact_recyclerview_JG);
        assertTrue(waitFor(() -> contacts.getChildCount() == 1));
        contacts.getChildAt(0).findViewById(R.id.contact_delete).performClick();
        // Deleting the only contact is refused with a toast, so at least one contact always
        // remains.
        assertEquals("最少需要一个联系人", latestToast());

        serial.setText("20210010");
        wizard.findViewById(R.id.btn_JG_save_data).performClick();
        // An eight-digit number is rejected on save without any lookup.
        assertEquals("燃气表号不正确", latestToast());
        serial.setText("999999999");
        // This toast comes without a save click, so the wizard checks the number once the text
        // changes.
        assertTrue(waitFor(() -> "不存在该燃气表".equals(latestToast())));

        // the harmless mistake: the owner's name left empty
        serial.setText("202100101");
        ((EditText) wizard.findViewById(R.id.et_louhao_JG)).setText("3");
        ((EditText) wizard.findViewById(R.id.et_danyua_JG)).setText("2");
        ((EditText) wizard.findViewById(R.id.et_menpai_JG)).setText("501");
        wizard.findViewById(R.id.btn_JG_save_data).performClick();
        // An empty owner name is caught by a toast before anything is sent.
        assertEquals("请输入户主姓名", latestToast());
        runFor(200);
        // After extra clock time, the household still has MeterState "3" and the title still names
        // the first step, so the wizard did not advance.
        assertEquals("3", household("JG-001-01").getString("MeterState"));
        assertEquals("基本信息", text(wizard, R.id.title_installJG_new_title));
    }

    @Test
    public void failedCommunicationTestOffersRetestOrOtherMeter() {
        // Row 0 of the waiting list is household JG-002-03, whose meter 202100110 fails the
        // communication test.
        JGInstallGasActivity wizard = resumeGroupTask(0);
        assertTrue(waitFor(() -> shows(wizard, R.id.title_installJG_new_title, "通讯测试")
                && serialOf(wizard).equals("202100110")));
        wizard.findViewById(R.id.btn_test_new).performClick();

        assertTrue(runClockUntil(60, () -> wizard.findViewById(R.id.ll_test_failer).isShown()));
        assertTrue(wizard.findViewById(R.id.btn_test_new_restart).isShown());
        // A failed communication test stores MeterState "4" and offers a retest button.
        assertEquals("4", household("JG-002-03").getString("MeterState"));
        wizard.findViewById(R.id.btn_test_new_huan).performClick();
        // Choosing another meter clears the serial field and brings back the test button for a new
        // number.
        assertEquals("", serialOf(wizard));
        assertTrue(wizard.findViewById(R.id.btn_test_new).isShown());
    }

    @Test
    public void failedPressureTestOffersPressingAgain() {
        // Row 1 is household JG-002-04, with meter 202100111.
        JGInstallGasActivity wizard = resumeGroupTask(1);
        assertTrue(waitFor(() -> shows(wizard, R.id.meter_no_JG, "202100111")));
        wizard.findViewById(R.id.pressure).performClick();
        // Dismissing the tip dialog lets the pressure test run.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_tip_press).performClick();

        // The first read finds the test running; one chain of reads follows, so one failure dialog.
        assertTrue(runClockUntil(40, () -> ShadowDialog.getLatestDialog() instanceof PressFailerDialog));
        // Fifteen more rounds must pass without a second failure dialog showing at the same time.
        assertFalse(runClockUntil(15, () -> ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof PressFailerDialog && dialog.isShowing()).count() > 1));
        assertEquals("不合格", text(wizard, R.id.install_result_JG));
        assertEquals("重新打压", text(wizard, R.id.pressure));
        // A failed pressure test stores MeterState "6" and PressState "-1", and relabels the
        // button so the test can be run again.
        assertEquals("6", household("JG-002-04").getString("MeterState"));
        assertEquals("-1", household("JG-002-04").getString("PressState"));
        ShadowDialog.getLatestDialog().findViewById(R.id.press_cancle).performClick();
        // After the dialog closes, the pressure button stays enabled for another attempt.
        assertTrue(wizard.findViewById(R.id.pressure).isEnabled());
    }

    @Test
    public void createTaskNeedsItsPlace() {
        NewHuanInstallActivity home = openRetrofitTile();
        home.findViewById(R.id.rl_fast_install_JG111).performClick();
        CreateTaskJGActivity create = next(home, CreateTaskJGActivity.class);
        ((EditText) create.findViewById(R.id.et_install_number_JG)).setText("0");
        ((EditText) create.findViewById(R.id.et_creat_task_xiaoqu_JG)).setText("东方郡");
        create.findViewById(R.id.btn_creat_task_JG1).performClick();
        // A count below 1 is refused before the region is checked.
        assertEquals("安装数量不能小于1", latestToast());
        ((EditText) create.findViewById(R.id.et_install_number_JG)).setText("2");
        create.findViewById(R.id.btn_creat_task_JG1).performClick();
        assertEquals("请选择省市区", latestToast());
        // The five seeded retrofit tasks are unchanged, so neither attempt created a task.
        assertEquals(5, Backend.store().section("retrofit").getJSONObject("tasks").size());
    }

    /**
     * From the tile, opens the platform group task, its waiting list and the wizard for the row.
     */
    private static JGInstallGasActivity resumeGroupTask(int row) {
        // Opens the first task on the tile's unfinished list, which the next lines expect to be
        // the platform-issued one with two households waiting.
        NewHuanInstallActivity home = openRetrofitTile();
        row(home.findViewById(R.id.recy_install_nofinish_gai_two), 0).performClick();
        JGBigDetailOneActivity detail = next(home, JGBigDetailOneActivity.class);
        assertTrue(waitFor(() -> shows(detail, R.id.tv_wait_number, "2")));
        assertEquals("平台下发", text(detail, R.id.tv_type_JG));
        detail.findViewById(R.id.ll_installBIgJG_detail).performClick();
        WaitInstallJGListActivity waiting = next(detail, WaitInstallJGListActivity.class);
        // The row index picks which waiting household's wizard opens.
        row(waiting.findViewById(R.id.recy_wait_install), row).performClick();
        return next(waiting, JGInstallGasActivity.class);
    }

    /**
     * Reads the wizard's serial field, which tests compare with expected numbers or with the empty
     * string after a meter change.
     */
    private static String serialOf(JGInstallGasActivity wizard) {
        return ((CodeEditView) wizard.findViewById(R.id.codeEditView_JG)).getText();
    }
}
