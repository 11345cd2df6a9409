/*
 * Robolectric tests of linking a gas meter to a communication base box and of the communication
 * test that follows. The link screen is opened from its tile and filled either by scanning, which
 * needs the camera permission, or by the fill helper, which types into the fields and taps link.
 * The backend store's devices section holds each meter's ModulSim, Month, Readings and ReportDue;
 * the tests read them to check a link and set them to control whether the box reports. The test
 * screen polls on a timer, so the tests drive it by idling the main looper and running the clock.
 */
package teco.meterintall.view.newGasActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.view.newGasActivity.linkgas.AboutGasActivity;
import teco.meterintall.view.newGasActivity.linkgas.AboutGasTestActivity;
import teco.meterintall.widget.CodeEditView;
import teco.meterintall.widget.ExitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Linking a gas meter to a communication base box, then its communication test.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkBaseBoxTest extends AppTestSupport {

    @Test
    public void scannedMeterAndBoxAreLinkedAndTheBoxReportsAfterTheStart() {
        // The scan buttons are used here, so the camera permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AboutGasActivity link = openTile(R.id.rl_sub_about_dihe, AboutGasActivity.class);
        scan(link, R.id.iv_mozu_sao11, "210300101");
        scan(link, R.id.iv_mozu_sao22, "DH2406000031");
        ((EditText) link.findViewById(R.id.et_date)).setText("6");
        link.findViewById(R.id.btn_SIm_guan).performClick();

        // After a successful link an ExitDialog asks whether to start the communication test.
        assertTrue("no test prompt", waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("关联成功", latestToast());
        // The store now holds the box number in ModulSim and the month for the scanned meter.
        JSONObject meter = Backend.store().section("devices").getJSONObject("meters").getJSONObject("210300101");
        assertEquals("DH2406000031", meter.getString("ModulSim"));
        assertEquals("6", meter.getString("Month"));

        // The meter has no readings yet and the box reports only after the first poll.
        meter.getJSONArray("Readings").clear();
        // Kept false until the first poll has passed, then set true at the line below the settle.
        meter.put("ReportDue", false);
        clickInDialog("确定");
        final AboutGasTestActivity test = next(link, AboutGasTestActivity.class);
        // The first poll comes 5 s after the start and finds nothing; the test polls again, and
        // the box's report is stamped after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Lets the empty first poll's response arrive before the box is allowed to report.
        settle();
        meter.put("ReportDue", true);
        // The clock is run with a limit of 10 until the success panel shows, which then enables
        // the new-test button.
        assertTrue("the test did not pass", runClockUntil(10, () -> test.findViewById(R.id.ll_test_ok).isShown()));
        assertTrue(test.findViewById(R.id.btn_test_new).isEnabled());
        JSONArray readings = meter.getJSONArray("Readings");
        // Exactly one reading is recorded, with flow 35.26, so the second poll saw the box's
        // report.
        assertEquals(1, readings.size());
        assertEquals("35.26", readings.getJSONObject(0).getString("Flow"));
    }

    @Test
    public void relinkedMeterOnASilentBoxFailsItsTestAndReturnsForAnotherMeter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AboutGasActivity link = openTile(R.id.rl_sub_about_dihe, AboutGasActivity.class);
        // Meter 210300102 is already linked, so the first prompt asks whether to relink it.
        fill(link, "210300102", "DH2406000032", "7");
        assertTrue("no relink prompt", waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        clickInDialog("确定");
        assertTrue("no test prompt", waitFor(() -> "关联成功".equals(latestToast())));
        clickInDialog("确定");
        // Peeked rather than taken, so the intent stays for next() and is kept for handing the
        // result back at the end.
        Intent started = shadowOf(link).peekNextStartedActivityForResult().intent;
        final AboutGasTestActivity test = next(link, AboutGasTestActivity.class);

        // The offline box never reports: the 60 s countdown ends and the failed panel shows.
        for (int i = 0; i < 14 && !test.findViewById(R.id.ll_test_failer).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            runFor(200);
        }
        assertTrue(test.findViewById(R.id.ll_test_failer).isShown());
        // This button finishes the test screen with a result that keeps the meter number on the
        // link screen and clears the box number.
        test.findViewById(R.id.btn_test_new_huan).performClick();
        assertTrue(test.isFinishing());
        shadowOf(link).receiveResult(started, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        assertEquals("210300102", ((CodeEditView) link.findViewById(R.id.codeEditView122)).getText());
        assertEquals("", ((EditText) link.findViewById(R.id.et_mozu_number)).getText().toString());
    }

    @Test
    public void wrongMonthOrUnknownBoxLinksNothing() {
        AboutGasActivity link = openTile(R.id.rl_sub_about_dihe, AboutGasActivity.class);
        // Month 13 is refused before any request is made, so the toast is read at once.
        fill(link, "210300101", "DH2406000031", "13");
        assertEquals("请输入正确月份", latestToast());

        // An unknown box fails the link and leaves meter 210300101's ModulSim empty.
        fill(link, "210300101", "DH0000000000", "6");
        assertTrue(waitFor(() -> "关联失败".equals(latestToast())));
        assertEquals("", Backend.store().section("devices").getJSONObject("meters")
                .getJSONObject("210300101").getString("ModulSim"));
    }

    /** Types the meter, box and month and taps 关联. */
    private static void fill(AboutGasActivity link, String meter, String box, String month) {
        ((CodeEditView) link.findViewById(R.id.codeEditView122)).setText(meter);
        ((EditText) link.findViewById(R.id.et_mozu_number)).setText(box);
        ((EditText) link.findViewById(R.id.et_date)).setText(month);
        // Typing into the fields bypasses scanning, so callers need no camera permission.
        link.findViewById(R.id.btn_SIm_guan).performClick();
    }
}
