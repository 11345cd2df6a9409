// Stand-in for the app's backend server, which cannot be had here: meters and base boxes: linking (关联底盒), heartbeat and flow look-ups, repairs.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.NewInstallRoutes.Household;

/**
 * The meters of the "devices" section, keyed by serial: the household they serve, their flow, their
 * readings (oldest first), their base box (ModulSim, Month) and four lists of heartbeat settings;
 * and the base boxes, keyed by number, online (reporting) or not. Meters of the other areas are
 * found too.
 * Answers in the shapes of BaseBean, SearchWaterBean and SearchHeartBean.
 */
public class DeviceRoutes {

    static void register(final Backend b) {
        // JudgeSerialNo?SerialNo= : 1 when the meter already has a base box
        b.on("JudgeSerialNo", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject meter = meter(b, r.param("SerialNo"));
                if (meter == null) {
                    return Backend.result(-2, "不存在该燃气表");
                }
                return meter.getString("ModulSim").isEmpty() ? Backend.result(0, "该表未关联底盒") : Backend.result(1, "该表已关联底盒");
            }
        });

        // InventMeterModulSimQuick?SerialNo=&ModulSim=&Month=&LoginID= : links the base box; an online
        // box then reports the meter's flow once, on the next ReturnFlow
        b.on("InventMeterModulSimQuick", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                JSONObject meter = meter(b, r.param("SerialNo"));
                if (meter == null) {
                    return Backend.result(-1, "不存在该燃气表");
                }
                String box = r.param("ModulSim").trim();
                JSONObject boxState = b.store.section("devices").getJSONObject("boxes").getJSONObject(box);
                if (boxState == null) {
                    return Backend.result(-1, "不存在该底盒");
                }
                if (!r.param("Month").matches("([1-9]|1[0-2])")) {
                    return Backend.result(0, "生产月份有误");
                }
                meter.put("ModulSim", box);
                meter.put("Month", r.param("Month"));
                meter.put("LinkedBy", r.param("LoginID"));
                // an offline box never reports
                meter.put("ReportDue", boxState.getBooleanValue("Online"));
                JSONObject setting = new JSONObject(true);
                setting.put("DevType", "通讯底盒");
                setting.put("FunType", "关联底盒 " + box);
                setting.put("CreateTime", Backend.now());
                setting.put("IM_Content", "生产月份 " + r.param("Month"));
                meter.getJSONArray("Heartbeat").getJSONArray(1).add(setting);
                return Backend.result(1, "关联成功");
            }
        });

        // ReturnFlow?SerialNo= : the household and the readings, newest first
        b.on("ReturnFlow", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                String serialNo = r.param("SerialNo").trim();
                JSONObject meter = meter(b, serialNo);
                if (meter == null) {
                    return Backend.result(0, "没有该燃气表的数据");
                }
                JSONArray readings = meter.getJSONArray("Readings");
                if (meter.getBooleanValue("ReportDue")) {
                    JSONObject reading = new JSONObject(true);
                    reading.put("Flow", meter.getString("Flow"));
                    reading.put("ReadTime", Backend.now());
                    readings.add(reading);
                    meter.put("ReportDue", false);
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("Serialno", serialNo);
                // an installed meter's household, else the device's own record
                Household h = NewInstallRoutes.householdWithSerial(b, serialNo);
                answer.put("UserName", h == null ? meter.getString("UserName") : h.get("UserName"));
                answer.put("Tel", h == null ? meter.getString("Tel") : h.get("Tel1"));
                answer.put("Address", h == null ? meter.getString("Address")
                        : NewInstallRoutes.detailAddress(h.task()) + NewInstallRoutes.smallAddress(h));
                JSONArray list = new JSONArray();
                for (int i = readings.size() - 1; i >= 0; i--) {
                    JSONObject row = new JSONObject(true);
                    row.put("Flow", readings.getJSONObject(i).getString("Flow"));
                    row.put("ReadTime", readings.getJSONObject(i).getString("ReadTime"));
                    row.put("Serialno", serialNo);
                    list.add(row);
                }
                answer.put("DataList", list);
                return answer;
            }
        });

        // ReturnHeartbeat?SerialNo= : the meter's four lists of heartbeat settings
        b.on("ReturnHeartbeat", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject meter = meter(b, r.param("SerialNo").trim());
                if (meter == null) {
                    return Backend.result(0, "没有该燃气表的数据");
                }
                JSONObject answer = Backend.result(1, "成功");
                JSONArray lists = meter.getJSONArray("Heartbeat");
                for (int i = 0; i < 4; i++) {
                    answer.put(i == 0 ? "DataList" : "DataList" + i, lists.getJSONArray(i));
                }
                return answer;
            }
        });
    }

    /**
     * A meter of any area's stock (the lookup every install area shares); one from outside this
     * section gets the fields these routes keep: no base box, its installed reading, no readings
     * and empty heartbeat lists.
     */
    private static JSONObject meter(Backend b, String serialNo) {
        JSONObject meter = NewInstallRoutes.meter(b, serialNo);
        if (meter != null && !meter.containsKey("Heartbeat")) {
            Household h = NewInstallRoutes.householdWithSerial(b, serialNo);
            String flow = h == null ? "" : h.get("NewSerialNoFlow");
            meter.put("Flow", flow.isEmpty() ? "0" : flow);
            meter.put("ModulSim", "");
            meter.put("Month", "");
            meter.put("Readings", new JSONArray());
            meter.put("Heartbeat", JSONArray.parseArray("[[],[],[],[]]"));
        }
        return meter;
    }
}
