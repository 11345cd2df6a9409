/*
 * Drives the monitoring area through its real activities under Robolectric by clicking views and
 * waiting for text. It reads and changes the in-process Backend store's "monitor" section (its
 * alarms and wellLids) to set up and verify state. Tests reach the screens through the helpers:
 * openMonitoring grants location and opens the tile, and openMap makes sure an orientation sensor
 * exists and waits for markers. selectLid taps a marker and waits for its sheet, and locateAt
 * advances the clock and feeds a GPS fix. handleAlarm chains these into the full two-step handling
 * of the first lid, which other tests reuse as setup. ShadowDialog's latest dialog is shared
 * state, so helpers compare against the previous one before using it.
 */
package teco.meterintall.view.taskFragment.jiankong;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Backend;
import teco.meterintall.AppTestSupport;
import teco.meterintall.R;
import teco.meterintall.widget.BigImageDialog;
import teco.meterintall.view.taskFragment.jiankong.biaoshi.BiaoshiActivity;
import teco.meterintall.view.taskFragment.jiankong.fawei.FaweiActivity;
import teco.meterintall.view.taskFragment.jiankong.fawei.FaweiDetailActivity;
import teco.meterintall.view.taskFragment.jiankong.fawei.FaweiDoitActivity;
import teco.meterintall.view.taskFragment.jiankong.gasmeter.GasMeterActivity;
import teco.meterintall.view.taskFragment.jiankong.gasmeter.GasMeterDetailActivity;
import teco.meterintall.view.taskFragment.jiankong.gasmeter.GasMeterDoitActivity;
import teco.meterintall.view.taskFragment.jiankong.jinggai.JingGGDoTwoActivity;
import teco.meterintall.view.taskFragment.jiankong.jinggai.JingGRecordActivity;
import teco.meterintall.view.taskFragment.jiankong.jinggai.JingGRecordDetailActivity;
import teco.meterintall.view.taskFragment.jiankong.jinggai.JingGaiMapActivity;
import teco.meterintall.view.taskFragment.jiankong.taxian.TaxianActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The monitoring tile (运行监控) and the screens behind it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for whole lists
public class JiankongTest extends AppTestSupport {

    @Test
    public void wellLidAlarmsShowAsListAndOnMap() {
        JiankongActivity jiankong = openMonitoring();
        // waitFor polls the condition, so the alarm count may load after the screen opens; the map
        // header is then expected to repeat the same text.
        assertTrue(waitFor(() -> "今日报警1起".equals(text(jiankong, R.id.tv_day_title_jingg_tishi2))));

        JingGaiMapActivity map = openMap(jiankong);
        assertEquals("今日报警1起", text(map, R.id.tv_jinggg_top_number));
        assertTrue(map.findViewById(R.id.ll_top_jingg_number).isShown());
        View alarmRow = row(map, "滨江区江南大道588号东侧人行道", false);
        // The first lid's row shows 未处理 with the 进行处理 action, and its coordinates are printed with
        // six decimals, longitude first.
        assertEquals("未处理", text(alarmRow, R.id.tv_item_jingg_state));
        assertEquals("进行处理", text(alarmRow, R.id.tv_item_jingg_doit));
        assertEquals("经度：120.210500  纬度：30.210100", text(alarmRow, R.id.tv_item_jingg_location));
        assertEquals("处理中", text(row(map, "滨江区长河路与滨文路交叉口", false), R.id.tv_item_jingg_state));
        // The third lid's row hides its action block entirely (GONE), unlike the two rows above,
        // whose states are checked.
        assertEquals(View.GONE, row(map, "滨江区网商路北侧绿化带", false).findViewById(R.id.ll_item_jingg2_lsit).getVisibility());

        // Tapping the switch relabels it 地图 and shows the map view; three markers are expected,
        // matching the three rows of the list.
        map.findViewById(R.id.rl_jingg_map).performClick();
        assertEquals("地图", text(map, R.id.map_tv_type_jingg));
        assertTrue(map.findViewById(R.id.bmapView).isShown());
        BaiduMap baiduMap = baiduMap(map);
        assertEquals(3, baiduMap.getMarkers().size());

        // Clicking the first marker (WL-1001, going by the later store checks) fills its info
        // window and opens the bottom sheet with the same abnormal state and the alarm time.
        baiduMap.performMarkerClick(baiduMap.getMarkers().get(0));
        assertEquals("状态：异常", text(baiduMap.getInfoWindow().getView(), R.id.tv_map_status));
        Dialog sheet = sheet();
        assertEquals("异常", text(sheet, R.id.tv_map_state));
        assertEquals("报警时间：2024-05-12 08:15:00", text(sheet, R.id.tv_map_time));

        // the compass turns the user's arrow on the map
        SensorManager sensors = (SensorManager) map.getSystemService(Context.SENSOR_SERVICE);
        // openMap registered an orientation sensor when none existed, so getDefaultSensor returns
        // it here; an azimuth of 90 in values[0] must come out as a location direction of 90.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{90f, 0f, 0f}).build());
        assertEquals(90f, baiduMap.getMyLocationData().direction, 0f);
    }

    @Test
    public void startingToHandleAnAlarmShowsInProgress() {
        // WL-1002's DeviceState is changed to "1" before the map opens, so the screen reads the
        // changed value when it fetches the lids.
        lid("WL-1002").put("DeviceState", "1");
        JingGaiMapActivity map = openMap(openMonitoring());
        Dialog sheet = selectLid(map, 0);
        // Tapping doIt on the first lid's sheet starts handling: after the success toast, the
        // sheet shows 处理中, the button reads 处理 and the store holds DeviceState "2" for WL-1001.
        sheet.findViewById(R.id.tv_map_doIt).performClick();

        assertTrue(waitFor(() -> "提交处理成功".equals(latestToast())));
        assertEquals("处理中", text(sheet, R.id.tv_map_state));
        assertEquals("处理", text(sheet, R.id.tv_map_doIt));
        assertEquals("2", lid("WL-1001").getString("DeviceState"));

        // from the list, the row itself turns to in progress
        row(map, "滨江区长河路与滨文路交叉口", false).findViewById(R.id.tv_item_jingg_doit).performClick();
        // The row's own action does the same from the list; the state is polled rather than read
        // at once because it changes only after the request completes.
        assertTrue(waitFor(() -> "处理中".equals(text(row(map, "滨江区长河路与滨文路交叉口", false), R.id.tv_item_jingg_state))));
        assertEquals("处理", text(row(map, "滨江区长河路与滨文路交叉口", false), R.id.tv_item_jingg_doit));
    }

    @Test
    public void handlingIsRecordedInTwoStepsWithPhotos() throws Exception {
        // Runs the full handling of the first lid, whose alarm record is AL-0003; the fields below
        // hold what handleAlarm entered in each step.
        handleAlarm(openMap(openMonitoring()));

        JSONObject alarm = alarm("AL-0003");
        assertEquals("井盖破损", alarm.getString("ReturnReasonStaff"));
        assertEquals("井盖边缘碎裂", alarm.getString("ReturnReason"));
        assertEquals("是", alarm.getString("ProcessStaff"));
        assertEquals("已更换新井盖", alarm.getString("Process"));
        // After the second step, the lid's DeviceState is back to "0".
        assertEquals("0", lid("WL-1001").getString("DeviceState"));
        // Photos are stored per step under welllid-<alarm>-<step>: the two site photos from step
        // one and the one result photo from step two.
        assertEquals(2, Backend.store().files("welllid-AL-0003-1").size());
        assertEquals(1, Backend.store().files("welllid-AL-0003-2").size());
    }

    @Test
    public void historyShowsTheHandlingWithBothPhotoSets() throws Exception {
        JiankongActivity jiankong = openMonitoring();
        handleAlarm(openMap(jiankong));
        // openMap is called again on the same monitoring screen and opens a fresh map that loads
        // the handled state, so the sheet shows 正常 and doIt leads to the history instead of the
        // handling screen.
        JingGaiMapActivity map = openMap(jiankong);
        Dialog sheet = selectLid(map, 0);
        assertEquals("正常", text(sheet, R.id.tv_map_state));
        sheet.findViewById(R.id.tv_map_doIt).performClick();
        JingGRecordActivity history = next(map, JingGRecordActivity.class);

        // The handled record is found by its description and reads 已解决; its detail repeats the lid
        // number, address, fault type and both texts.
        View record = row(history, "井盖边缘碎裂", false);
        assertEquals("已解决", text(record, R.id.tv_item_doit_record_isOk));
        record.findViewById(R.id.ll_item_doit_record).performClick();
        JingGRecordDetailActivity detail = next(history, JingGRecordDetailActivity.class);
        assertEquals("已解决问题", text(detail, R.id.tv_isOk_jing_detail));
        assertEquals("WL-1001", text(detail, R.id.tv_jing_detail_num));
        assertEquals("滨江区江南大道588号东侧人行道", text(detail, R.id.tv_jing_detail_addresss));
        assertEquals("井盖破损", text(detail, R.id.tv_jing_biaoq));
        assertEquals("井盖边缘碎裂", text(detail, R.id.tv_jing_describe1));
        assertEquals("已更换新井盖", text(detail, R.id.tv_jing_describe2));
        ViewGroup sitePhotos = recycler(detail.findViewById(R.id.recycle_jingPic_detail1));
        // Both photo lists fill after the screen opens, so their counts (2 and 1) are polled
        // together.
        assertTrue(waitFor(() -> sitePhotos.getChildCount() == 2 && recycler(detail.findViewById(R.id.recycle_jingPic_detail2)).getChildCount() == 1));
        sitePhotos.getChildAt(0).performClick();
        // Tapping a site photo opens it in a BigImageDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigImageDialog);
    }

    @Test
    public void navigationOpensAnInstalledMapAppOrAsksToInstallOne() {
        JingGaiMapActivity map = openMap(openMonitoring());
        // A fix is set before the chooser opens so that the route has an origin; the expected
        // origin text for 30.2000 and 120.2000 is latlng:30.2,120.2, without trailing zeros, while
        // the destination keeps the lid's six decimals.
        locateAt(30.2000, 120.2000);
        selectLid(map, 0).findViewById(R.id.rl_map_daoha).performClick();
        Dialog apps = ShadowDialog.getLatestDialog();

        // No Gaode package is installed in the test's package manager, so that choice shows a
        // toast and starts a market intent for the app instead.
        apps.findViewById(R.id.tv_choose_gao).performClick();
        assertEquals("请下载高德地图", latestToast());
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(map).getNextStartedActivity().getDataString());

        // Installing a package named com.baidu.BaiduMap makes the Baidu choice start a bdapp
        // direction intent aimed at that package, with the URL-encoded address as the destination
        // name.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(map.getPackageManager()).installPackage(baidu);
        apps.findViewById(R.id.tv_choose_bai).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith("bdapp://map/direction?origin=latlng:30.2,120.2|"));
        assertTrue(route.getDataString(), route.getDataString().contains("destination=latlng:30.210100,120.210500|name:"
                + Uri.encode("滨江区江南大道588号东侧人行道")));
    }

    @Test
    public void valveMonitoringShowsItsChartAndSubmitsAHandling() {
        JiankongActivity jiankong = openMonitoring();
        jiankong.findViewById(R.id.rl_fawei).performClick();
        FaweiActivity fawei = next(jiankong, FaweiActivity.class);
        BarChart chart = (BarChart) fawei.findViewById(R.id.bar_chart);
        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        // The chart's first data set holds six bars, and the first has a value of 230.
        assertEquals(6, bars.getEntryCount());
        assertEquals(230f, bars.getEntryForIndex(0).getY(), 0f);
        chart.selectEntry(0);
        // Drawing onto an off-screen bitmap of the chart's size runs the rendering with an entry
        // selected; nothing checks the pixels.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        // The row is found by its 阀位 label; the handling then takes two submits, the first
        // revealing the second panel, and ends on the detail page.
        row(fawei, "阀位", false).performClick();
        FaweiDoitActivity doit = next(fawei, FaweiDoitActivity.class);
        doit.findViewById(R.id.btn_submmit_fawei_next_one).performClick();
        assertTrue(doit.findViewById(R.id.ll_fawei_doit_two).isShown());
        doit.findViewById(R.id.btn_submmit_fawei_next_two).performClick();
        assertEquals("数据提交成功", latestToast());
        assertTrue(next(doit, FaweiDetailActivity.class).findViewById(R.id.ll_item_fawei_title).isShown());
    }

    @Test
    public void dailyGasMeterMonitoringSubmitsAHandling() {
        JiankongActivity jiankong = openMonitoring();
        jiankong.findViewById(R.id.rl_day_gasmeter).performClick();
        GasMeterActivity meters = next(jiankong, GasMeterActivity.class);
        row(meters, "表号", false).performClick();
        GasMeterDoitActivity doit = next(meters, GasMeterDoitActivity.class);
        doit.findViewById(R.id.btn_submmit_gasmeter_next_one).performClick();
        assertTrue(doit.findViewById(R.id.ll_gasmeter_doit_two).isShown());
        doit.findViewById(R.id.btn_submmit_gasmeter_next_two).performClick();
        assertEquals("数据提交成功", latestToast());
        GasMeterDetailActivity detail = next(doit, GasMeterDetailActivity.class);
        // The detail time begins with a yyyy-MM-dd date; its first ten characters (for example
        // 2024-05-12 from 2024-05-12 08:15:00) must equal the device's current date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(detail, R.id.tv_gasmeter_detail_time).substring(0, 10));
    }

    @Test
    public void markerAndPatrolPagesOpenAndCloseWithBack() {
        JiankongActivity jiankong = openMonitoring();
        jiankong.findViewById(R.id.rl_biaoshi).performClick();
        BiaoshiActivity biaoshi = next(jiankong, BiaoshiActivity.class);
        biaoshi.findViewById(R.id.iv_back_jian_biaoshi).performClick();
        // Each page's back icon finishes that page, which isFinishing reports.
        assertTrue(biaoshi.isFinishing());
        jiankong.findViewById(R.id.rl_taxian).performClick();
        TaxianActivity taxian = next(jiankong, TaxianActivity.class);
        taxian.findViewById(R.id.iv_back_jian_taxian).performClick();
        assertTrue(taxian.isFinishing());
    }

    @Test
    public void handlingNeedsAFaultTypeADescriptionAndAPhoto() {
        JingGaiMapActivity map = openMap(openMonitoring());
        row(map, "滨江区长河路与滨文路交叉口", false).findViewById(R.id.tv_item_jingg_doit).performClick();
        JingGGDoTwoActivity handling = next(map, JingGGDoTwoActivity.class);
        View submit = handling.findViewById(R.id.btn_submmit_one_new);

        // Submit checks the inputs in this order and shows one toast per missing item: fault type,
        // then description, then photo.
        submit.performClick();
        assertEquals("请选择故障类型", latestToast());
        row(handling, "井内积水", false).findViewById(R.id.item_biaoqian).performClick();
        submit.performClick();
        assertEquals("请填写故障详情描述", latestToast());
        ((EditText) handling.findViewById(R.id.et_jg_contentone_new)).setText("井内有积水");
        submit.performClick();
        // The photo toast is read only after 200 ms of looper time, so it does not have to appear
        // at once.
        runFor(200);
        assertEquals("请添加异常记录图片", latestToast());
        // AL-0002's ReturnTime is still empty, which shows that the refused submits wrote nothing
        // to the store.
        assertEquals("", alarm("AL-0002").getString("ReturnTime"));
    }

    @Test
    public void handlingFromTheMapNeedsTheInstallerWithin100Metres() {
        JingGaiMapActivity map = openMap(openMonitoring());
        Dialog sheet = selectLid(map, 1);
        // The second marker's sheet (WL-1002) offers 处理 directly.
        assertEquals("处理", text(sheet, R.id.tv_map_doIt));

        // The two fixes differ only by 0.0014 degrees of latitude, about 156 m. The first is
        // refused with a toast and starts no activity; the second opens handling for WL-1002.
        locateAt(30.1970, 120.1983);
        sheet.findViewById(R.id.tv_map_doIt).performClick();
        assertEquals("未进入可处理距离范围", latestToast());
        assertNull(shadowOf(map).getNextStartedActivity());

        locateAt(30.1956, 120.1983);
        sheet.findViewById(R.id.tv_map_doIt).performClick();
        // The handling screen receives the lid through the wellId extra.
        assertEquals("WL-1002", next(map, JingGGDoTwoActivity.class).getIntent().getStringExtra("wellId"));
    }

    // ---- helpers: entering the screens as the program does

    /**
     * Logged in (location allowed, as MainActivity asks), the task page's 运行监控 tile opens the
     * monitoring screen.
     */
    static JiankongActivity openMonitoring() {
        // Both location permissions are granted on the application before the tile opens, so the
        // screens that request or check them can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return openTile(R.id.rl_sub_yunxing, JiankongActivity.class);
    }

    /**
     * The 井盖 tile, on a device with a compass.
     */
    static JingGaiMapActivity openMap(JiankongActivity jiankong) {
        SensorManager sensors = (SensorManager) jiankong.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added only when missing, so a second openMap in the same test, as in
        // historyShowsTheHandlingWithBothPhotoSets, still has a single orientation sensor.
        if (sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        }
        jiankong.findViewById(R.id.rl_jinggai).performClick();
        JingGaiMapActivity map = next(jiankong, JingGaiMapActivity.class);
        // Markers appear once the lids load; waiting for at least one lets callers index them.
        assertTrue(waitFor(() -> baiduMap(map).getMarkers().size() > 0));
        return map;
    }

    /**
     * Taps the lid's marker and returns the bottom sheet its detail opens.
     */
    static Dialog selectLid(JingGaiMapActivity map, int index) {
        // The previous latest dialog is kept so that the wait passes only for a newly shown dialog
        // and not an earlier sheet; sheet() then makes sure it is the lid sheet.
        Dialog before = ShadowDialog.getLatestDialog();
        baiduMap(map).performMarkerClick(baiduMap(map).getMarkers().get(index));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return sheet();
    }

    /**
     * From the map: starts handling the first lid's alarm, stands next to it, opens the handling
     * screen from the sheet and records both steps, with two site photos and one result photo,
     * until the screen closes.
     */
    static void handleAlarm(JingGaiMapActivity map) throws Exception {
        Dialog sheet = selectLid(map, 0);
        // The first tap starts handling and relabels the button 处理; the second, made near the lid,
        // opens the handling screen.
        sheet.findViewById(R.id.tv_map_doIt).performClick();
        assertTrue(waitFor(() -> "处理".equals(text(sheet, R.id.tv_map_doIt))));
        // This fix is 0.00005 degrees from the first lid's 30.210100, 120.210500 on each axis,
        // about 5.6 m north and 4.8 m east, so roughly 7 m away.
        locateAt(30.21015, 120.21055);
        sheet.findViewById(R.id.tv_map_doIt).performClick();
        JingGGDoTwoActivity handling = next(map, JingGGDoTwoActivity.class);

        // Step one takes a fault-type tag, a description and two photos in the first two slots of
        // its image grid.
        row(handling, "井盖破损", false).findViewById(R.id.item_biaoqian).performClick();
        ((EditText) handling.findViewById(R.id.et_jg_contentone_new)).setText("井盖边缘碎裂");
        pickPhoto(handling, row(handling.findViewById(R.id.rv_image_frg_one_new), 0).findViewById(R.id.iv_image2));
        pickPhoto(handling, row(handling.findViewById(R.id.rv_image_frg_one_new), 1).findViewById(R.id.iv_image2));
        handling.findViewById(R.id.btn_submmit_one_new).performClick();
        // The button's label turning to 下一步 marks step one as accepted; if it does not, the latest
        // toast is given as the failure message.
        assertTrue(latestToast(), waitFor(() -> "下一步".equals(text(handling, R.id.btn_submmit_one_new))));
        // Each upload reloads the stored pictures; once both reloads landed, none shows twice.
        assertTrue(waitFor(() -> recycler(handling.findViewById(R.id.xrcy_pic1)).getAdapter().getItemCount() > 0));
        // Another second of looper time lets a late reload land before the count is read.
        runFor(1000);
        assertTrue(recycler(handling.findViewById(R.id.xrcy_pic1)).getAdapter().getItemCount() <= 2);
        // The chosen fault type is shown again on the next page.
        assertEquals("井盖破损", text(handling, R.id.tv_jing_biaoq222));

        // The same button now shows the second panel, which takes the result text and one photo;
        // the screen finishing marks the submit as done.
        handling.findViewById(R.id.btn_submmit_one_new).performClick();
        assertTrue(handling.findViewById(R.id.ll_twofragment).isShown());
        ((EditText) handling.findViewById(R.id.et_map_queueu22_new)).setText("已更换新井盖");
        pickPhoto(handling, row(handling.findViewById(R.id.rv_image_frg_two_new), 0).findViewById(R.id.iv_image2));
        handling.findViewById(R.id.btn_submmit_jing_new).performClick();
        assertTrue(waitFor(handling::isFinishing));
    }

    static Dialog sheet() {
        // A dialog counts as the lid sheet only if it holds tv_map_state, so other dialogs are not
        // mistaken for it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_map_state) != null));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reports the device's next fix, at this place (through Android's location service, one scan
     * span after the last).
     */
    static void locateAt(double latitude, double longitude) {
        // Idling the main looper for nine seconds first moves the clock forward, so the time
        // stamps taken below are later than those of any earlier fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the listeners registered with the location service,
        // and 100 ms of looper time lets the work they post run.
        shadowOf(locations).simulateLocation(fix);
        runFor(100);
    }

    static BaiduMap baiduMap(Activity map) {
        // The BaiduMap comes from the bmapView MapView; the tests use it for markers, marker
        // clicks, the info window and location data.
        return ((MapView) map.findViewById(R.id.bmapView)).getMap();
    }

    static JSONObject alarm(String id) {
        // Searches the monitor section's alarms by AlarmID and fails the test when none matches.
        for (Object o : Backend.store().section("monitor").getJSONArray("alarms")) {
            if (((JSONObject) o).getString("AlarmID").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no alarm " + id);
    }

    static JSONObject lid(String id) {
        // Looks up the lid by its id under wellLids; a missing lid fails the test through
        // assertNotNull.
        JSONObject lid = Backend.store().section("monitor").getJSONObject("wellLids").getJSONObject(id);
        assertNotNull(lid);
        return lid;
    }
}
