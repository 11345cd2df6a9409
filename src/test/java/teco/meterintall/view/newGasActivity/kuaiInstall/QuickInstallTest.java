package teco.meterintall.view.newGasActivity.kuaiInstall;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.CreatTaskKuaiActivity;
import teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.NewInstallKuaiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick install (快速安装, tile rl_lu_data): J22 building addresses, J23 installing a meter with
 * its communication test, J24 browsing, searching and editing installed meters.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickInstallTest extends QuickTestSupport {

    @Test
    public void j22CreatesAddressAndListShowsIt() {
        NewInstallKuaiActivity list = openTile(R.id.rl_lu_data, NewInstallKuaiActivity.class);
        assertTrue("seeded address not listed", waitFor(() -> listShows(list, R.id.recy_install_gas, 1)));

        list.findViewById(R.id.rl_fast_install).performClick();
        CreatTaskKuaiActivity create = follow(list, CreatTaskKuaiActivity.class);
        pick(create, R.id.rl_creat_task_city_JG, "OK", R.id.tv_task_city_JG);
        assertEquals("浙江省,杭州市,滨江区", text(create, R.id.tv_task_city_JG));
        type(create, R.id.et_creat_task_jiedao_JG, "滨盛路");
        type(create, R.id.et_creat_task_xiaoqu_JG, "东方郡");
        pick(create, R.id.tv_task_company_JG, "确定", R.id.tv_task_company_JG);
        assertEquals("城东燃气安装公司", text(create, R.id.tv_task_company_JG));
        assertTrue(create.findViewById(R.id.btn_creat_task_JG1).isEnabled());
        create.findViewById(R.id.btn_creat_task_JG1).performClick();

        assertTrue("the form did not close", waitFor(create::isFinishing));
        JSONObject added = quick().getJSONObject("addresses").getJSONObject("QA-0003");
        assertEquals("0", added.getString("IsNorC"));
        assertEquals("330108", added.getString("DistrictID"));
        assertEquals("东方郡", added.getString("Subdistrict"));
        assertEquals("0", added.getString("BuildingType"));
        assertEquals("U-0002", added.getString("UnitID"));

        // Back on the list, onStart loads it again.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(list);
        assertTrue("new address not listed", waitFor(() -> listShows(list, R.id.recy_install_gas, 2)));
        assertEquals("浙江省杭州市滨江区滨盛路东方郡", rowText(list, R.id.recy_install_gas, 1, R.id.tv_item_install_new_no_address));
    }
}
