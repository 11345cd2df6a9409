/*
 * Opens a task the installer created from the unfinished list and checks that it is marked as
 * self-created and offers delete. It then changes its street through the big-address editor and
 * finally deletes it. After each step the backend store is read directly: saving must change only
 * the street of T-2003, and deleting must remove both the task and its household 300301.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.EditBigAdresActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Editing, then deleting, a task the installer created.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBigAdresActivityTest extends NewInstallTestSupport {

    @Test
    public void editsThenDeletesOwnTask() {
        NewInstallActivity list = openNewInstall();
        assertTrue(waitFor(() -> shows(list, "浙江省宁波市鄞州区天童南路星光商业街")));
        // The row is matched by its address text within the unfinished-task list.
        row(list.findViewById(R.id.recy_install_new_no), "浙江省宁波市鄞州区天童南路星光商业街", true).performClick();
        NewInstallDetailNoActivity task = next(list, NewInstallDetailNoActivity.class);
        assertTrue(waitFor(() -> text(task, R.id.tv_type).equals("自主创建")));
        // The delete control must be visible for this self-created task.
        assertEquals(View.VISIBLE, task.findViewById(R.id.tv_delete).getVisibility());

        task.findViewById(R.id.iv_edit).performClick();
        EditBigAdresActivity edit = next(task, EditBigAdresActivity.class);
        // The editor opens prefilled with the comma-joined area and the company name.
        assertEquals("浙江省,宁波市,鄞州区", text(edit, R.id.tv_install_newgas_city_editbig));
        assertEquals("城东燃气安装公司", text(edit, R.id.tv_install_newgas_company));
        ((EditText) edit.findViewById(R.id.et_install_adres_jiedao_editbig)).setText("天童北路");
        runFor(300);
        edit.findViewById(R.id.btn_save_big_adress).performClick();
        assertTrue("the editor stays open", waitFor(edit::isFinishing));
        // T-2003 is the stored id of this task. Only the street was changed, so its unit id must
        // still be U-0002.
        JSONObject stored = Backend.store().section("newInstall").getJSONObject("tasks").getJSONObject("T-2003");
        assertEquals("天童北路", stored.getString("Street"));
        assertEquals("U-0002", stored.getString("UnitID"));

        task.findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation, and the task screen should close only after it is
        // confirmed.
        clickInDialog("确定");
        assertTrue("the deleted task stays open", waitFor(task::isFinishing));
        assertNull(Backend.store().section("newInstall").getJSONObject("tasks").getJSONObject("T-2003"));
        // Deleting the task also removes household 300301 from the store.
        assertNull(Backend.store().section("newInstall").getJSONObject("households").getJSONObject("300301"));
    }
}
