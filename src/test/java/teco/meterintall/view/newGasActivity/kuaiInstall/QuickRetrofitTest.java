/*
 * Walks the quick-retrofit tile under Robolectric and checks the records written to the backend
 * store's "quick" section. That section also holds the quick-install data, which is why new ids
 * here also end in 0003. Retrofitting one household takes a single form with old-meter data, a
 * scanned new meter, a photo and a check box. The static helpers openRetrofitAddress and
 * openRetrofitForm open the seeded retrofit address and its form for several tests.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.AddBigAdressActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.BigAdressDetailActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.InstallGasActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.JGInstallKuaiActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.JGKuaiDetailCddActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.KuaiJGInstallDetailCddListActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList.EditOldGasmeterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick retrofit (快速改造, tile rl_lu_data_huan): building addresses, retrofitting one
 * household on a single form, browsing and editing the records.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickRetrofitTest extends QuickTestSupport {

    /**
     * Creates an address through the retrofit screen and checks it in the store and the reloaded
     * list.
     */
    @Test
    public void createsRetrofitAddress() {
        JGInstallKuaiActivity list = openTile(R.id.rl_lu_data_huan, JGInstallKuaiActivity.class);
        assertTrue("seeded address not listed", waitFor(() -> listShows(list, R.id.recy_install_gas, 1)));
        // The retrofit list shows one seeded address, separate from the one on the quick-install
        // list.
        assertEquals("浙江省杭州市西湖区文三路翠苑一区", text(row(list.findViewById(R.id.recy_install_gas), 0), R.id.tv_item_install_new_no_address));

        list.findViewById(R.id.rl_fast_install).performClick();
        AddBigAdressActivity create = next(list, AddBigAdressActivity.class);
        pick(create, R.id.rl_creat_task_city_JG, "OK", R.id.tv_task_city_JG);
        type(create, R.id.et_creat_task_jiedao_JG, "天目山路");
        type(create, R.id.et_creat_task_xiaoqu_JG, "嘉绿苑");
        ((RadioButton) create.findViewById(R.id.rb_other_creat_task_JG)).setChecked(true);
        pick(create, R.id.tv_task_company_JG, "确定", R.id.tv_task_company_JG);
        create.findViewById(R.id.btn_creat_task_JG1).performClick();

        assertTrue("the form did not close", waitFor(create::isFinishing));
        JSONObject added = quick().getJSONObject("addresses").getJSONObject("QA-0003");
        // Addresses made from this screen are stored with IsNorC "1", where the quick-install form
        // stores "0".
        assertEquals("1", added.getString("IsNorC"));
        assertEquals("1", added.getString("BuildingType"));
        assertEquals("嘉绿苑", added.getString("Subdistrict"));
        // The list only reloads on start, so the test calls onStart before waiting for two rows.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        assertTrue("new address not listed", waitFor(() -> listShows(list, R.id.recy_install_gas, 2)));
    }

    @Test
    public void retrofitsHouseholdOnOneForm() throws Exception {
        InstallGasActivity form = openRetrofitForm();
        type(form, R.id.et_add_details_other_newgas2, "13幢西侧平房");
        type(form, R.id.et_JG_username, "钱志明");
        type(form, R.id.et_JG_huzhu_phone, "13600000004");
        ((RadioButton) form.findViewById(R.id.rb_bi_yes_JG)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rb_ka)).setChecked(true);
        type(form, R.id.et_JG_old_gas_number, "B-7730");
        type(form, R.id.et_JG_old_gas_dushu, "860");
        type(form, R.id.et_JG_old_gas_sheng, "12");
        // The first scan asks for the camera, then reads the new meter's code.
        form.findViewById(R.id.iv_sao_sao).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The first click only requested the permission. Delivering the grant by hand with request
        // code 1 makes the form start the scanner.
        form.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The scanner's "result" extra holds comma-separated parts. The form takes the third part,
        // 100000004, as the new serial number.
        shadowOf(form).receiveResult(nextIntent(form), Activity.RESULT_OK, new Intent().putExtra("result", "GLT,1,100000004"));
        assertEquals("100000004", text(form, R.id.et_JG_new_gas_serialNo));
        type(form, R.id.et_JG_new_gas_dushu, "0");
        pickPhoto(form, row(form.findViewById(R.id.rv_image_pressure), 0).findViewById(R.id.iv_image2));
        ((CheckBox) form.findViewById(R.id.rb_is_test_press_ok)).setChecked(true);
        form.findViewById(R.id.btn_submit_JG1).performClick();

        // The form closes only after the upload, which runs on the clock, hence the longer wait.
        assertTrue("the form did not close after the upload", runClockUntil(60, form::isFinishing));
        JSONObject household = quick().getJSONObject("households").getJSONObject("QU-0003");
        // QA-0002 is the seeded retrofit address that openRetrofitForm opened.
        assertEquals("QA-0002", household.getString("AddrID"));
        assertEquals("13幢西侧平房", household.getString("SpecialAddr"));
        assertEquals("钱志明", household.getString("UserName"));
        assertEquals("13600000004", household.getString("Tel1"));
        // The two radio buttons checked above are stored as IsWall "1" and OldMeterType "1".
        assertEquals("1", household.getString("IsWall"));
        assertEquals("1", household.getString("OldMeterType"));
        assertEquals("B-7730", household.getString("OldSerialNo"));
        // The old meter's reading and remaining amount are stored as PreBase and PreFlow.
        assertEquals("860", household.getString("PreBase"));
        assertEquals("12", household.getString("PreFlow"));
        assertEquals("100000004", household.getString("SerialNo"));
        assertEquals("1", household.getString("IsPressQualified"));
        // The single picked photo is filed under the new household's id.
        assertEquals(1, Backend.store().files("QU-0003").size());
    }

    @Test
    public void opensAndEditsRetrofitRecord() {
        BigAdressDetailActivity address = openRetrofitAddress();
        address.findViewById(R.id.rl_detail_list).performClick();
        KuaiJGInstallDetailCddListActivity records = next(address, KuaiJGInstallDetailCddListActivity.class);
        assertTrue(waitFor(() -> listShows(records, R.id.recyclerview_finish_ok, 1)));
        assertEquals("翠苑一区12幢东侧平房", text(row(records.findViewById(R.id.recyclerview_finish_ok), 0), R.id.tv_otem_new_kuai_chile_adress));

        row(records.findViewById(R.id.recyclerview_finish_ok), 0).findViewById(R.id.rl_detail_new).performClick();
        JGKuaiDetailCddActivity detail = next(records, JGKuaiDetailCddActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.tv_detail_name).equals("赵秀英")));
        assertEquals("浙江省杭州市西湖区文三路翠苑一区", text(detail, R.id.tv_detail_adress_big));
        assertEquals("12幢东侧平房", text(detail, R.id.tv_detail_adresss2));
        assertEquals("13700000003", text(detail, R.id.tv_detail_phone));
        // Stored flags are shown as words on the detail screen, not as their raw values.
        assertEquals("是", text(detail, R.id.tv_detail_bigua));
        assertEquals("卡表", text(detail, R.id.tv_detail_old_type));
        assertEquals("A-5521", text(detail, R.id.tv_detail_old_number));
        assertEquals("1280", text(detail, R.id.tv_detail_old_dushu));
        assertEquals("35.5", text(detail, R.id.tv_detail_old_shengyu));
        assertEquals("100000002", text(detail, R.id.tv_detail_new_kuai_serialNO));

        // Correct the old meter's reading.
        detail.findViewById(R.id.iv_edit_old_gasmeter).performClick();
        EditOldGasmeterActivity edit = next(detail, EditOldGasmeterActivity.class);
        assertTrue(waitFor(() -> text(edit, R.id.et_old_gas_dushu).equals("1280")));
        // Changing the reading from 1280 to 1300 must reach the stored PreBase of QU-0002.
        type(edit, R.id.et_old_gas_dushu, "1300");
        edit.findViewById(R.id.btn_save_oldinfo).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("1300", quick().getJSONObject("households").getJSONObject("QU-0002").getString("PreBase"));
        // Restarting the detail screen reloads it, so the new reading appears.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail);
        assertTrue(waitFor(() -> text(detail, R.id.tv_detail_old_dushu).equals("1300")));
    }

    @Test
    public void retrofitNeedsPhotoAndConfirmedTests() throws Exception {
        InstallGasActivity form = openRetrofitForm();
        type(form, R.id.et_add_details_other_newgas2, "13幢西侧平房");
        type(form, R.id.et_JG_old_gas_number, "B-7730");
        type(form, R.id.et_JG_old_gas_dushu, "860");
        type(form, R.id.et_JG_old_gas_sheng, "12");
        type(form, R.id.et_JG_new_gas_serialNo, "100000004");
        type(form, R.id.et_JG_new_gas_dushu, "0");
        form.findViewById(R.id.btn_submit_JG1).performClick();
        // The photo check fires first, even though the owner's name and phone were never typed.
        assertEquals("请添加图片", latestToast());

        pickPhoto(form, row(form.findViewById(R.id.rv_image_pressure), 0).findViewById(R.id.iv_image2));
        form.findViewById(R.id.btn_submit_JG1).performClick();
        // With a photo present, the unticked confirmation is the next check that stops the submit.
        assertEquals("请勾选通讯成功且打压合格按钮", latestToast());
        // No progress dialog is shown, so nothing was sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        runFor(300);
        assertFalse(form.isFinishing());
        // Only the two seeded households remain.
        assertEquals(2, quick().getJSONObject("households").size());
    }

    /**
     * Opens the retrofit tile and its single seeded address, then waits until the address shows
     * one household.
     */
    static BigAdressDetailActivity openRetrofitAddress() {
        JGInstallKuaiActivity list = openTile(R.id.rl_lu_data_huan, JGInstallKuaiActivity.class);
        assertTrue(waitFor(() -> listShows(list, R.id.recy_install_gas, 1)));
        row(list.findViewById(R.id.recy_install_gas), 0).performClick();
        BigAdressDetailActivity address = next(list, BigAdressDetailActivity.class);
        assertTrue(waitFor(() -> text(address, R.id.tv_big_adress_number).equals("1")));
        return address;
    }

    /**
     * Opens the form from the seeded address. The form must show the same full address as the
     * address screen.
     */
    static InstallGasActivity openRetrofitForm() {
        BigAdressDetailActivity address = openRetrofitAddress();
        address.findViewById(R.id.rl_fast_install2).performClick();
        InstallGasActivity form = next(address, InstallGasActivity.class);
        assertEquals("浙江省杭州市西湖区文三路翠苑一区", text(form, R.id.tv_install_adress1));
        return form;
    }
}
