/*
 * Checks the unfinished and finished task lists and the detail screen opened from each. It also
 * checks that tasks belonging to another installer stay hidden. A second test removes a task from
 * the store after its row has loaded and checks that its detail then starts no other screen.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-install tasks, unfinished and finished, and a task opened from each list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInstallActivityTest extends NewInstallTestSupport {

    @Test
    public void listsTasksAndOpensTheirDetails() {
        // A platform-issued task with a free address still gets the 平台下发 badge.
        Backend.store().section("newInstall").getJSONObject("tasks").getJSONObject("T-2001").put("BuildingType", "1");
        NewInstallActivity list = openNewInstall();
        assertTrue("unfinished tasks not listed", waitFor(() -> shows(list, "浙江省杭州市滨江区江南大道阳光花园")
                && shows(list, "浙江省宁波市鄞州区天童南路星光商业街")));
        // Tasks belonging to another installer must not appear.
        assertFalse("another installer's task is listed", shows(list, "江苏省南京市玄武区中山路梅园新村"));
        // Row 0 of the unfinished list is T-2001, the task changed above.
        assertEquals("平台下发", text(row(list.findViewById(R.id.recy_install_new_no2), 0), R.id.tv_type));

        row(list.findViewById(R.id.recy_install_new_no2), "浙江省杭州市滨江区江南大道阳光花园", true).performClick();
        NewInstallDetailNoActivity task = next(list, NewInstallDetailNoActivity.class);
        // The unfinished detail shows installed/planned as 2/4, the company and type, and two
        // further counts of 1 each.
        assertTrue(waitFor(() -> text(task, R.id.tv_install_number).equals("2/4")));
        assertEquals("滨江燃气有限公司", text(task, R.id.tv_comapny));
        assertEquals("平台下发", text(task, R.id.tv_type));
        assertEquals("1", text(task, R.id.tv_now_number_nofinish));
        assertEquals("1", text(task, R.id.tv_tongxun_no));

        // The second tab switches to the finished-task list.
        list.findViewById(R.id.install_title_two).performClick();
        assertTrue("finished tasks not listed", waitFor(() -> shows(list, "浙江省杭州市西湖区文三路翠苑小区")));
        row(list.findViewById(R.id.recy_install_new_ok2), "浙江省杭州市西湖区文三路翠苑小区", true).performClick();
        NewInstallDetailActivity done = next(list, NewInstallDetailActivity.class);
        // The finished detail shows 2/2, with one meter that passed its test and one that failed.
        assertTrue(waitFor(() -> text(done, R.id.tv_install_number_finish).equals("2/2")));
        assertEquals("1", text(done, R.id.tv_tongxun_ok));
        assertEquals("1", text(done, R.id.tv_tongxun_failer));
    }

    // The task is deleted on the server while the list shows it: its detail answers res_code 0.
    @Test
    public void deletedTaskOpensNothing() {
        NewInstallActivity list = openNewInstall();
        assertTrue(waitFor(() -> shows(list, "浙江省杭州市滨江区江南大道阳光花园")));
        View gone = row(list.findViewById(R.id.recy_install_new_no2), "浙江省杭州市滨江区江南大道阳光花园", true);
        // The task is removed only after its row has loaded, so the row still exists but the
        // server no longer knows the task.
        Backend.store().section("newInstall").getJSONObject("tasks").remove("T-2001");
        gone.performClick();
        NewInstallDetailNoActivity task = next(list, NewInstallDetailNoActivity.class);
        settle();
        // Clears any starts recorded so far, so the final check sees only starts from the three
        // taps below.
        shadowOf(task).clearNextStartedActivities();
        task.findViewById(R.id.rl_to_install_nofinish).performClick();
        task.findViewById(R.id.tv_detail_list).performClick();
        task.findViewById(R.id.iv_edit).performClick();
        // None of the install, list or edit controls may open a screen for the missing task.
        assertNull(shadowOf(task).getNextStartedActivity());
    }
}
