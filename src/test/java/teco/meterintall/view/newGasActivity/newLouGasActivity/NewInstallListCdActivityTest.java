/*
 * Opens a finished task's meter list and checks its three tabs. The first tab (untested) is empty,
 * the second lists the meter that passed, and the third lists the meter that failed. The failed
 * meter's record is then opened and its serial, state, retest button, addresses and date are
 * checked.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.NewInstallListCdActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A finished task's meters by test result, and the record of one that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInstallListCdActivityTest extends NewInstallTestSupport {

    @Test
    public void listsMetersByResultAndOpensFailedOne() {
        NewInstallActivity list = openNewInstall();
        list.findViewById(R.id.install_title_two).performClick();
        assertTrue(waitFor(() -> shows(list, "浙江省杭州市西湖区文三路翠苑小区")));
        row(list.findViewById(R.id.recy_install_new_ok2), "浙江省杭州市西湖区文三路翠苑小区", true).performClick();
        NewInstallDetailActivity task = next(list, NewInstallDetailActivity.class);
        assertTrue(waitFor(() -> text(task, R.id.tv_install_number_finish).equals("2/2")));
        task.findViewById(R.id.tv_detail_list_finish).performClick();

        NewInstallListCdActivity meters = next(task, NewInstallListCdActivity.class);
        // The first tab shows the empty-list text because every meter in this task has been
        // tested.
        assertTrue("no empty untested tab", waitFor(() -> shows(meters, "暂无数据")));
        // The second tab lists meters that passed and the third lists those that failed. The
        // failed row shows its serial too.
        meters.findViewById(R.id.install_title_two).performClick();
        assertTrue(waitFor(() -> shows(meters, "5号楼2单元301")));
        meters.findViewById(R.id.install_title_third).performClick();
        assertTrue(waitFor(() -> shows(meters, "5号楼2单元302") && shows(meters, "202100012")));
        row(meters.findViewById(R.id.recy_test_failer), "5号楼2单元302", true).performClick();

        NewLouInstallDetailActivity record = next(meters, NewLouInstallDetailActivity.class);
        assertTrue(waitFor(() -> text(record, R.id.tv_detail_serialNo).equals("202100012")));
        assertEquals("通讯异常", text(record, R.id.tv_detail_state));
        // A failed meter offers 重新测试 (retest) on its action button.
        assertEquals("重新测试", text(record, R.id.to_test));
        // The door address line is the community, a space, then building, unit and door.
        assertEquals("翠苑小区 5号楼2单元302", text(record, R.id.tv_detail_adresss2));
        assertEquals("浙江省杭州市西湖区文三路翠苑小区", text(record, R.id.tv_detail_adress_big));
        assertEquals("2024-02-20 10:05:00", text(record, R.id.tv_date));
    }
}
