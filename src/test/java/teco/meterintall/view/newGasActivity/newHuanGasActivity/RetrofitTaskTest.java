package teco.meterintall.view.newGasActivity.newHuanGasActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailTwoActivity;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.fragment.JGInstallGasActivity;
import teco.meterintall.widget.CodeEditView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J13–J15 and the 平台单发 detail: the retrofit task lists, a task's detail, creating, editing and
 * deleting a task.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitTaskTest extends RetrofitTestSupport {

    @Test
    public void listsTasksAndOpensOne() {
        NewHuanInstallActivity home = openRetrofitTile();
        View own = home.findViewById(R.id.recy_install_nofinish_gai_one);
        clickRow(own, 0);
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(recycler(own).getChildAt(0), R.id.tv_item_install_new_no_address));
        assertEquals("1/7", text(recycler(own).getChildAt(0), R.id.tv_item_install_new_no_number));

        JGBigDetailOneActivity detail = next(home, JGBigDetailOneActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.tv_install_number_JG).equals("1/7")));
        assertEquals("浙江省杭州市滨江区江南大道星光小区", text(detail, R.id.tv_adress_detail_one_nofinish_JG));
        assertEquals("自主创建", text(detail, R.id.tv_type_JG));
        assertEquals("滨江燃气有限公司", text(detail, R.id.tv_comapny_JG));
        assertEquals("4", text(detail, R.id.tv_wait_number));
        assertEquals("2", text(detail, R.id.tv_now_number_nofinish_JG));
        assertEquals("1", text(detail, R.id.tv_need_number_nofinish_JG));
    }

    @Test
    public void singleDispatchRowOpensItsDetailAndTheWizard() throws Exception {
        NewHuanInstallActivity home = openRetrofitTile();
        clickRow(home.findViewById(R.id.recy_install_nofinish_gai_threen), 0);

        JGBigDetailTwoActivity detail = next(home, JGBigDetailTwoActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.tv_install_number_single).equals("0/1")));
        assertEquals("浙江省宁波市海曙区中山西路阳光公寓", text(detail, R.id.tv_adress_detail_single));
        assertEquals("赵丽", text(detail, R.id.tv_name_single));
        assertEquals("13700000003", text(detail, R.id.tv_tel_single));
        detail.findViewById(R.id.rl_to_install_single).performClick();

        JGInstallGasActivity wizard = next(detail, JGInstallGasActivity.class);
        assertTrue(waitFor(() -> text(wizard, R.id.et_JG_username).equals("赵丽")));
        assertEquals("基本信息", text(wizard, R.id.title_installJG_new_title));
        assertEquals("602", text(wizard, R.id.et_menpai_JG));

        ((CodeEditView) wizard.findViewById(R.id.codeEditView_JG)).setText("202100102");
        wizard.findViewById(R.id.add_contact_JG).performClick();
        RecyclerView contacts = wizard.findViewById(R.id.contact_recyclerview_JG);
        assertTrue(waitFor(() -> contacts.getChildCount() == 1));
        ((EditText) contacts.getChildAt(0).findViewById(R.id.phone)).setText("13600000301");
        ((EditText) wizard.findViewById(R.id.et_JG_old_gas_number)).setText("J-0301");
        ((EditText) wizard.findViewById(R.id.et_JG_old_dushu)).setText("88");
        ((EditText) wizard.findViewById(R.id.et_JG_old_flow)).setText("0");
        takePhoto(wizard, wizard.findViewById(R.id.iv_JG_verifty_pic));
        wizard.findViewById(R.id.btn_JG_save_data).performClick();

        assertTrue(await(() -> text(wizard, R.id.title_installJG_new_title).equals("通讯测试")));
        assertEquals("4", household("JG-003-01").getString("MeterState"));
        assertEquals("202100102", household("JG-003-01").getString("SerialNo"));
        assertEquals(1, Backend.store().files("JG-003-01").size());
    }
}
