package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.detaiList;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.RetrofitTestSupport;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.JGBigDetailOneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21: a task's households by pressure result, one household's detail and its editors.
 */
@RunWith(RobolectricTestRunner.class)
public class JGInstallDetailListActivityTest extends RetrofitTestSupport {

    @Test
    public void reviewsHouseholdAndEditsOwner() {
        JGBigDetailOneActivity task = openOwnTask();
        task.findViewById(R.id.tv_detail_list_JG).performClick();
        JGInstallDetailListActivity review = next(task, JGInstallDetailListActivity.class);
        View passed = review.findViewById(R.id.recy_press_jg_OK);
        clickRow(passed, 1);
        assertEquals(2, recycler(passed).getAdapter().getItemCount());
        assertEquals("2号楼1单元301", text(row(passed, 1), R.id.item_adress));
        assertEquals("打压合格", text(row(passed, 1), R.id.item_test_state));

        Intent open = shadowOf(review).getNextStartedActivity();
        ActivityController<JGdetailCddActivity> controller = Robolectric.buildActivity(JGdetailCddActivity.class, open).setup();
        JGdetailCddActivity detail = controller.get();
        assertTrue(waitFor(() -> text(detail, R.id.tv_detail_name).equals("周培源")));
        assertEquals("打压合格", text(detail, R.id.tv_detail_state));
        assertEquals("2号楼1单元301室", text(detail, R.id.tv_detail_adresss2));
        assertEquals("202100106", text(detail, R.id.tv_detail_serialNo));
        assertEquals("是", text(detail, R.id.tv_detail_bigua));
        assertEquals("租户      13600000106", text(detail, R.id.tv_detail_jinjin_man));
        assertEquals("普表", text(detail, R.id.tv_detail_old_type));
        assertEquals(3, recycler(detail.findViewById(R.id.rv_image_detail_pic)).getAdapter().getItemCount());

        detail.findViewById(R.id.iv_edit_userinfo).performClick();
        controller.pause().stop();
        EditUserinfoActivity edit = next(detail, EditUserinfoActivity.class);
        assertTrue(waitFor(() -> text(edit, R.id.et_edit_name).equals("周培源")));
        ((EditText) edit.findViewById(R.id.et_edit_name)).setText("周培元");
        edit.findViewById(R.id.btn_save_userinfo).performClick();
        assertTrue(waitFor(edit::isFinishing));

        controller.restart().start().resume();
        assertTrue(waitFor(() -> text(detail, R.id.tv_detail_name).equals("周培元")));
        assertEquals("是", text(detail, R.id.tv_detail_bigua));
        assertEquals("周培元", household("JG-001-06").getString("UserName"));
    }
}
