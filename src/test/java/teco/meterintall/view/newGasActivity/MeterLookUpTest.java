/*
 * Robolectric tests of the look-up tile: a meter's heartbeat settings and its flow readings, with
 * the serial typed in and the search button tapped. The results arrive after the click, so each
 * test waits for a toast or a row count before asserting. The rows helper counts a list's adapter
 * items. The row helper reads a laid-out row's three cells and joins them with "|", so one
 * assertion checks the device, the function and the time together. Both the heartbeat and flow
 * lists are read through the same item view ids.
 */
package teco.meterintall.view.newGasActivity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.taskFragment.task_search.SerachAllActivity;
import teco.meterintall.view.taskFragment.task_search.heart.SearchHeartActivity;
import teco.meterintall.view.taskFragment.task_search.water.SearchWaterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A meter's heartbeat settings and flow readings, from the look-up tile (on a phone-sized
 * screen, so that the rows below the header are laid out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MeterLookUpTest extends AppTestSupport {

    @Test
    public void heartbeatSettingsFillTheFourLists() {
        SerachAllActivity all = openTile(R.id.rl_task_search, SerachAllActivity.class);
        all.findViewById(R.id.ll_search_heart).performClick();
        SearchHeartActivity heart = next(all, SearchHeartActivity.class);
        ((EditText) heart.findViewById(R.id.et_search_serialNo)).setText("210300102");
        heart.findViewById(R.id.btn_search_heart).performClick();

        // Waiting for both the success toast and one row in the second list means the search has
        // filled all four lists.
        assertTrue(waitFor(() -> "查询成功".equals(latestToast()) && rows(heart, R.id.recyclerview_search_heart_two) == 1));
        // Heartbeat rows read device type, function and time.
        assertEquals("燃气表|日冻结上报|2024-04-20 15:03:11", row(heart, R.id.recyclerview_search_heart_one, 0));
        // The second list holds the base box that meter 210300102 is linked to.
        assertEquals("通讯底盒|关联底盒 DH2405000017|2024-04-20 15:03:11", row(heart, R.id.recyclerview_search_heart_two, 0));
        assertEquals(1, rows(heart, R.id.recyclerview_search_heart_three));
        assertEquals(0, rows(heart, R.id.recyclerview_search_heart_four));
    }

    @Test
    public void flowReadingsShowNewestFirstUnderTheHousehold() {
        SerachAllActivity all = openTile(R.id.rl_task_search, SerachAllActivity.class);
        all.findViewById(R.id.ll_search_water).performClick();
        SearchWaterActivity water = next(all, SearchWaterActivity.class);
        ((EditText) water.findViewById(R.id.et_search_serialNo2)).setText("210300101");
        water.findViewById(R.id.btn_search_water).performClick();

        // Meter 210300101 has two seeded readings.
        assertTrue(waitFor(() -> rows(water, R.id.recyclerview_search_water) == 2));
        // The household header shows once a meter is found.
        assertTrue(water.findViewById(R.id.ll_top_content).isShown());
        assertEquals("张伟", text(water, R.id.tv_water_name));
        assertEquals("210300101", text(water, R.id.tv_water_gas));
        assertEquals("13700000011", text(water, R.id.tv_water_tel));
        // The newer reading comes first, and in these rows the first cell is the meter number and
        // the second the flow.
        assertEquals("210300101|35.26|2024-05-06 02:00:09", row(water, R.id.recyclerview_search_water, 0));
        assertEquals("210300101|34.80|2024-05-05 02:00:13", row(water, R.id.recyclerview_search_water, 1));

        // A meter a retrofit installed shows under its household, with no readings yet.
        ((EditText) water.findViewById(R.id.et_search_serialNo2)).setText("202100106");
        water.findViewById(R.id.btn_search_water).performClick();
        // The wait is on the name changing, since the list may still show the previous meter.
        assertTrue(waitFor(() -> "周培源".equals(text(water, R.id.tv_water_name))));
        assertEquals("13500000106", text(water, R.id.tv_water_tel));
    }

    @Test
    public void emptyOrUnknownSerialShowsNoMeter() {
        SerachAllActivity all = openTile(R.id.rl_task_search, SerachAllActivity.class);
        all.findViewById(R.id.ll_search_water).performClick();
        SearchWaterActivity water = next(all, SearchWaterActivity.class);
        // An empty serial is refused before any request is made, so the toast is read at once.
        water.findViewById(R.id.btn_search_water).performClick();
        assertEquals("请输入燃气表号", latestToast());

        ((EditText) water.findViewById(R.id.et_search_serialNo2)).setText("999999999");
        water.findViewById(R.id.btn_search_water).performClick();
        assertTrue(waitFor(() -> "没有数据".equals(latestToast())));
        // When no meter is found, the household header stays hidden.
        assertFalse(water.findViewById(R.id.ll_top_content).isShown());
    }

    private static int rows(Activity screen, int id) {
        // Counts adapter items, which also includes rows that are not laid out on screen.
        return recycler(screen.findViewById(id)).getAdapter().getItemCount();
    }

    /** What a shown row reads, its three cells joined by "|". */
    private static String row(Activity screen, int id, int index) {
        // Needs a laid-out child, which is why the class fixes a phone-sized screen.
        View row = row(screen.findViewById(id), index);
        return ((TextView) row.findViewById(R.id.item_heart_tv_dev_type)).getText() + "|"
                + ((TextView) row.findViewById(R.id.item_heart_tv_fun_type)).getText() + "|"
                + ((TextView) row.findViewById(R.id.item_heart_tv_time)).getText();
    }
}
