// Stand-in for the app's backend server, which cannot be had here: well-lid (井盖) monitoring: alarms, handling records, their photos.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


/**
 * Answers in the shapes of MarketBean, JinGGDetailBean, BaseBean, JInGGBiaoQian,
 * JinGGdoingContentBean, JinGGRecordListBean and JinGGdoingPicOneBean. A lid's DeviceState is
 * "1" (alarm), "2" (being handled) or "0" (normal). Each alarm of a lid is one record in "alarms":
 * open while its AState is "1" or "2", closed ("0") once the handling result is in. Step one of a
 * handling writes ReturnReasonStaff (the fault tag), ReturnReason and ReturnTime, step two
 * ProcessStaff (是/否), Process and ProcessTime. Photos are kept per alarm and part (1 = site
 * record, 2 = handling result).
 */
public class MonitorRoutes {

    private static final String[] LID_FIELDS = {"WellLidID", "ManageUnitID", "AddressDesc", "Province", "City",
            "County", "Road", "Material", "WellType", "CreateTime", "X", "Y", "DeviceState", "Time"};
    private static final String[] ALARM_FIELDS = {"AlarmID", "AState", "NoticeTime", "RepairStaff",
            "ReturnReasonStaff", "ReturnReason", "ReturnReasonO", "ReturnTime", "ProcessStaff", "Process", "ProcessTime"};

    static void register(final Backend b) {
        // getWellLidsList?UnitCode= : the unit's lids
        b.on("getWellLidsList", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (r.param("UnitCode").isEmpty()) {
                    return Backend.result(0, "缺少单位编号");
                }
                JSONArray list = new JSONArray();
                for (String id : lids(b).keySet()) {
                    JSONObject lid = lids(b).getJSONObject(id);
                    if (lid.getString("ManageUnitID").equals(r.param("UnitCode"))) {
                        list.add(copy(lid, LID_FIELDS));
                    }
                }
                return list(list);
            }
        });

        // getWellLidsInfo?WellLidID= : one lid
        b.on("getWellLidsInfo", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject lid = lids(b).getJSONObject(r.param("WellLidID"));
                if (lid == null) {
                    return Backend.result(0, "井盖不存在");
                }
                JSONArray list = new JSONArray();
                list.add(copy(lid, LID_FIELDS));
                return list(list);
            }
        });

        // UpdateProcessingState?DeviceID= : an alarming lid goes to "being handled"
        b.on("UpdateProcessingState", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject lid = lids(b).getJSONObject(r.param("DeviceID"));
                if (lid == null || !"1".equals(lid.getString("DeviceState"))) {
                    return Backend.result(0, "该井盖没有待处理的报警");
                }
                JSONObject alarm = openAlarm(b, r.param("DeviceID"));
                if (alarm == null) {
                    alarm = newAlarm(b, lid);
                }
                alarm.put("AState", "2");
                lid.put("DeviceState", "2");
                return Backend.result(1, "提交成功");
            }
        });

        // GtReasonConfig : the fault tags
        b.on("GtReasonConfig", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONArray reasons = section(b).getJSONArray("reasons");
                return reasons.isEmpty() ? Backend.result(0, "暂无标签") : list(reasons);
            }
        });

        // SaveProcessingAlarmData?DeviceID=&ProcessStaff=tag&Process=text : step one of the open alarm
        b.on("SaveProcessingAlarmData", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject alarm = openAlarm(b, r.param("DeviceID"));
                if (alarm == null) {
                    return Backend.result(0, "没有待处理的报警");
                }
                if (r.param("ProcessStaff").isEmpty() || r.param("Process").isEmpty()) {
                    return Backend.result(0, "请填写故障类型和描述");
                }
                alarm.put("ReturnReasonStaff", r.param("ProcessStaff"));
                alarm.put("ReturnReason", r.param("Process"));
                alarm.put("ReturnTime", Backend.now());
                return Backend.result(1, "提交成功");
            }
        });

        // UploadFile?DeviceID= (POST, one image) : a site-record photo of the open alarm
        b.on("UploadFile", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject alarm = openAlarm(b, r.param("DeviceID"));
                return alarm == null ? Backend.result(0, "没有待处理的报警") : upload(b, r, alarm, "1");
            }
        });

        // ProcessingAlarmComplete?DeviceID=&ProcessStaff=是|否&Process= : closes the open alarm;
        // a resolved lid is normal again, an unresolved one stays in alarm
        b.on("ProcessingAlarmComplete", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject alarm = openAlarm(b, r.param("DeviceID"));
                if (alarm == null || alarm.getString("ReturnTime").isEmpty()) {
                    return Backend.result(0, "请先提交现场记录");
                }
                if (!"是".equals(r.param("ProcessStaff")) && !"否".equals(r.param("ProcessStaff"))
                        || r.param("Process").isEmpty()) {
                    return Backend.result(0, "请填写处理结果");
                }
                boolean solved = "是".equals(r.param("ProcessStaff"));
                alarm.put("ProcessStaff", r.param("ProcessStaff"));
                alarm.put("Process", r.param("Process"));
                alarm.put("ProcessTime", Backend.now());
                alarm.put("AState", "0");
                JSONObject lid = lids(b).getJSONObject(r.param("DeviceID"));
                lid.put("DeviceState", solved ? "0" : "1");
                if (solved) {
                    lid.put("Time", "");
                }
                return Backend.result(1, "提交成功");
            }
        });

        // UploadCFile?DeviceID= (POST, one image) : a result photo of the lid's last closed alarm
        b.on("UploadCFile", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject alarm = lastClosedAlarm(b, r.param("DeviceID"));
                return alarm == null ? Backend.result(0, "没有已处理的报警") : upload(b, r, alarm, "2");
            }
        });

        // GetWellLidsFiles?DeviceID= : site-record photos of the open alarm
        b.on("GetWellLidsFiles", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return photos(b, openAlarm(b, r.param("DeviceID")), "1");
            }
        });

        // GetWellLidsCFiles?DeviceID= : result photos of the lid's last closed alarm
        b.on("GetWellLidsCFiles", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return photos(b, lastClosedAlarm(b, r.param("DeviceID")), "2");
            }
        });

        // GetPJGGX?DeviceID= : the open alarm's site record, once step one is in
        b.on("GetPJGGX", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject alarm = openAlarm(b, r.param("DeviceID"));
                if (alarm == null || alarm.getString("ReturnTime").isEmpty()) {
                    return Backend.result(0, "暂无现场记录");
                }
                JSONArray list = new JSONArray();
                list.add(copy(alarm, ALARM_FIELDS));
                return list(list);
            }
        });

        // GetWellLidsHistory?DeviceID= : the lid's closed alarms, newest first; Time = alarm time
        b.on("GetWellLidsHistory", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONArray list = new JSONArray();
                for (Object o : alarms(b)) {
                    JSONObject alarm = (JSONObject) o;
                    if (alarm.getString("DeviceID").equals(r.param("DeviceID")) && "0".equals(alarm.getString("AState"))) {
                        JSONObject item = copy(alarm, ALARM_FIELDS);
                        item.put("Time", alarm.getString("NoticeTime"));
                        list.add(0, item);
                    }
                }
                return list.isEmpty() ? Backend.result(0, "暂无历史记录") : list(list);
            }
        });

        // GetWellLidsFilesByAlarmID?AlarmID= / GetWellLidsCFilesByAlarmID?AlarmID= : one alarm's photos
        b.on("GetWellLidsFilesByAlarmID", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return photos(b, alarm(b, r.param("AlarmID")), "1");
            }
        });
        b.on("GetWellLidsCFilesByAlarmID", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return photos(b, alarm(b, r.param("AlarmID")), "2");
            }
        });
    }

    private static JSONObject section(Backend b) {
        return b.store.section("monitor");
    }

    private static JSONObject lids(Backend b) {
        return section(b).getJSONObject("wellLids");
    }

    private static JSONArray alarms(Backend b) {
        return section(b).getJSONArray("alarms");
    }

    private static JSONObject alarm(Backend b, String alarmId) {
        for (Object o : alarms(b)) {
            if (((JSONObject) o).getString("AlarmID").equals(alarmId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject openAlarm(Backend b, String deviceId) {
        for (Object o : alarms(b)) {
            JSONObject alarm = (JSONObject) o;
            if (alarm.getString("DeviceID").equals(deviceId) && !"0".equals(alarm.getString("AState"))) {
                return alarm;
            }
        }
        return null;
    }

    private static JSONObject lastClosedAlarm(Backend b, String deviceId) {
        JSONObject last = null;
        for (Object o : alarms(b)) {
            JSONObject alarm = (JSONObject) o;
            if (alarm.getString("DeviceID").equals(deviceId) && "0".equals(alarm.getString("AState"))) {
                last = alarm;
            }
        }
        return last;
    }

    private static JSONObject newAlarm(Backend b, JSONObject lid) {
        JSONObject alarm = new JSONObject(true);
        for (String field : ALARM_FIELDS) {
            alarm.put(field, "");
        }
        alarm.put("AlarmID", String.format("AL-%04d", alarms(b).size() + 1));
        alarm.put("DeviceID", lid.getString("WellLidID"));
        alarm.put("AState", "1");
        alarm.put("NoticeTime", lid.getString("Time"));
        alarms(b).add(alarm);
        return alarm;
    }

    private static JSONObject upload(Backend b, Backend.Request r, JSONObject alarm, String part) {
        JSONObject answer = b.upload(r, "welllid-" + alarm.getString("AlarmID") + "-" + part);
        if (answer.getIntValue("res_code") == 1) {
            JSONObject photo = new JSONObject(true);
            photo.put("AlarmID", alarm.getString("AlarmID"));
            photo.put("Part", part);
            photo.put("Name", answer.getString("FileName"));
            photo.put("CreateTime", Backend.now());
            section(b).getJSONArray("photos").add(photo);
        }
        return answer;
    }

    // The app shows a photo at "http://" + UrlPath + Path + FileName + FileType.
    private static JSONObject photos(Backend b, JSONObject alarm, String part) {
        JSONArray list = new JSONArray();
        String host = b.url("").substring("http://".length());
        for (Object o : alarm == null ? new JSONArray() : section(b).getJSONArray("photos")) {
            JSONObject photo = (JSONObject) o;
            if (photo.getString("AlarmID").equals(alarm.getString("AlarmID")) && photo.getString("Part").equals(part)) {
                String name = photo.getString("Name");
                JSONObject item = new JSONObject(true);
                item.put("ID", name);
                item.put("AlarmID", photo.getString("AlarmID"));
                item.put("CreateTime", photo.getString("CreateTime"));
                item.put("CreateUser", "");
                item.put("FileInfo", "");
                item.put("FileName", name.substring(0, name.lastIndexOf('.')));
                item.put("FileType", name.substring(name.lastIndexOf('.')));
                item.put("Path", "files/");
                item.put("UrlPath", host);
                list.add(item);
            }
        }
        return list.isEmpty() ? Backend.result(0, "暂无图片") : list(list);
    }

    private static JSONObject copy(JSONObject from, String[] fields) {
        JSONObject item = new JSONObject(true);
        for (String field : fields) {
            item.put(field, from.getString(field));
        }
        return item;
    }

    private static JSONObject list(JSONArray list) {
        JSONObject answer = Backend.result(1, "成功");
        answer.put("DataList", list);
        return answer;
    }
}
