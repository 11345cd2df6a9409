/*
 * Exercises the retrofit install wizard JGInstallGasActivity at each of its steps: household
 * verification with new meter binding, the communication test, the pressure test and the final
 * photos. Each test reaches the wizard through a real screen path: the own-task detail, the
 * single-dispatch detail, the task's waiting list or a failed household's detail. The wizard then
 * opens at the step matching the household's stored MeterState. Long server-side work is passed
 * with runClockUntil, and results are checked both on screen and in the Backend store.
 * leaveWaiting hands back an ActivityController, so one test can destroy the wizard while a test
 * or press is polling and then prove the polls stopped.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.NewHuanInstallActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.RetrofitTestSupport;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailTwoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.WaitInstallJGListActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.JGInstallDetailListActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.JGdetailCddActivity;
import teco.meterintall.widget.TostDialog;
import teco.meterintall.widget.CodeEditView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The retrofit wizard, each step entered at the household's MeterState.
 */
@RunWith(RobolectricTestRunner.class)
public class JGInstallGasActivityTest extends RetrofitTestSupport {

    @Test
    public void stepOneVerifiesHouseholdAndBindsNewMeter() throws Exception {
        JGBigDetailOneActivity detail = openOwnTask();
        // The install button on the JG-001 detail opens the wizard on that task's first household,
        // JG-001-01.
        detail.findViewById(R.id.rl_to_install_nofinish_JG).performClick();
        JGInstallGasActivity wizard = next(detail, JGInstallGasActivity.class);
        // The step-one form is only present once the wizard has loaded the household, so the code
        // view's presence is awaited.
        assertTrue(waitFor(() -> wizard.findViewById(R.id.codeEditView_JG) != null));
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(wizard, R.id.tv_adress_big));

        ((CodeEditView) wizard.findViewById(R.id.codeEditView_JG)).setText("202100101");
        type(wizard, R.id.et_louhao_JG, "3");
        type(wizard, R.id.et_danyua_JG, "2");
        type(wizard, R.id.et_menpai_JG, "501");
        type(wizard, R.id.et_JG_username, "杨振宁");
        type(wizard, R.id.et_JG_huzhu_tel, "13500000201");
        // Choosing the "yes" option for rb_bi_yes_JG is what stores IsWall as "1".
        wizard.findViewById(R.id.rb_bi_yes_JG).performClick();
        wizard.findViewById(R.id.add_contact_JG).performClick();
        RecyclerView contacts = wizard.findViewById(R.id.contact_recyclerview_JG);
        // The contact row must be laid out before its phone field can be reached through
        // getChildAt(0).
        assertTrue(waitFor(() -> contacts.getChildCount() == 1));
        ((EditText) contacts.getChildAt(0).findViewById(R.id.phone)).setText("13600000201");
        type(wizard, R.id.et_JG_old_gas_number, "J-0201");
        type(wizard, R.id.et_JG_old_dushu, "1520");
        type(wizard, R.id.et_JG_old_flow, "3");
        takePhoto(wizard, wizard.findViewById(R.id.iv_JG_verifty_pic));
        wizard.findViewById(R.id.btn_JG_save_data).performClick();

        // Saving uploads the form and the photo. The clock is run until the title shows the
        // communication test step.
        assertTrue(runClockUntil(60, () -> shows(wizard, R.id.title_installJG_new_title, "通讯测试")));
        JSONObject household = household("JG-001-01");
        assertEquals("4", household.getString("MeterState"));
        assertEquals("202100101", household.getString("SerialNo"));
        assertEquals("杨振宁", household.getString("UserName"));
        assertEquals("1", household.getString("IsWall"));
        // strTel holds the one contact phone after a "2$" prefix.
        assertEquals("2$13600000201", household.getString("strTel"));
        // The typed old meter reading is stored as PreBase.
        assertEquals("1520", household.getString("PreBase"));
        assertEquals(1, Backend.store().files("JG-001-01").size());
        // The code view keeps the bound serial after the wizard has moved to the next step.
        assertEquals("202100101", ((CodeEditView) wizard.findViewById(R.id.codeEditView_JG)).getText());
    }

    @Test
    public void stepOneLeavesOutAContactPhoneTypedThenCleared() throws Exception {
        NewHuanInstallActivity home = openRetrofitTile();
        // The single-dispatch task's household JG-003-01 comes prefilled, so only the fields it
        // lacks are typed here.
        row(home.findViewById(R.id.recy_install_nofinish_gai_threen), 0).performClick();
        JGBigDetailTwoActivity single = next(home, JGBigDetailTwoActivity.class);
        assertTrue(waitFor(() -> shows(single, R.id.tv_install_number_single, "0/1")));
        single.findViewById(R.id.rl_to_install_single).performClick();
        JGInstallGasActivity wizard = next(single, JGInstallGasActivity.class);
        assertTrue(waitFor(() -> shows(wizard, R.id.et_JG_username, "赵丽")));

        ((CodeEditView) wizard.findViewById(R.id.codeEditView_JG)).setText("202100102");
        wizard.findViewById(R.id.add_contact_JG).performClick();
        wizard.findViewById(R.id.add_contact_JG).performClick();
        RecyclerView contacts = wizard.findViewById(R.id.contact_recyclerview_JG);
        // Two contact rows are awaited before both phone fields are filled.
        assertTrue(waitFor(() -> contacts.getChildCount() == 2));
        ((EditText) contacts.getChildAt(0).findViewById(R.id.phone)).setText("13600000301");
        ((EditText) contacts.getChildAt(1).findViewById(R.id.phone)).setText("13600000302");
        ((EditText) contacts.getChildAt(1).findViewById(R.id.phone)).setText("");
        type(wizard, R.id.et_JG_old_gas_number, "J-0301");
        type(wizard, R.id.et_JG_old_dushu, "88");
        type(wizard, R.id.et_JG_old_flow, "0");
        takePhoto(wizard, wizard.findViewById(R.id.iv_JG_verifty_pic));
        wizard.findViewById(R.id.btn_JG_save_data).performClick();

        assertTrue(runClockUntil(60, () -> shows(wizard, R.id.title_installJG_new_title, "通讯测试")));
        // The second row's phone was typed and then cleared, so strTel holds only the first phone
        // with the same "2$" prefix.
        assertEquals("2$13600000301", household("JG-003-01").getString("strTel"));
    }

    @Test
    public void stepTwoRunsCommunicationTest() {
        // Row 0 of the waiting list is household JG-001-03, which the wizard opens at the
        // communication test with serial 202100103.
        JGInstallGasActivity wizard = resumeWaiting(0);
        assertTrue(waitFor(() -> shows(wizard, R.id.title_installJG_new_title, "通讯测试")
                && ((CodeEditView) wizard.findViewById(R.id.codeEditView_JG)).getText().equals("202100103")));
        // Starting the test makes the wizard poll the server for the meter's result.
        wizard.findViewById(R.id.btn_test_new).performClick();

        // Polling takes simulated time, so the clock is run until the success panel shows.
        assertTrue(runClockUntil(60, () -> wizard.findViewById(R.id.ll_test_ok).isShown()));
        assertEquals("5", household("JG-001-03").getString("MeterState"));
        // The result list shows three entries once the test has passed.
        assertEquals(3, recycler(wizard.findViewById(R.id.recy_test_jg)).getAdapter().getItemCount());
        // The next button moves the wizard on to the pressure test step.
        wizard.findViewById(R.id.btn_test_next).performClick();
        assertTrue(waitFor(() -> shows(wizard, R.id.title_installJG_new_title, "打压测试")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a screen 720 pixels wide
    public void stepThreeRecordsPressureTest() {
        // The household that failed its pressure test is resumed from its detail (JGFrom "other").
        JGBigDetailOneActivity detail = openOwnTask();
        // Row 2 of the failed tab is household JG-001-07 with serial 202100107. It is opened from
        // its detail, which passes JGFrom "other" to the wizard.
        detail.findViewById(R.id.tv_detail_list_JG).performClick();
        JGInstallDetailListActivity review = next(detail, JGInstallDetailListActivity.class);
        review.findViewById(R.id.install_title_two_JG).performClick();
        row(review.findViewById(R.id.recy_press_jg_failer), 2).performClick();
        JGdetailCddActivity household = next(review, JGdetailCddActivity.class);
        assertTrue(waitFor(() -> shows(household, R.id.tv_detail_serialNo, "202100107")));
        // to_press reopens the wizard directly at the pressure step for this household.
        household.findViewById(R.id.to_press).performClick();
        JGInstallGasActivity wizard = next(household, JGInstallGasActivity.class);
        assertTrue(waitFor(() -> shows(wizard, R.id.meter_no_JG, "202100107")));

        // The pressure button first shows a tip dialog. The press only goes ahead once the
        // dialog's cancle_tip_press view is clicked.
        wizard.findViewById(R.id.pressure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_tip_press).performClick();
        // The press result arrives through polls, so the clock is run for up to 40 units until the
        // result reads "合格".
        assertTrue(runClockUntil(40, () -> shows(wizard, R.id.install_result_JG, "合格")));
        // The final pressure value is shown with its unit attached.
        assertEquals("3.1kpa", text(wizard, R.id.tv_value_new));
        assertTrue(wizard.findViewById(R.id.charView_new).isShown());
        // The chart spans the screen and plots all five readings of the test.
        assertEquals(720, wizard.findViewById(R.id.charView_new).getLayoutParams().width);
        // The fragment's points field is read directly to count the plotted readings.
        assertEquals(5, ((JGPressGasFragment) wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_new)).points.size());
        // A passed press leaves the household at MeterState "7".
        assertEquals("7", household("JG-001-07").getString("MeterState"));
        // upload_pic moves the wizard to the photo step, whose save button is awaited.
        wizard.findViewById(R.id.upload_pic).performClick();
        assertTrue(waitFor(() -> wizard.findViewById(R.id.btn_save_pic_JG) != null));
        assertEquals("开始安装", text(wizard, R.id.title_installJG_new_title));
    }

    @Test
    public void pressPollFailureOffersThePressAgain() {
        // Row 1 of the waiting list is household JG-001-04, which the wizard opens at the pressure
        // step.
        JGInstallGasActivity wizard = resumeWaiting(1);
        assertTrue(waitFor(() -> shows(wizard, R.id.meter_no_JG, "202100104")));
        wizard.findViewById(R.id.pressure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_tip_press).performClick();
        // The first poll finds the press running; the server then fails the next one.
        assertTrue(runClockUntil(20, () -> !"0".equals(household("JG-001-04").getString("PressState"))));
        // Blanking PressStart in the store makes the server fail the next poll.
        household("JG-001-04").put("PressStart", "");
        // After a failed poll the button reads "重新打压" and is enabled again, so the press can be
        // retried.
        assertTrue(runClockUntil(20, () -> shows(wizard, R.id.pressure, "重新打压")));
        assertTrue(wizard.findViewById(R.id.pressure).isEnabled());
        // The result text is cleared instead of keeping a stale value.
        assertEquals("", text(wizard, R.id.install_result_JG));
        assertEquals("网络异常，请稍后重试", latestToast());
    }

    @Test
    public void leavingARunningTestOrPressStopsItsPolls() {
        // The controller is kept so the wizard can be destroyed while its communication test is
        // polling.
        ActivityController<JGInstallGasActivity> test = leaveWaiting(0);
        assertTrue(waitFor(() -> shows(test.get(), R.id.title_installJG_new_title, "通讯测试")
                && ((CodeEditView) test.get().findViewById(R.id.codeEditView_JG)).getText().equals("202100103")));
        test.get().findViewById(R.id.btn_test_new).performClick();
        // settle lets the test request go out before the screen is destroyed.
        settle();
        // Destroying the wizard must stop its polls, which the checks at the end of the test
        // confirm.
        test.pause().stop().destroy();

        // The press case does the same with household JG-001-04 at the pressure step.
        ActivityController<JGInstallGasActivity> press = leaveWaiting(1);
        assertTrue(waitFor(() -> shows(press.get(), R.id.meter_no_JG, "202100104")));
        press.get().findViewById(R.id.pressure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_tip_press).performClick();
        settle();
        press.pause().stop().destroy();

        // No poll reads the meters any more, so neither moves on.
        runClockUntil(30, () -> false);
        // The meter's Polls counter in the "newInstall" section stays at 0, so no communication
        // poll reached the store.
        assertEquals(0, Backend.store().section("newInstall").getJSONObject("meterTests")
                .getJSONObject("202100103").getIntValue("Polls"));
        // PressState stays "0", so no press poll read the meter after the screen was destroyed.
        assertEquals("0", household("JG-001-04").getString("PressState"));
    }

    @Test
    public void stepFourUploadsPhotosAndCompletes() throws Exception {
        // Row 2 of the waiting list is household JG-001-05, which the wizard opens at the photo
        // step.
        JGInstallGasActivity wizard = resumeWaiting(2);
        assertTrue(waitFor(() -> wizard.findViewById(R.id.btn_save_pic_JG) != null));
        // settle lets the photo step finish loading before its image views are tapped.
        settle();
        takePhoto(wizard, wizard.findViewById(R.id.iv_edit_pic_new_gas));
        // savePicture gives each photo its own colour, so the two taken here differ byte for byte.
        takePhoto(wizard, wizard.findViewById(R.id.iv_edit_pic3_hege));
        wizard.findViewById(R.id.btn_save_pic_JG).performClick();

        // The upload runs in simulated time until the completion dialog, a TostDialog, is shown.
        assertTrue(runClockUntil(60, () -> ShadowDialog.getLatestDialog() instanceof TostDialog));
        // Completing the photo step sets MeterState to "8".
        assertEquals("8", household("JG-001-05").getString("MeterState"));
        List<String> files = Backend.store().files("JG-001-05");
        assertEquals(3, files.size());
        // Files 1 and 2 are compared byte for byte. Since the two photos were taken with different
        // colours, equal bytes would mean one photo was stored twice.
        assertFalse("one photo went up twice", Arrays.equals(Backend.store().file(files.get(1)), Backend.store().file(files.get(2))));
        // Confirming the completion dialog finishes the wizard.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void waitingListResumesHouseholdAtItsStep() {
        JGBigDetailOneActivity detail = openOwnTask();
        // The ll_installBIgJG_detail view on the task detail opens the list of households waiting
        // for installation.
        detail.findViewById(R.id.ll_installBIgJG_detail).performClick();
        WaitInstallJGListActivity waiting = next(detail, WaitInstallJGListActivity.class);
        View list = waiting.findViewById(R.id.recy_wait_install);
        row(list, 1).performClick();
        // The waiting list holds four households for JG-001.
        assertEquals(4, recycler(list).getAdapter().getItemCount());
        assertEquals("1号楼1单元102", text(row(list, 1), R.id.tv_item_install_wait_address));
        assertEquals("202100104", text(row(list, 1), R.id.tv_item_install_wait_serialNo));

        // Row 1 opens the wizard at the pressure step, matching that household's stored
        // MeterState.
        JGInstallGasActivity wizard = next(waiting, JGInstallGasActivity.class);
        assertTrue(waitFor(() -> shows(wizard, R.id.meter_no_JG, "202100104")));
        assertEquals("打压测试", text(wizard, R.id.title_installJG_new_title));
        assertEquals("孙立人", text(wizard, R.id.household_JG));
        // Before any press has run, the result reads "未开始".
        assertEquals("未开始", text(wizard, R.id.install_result_JG));
    }

    /**
     * From the task's detail, opens its waiting list and the wizard for the household at row, as
     * a screen that can be left.
     */
    private static ActivityController<JGInstallGasActivity> leaveWaiting(int row) {
        // Opens the JG-001 detail and its waiting list, then clicks the given row.
        JGBigDetailOneActivity detail = openOwnTask();
        detail.findViewById(R.id.ll_installBIgJG_detail).performClick();
        WaitInstallJGListActivity waiting = next(detail, WaitInstallJGListActivity.class);
        row(waiting.findViewById(R.id.recy_wait_install), row).performClick();
        // The wizard is built from the intent the row click started, instead of being taken
        // through next(). This gives the caller a controller to pause, stop and destroy.
        return Robolectric.buildActivity(JGInstallGasActivity.class, nextIntent(waiting)).setup();
    }

    /**
     * From the task's detail, opens its waiting list and the wizard for the household at row.
     */
    private static JGInstallGasActivity resumeWaiting(int row) {
        // The same path as leaveWaiting, used by tests that never need to leave the screen and so
        // only need the activity.
        return leaveWaiting(row).get();
    }
}
