// Stand-in for the app's backend server, which cannot be had here: retrofits (改造): tasks, households, old and new meters, pressure tests.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.NewInstallRoutes.Household;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Retrofit tasks ("tasks", InstallType 1 self-created, 2 platform group, 3 platform single) and their
 * households ("households", keyed by UserId), laid out as NewInstallRoutes describes, whose shared
 * endpoints (regions, companies, meter checks, communication tests, household records and their
 * corrections) serve this area too. A household's MeterState moves 3 (not verified) →
 * 4 (verified, new meter bound) → 5 (communication test passed) → 7 (pressure test passed) →
 * 8 (finished); a pressure test that fails leaves it at 6. "meters" says how each known new meter
 * answers a communication test (Comm) and a pressure test (Press "1" passes); "meterTests" holds
 * the seeded households' past communication tests.
 * Answers are in the shapes of GasListJiGaiNoBean, JGBigDetailOneBean, CreatTaskOKBean,
 * BaseJGBean, WaitInstallBeanJG, JGDetailListCDBean, ToPressBean, PresuResultBean and BaseBean.
 */
public class RetrofitRoutes {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    static void register(final Backend b) {
        // ReturnJGpropertiesList?LoginID= : the installer's unfinished tasks, one list per InstallType
        b.on("ReturnJGpropertiesList", r -> taskLists(b, r.param("LoginID"), false));

        // ReturnJGFinishpropertiesList?LoginID= : the installer's tasks whose households are all finished
        b.on("ReturnJGFinishpropertiesList", r -> taskLists(b, r.param("LoginID"), true));

        // ReturnTaskDetailJG?UserIDs= : the task holding these households, with its counts
        b.on("ReturnTaskDetailJG", r -> {
            Household first = NewInstallRoutes.firstOf(b, r.param("UserIDs"));
            if (first == null) {
                return Backend.result(0, "任务不存在");
            }
            JSONObject task = first.task();
            JSONObject answer = Backend.result(1, "成功");
            for (String key : new String[]{"BuildingType", "CityID", "CityName", "DistrictID", "DistrictName",
                    "InstallType", "ProviceID", "ProviceName", "Street", "Subdistrict", "UnitID"}) {
                answer.put(key, task.getString(key));
            }
            answer.put("DetailAddress", NewInstallRoutes.detailAddress(task));
            answer.put("UnitName", NewInstallRoutes.unitName(b, task));
            List<String> open = new ArrayList<>(), finished = new ArrayList<>(), waiting = new ArrayList<>();
            int normal = 0, abnormal = 0, not = 0;
            for (Household one : NewInstallRoutes.householdsOf(b, first)) {
                JSONObject h = one.data;
                int state = h.getIntValue("MeterState");
                (state >= 8 ? finished : open).add(one.id);
                if ("3".equals(task.getString("InstallType"))) {
                    answer.put("UserName", h.getString("UserName"));
                    answer.put("Tel", h.getString("Tel1"));
                }
                if (state >= 4 && state < 8) {
                    waiting.add(one.id);
                }
                String press = h.getString("PressState");
                if ("1".equals(press)) {
                    normal++;
                } else if ("-1".equals(press)) {
                    abnormal++;
                } else if (state >= 4) {
                    not++;
                }
            }
            answer.put("UserIDs", String.join(",", open));
            answer.put("FinishUserIDs", String.join(",", finished));
            answer.put("WaitUserIDs", String.join(",", waiting));
            answer.put("TotalCount", String.valueOf(open.size() + finished.size()));
            answer.put("FinishCount", String.valueOf(finished.size()));
            answer.put("WaitCount", String.valueOf(waiting.size()));
            answer.put("PressNormalCount", String.valueOf(normal));
            answer.put("PressAbnormalCount", String.valueOf(abnormal));
            answer.put("PressNot", String.valueOf(not));
            return answer;
        });

        // InstallNewOrderJG?LoginID=&ProviceID=..&Street=&Subdistrict=&BuildingType=&Num=&UnitID= :
        // a self-created task with Num households not yet verified
        b.on("InstallNewOrderJG", r -> {
            if (b.store.userById(r.param("LoginID")) == null) {
                return Backend.result(0, "安装人员不存在");
            }
            int num;
            try {
                num = Integer.parseInt(r.param("Num"));
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1 || num > 1000 || r.param("ProviceID").isEmpty() || r.param("Subdistrict").isEmpty()) {
                return Backend.result(-1, "任务信息不完整");
            }
            String taskId = "JG-" + NewInstallRoutes.nextId(section(b));
            JSONObject task = new JSONObject(true);
            task.put("LoginID", r.param("LoginID"));
            task.put("InstallType", "1");
            for (String key : new String[]{"ProviceID", "ProviceName", "CityID", "CityName", "DistrictID",
                    "DistrictName", "Street", "Subdistrict", "BuildingType", "UnitID"}) {
                task.put(key, r.param(key));
            }
            tasks(b).put(taskId, task);
            List<String> ids = new ArrayList<>();
            for (int i = 1; i <= num; i++) {
                JSONObject h = new JSONObject(true);
                h.put("TaskID", taskId);
                h.put("MeterState", "3");
                ids.add(taskId + "-" + String.format("%02d", i));
                households(b).put(ids.get(i - 1), h);
            }
            JSONObject answer = Backend.result(1, "创建成功");
            answer.put("UserIDs", String.join(",", ids));
            return answer;
        });

        // MeterBaddingAddrUserJGWithUserIDs?SerialNo=&LoginID=&..&UserIDs= : binds the new meter and the
        // owner's data to the one household given, or to the first not yet verified of a task's list
        b.on("MeterBaddingAddrUserJGWithUserIDs", r -> {
            String serial = r.param("SerialNo");
            if (NewInstallRoutes.meter(b, serial) == null) {
                return Backend.result(-2, "不存在该燃气表");
            }
            String[] ids = r.param("UserIDs").split(",");
            String target = null;
            for (String id : ids) {
                JSONObject h = household(b, id);
                if (h != null && (ids.length == 1 ? h.getIntValue("MeterState") < 8 : h.getIntValue("MeterState") == 3)) {
                    target = id;
                    break;
                }
            }
            if (target == null) {
                return Backend.result(0, "该任务已无待安装住户");
            }
            Household owner = NewInstallRoutes.householdWithSerial(b, serial);
            if (owner != null && !owner.id.equals(target)) {
                return Backend.result(-1, "该燃气表已被其他住户绑定");
            }
            JSONObject h = household(b, target);
            for (String key : new String[]{"SerialNo", "BuildNo", "Unit", "DoorNo", "SpecialAddr", "IsWall",
                    "UserName", "OldSerialNo", "OldMeterType", "PreFlow", "PreBase"}) {
                h.put(key, r.param(key));
            }
            h.put("Tel1", r.param("Tel"));
            h.put("strTel", contacts(r.param("data")));
            h.put("MeterState", String.valueOf(Math.max(4, h.getIntValue("MeterState"))));
            h.put("LoginID", installer(b, r.param("LoginID")));
            h.put("FinishDate", LocalDateTime.now().format(DATE));
            JSONObject answer = Backend.result(1, "核实成功");
            answer.put("UserId", target);
            return answer;
        });

        // MeterInstallPressNew?SerialNo=&LoginID= : runs the pressure test of a tested meter
        b.on("MeterInstallPressNew", r -> {
            Household one = NewInstallRoutes.householdWithSerial(b, r.param("SerialNo"));
            if (one == null) {
                return Backend.result(-2, "不存在该燃气表");
            }
            JSONObject h = one.data;
            if (h.getIntValue("MeterState") < 5) {
                return Backend.result(0, "请先完成通讯测试");
            }
            String press = NewInstallRoutes.meter(b, r.param("SerialNo")).getString("Press");
            // running ("0") until ReturnPressVal reads it, as a communication test until getMeterTestNew does
            h.put("PressState", "0");
            h.put("PressStart", LocalTime.now().format(TIME));
            if (h.getIntValue("MeterState") < 8) {
                h.put("MeterState", "1".equals(press) ? "7" : "6");
            }
            JSONObject answer = Backend.result(1, "打压指令已下发");
            answer.put("StartTime", h.getString("PressStart"));
            return answer;
        });

        // ReturnPressVal?SerialNo= : the pressure curve of the meter's last pressure test, once it ran
        b.on("ReturnPressVal", r -> {
            Household one = NewInstallRoutes.householdWithSerial(b, r.param("SerialNo"));
            if (one == null) {
                return Backend.result(0, "不存在该燃气表");
            }
            JSONObject h = one.data;
            String press = h.getString("PressState") == null ? "" : h.getString("PressState");
            JSONObject answer = Backend.result(1, "成功");
            answer.put("PressState", press);
            if ("0".equals(press)) {
                // the first read finds the test running and moves it on to the meter's answer
                h.put("PressState", NewInstallRoutes.meter(b, r.param("SerialNo")).getString("Press"));
            }
            if (press.isEmpty() || "0".equals(press)) {
                answer.put("NowPressValue", "");
                answer.put("AnalyseResult", "");
                return answer;
            }
            // five readings a minute apart: steady when the meter holds pressure, falling when not
            double[] values = "1".equals(press) ? new double[]{3.2, 3.2, 3.1, 3.1, 3.1} : new double[]{3.2, 2.6, 2.0, 1.4, 0.9};
            LocalTime start = LocalTime.parse(h.getString("PressStart"), TIME);
            JSONArray list = new JSONArray();
            for (int i = 0; i < values.length; i++) {
                JSONObject point = new JSONObject(true);
                point.put("PressTime", start.plusMinutes(i).format(TIME));
                point.put("PressValue", String.valueOf(values[i]));
                list.add(point);
            }
            answer.put("StartTime", start.format(TIME));
            answer.put("EndTime", start.plusMinutes(values.length - 1).format(TIME));
            answer.put("RecordTime", start.plusMinutes(values.length - 1).format(TIME));
            answer.put("NowPressValue", String.valueOf(values[values.length - 1]));
            answer.put("AnalyseResult", values[0] + "$" + values[values.length - 1]);
            answer.put("DataList", list);
            return answer;
        });

        // MeterInstallEndNew?UID=&DTUNo=&SerialNo=&LoginID= : finishes a household that passed its
        // pressure test and has its photos (-1 when photos are missing)
        b.on("MeterInstallEndNew", r -> {
            JSONObject h = household(b, r.param("UID"));
            if (h == null || !r.param("SerialNo").equals(h.getString("SerialNo"))) {
                return Backend.result(-2, "无此表信息");
            }
            if (h.getIntValue("MeterState") < 7) {
                return Backend.result(0, "打压测试未合格");
            }
            if (NewInstallRoutes.photos(b, r.param("UID")).size() < 3) {
                return Backend.result(-1, "请上传照片");
            }
            if (h.getIntValue("MeterState") < 8) {
                AccountRoutes.countInstall(b.store, h.getString("LoginID"));
            }
            h.put("MeterState", "8");
            h.put("FinishDate", LocalDateTime.now().format(DATE));
            return Backend.result(1, "安装完成");
        });

        // ReturnWaitUserList?UserIDs= : those of the households that are started but not finished
        b.on("ReturnWaitUserList", r -> {
            JSONArray list = new JSONArray();
            for (String id : r.param("UserIDs").split(",")) {
                Household one = NewInstallRoutes.household(b, id);
                JSONObject h = one == null ? null : one.data;
                if (h != null && h.getIntValue("MeterState") >= 4 && h.getIntValue("MeterState") < 8) {
                    list.add(row(one, false));
                }
            }
            JSONObject answer = Backend.result(1, "成功");
            answer.put("DataList", list);
            return answer;
        });

        // ReturnNewJGFinishListByUserIDs?UserIDs=&CommType= : verified households whose pressure test
        // passed (CommType 2) or has not passed (any other CommType); res_code 0 when there are none
        b.on("ReturnNewJGFinishListByUserIDs", r -> {
            JSONArray list = new JSONArray();
            for (String id : r.param("UserIDs").split(",")) {
                Household one = NewInstallRoutes.household(b, id);
                JSONObject h = one == null ? null : one.data;
                if (h != null && h.getIntValue("MeterState") >= 4
                        && "1".equals(h.getString("PressState")) == "2".equals(r.param("CommType"))) {
                    list.add(row(one, true));
                }
            }
            JSONObject answer = list.isEmpty() ? Backend.result(0, "暂无数据") : Backend.result(1, "成功");
            answer.put("DataList", list);
            return answer;
        });

        // UpdateUserNameTel?SerialNo=&LoginID=&UserName=&Tel=&data=&IsWall=&UserID= : the owner's data
        b.on("UpdateUserNameTel", r -> {
            JSONObject h = household(b, r.param("UserID"));
            if (h == null) {
                return Backend.result(-2, "无此表信息");
            }
            if (h.getString("strTel") != null && h.getString("strTel").contains("$" + r.param("Tel"))) {
                return Backend.result(0, "联系人电话，不能填写户主手机号");
            }
            h.put("UserName", r.param("UserName"));
            h.put("Tel1", r.param("Tel"));
            h.put("IsWall", r.param("IsWall"));
            if (!r.param("data").isEmpty()) {
                h.put("strTel", contacts(r.param("data")));
            }
            return Backend.result(1, "修改成功");
        });

        // UpdateOldMeter?SerialNo=&LoginID=&OldSerialNo=&OldMeterType=&PreFlow=&PreBase= : the old
        // meter's data of the household (any area's) the new meter is bound to
        b.on("UpdateOldMeter", r -> {
            Household one = NewInstallRoutes.householdWithSerial(b, r.param("SerialNo"));
            if (one == null) {
                return Backend.result(-2, "无此表信息");
            }
            JSONObject h = one.data;
            for (String key : new String[]{"OldSerialNo", "OldMeterType", "PreFlow", "PreBase"}) {
                h.put(key, r.param(key));
            }
            return Backend.result(1, "修改成功");
        });

        // UpdateUploadImage?UID=&oldFileName= (POST, the image as body) : replaces one of a household's photos
        b.on("UpdateUploadImage", r -> {
            if (household(b, r.param("UID")) == null) {
                return Backend.result(0, "无此用户");
            }
            NewInstallRoutes.photos(b, r.param("UID"));
            JSONObject answer = b.upload(r, r.param("UID"));
            if (answer.getIntValue("res_code") == 1) {
                b.store.removeFile(r.param("UID"), r.param("oldFileName"));
            }
            return answer;
        });
    }

    // ---- the answer rows and lists

    private static JSONObject taskLists(Backend b, String loginId, boolean finished) {
        if (b.store.userById(loginId) == null) {
            return Backend.result(0, "安装人员不存在");
        }
        JSONArray own = new JSONArray(), group = new JSONArray(), single = new JSONArray();
        for (String taskId : tasks(b).keySet()) {
            JSONObject task = tasks(b).getJSONObject(taskId);
            List<String> started = new ArrayList<>(), fresh = new ArrayList<>();
            int done = 0;
            for (Household one : NewInstallRoutes.householdsOf(section(b), taskId)) {
                int state = one.data.getIntValue("MeterState");
                done += state >= 8 ? 1 : 0;
                (state == 3 ? fresh : started).add(one.id);
            }
            int total = started.size() + fresh.size();
            if (!loginId.equals(task.getString("LoginID")) || total == 0 || (done == total) != finished) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("DetailAddress", NewInstallRoutes.detailAddress(task));
            row.put("FinishCount", String.valueOf(done));
            row.put("InstallType", task.getString("InstallType"));
            row.put("IsQuick", "0");
            row.put("Subdistrict", task.getString("Subdistrict"));
            row.put("TotalCount", String.valueOf(total));
            List<String> all = new ArrayList<>(started);
            all.addAll(fresh);
            switch (task.getString("InstallType")) {
                case "2":
                    row.put("UserIDs", String.join(",", started));
                    row.put("NoUserIDs", String.join(",", fresh));
                    group.add(row);
                    break;
                case "3":
                    JSONObject h = household(b, all.get(0));
                    row.put("UserID", all.get(0));
                    row.put("UserName", h.getString("UserName"));
                    row.put("Tel", h.getString("Tel1"));
                    single.add(row);
                    break;
                default:
                    row.put("BuildingType", task.getString("BuildingType"));
                    row.put("UserIDs", String.join(",", all));
                    own.add(row);
            }
        }
        JSONObject answer = Backend.result(1, "成功");
        answer.put("DataList", own);
        answer.put("DataList1", group);
        answer.put("DataList2", single);
        return answer;
    }

    /**
     * One household as a row of the waiting list (WaitInstallBeanJG) or of the pressure-result list
     * (JGDetailListCDBean, with CommResult).
     */
    private static JSONObject row(Household one, boolean result) {
        JSONObject h = one.data;
        JSONObject task = one.task();
        JSONObject row = new JSONObject(true);
        row.put("Address", NewInstallRoutes.detailAddress(task));
        row.put("BuildNo", h.getString("BuildNo"));
        row.put("BuildingType", task.getString("BuildingType"));
        row.put("DoorNo", h.getString("DoorNo"));
        row.put("FinishDate", h.getString("FinishDate"));
        row.put("SerialNo", h.getString("SerialNo"));
        row.put("Subdistrict", task.getString("Subdistrict"));
        row.put("Unit", h.getString("Unit"));
        row.put("UserId", one.id);
        row.put("addr", NewInstallRoutes.smallAddress(one));
        if (result) {
            String press = h.getString("PressState");
            row.put("CommResult", NewInstallRoutes.pressResult(press));
        }
        return row;
    }

    // ---- the stored state

    private static JSONObject section(Backend b) {
        return b.store.section("retrofit");
    }

    private static JSONObject tasks(Backend b) {
        return section(b).getJSONObject("tasks");
    }

    private static JSONObject households(Backend b) {
        return section(b).getJSONObject("households");
    }

    /**
     * The data of the household with this UserID (in any area), or null.
     */
    private static JSONObject household(Backend b, String id) {
        Household h = NewInstallRoutes.household(b, id);
        return h == null ? null : h.data;
    }

    /**
     * The installer's LoginID; the request's LoginID is the server id or, from some screens, the typed phone.
     */
    private static String installer(Backend b, String loginId) {
        JSONObject user = b.store.userById(loginId);
        if (user == null) {
            user = b.store.userByPhone(loginId);
        }
        return user == null ? "" : user.getString("LoginID");
    }

    /**
     * The contacts JSON the app sends ([{"Tel":..,"Uidentity":..}]) as the stored "type$phone,..." text.
     */
    private static String contacts(String data) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = JSON.parseArray(data);
            for (int i = 0; array != null && i < array.size(); i++) {
                list.add(array.getJSONObject(i).getString("Uidentity") + "$" + array.getJSONObject(i).getString("Tel"));
            }
        } catch (RuntimeException e) {
            return "";
        }
        return String.join(",", list);
    }
}
