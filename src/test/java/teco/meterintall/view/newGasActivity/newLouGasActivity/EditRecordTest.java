/*
 * Corrects an installed meter's record through its three editors in turn, and checks the screen,
 * the toasts and the backend store after each one. The same household object 300101 is read after
 * every save, so the store is expected to update it in place. Each editor must finish after
 * saving. returnTo then hands its result to the record, which must show the new door number and
 * serial. The photo editor must add one stored file, show it enlarged, delete it, and close with
 * RESULT_OK.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditDetailPicActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSamllAdresActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSerialNoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;
import teco.meterintall.widget.BigImageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Correcting an installed meter's record: door address, then a scanned new meter and its
 * reading, then a photo added, enlarged and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRecordTest extends NewInstallTestSupport {

    @Test
    public void correctsAddressMeterAndPhotos() throws Exception {
        // Camera permission is granted up front so the scan and photo steps can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The record is reached through the second tab's list (recy_test_ok) by matching its door
        // text.
        NewLouInstallDetailActivity record = openRecord(R.id.install_title_two, R.id.recy_test_ok, "1号楼1单元101");
        JSONObject household = Backend.store().section("newInstall").getJSONObject("households").getJSONObject("300101");

        record.findViewById(R.id.iv_edit1).performClick();
        EditSamllAdresActivity address = next(record, EditSamllAdresActivity.class);
        // Waits until the editor has filled in the current door number before overwriting it.
        assertTrue(waitFor(() -> text(address, R.id.et_menpai__edit_son).equals("101")));
        ((EditText) address.findViewById(R.id.et_menpai__edit_son)).setText("103");
        address.findViewById(R.id.btn_edit_adres_CD_save).performClick();
        assertTrue(waitFor(address::isFinishing));
        assertEquals("103", household.getString("DoorNo"));
        // Without the handed-back result the record would not be expected to reload, and the
        // address check below would fail.
        returnTo(record, address);
        assertTrue(waitFor(() -> text(record, R.id.tv_detail_adresss2).endsWith("1号楼1单元103")));

        record.findViewById(R.id.iv_edit2).performClick();
        EditSerialNoActivity serial = next(record, EditSerialNoActivity.class);
        // The serial editor first shows the meter currently on the record.
        assertTrue(waitFor(() -> text(serial, R.id.et_detail_serialNo).equals("202100001")));
        // Scanning through the editor's scan icon replaces the serial with the new meter's number.
        scan(serial, R.id.iv_mozu_sao11, "202104570");
        ((EditText) serial.findViewById(R.id.et_detail_dushu)).setText("12.5");
        serial.findViewById(R.id.btn_save_serialNo).performClick();
        assertTrue(waitFor(serial::isFinishing));
        assertEquals("燃气表信息修改成功", latestToast());
        assertEquals("202104570", household.getString("SerialNo"));
        // The reading is stored as the string 12.5 under NewSerialNoFlow.
        assertEquals("12.5", household.getString("NewSerialNoFlow"));
        returnTo(record, serial);
        assertTrue(waitFor(() -> text(record, R.id.tv_detail_serialNo).equals("202104570")));

        record.findViewById(R.id.iv_edit_pic).performClick();
        EditDetailPicActivity photos = next(record, EditDetailPicActivity.class);
        pickPhoto(photos, photos.findViewById(R.id.bt_upload33));
        RecyclerView grid = recycler(photos.findViewById(R.id.xrecycle_pres_pic));
        // Runs the clock for up to 10 units until the grid holds exactly one photo; the store must
        // then hold one file for the household.
        assertTrue("the photo is not listed", runClockUntil(10, () -> grid.getChildCount() == 1));
        assertEquals(1, Backend.store().files("300101").size());

        grid.getChildAt(0).findViewById(R.id.iv_image2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigImageDialog);
        // The enlarged view is dismissed before the next tap on the grid.
        ShadowDialog.getLatestDialog().dismiss();
        grid.getChildAt(0).findViewById(R.id.iv_delete_pic2).performClick();
        // Both the toast and the now-empty grid are required before the store is checked.
        assertTrue(waitFor(() -> "删除成功".equals(latestToast()) && grid.getChildCount() == 0));
        assertTrue(Backend.store().files("300101").isEmpty());
        photos.findViewById(R.id.iv_back_edit_pic).performClick();
        // Leaving through the back icon must report RESULT_OK to the record.
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
    }

    /**
     * Hands a finished editor's result back to the record, as Android does when it returns.
     */
    private static void returnTo(Activity record, Activity editor) {
        // Passes the editor's own intent as the request, with its result code and data. Call it
        // only after the editor has finished, so that a result is set.
        shadowOf(record).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }
}
