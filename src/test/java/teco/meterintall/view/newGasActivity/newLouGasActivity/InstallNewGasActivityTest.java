/*
 * Installs a meter in the task at 阳光花园 and checks the two ways the install can end. With a scanned
 * serial, a door address and a gallery photo, saving writes household 300102 and one file, then
 * asks whether to run the communication test. Confirming opens the test screen with the serial
 * already filled in and closes the install screen. With typed fields and no photo, the same
 * household is still saved, but the screen shows a tip to test the meter later from the untested
 * list.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallNewGasActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.InstallTestActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.widget.CodeEditView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installing a meter in a task: scanned serial, door address, a photo from the gallery, then
 * on to the communication test.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallNewGasActivityTest extends NewInstallTestSupport {

    @Test
    public void installsScannedMeterWithPhotoAndOffersTest() throws Exception {
        // Camera permission is needed for the scan step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewInstallActivity list = openNewInstall();
        assertTrue(waitFor(() -> shows(list, "浙江省杭州市滨江区江南大道阳光花园")));
        row(list.findViewById(R.id.recy_install_new_no2), "浙江省杭州市滨江区江南大道阳光花园", true).performClick();
        NewInstallDetailNoActivity task = next(list, NewInstallDetailNoActivity.class);
        // The task starts with 2 of 4 meters installed.
        assertTrue(waitFor(() -> text(task, R.id.tv_install_number).equals("2/4")));
        task.findViewById(R.id.rl_to_install_nofinish).performClick();
        InstallNewGasActivity install = next(task, InstallNewGasActivity.class);

        // The scan result must land in the serial field.
        scan(install, R.id.iv_gas_sao11, "202104567");
        assertEquals("202104567", text(install, R.id.et_serialno));

        ((EditText) install.findViewById(R.id.et_louhao_newgas2)).setText("2");
        ((EditText) install.findViewById(R.id.et_danyua_newgas2)).setText("1");
        ((EditText) install.findViewById(R.id.et_menpai_newgas2)).setText("201");
        RecyclerView photos = install.findViewById(R.id.rv_image_pressure);
        // The first cell of the photo list serves as the add-photo slot.
        pickPhoto(install, photos.getChildAt(0).findViewById(R.id.iv_image2));

        install.findViewById(R.id.btn_install_newgas).performClick();
        assertTrue("no test prompt", waitFor(() -> dialogShows("是否进行通讯测试？")));
        // Household 300102 receives the new meter. The serial and door are checked there, along
        // with one stored photo file.
        JSONObject household = Backend.store().section("newInstall").getJSONObject("households").getJSONObject("300102");
        assertEquals("202104567", household.getString("SerialNo"));
        assertEquals("201", household.getString("DoorNo"));
        assertEquals(1, Backend.store().files("300102").size());

        clickInDialog("确定");
        InstallTestActivity test = next(install, InstallTestActivity.class);
        // The test screen opens with the installed serial already in its code field.
        assertEquals("202104567", ((CodeEditView) test.findViewById(R.id.codeEditView1)).getText());
        assertTrue(install.isFinishing());
    }

    @Test
    public void installWithoutPhotoIsSavedForLaterTest() {
        NewInstallDetailNoActivity task = openTask();
        task.findViewById(R.id.rl_to_install_nofinish).performClick();
        InstallNewGasActivity install = next(task, InstallNewGasActivity.class);
        // Fields are filled with the type helper here. The flow otherwise matches the first test
        // except that no photo is added.
        type(install, R.id.et_serialno, "202104567");
        type(install, R.id.et_louhao_newgas2, "2");
        type(install, R.id.et_danyua_newgas2, "1");
        type(install, R.id.et_menpai_newgas2, "201");

        install.findViewById(R.id.btn_install_newgas).performClick();
        // Without a photo, saving ends with a tip to test later instead of the test prompt.
        assertTrue("no saved-for-later tip", waitFor(() -> dialogShows("...稍后在任务列表的“未测试”中点“去测试”进行测试。")));
        assertEquals("202104567", Backend.store().section("newInstall").getJSONObject("households")
                .getJSONObject("300102").getString("SerialNo"));
        clickInDialog("确定");
        // Confirming the tip closes the install screen.
        assertTrue(install.isFinishing());
    }
}
