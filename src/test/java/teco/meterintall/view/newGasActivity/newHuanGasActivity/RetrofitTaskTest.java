/*
 * Drives the retrofit task screens under Robolectric against the in-process Backend store,
 * entering each test from the retrofit tile on the task page, either directly or through
 * openOwnTask. Every test walks a real click path: task list, then a task detail, then the wizard
 * or the create and edit screens. It checks both the text on screen and the records in the store's
 * "retrofit" section. Some tests change that section directly, for example by removing a task
 * while its row is still on screen, to reproduce a server-side change. They then check how the
 * screens react.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.CreateTaskJGActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.EditBigAdressJGActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailTwoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.widget.CodeEditView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The retrofit task lists, the 平台单发 detail, a task's detail, creating, editing and
 * deleting a task.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitTaskTest extends RetrofitTestSupport {

    @Test
    public void listsTasksAndOpensOne() {
        NewHuanInstallActivity home = openRetrofitTile();
        View own = home.findViewById(R.id.recy_install_nofinish_gai_one);
        // Clicking the first row starts the detail screen, but the test only picks it up further
        // down through next(). The list assertions in between read the same row views, which are
        // still bound.
        row(own, 0).performClick();
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(row(own, 0), R.id.tv_item_install_new_no_address));
        // The count is compared as the exact string the row shows, so any change in its formatting
        // fails here.
        assertEquals("1/7", text(row(own, 0), R.id.tv_item_install_new_no_number));
        // Only the text from index 12 on is compared, so the start of that row's address is left
        // unchecked. substring throws if the row's text is shorter than 12 characters.
        assertEquals("月光花园", text(row(home.findViewById(R.id.recy_install_nofinish_gai_two), 0),
                R.id.tv_item_install_new_no_address).substring(12));
        // The finished tab's list is filled after the tab switch. waitFor keeps checking until
        // exactly one row is bound, and reading row 0 before that would find no child.
        home.findViewById(R.id.install_title_two).performClick();
        View done = home.findViewById(R.id.recy_install_okfinish_gai_one);
        assertTrue(waitFor(() -> recycler(done).getChildCount() == 1));
        assertEquals("江苏省南京市玄武区北京东路梅园新村", text(row(done, 0), R.id.tv_item_install_new_no_address));

        // This is the detail started by the first-row click above, not by anything on the finished
        // tab.
        JGBigDetailOneActivity detail = next(home, JGBigDetailOneActivity.class);
        // The detail fills its fields from its own fetch. The first field is therefore awaited,
        // and the remaining ones are then read straight away.
        assertTrue(waitFor(() -> shows(detail, R.id.tv_install_number_JG, "1/7")));
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(detail, R.id.tv_adress_detail_one_nofinish_JG));
        assertEquals("自主创建", text(detail, R.id.tv_type_JG));
        assertEquals("滨江燃气有限公司", text(detail, R.id.tv_comapny_JG));
        // The three numeric fields are compared as displayed text, not parsed numbers, so "4" here
        // means the view shows exactly that string.
        assertEquals("4", text(detail, R.id.tv_wait_number));
        assertEquals("2", text(detail, R.id.tv_now_number_nofinish_JG));
        assertEquals("1", text(detail, R.id.tv_need_number_nofinish_JG));
    }

    @Test
    public void singleDispatchRowOpensItsDetailAndTheWizard() throws Exception {
        NewHuanInstallActivity home = openRetrofitTile();
        // The list named recy_install_nofinish_gai_threen holds the single-dispatch tasks. Its
        // rows open JGBigDetailTwoActivity instead of the self-created task detail.
        row(home.findViewById(R.id.recy_install_nofinish_gai_threen), 0).performClick();

        JGBigDetailTwoActivity detail = next(home, JGBigDetailTwoActivity.class);
        assertTrue(waitFor(() -> shows(detail, R.id.tv_install_number_single, "0/1")));
        assertEquals("浙江省宁波市海曙区中山西路阳光公寓", text(detail, R.id.tv_adress_detail_single));
        assertEquals("赵丽", text(detail, R.id.tv_name_single));
        assertEquals("13700000003", text(detail, R.id.tv_tel_single));
        // The install button hands the household to the wizard, which opens prefilled from the
        // household record (owner name and door number, checked below).
        detail.findViewById(R.id.rl_to_install_single).performClick();

        JGInstallGasActivity wizard = next(detail, JGInstallGasActivity.class);
        assertTrue(waitFor(() -> shows(wizard, R.id.et_JG_username, "赵丽")));
        assertEquals("基本信息", text(wizard, R.id.title_installJG_new_title));
        assertEquals("602", text(wizard, R.id.et_menpai_JG));

        ((CodeEditView) wizard.findViewById(R.id.codeEditView_JG)).setText("202100102");
        // Each tap adds one contact row. Its phone field can only be filled once the RecyclerView
        // has laid out the child, which is why the count is awaited.
        wizard.findViewById(R.id.add_contact_JG).performClick();
        RecyclerView contacts = wizard.findViewById(R.id.contact_recyclerview_JG);
        assertTrue(waitFor(() -> contacts.getChildCount() == 1));
        ((EditText) contacts.getChildAt(0).findViewById(R.id.phone)).setText("13600000301");
        ((EditText) wizard.findViewById(R.id.et_JG_old_gas_number)).setText("J-0301");
        ((EditText) wizard.findViewById(R.id.et_JG_old_dushu)).setText("88");
        ((EditText) wizard.findViewById(R.id.et_JG_old_flow)).setText("0");
        // takePhoto answers the camera request with a fresh JPEG. That gives step one its
        // verification picture, which the store later holds as the household's only file.
        takePhoto(wizard, wizard.findViewById(R.id.iv_JG_verifty_pic));
        // Saving submits step one. The upload and the server reply take simulated time, so the
        // clock is run for up to 60 units until the title changes to the next step.
        wizard.findViewById(R.id.btn_JG_save_data).performClick();

        assertTrue(runClockUntil(60, () -> shows(wizard, R.id.title_installJG_new_title, "通讯测试")));
        // After step one the household's MeterState is "4", and the serial typed into the code
        // view is bound to it.
        assertEquals("4", household("JG-003-01").getString("MeterState"));
        assertEquals("202100102", household("JG-003-01").getString("SerialNo"));
        // Exactly one file is stored under the household id, which matches the one photo taken.
        assertEquals(1, Backend.store().files("JG-003-01").size());
    }

    // The task is deleted on the server while the list shows it: its detail answers res_code 0.
    @Test
    public void deletedTaskOpensNothing() {
        NewHuanInstallActivity home = openRetrofitTile();
        // The row view is captured first, so it is still on screen when the task disappears from
        // the store.
        View gone = row(home.findViewById(R.id.recy_install_nofinish_gai_one), 0);
        // Removing JG-001 from the store's task map reproduces a deletion made on the server after
        // the list loaded.
        Backend.store().section("retrofit").getJSONObject("tasks").remove("JG-001");
        gone.performClick();
        JGBigDetailOneActivity detail = next(home, JGBigDetailOneActivity.class);
        // settle lets the detail's failed fetch complete before the buttons are tried.
        settle();
        // Earlier starts are cleared, so the null check below only sees what the two clicks that
        // follow would start.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.tv_detail_list_JG).performClick();
        detail.findViewById(R.id.rl_to_install_nofinish_JG).performClick();
        // Neither the household list link nor the install button starts a screen once the detail's
        // data is missing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void createsTask() {
        NewHuanInstallActivity home = openRetrofitTile();
        // The fast-create tile opens the task creation form.
        home.findViewById(R.id.rl_fast_install_JG111).performClick();
        CreateTaskJGActivity create = next(home, CreateTaskJGActivity.class);
        // Each attempt opens the city picker and confirms it with "OK". A tap that leaves the city
        // field empty is simply repeated until the field has text.
        assertTrue(waitFor(() -> {
            create.findViewById(R.id.rl_creat_task_city_JG).performClick();
            clickInDialog("OK");
            return !text(create, R.id.tv_task_city_JG).isEmpty();
        }));
        // settle lets the work started by the city choice finish before the company picker is
        // opened.
        settle();
        create.findViewById(R.id.tv_task_company_JG).performClick();
        // Confirming the company dialog with its preselected entry is what fills UnitID, checked
        // below.
        clickInDialog("确定");
        ((EditText) create.findViewById(R.id.et_creat_task_jiedao_JG)).setText("滨盛路");
        ((EditText) create.findViewById(R.id.et_creat_task_xiaoqu_JG)).setText("东方郡");
        ((EditText) create.findViewById(R.id.et_install_number_JG)).setText("3");
        // Submitting makes the form send the new task and close itself on success.
        create.findViewById(R.id.btn_creat_task_JG1).performClick();

        assertTrue(waitFor(create::isFinishing));
        // The store keys the new task as JG-106.
        JSONObject task = Backend.store().section("retrofit").getJSONObject("tasks").getJSONObject("JG-106");
        // The five stored address parts are concatenated and must equal the picked province, city
        // and district followed by the typed street and subdistrict.
        assertEquals("浙江省杭州市滨江区滨盛路东方郡", task.getString("ProviceName") + task.getString("CityName")
                + task.getString("DistrictName") + task.getString("Street") + task.getString("Subdistrict"));
        assertEquals("U-0002", task.getString("UnitID"));
        // BuildingType is stored as "0" even though the form never sets it in this test.
        assertEquals("0", task.getString("BuildingType"));
        // A third household record exists for the new task, matching the install count of 3 typed
        // above, and it starts at MeterState "3".
        assertEquals("3", household("JG-106-03").getString("MeterState"));
    }

    @Test
    public void editsAndDeletesOwnTask() {
        // openOwnTask returns the JG-001 detail only after its counts are shown, so the edit icon
        // has data behind it.
        JGBigDetailOneActivity detail = openOwnTask();
        detail.findViewById(R.id.iv_edit_JG).performClick();
        EditBigAdressJGActivity edit = next(detail, EditBigAdressJGActivity.class);
        // The editor opens prefilled with the task's current street.
        assertEquals("江南大道", text(edit, R.id.et_install_adres_jiedao_JG));
        ((EditText) edit.findViewById(R.id.et_install_adres_xiaoqu_JG)).setText("星光二期");
        // settle lets the editor's own loads finish before saving, so the save sends a complete
        // address.
        settle();
        edit.findViewById(R.id.btn_save_big_JG).performClick();
        assertTrue(waitFor(edit::isFinishing));
        JSONObject task = Backend.store().section("retrofit").getJSONObject("tasks").getJSONObject("JG-001");
        assertEquals("星光二期", task.getString("Subdistrict"));
        // Changing only the subdistrict leaves DistrictID as it was stored.
        assertEquals("330108", task.getString("DistrictID"));

        // Deleting asks for confirmation. Only after "确定" is clicked does the detail send the
        // delete and close.
        detail.findViewById(R.id.tv_delete).performClick();
        clickInDialog("确定");
        assertTrue(waitFor(detail::isFinishing));
        assertNull(Backend.store().section("retrofit").getJSONObject("tasks").get("JG-001"));
        // Deleting the task also removes its households, so JG-001-01 is gone from the store.
        assertNull(household("JG-001-01"));
    }
}
