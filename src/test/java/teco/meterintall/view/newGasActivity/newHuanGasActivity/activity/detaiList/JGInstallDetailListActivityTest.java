/*
 * Checks a retrofit task's household review screen, which lists households under passed and failed
 * pressure results, then one household's detail and its editors for owner, address, serial, old
 * meter and photos. Most tests reach the review through openReview, which uses the self-created
 * task. One uses the second task list instead, to reach a free-address household. Edits are
 * verified by reading the household record back from the Backend store after the editor has
 * finished. One test builds the detail through an ActivityController so it can stop the detail
 * while an editor is open, then restart it and see the refreshed values.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSerialNoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.RetrofitTestSupport;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.NewHuanInstallActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A task's households by pressure result, one household's detail and its editors.
 */
@RunWith(RobolectricTestRunner.class)
public class JGInstallDetailListActivityTest extends RetrofitTestSupport {

    @Test
    public void reviewsHouseholdAndEditsOwner() {
        // openReview lands on the review screen of task JG-001, with the passed list showing.
        JGInstallDetailListActivity review = openReview();
        View passed = review.findViewById(R.id.recy_press_jg_OK);
        // Row 1 of the passed list is the household JG-001-06. Its click starts the detail, which
        // is built by hand below.
        row(passed, 1).performClick();
        // The passed list holds two households for this task.
        assertEquals(2, recycler(passed).getAdapter().getItemCount());
        assertEquals("2号楼1单元301", text(row(passed, 1), R.id.item_adress));
        assertEquals("打压合格", text(row(passed, 1), R.id.item_test_state));

        // The detail is built from the started intent with buildActivity instead of next(). This
        // lets the test keep the controller and drive the detail's lifecycle itself.
        ActivityController<JGdetailCddActivity> controller = Robolectric.buildActivity(JGdetailCddActivity.class,
                shadowOf(review).getNextStartedActivity()).setup();
        JGdetailCddActivity detail = controller.get();
        assertTrue(waitFor(() -> shows(detail, R.id.tv_detail_name, "周培源")));
        assertEquals("打压合格", text(detail, R.id.tv_detail_state));
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(detail, R.id.tv_detail_adress_big));
        // The door address line ends in "室" on the detail, while the review row above shows it
        // without that suffix.
        assertEquals("2号楼1单元301室", text(detail, R.id.tv_detail_adresss2));
        assertEquals("202100106", text(detail, R.id.tv_detail_serialNo));
        assertEquals("是", text(detail, R.id.tv_detail_bigua));
        // The emergency contact line puts fixed spacing between the relation and the phone, and
        // the comparison includes those spaces.
        assertEquals("租户      13600000106", text(detail, R.id.tv_detail_jinjin_man));
        assertEquals("普表", text(detail, R.id.tv_detail_old_type));
        // The detail's picture list shows the household's three stored photos.
        assertEquals(3, recycler(detail.findViewById(R.id.rv_image_detail_pic)).getAdapter().getItemCount());

        detail.findViewById(R.id.iv_edit_userinfo).performClick();
        // Pausing and stopping the detail reproduces Android covering it with the editor.
        controller.pause().stop();
        EditUserinfoActivity edit = next(detail, EditUserinfoActivity.class);
        assertTrue(waitFor(() -> shows(edit, R.id.et_edit_name, "周培源")));
        ((EditText) edit.findViewById(R.id.et_edit_name)).setText("周培元");
        edit.findViewById(R.id.btn_save_userinfo).performClick();
        assertTrue(waitFor(edit::isFinishing));

        // Restarting runs onRestart, onStart and onResume. The new name then appears on the
        // detail, which shows the detail reloads its data when it comes back.
        controller.restart().start().resume();
        assertTrue(waitFor(() -> shows(detail, R.id.tv_detail_name, "周培元")));
        // The wall-mounted flag is still shown after the reload, so saving the owner did not reset
        // it.
        assertEquals("是", text(detail, R.id.tv_detail_bigua));
        // The store holds the edited name, confirming the editor saved it and not only the screen.
        assertEquals("周培元", household("JG-001-06").getString("UserName"));
    }

    @Test
    public void editorsSaveAddressSerialOldMeterAndPhoto() throws Exception {
        JGInstallDetailListActivity review = openReview();
        row(review.findViewById(R.id.recy_press_jg_OK), 1).performClick();
        JGdetailCddActivity detail = next(review, JGdetailCddActivity.class);
        // Waiting for the serial ensures the detail has loaded before any edit icon is tapped.
        assertTrue(waitFor(() -> shows(detail, R.id.tv_detail_serialNo, "202100106")));

        detail.findViewById(R.id.iv_edit1).performClick();
        EditJGdetailAdressActivity address = next(detail, EditJGdetailAdressActivity.class);
        // The address editor opens prefilled with the stored door number.
        assertTrue(waitFor(() -> shows(address, R.id.et_menpai__edit_son_JG, "301")));
        ((EditText) address.findViewById(R.id.et_menpai__edit_son_JG)).setText("302");
        address.findViewById(R.id.btn_edit_adres_CD_save_JG).performClick();
        assertTrue(waitFor(address::isFinishing));
        // The new door number is saved to DoorNo on the household record.
        assertEquals("302", household("JG-001-06").getString("DoorNo"));

        detail.findViewById(R.id.iv_edit2).performClick();
        // The serial editor comes from the building-install package and is reused here.
        EditSerialNoActivity serial = next(detail, EditSerialNoActivity.class);
        assertTrue(waitFor(() -> shows(serial, R.id.et_detail_serialNo, "202100106")));
        ((EditText) serial.findViewById(R.id.et_detail_serialNo)).setText("202100108");
        ((EditText) serial.findViewById(R.id.et_detail_dushu)).setText("0");
        serial.findViewById(R.id.btn_save_serialNo).performClick();
        // Saving the serial closes the editor. The success toast is the only visible proof of the
        // save checked here.
        assertTrue(waitFor(serial::isFinishing));
        assertEquals("燃气表信息修改成功", latestToast());

        detail.findViewById(R.id.iv_edit_old_gasmeter).performClick();
        EditOldGasmeterActivity old = next(detail, EditOldGasmeterActivity.class);
        // The old-meter editor opens prefilled with the old meter number.
        assertTrue(waitFor(() -> shows(old, R.id.et_old_gas_number, "J-0106")));
        // Picking the rb_gas_ka option is what stores OldMeterType as "1" below.
        old.findViewById(R.id.rb_gas_ka).performClick();
        ((EditText) old.findViewById(R.id.et_old_gas_dushu)).setText("545");
        old.findViewById(R.id.btn_save_oldinfo).performClick();
        assertTrue(waitFor(old::isFinishing));
        assertEquals("1", household("JG-001-06").getString("OldMeterType"));
        // The typed reading is stored in PreBase.
        assertEquals("545", household("JG-001-06").getString("PreBase"));

        detail.findViewById(R.id.iv_edit_pic).performClick();
        EditCddJgpicActivity photos = next(detail, EditCddJgpicActivity.class);
        // settle lets the photo editor load the current pictures before one is replaced.
        settle();
        // The name of the second stored file is kept, so the test can prove it is replaced rather
        // than kept.
        String second = Backend.store().files("JG-001-06").get(1);
        // pickFromGallery answers the gallery request through MediaScanner, so the editor reads
        // the picked file's path from the provider.
        pickFromGallery(photos, photos.findViewById(R.id.iv_edit_pic2));
        photos.findViewById(R.id.btn_save_JGpices_detail).performClick();
        // The upload takes simulated time, so the clock is run for up to 60 units until the editor
        // closes.
        assertTrue(runClockUntil(60, photos::isFinishing));
        assertEquals("编辑图片成功", latestToast());
        assertEquals(3, Backend.store().files("JG-001-06").size());
        // The file count stays at three and the old second file is gone, so the picked picture
        // replaced it in place.
        assertFalse(Backend.store().files("JG-001-06").contains(second));
    }

    // A free-address household never pressure-tested: its own address, and the way back to the press step.
    @Test
    public void freeAddressHouseholdNotYetPressed() {
        NewHuanInstallActivity home = openRetrofitTile();
        // The first row of the second task list opens task JG-002, whose households include a
        // free-address one.
        row(home.findViewById(R.id.recy_install_nofinish_gai_two), 0).performClick();
        JGBigDetailOneActivity task = next(home, JGBigDetailOneActivity.class);
        assertTrue(waitFor(() -> !text(task, R.id.tv_wait_number).isEmpty()));
        task.findViewById(R.id.tv_detail_list_JG).performClick();
        JGInstallDetailListActivity review = next(task, JGInstallDetailListActivity.class);
        // Row 0 of the failed list is JG-002-03, a household never pressure-tested, which the
        // detail reports as not passed.
        row(review.findViewById(R.id.recy_press_jg_failer), 0).performClick();
        JGdetailCddActivity detail = next(review, JGdetailCddActivity.class);
        // For a free-address household the second address line shows its free text instead of a
        // building, unit and door.
        assertTrue(waitFor(() -> shows(detail, R.id.tv_detail_adresss2, "3幢东单元")));
        assertEquals("打压不合格", text(detail, R.id.tv_detail_state));
        // The to_press button is visible for a household that has not passed, giving a way back to
        // the press step.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.to_press).getVisibility());

        detail.findViewById(R.id.iv_edit1).performClick();
        EditJGdetailAdressActivity address = next(detail, EditJGdetailAdressActivity.class);
        // The address editor opens on its free-address field instead of the door field, prefilled
        // with the stored text.
        assertTrue(waitFor(() -> shows(address, R.id.et_add_details_other__edit_son_JG, "3幢东单元")));
        ((EditText) address.findViewById(R.id.et_add_details_other__edit_son_JG)).setText("12幢西侧平房");
        address.findViewById(R.id.btn_edit_adres_CD_save_JG).performClick();
        assertTrue(waitFor(address::isFinishing));
        // The edited free text is saved to SpecialAddr.
        assertEquals("12幢西侧平房", household("JG-002-03").getString("SpecialAddr"));
    }

    // The household is deleted on the server while the list shows it: its detail answers res_code 0.
    @Test
    public void deletedHouseholdOpensNoEditor() {
        JGInstallDetailListActivity review = openReview();
        // The row is captured before its household is removed from the store, so the list still
        // shows it.
        View gone = row(review.findViewById(R.id.recy_press_jg_OK), 1);
        // Removing JG-001-06 from the households map reproduces a server-side deletion after the
        // list loaded.
        Backend.store().section("retrofit").getJSONObject("households").remove("JG-001-06");
        gone.performClick();
        JGdetailCddActivity detail = next(review, JGdetailCddActivity.class);
        settle();
        // Clearing started activities makes the null check below see only what the edit click
        // starts.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.iv_edit1).performClick();
        // With the household's data missing, the address edit icon starts no editor.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Opens the JG-001 detail, taps its household list link and returns the review screen it
     * starts.
     */
    private static JGInstallDetailListActivity openReview() {
        JGBigDetailOneActivity task = openOwnTask();
        task.findViewById(R.id.tv_detail_list_JG).performClick();
        return next(task, JGInstallDetailListActivity.class);
    }
}
