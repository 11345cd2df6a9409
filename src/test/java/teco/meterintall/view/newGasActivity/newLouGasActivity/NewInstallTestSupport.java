package teco.meterintall.view.newGasActivity.newLouGasActivity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.newLouGasActivity.activity.NewInstallDetailNoActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.NewInstallListCdActivity;
import teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.detail.NewLouInstallDetailActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Helpers of the new-install (新装) tests: entering the area from the task page and finding what
 * a screen shows.
 */
public abstract class NewInstallTestSupport extends AppTestSupport {

    /**
     * Logs in, opens the task page and taps the 新装 tile.
     */
    protected static NewInstallActivity openNewInstall() {
        return openTile(R.id.rl_sub_install_new, NewInstallActivity.class);
    }

    /**
     * Opens the 阳光花园 task from the list, once its detail has loaded.
     */
    protected static NewInstallDetailNoActivity openTask() {
        NewInstallActivity list = openNewInstall();
        assertTrue(waitFor(() -> shows(list, "浙江省杭州市滨江区江南大道阳光花园")));
        row(list.findViewById(R.id.recy_install_new_no2), "浙江省杭州市滨江区江南大道阳光花园", true).performClick();
        NewInstallDetailNoActivity task = next(list, NewInstallDetailNoActivity.class);
        assertTrue(waitFor(() -> !text(task, R.id.tv_install_number).isEmpty()));
        return task;
    }

    /**
     * From the 阳光花园 task's meter list, opens the record with this address in the given tab
     * (its title and its list).
     */
    protected static NewLouInstallDetailActivity openRecord(int tab, int listId, String address) {
        NewInstallDetailNoActivity task = openTask();
        task.findViewById(R.id.tv_detail_list).performClick();
        NewInstallListCdActivity meters = next(task, NewInstallListCdActivity.class);
        meters.findViewById(tab).performClick();
        assertTrue(waitFor(() -> shows(meters, address)));
        row(meters.findViewById(listId), address, true).performClick();
        NewLouInstallDetailActivity record = next(meters, NewLouInstallDetailActivity.class);
        assertTrue(waitFor(() -> !text(record, R.id.tv_detail_serialNo).isEmpty()));
        return record;
    }

    /**
     * Taps the shown view with this id (a screen and its pages may reuse an id).
     */
    protected static void tap(Activity activity, int id) {
        View view = shownView(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
    }

    private static View shownView(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, true) != null;
    }

    /**
     * Whether the dialog shown last is showing this text.
     */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text, true) != null;
    }
}
