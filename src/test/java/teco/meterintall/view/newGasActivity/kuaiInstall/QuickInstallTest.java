/*
 * Walks the quick-install tile under Robolectric against the in-process backend store, then checks
 * both the screens and the records saved in the store's "quick" section. The store starts with two
 * addresses and two households, so the first new record of each kind gets the id ending 0003. The
 * static helpers openAddress and openInstallForm open the first seeded address and its install
 * form. Several tests start from them. Screens that load data asynchronously are checked by
 * waiting on a condition, not by reading them at once.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.CreatTaskKuaiActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.KuaiBigAdressActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.KuaiInstallNewActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.KuaiInstallTestActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.KuaiNewInstallDetailCddActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.SearchNewInstallListActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.kuaiNewInstallChildListActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.EditSamllAdresActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.NewInstallKuaiActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.ExitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static teco.meterintall.view.newGasActivity.newHuanGasActivity.RetrofitTestSupport.takePhoto;

/**
 * Quick install (快速安装, tile rl_lu_data): building addresses, installing a meter with
 * its communication test, browsing, searching and editing installed meters.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickInstallTest extends QuickTestSupport {

    /**
     * Creates an address through the form and checks the stored fields. It then checks that the
     * list, reloaded, shows the new address after the seeded one.
     */
    @Test
    public void createsAddressAndListShowsIt() {
        NewInstallKuaiActivity list = openTile(R.id.rl_lu_data, NewInstallKuaiActivity.class);
        // The list fills asynchronously, so the test waits for exactly one row before going on.
        assertTrue("seeded address not listed", waitFor(() -> listShows(list, R.id.recy_install_gas, 1)));

        list.findViewById(R.id.rl_fast_install).performClick();
        CreatTaskKuaiActivity create = next(list, CreatTaskKuaiActivity.class);
        // The region picker confirms with "OK", and the text it leaves is the province, city and
        // district joined by commas.
        pick(create, R.id.rl_creat_task_city_JG, "OK", R.id.tv_task_city_JG);
        assertEquals("浙江省,杭州市,滨江区", text(create, R.id.tv_task_city_JG));
        type(create, R.id.et_creat_task_jiedao_JG, "滨盛路");
        type(create, R.id.et_creat_task_xiaoqu_JG, "东方郡");
        // The company picker uses a different confirm label than the region picker, so pick gets
        // it as an argument.
        pick(create, R.id.tv_task_company_JG, "确定", R.id.tv_task_company_JG);
        assertEquals("城东燃气安装公司", text(create, R.id.tv_task_company_JG));
        // The create button is enabled only once the form is complete enough, so this guards the
        // click below.
        assertTrue(create.findViewById(R.id.btn_creat_task_JG1).isEnabled());
        create.findViewById(R.id.btn_creat_task_JG1).performClick();

        assertTrue("the form did not close", waitFor(create::isFinishing));
        // Two addresses are seeded, so the new one is stored as QA-0003.
        JSONObject added = quick().getJSONObject("addresses").getJSONObject("QA-0003");
        assertEquals("0", added.getString("IsNorC"));
        assertEquals("330108", added.getString("DistrictID"));
        assertEquals("东方郡", added.getString("Subdistrict"));
        assertEquals("0", added.getString("BuildingType"));
        assertEquals("U-0002", added.getString("UnitID"));

        // Back on the list, onStart loads it again.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        // The list is expected to grow from one row to two after the reload.
        assertTrue("new address not listed", waitFor(() -> listShows(list, R.id.recy_install_gas, 2)));
        // The list row joins region, street and subdistrict without the commas the region picker
        // showed, giving 浙江省杭州市滨江区滨盛路东方郡. Row 1 is the second row, so the new address follows the
        // seeded one.
        assertEquals("浙江省杭州市滨江区滨盛路东方郡", text(row(list.findViewById(R.id.recy_install_gas), 1), R.id.tv_item_install_new_no_address));
    }

    @Test
    public void installsMeterThenTestsIt() throws Exception {
        // Submits a meter with two photos and checks the stored household. It then lets the
        // uploads finish and follows the prompt into the communication test, which must pass.
        KuaiInstallNewActivity form = openInstallForm();
        type(form, R.id.et_louhao_newgas2, "5");
        type(form, R.id.et_danyua_newgas2, "1");
        type(form, R.id.et_menpai_newgas2, "302");
        type(form, R.id.et_JG_new_gas_serialNo, "100000003");
        type(form, R.id.et_JG_new_gas_dushu, "12.5");
        // The photo list grows as photos are added: the first photo is taken with the camera into
        // slot 0, and the second is picked from the gallery into the slot that appears after it.
        takePhoto(form, row(form.findViewById(R.id.rv_image_pressure), 0).findViewById(R.id.iv_image2));
        pickPhoto(form, row(form.findViewById(R.id.rv_image_pressure), 1).findViewById(R.id.iv_image2));
        form.findViewById(R.id.btn_submit_JG1).performClick();

        // The success toast comes back asynchronously from the install request, hence the wait.
        assertTrue(waitFor(() -> "安装成功".equals(latestToast())));
        // Two households are seeded, so the new meter is QU-0003.
        JSONObject meter = Backend.store().section("quick").getJSONObject("households").getJSONObject("QU-0003");
        assertEquals("100000003", meter.getString("SerialNo"));
        assertEquals("QA-0001", meter.getString("AddrID"));
        // Building 5, unit 1 and door 302 are stored as three separate fields. Joined with the
        // suffixes, they read 5号楼1单元302室.
        assertEquals("5号楼1单元302室", meter.getString("BuildNo") + "号楼" + meter.getString("Unit") + "单元"
                + meter.getString("DoorNo") + "室");
        assertEquals("12.5", meter.getString("NewSerialNoFlow"));
        // The form is cleared for the next meter.
        assertEquals("", text(form, R.id.et_JG_new_gas_serialNo));
        // After a successful install, the serial number is emptied, the reading falls back to "0"
        // and the photo list shrinks to its single empty slot, ready for the next meter.
        assertEquals("0", text(form, R.id.et_JG_new_gas_dushu));
        assertEquals(1, recycler(form.findViewById(R.id.rv_image_pressure)).getAdapter().getItemCount());

        // Once the photos are up, the screen offers the communication test.
        assertTrue("no test prompt", runClockUntil(60, () -> ShadowDialog.getLatestDialog() instanceof ExitDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Both photos are filed under the new household's id once the upload is done.
        assertEquals(2, Backend.store().files("QU-0003").size());
        clickInDialog("确定");
        KuaiInstallTestActivity test = next(form, KuaiInstallTestActivity.class);
        // Confirming the prompt replaces the form with the test screen, so the form finishes.
        assertTrue(form.isFinishing());
        // The test screen receives the installed serial number and shows it in its code field.
        assertEquals("100000003", ((CodeEditView) test.findViewById(R.id.codeEditView1)).getText().toString());
        test.findViewById(R.id.btn_test_new).performClick();
        // A passing test shows the success panel, relabels the button as the next step and stores
        // TestState "1" for this serial number in the "newInstall" section.
        assertTrue("the test did not pass", runClockUntil(60, () -> test.findViewById(R.id.ll_test_ok).isShown()));
        assertEquals("下一步", text(test, R.id.btn_test_new));
        assertEquals("1", Backend.store().section("newInstall").getJSONObject("meterTests")
                .getJSONObject("100000003").getString("TestState"));
    }

    @Test
    public void browsesEditsAndSearchesInstalledMeters() {
        // A seeded photo file for QU-0001 gives the detail screen exactly one picture to list.
        Backend.store().saveFile("QU-0001", new byte[]{1, 2, 3}, "jpg");
        // Opens the seeded address's meter list and one meter's detail, then corrects its door
        // number. It then searches the list by the new door number and opens the hit.
        KuaiBigAdressActivity address = openAddress();
        address.findViewById(R.id.rl_detail_list).performClick();
        kuaiNewInstallChildListActivity meters = next(address, kuaiNewInstallChildListActivity.class);
        assertTrue(waitFor(() -> listShows(meters, R.id.recyclerview_finish_ok, 1)));
        assertEquals("星光小区3号楼2单元501室", text(row(meters.findViewById(R.id.recyclerview_finish_ok), 0), R.id.tv_otem_new_kuai_chile_adress));
        // The install time is read from the seeded household and shown with a label prefix.
        assertEquals("安装时间：2024-05-20 10:15:00", text(row(meters.findViewById(R.id.recyclerview_finish_ok), 0), R.id.tv_otem_new_kuai_chile_time));

        row(meters.findViewById(R.id.recyclerview_finish_ok), 0).findViewById(R.id.rl_detail_new).performClick();
        KuaiNewInstallDetailCddActivity detail = next(meters, KuaiNewInstallDetailCddActivity.class);
        // The detail screen builds the short address from building, unit and door, and shows the
        // full address separately.
        assertTrue(waitFor(() -> text(detail, R.id.tv_detail_adresss2).equals("3号楼2单元501室")));
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(detail, R.id.tv_detail_adress_big));
        assertEquals("100000001", text(detail, R.id.tv_detail_new_kuai_serialNO));
        assertTrue("photo not shown", waitFor(() -> listShows(detail, R.id.xrecycle_pres_pic, 1)));

        // Correct the door number.
        detail.findViewById(R.id.iv_edit1).performClick();
        EditSamllAdresActivity edit = next(detail, EditSamllAdresActivity.class);
        assertTrue(waitFor(() -> text(edit, R.id.et_menpai__edit_son).equals("501")));
        // Changing 501 to 502 must update the stored household's DoorNo.
        type(edit, R.id.et_menpai__edit_son, "502");
        edit.findViewById(R.id.btn_edit_adres_CD_save).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("502", quick().getJSONObject("households").getJSONObject("QU-0001").getString("DoorNo"));
        // Restarting the detail screen makes it reload, so it now shows door 502.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail);
        assertTrue(waitFor(() -> text(detail, R.id.tv_detail_adresss2).equals("3号楼2单元502室")));

        // Search the address's meters by door number; a hit opens the detail screen.
        meters.findViewById(R.id.iv_add_list_search).performClick();
        SearchNewInstallListActivity search = next(meters, SearchNewInstallListActivity.class);
        type(search, R.id.eet_search, "502");
        // The search runs when the menu text is clicked, not while typing.
        search.findViewById(R.id.tv_menu).performClick();
        assertTrue(waitFor(() -> listShows(search, R.id.recyclerview_finish_new, 1)));
        row(search.findViewById(R.id.recyclerview_finish_new), 0).findViewById(R.id.rl_detail_new).performClick();
        KuaiNewInstallDetailCddActivity hit = next(search, KuaiNewInstallDetailCddActivity.class);
        assertTrue(waitFor(() -> text(hit, R.id.tv_detail_new_kuai_serialNO).equals("100000001")));
        assertEquals("3号楼2单元502室", text(hit, R.id.tv_detail_adresss2));
    }

    @Test
    public void emptyStreetKeepsCreateFormOpen() {
        NewInstallKuaiActivity list = openTile(R.id.rl_lu_data, NewInstallKuaiActivity.class);
        list.findViewById(R.id.rl_fast_install).performClick();
        CreatTaskKuaiActivity create = next(list, CreatTaskKuaiActivity.class);
        pick(create, R.id.rl_creat_task_city_JG, "OK", R.id.tv_task_city_JG);
        type(create, R.id.et_creat_task_xiaoqu_JG, "东方郡");
        create.findViewById(R.id.btn_creat_task_JG1).performClick();
        // The clock is run so that any asynchronous request would have had time to close the form.
        // It still stays open.
        runFor(300);

        assertEquals("请输入街道地址", latestToast());
        assertFalse(create.isFinishing());
        assertEquals(2, quick().getJSONObject("addresses").size());
    }

    @Test
    public void installRefusesVerifiedAndUnknownMeters() {
        // Submits twice with the same household fields, once with an already installed serial
        // number and once with an unknown one. Both refusals leave the fields as typed and add no
        // household.
        KuaiInstallNewActivity form = openInstallForm();
        type(form, R.id.et_louhao_newgas2, "5");
        type(form, R.id.et_danyua_newgas2, "1");
        type(form, R.id.et_menpai_newgas2, "302");
        type(form, R.id.et_JG_new_gas_dushu, "3");

        // 100000001 is already installed at 3号楼2单元501室.
        type(form, R.id.et_JG_new_gas_serialNo, "100000001");
        // The serial number is checked on submit, and an installed meter is refused with a toast.
        form.findViewById(R.id.btn_submit_JG1).performClick();
        assertTrue(waitFor(() -> "该燃气表已经被核实".equals(latestToast())));
        // A refused submit does not clear the form, unlike a successful one.
        assertEquals("100000001", text(form, R.id.et_JG_new_gas_serialNo));

        type(form, R.id.et_JG_new_gas_serialNo, "999999999");
        form.findViewById(R.id.btn_submit_JG1).performClick();
        // A number the backend does not know gets a different toast from an installed one.
        assertTrue(waitFor(() -> "不存在该燃气表，请核实后再继续".equals(latestToast())));
        assertEquals("302", text(form, R.id.et_menpai_newgas2));
        // Only the two seeded households remain after both refusals.
        assertEquals(2, quick().getJSONObject("households").size());
    }

    /**
     * Opens the quick-install tile, waits for the single seeded address and opens it. Other tests
     * build on the returned address screen.
     */
    static KuaiBigAdressActivity openAddress() {
        NewInstallKuaiActivity list = openTile(R.id.rl_lu_data, NewInstallKuaiActivity.class);
        assertTrue(waitFor(() -> listShows(list, R.id.recy_install_gas, 1)));
        row(list.findViewById(R.id.recy_install_gas), 0).performClick();
        KuaiBigAdressActivity address = next(list, KuaiBigAdressActivity.class);
        // The count field holds "1" once the address's data has loaded, which matches the single
        // seeded meter at that address.
        assertTrue(waitFor(() -> text(address, R.id.tv_big_adress_number).equals("1")));
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(address, R.id.tv_bigadress_adress));
        return address;
    }

    /**
     * Builds on openAddress and opens the install form, which must show the same full address as
     * the address screen.
     */
    static KuaiInstallNewActivity openInstallForm() {
        KuaiBigAdressActivity address = openAddress();
        address.findViewById(R.id.rl_fast_install2).performClick();
        KuaiInstallNewActivity form = next(address, KuaiInstallNewActivity.class);
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(form, R.id.tv_install_adress1));
        return form;
    }
}
