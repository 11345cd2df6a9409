/*
 * Walks the create-task flow from start to finish. It opens the new-install list, moves to the
 * create screen and dismisses its help tip, chooses a district on the wheel picker, fills in
 * street, community, count and company, and submits. It then checks the opened task detail, that
 * the create screen closed, the newest task saved in the backend store, and that a freshly opened
 * list shows the new address instead of the empty-list text. collectWheels finds the picker's
 * NumberPicker wheels so that the district wheel can be set directly.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.CreateTaskActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.widget.TipHomeDialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Creating a task; it opens as an unfinished task and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskActivityTest extends NewInstallTestSupport {

    @Test
    public void createdTaskOpensAndIsListed() {
        NewInstallActivity list = openNewInstall();
        tap(list, R.id.rl_fast_install_ok);
        CreateTaskActivity create = next(list, CreateTaskActivity.class);

        // The question-mark icon must open the tip dialog, and cancelling it must leave the create
        // screen usable.
        create.findViewById(R.id.iv_wenhao).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipHomeDialogs);
        clickInDialog("取消");

        // Province, city and district: the picker's third wheel set to 西湖区
        runFor(300);
        create.findViewById(R.id.rl_creat_task_city).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The walk is depth-first in child order, so the wheels come out in layout order:
        // province, city, district.
        collectWheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(2).setValue(1);
        clickInDialog(create.getString(android.R.string.ok));
        // The summary field joins the three chosen names with commas.
        assertEquals("浙江省,杭州市,西湖区", text(create, R.id.tv_task_city));

        ((EditText) create.findViewById(R.id.et_creat_task_jiedao)).setText("古墩路");
        ((EditText) create.findViewById(R.id.et_creat_task_xiaoqu)).setText("绿城桂花园");
        ((EditText) create.findViewById(R.id.et_install_number)).setText("2");
        // Tapping the company field opens a chooser dialog, and confirming it without changes
        // keeps its preselected company.
        create.findViewById(R.id.tv_task_company).performClick();
        clickInDialog("确定");
        assertEquals("城东燃气安装公司", text(create, R.id.tv_task_company));
        create.findViewById(R.id.btn_creat_task).performClick();

        NewInstallDetailNoActivity task = next(create, NewInstallDetailNoActivity.class);
        // The count reads installed/planned, so a new task planned for 2 shows 0/2.
        assertTrue(waitFor(() -> text(task, R.id.tv_install_number).equals("0/2")));
        // The detail joins province, city, district, street and community with no separators.
        assertEquals("浙江省杭州市西湖区古墩路绿城桂花园", text(task, R.id.tv_adress_detail_one_nofinish));
        assertEquals("自主创建", text(task, R.id.tv_type));
        assertTrue(create.isFinishing());
        JSONObject tasks = Backend.store().section("newInstall").getJSONObject("tasks");
        // Treats the last key in the tasks object's iteration order as the task just created.
        JSONObject stored = tasks.getJSONObject(tasks.keySet().toArray(new String[0])[tasks.size() - 1]);
        // The district is saved as a code rather than its name, and the chosen company as its unit
        // id.
        assertEquals("330106", stored.getString("DistrictID"));
        assertEquals("U-0002", stored.getString("UnitID"));

        // A second list instance is opened so the check covers a fresh load rather than the first
        // screen's state.
        NewInstallActivity again = openNewInstall();
        assertTrue("the new task is not listed", waitFor(() -> shows(again, "浙江省杭州市西湖区古墩路绿城桂花园")));
        assertFalse(shows(again, "暂无数据"));
    }

    /**
     * Recursion stops at each NumberPicker and does not search inside it. Views that are neither a
     * picker nor a group add nothing.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
