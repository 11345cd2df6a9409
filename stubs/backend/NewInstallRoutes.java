// Stand-in for the app's backend server, which cannot be had here: new-build installs (新装): tasks, building addresses, households, install and test.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * New-build install tasks, and the endpoints every install area shares: regions and companies,
 * meter checks and communication tests, household records, their photos and corrections.
 * <p>
 * How the areas' data is laid out, so that the shared endpoints find any area's records:
 * a seed section may keep "tasks" (TaskID -> task: LoginID, InstallType "1" self-created /
 * "0" platform-issued, ProviceID/ProviceName, CityID/CityName, DistrictID/DistrictName, Street,
 * Subdistrict, BuildingType "0" building-unit-door / "1" free address, UnitID), "households"
 * (UserID -> household: TaskID, and once its meter is installed SerialNo, BuildNo, Unit, DoorNo,
 * SpecialAddr, BuildingType, LoginID, FinishDate, NewSerialNoFlow; a retrofit's also MeterState,
 * UserName, Tel1, strTel, IsWall, the old meter's OldSerialNo, OldMeterType, PreBase, PreFlow and
 * PressState "1" passed / "-1" failed; a seeded household's "Photos" count becomes that many
 * stored pictures when they are first asked for) and "meters" (SerialNo -> meter: Comm "ok"
 * answers a communication test, "fail" answers it with a fault, "none" never answers). A quick
 * install's household names its building address (AddrID, in the section's "addresses", laid
 * out as a task) instead of a task. A meter is installed when a household holds its SerialNo. The
 * communication-test state of every meter is kept here, in newInstall's "meterTests", keyed by
 * SerialNo; a section may seed the past tests of its own meters in its own "meterTests". The one
 * list of regions and companies is newInstall's "regions" and "units".
 * Answers take the shapes of NewGasInstallBean, NewGasInstallOkBean, NewGasInstallNoBIgBean /
 * NewGasDetailBean, AdressBean, DanweiBean, CreatTaskOKBean, HeshiBean, BaseBean, MeterTestBean,
 * NewGasListCDBean, NewInstallDetailCDD, JGUserInfoDetailBean and PressPicListBean.
 */
public class NewInstallRoutes {

    /** The seed sections the shared endpoints look through for tasks, households and meters. */
    static final String[] AREAS = {"newInstall", "retrofit", "quick", "devices", "monitor"};

    /** Keys of JGUserInfoDetailBean copied from the household, else from its task, else "". */
    private static final String[] USER_INFO_KEYS = {"FinishDate", "AddrID", "BuildNo", "BuildingType",
            "CityID", "CityName", "DTUNo", "DistrictID", "DistrictName", "DoorNo", "GasPrice", "IsNorC",
            "IsWall", "MeterState", "NCUaddress", "OldMeterType", "PreBase", "PreFlow",
            "ProviceID", "ProviceName", "SerialNo", "SpecialAddr", "Street", "Subdistrict", "Tel1", "Tel2",
            "Unit", "UserName", "YearGas", "NewSerialNoFlow", "strTel", "x", "y"};

    /** A household and the section it lives in. */
    static class Household {
        final JSONObject section;
        final String id;
        final JSONObject data;

        Household(JSONObject section, String id, JSONObject data) {
            this.section = section;
            this.id = id;
            this.data = data;
        }

        /** A quick install's household, which hangs off a building address instead of a task. */
        boolean quick() {
            return data.getString("TaskID") == null;
        }

        /** Its task, or a quick install's building address. */
        JSONObject task() {
            boolean quick = quick();
            JSONObject tasks = section.getJSONObject(quick ? "addresses" : "tasks");
            String taskId = data.getString(quick ? "AddrID" : "TaskID");
            return tasks == null || taskId == null ? null : tasks.getJSONObject(taskId);
        }

        boolean installed() {
            return !str(data, "SerialNo").isEmpty();
        }

        /** The household's own value, else its task's, else "". */
        String get(String key) {
            String value = str(data, key);
            JSONObject task = task();
            return value.isEmpty() && task != null ? str(task, key) : value;
        }
    }

    static void register(final Backend b) {
        // ReturnPCD : the provinces with their cities and districts
        b.on("ReturnPCD", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONArray provinces = new JSONArray();
                JSONArray regions = b.store.section("newInstall").getJSONArray("regions");
                for (int i = 0; regions != null && i < regions.size(); i++) {
                    JSONObject p = regions.getJSONObject(i);
                    JSONArray cities = new JSONArray();
                    for (int j = 0; j < p.getJSONArray("Cities").size(); j++) {
                        JSONObject c = p.getJSONArray("Cities").getJSONObject(j);
                        JSONArray districts = new JSONArray();
                        for (int k = 0; k < c.getJSONArray("Districts").size(); k++) {
                            JSONObject d = c.getJSONArray("Districts").getJSONObject(k);
                            JSONObject district = new JSONObject(true);
                            district.put("DistrictID", d.getString("ID"));
                            district.put("Name", d.getString("Name"));
                            districts.add(district);
                        }
                        JSONObject city = new JSONObject(true);
                        city.put("CityID", c.getString("ID"));
                        city.put("Name", c.getString("Name"));
                        city.put("DataListD", districts);
                        cities.add(city);
                    }
                    JSONObject province = new JSONObject(true);
                    province.put("ProvinceID", p.getString("ID"));
                    province.put("Name", p.getString("Name"));
                    province.put("DataListC", cities);
                    provinces.add(province);
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("DataListP", provinces);
                return answer;
            }
        });

        // ReturnUnit?LoginID= : the gas companies an installer may install for
        b.on("ReturnUnit", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                JSONArray list = new JSONArray();
                JSONArray units = b.store.section("newInstall").getJSONArray("units");
                for (int i = 0; units != null && i < units.size(); i++) {
                    JSONObject unit = new JSONObject(true);
                    unit.put("UnitID", units.getJSONObject(i).getString("UnitID"));
                    unit.put("UnitName", units.getJSONObject(i).getString("UnitName"));
                    list.add(unit);
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("DataList", list);
                return answer;
            }
        });

        // ReturnNewpropertiesList?LoginID= : the installer's unfinished tasks, self-created ones
        // in DataList, platform-issued ones in DataList1
        b.on("ReturnNewpropertiesList", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return taskList(b, r.param("LoginID"), false);
            }
        });

        // ReturnNewpropertiesFinishList?LoginID= : the same for tasks whose meters are all installed
        b.on("ReturnNewpropertiesFinishList", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return taskList(b, r.param("LoginID"), true);
            }
        });

        // ReturnTaskDetail?UserIDs=a,b : the task those households belong to, with its counts
        b.on("ReturnTaskDetail", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                Household first = firstOf(b, r.param("UserIDs"));
                JSONObject task = first == null ? null : first.task();
                if (task == null) {
                    return Backend.result(0, "任务不存在");
                }
                List<Household> all = householdsOf(b, first);
                List<String> pending = new ArrayList<>();
                List<String> finished = new ArrayList<>();
                int ok = 0;
                int failed = 0;
                for (Household h : all) {
                    if (!h.installed()) {
                        pending.add(h.id);
                        continue;
                    }
                    finished.add(h.id);
                    String state = testState(b, h.get("SerialNo"));
                    if ("1".equals(state)) {
                        ok++;
                    } else if ("".equals(state)) {
                        failed++;
                    }
                }
                JSONObject answer = Backend.result(1, "成功");
                copy(task, answer, "BuildingType", "ProviceID", "ProviceName", "CityID", "CityName",
                        "DistrictID", "DistrictName", "Street", "Subdistrict", "InstallType", "UnitID");
                answer.put("UnitName", unitName(b, task));
                answer.put("DetailAddress", detailAddress(task));
                answer.put("TotalCount", String.valueOf(all.size()));
                answer.put("FinishCount", String.valueOf(finished.size()));
                answer.put("CommunicationNormalCount", String.valueOf(ok));
                answer.put("CommunicationAbnormalCount", String.valueOf(failed));
                answer.put("CommunicationNot", String.valueOf(finished.size() - ok - failed));
                answer.put("UserIDs", join(pending));
                answer.put("FinishUserIDs", join(finished));
                return answer;
            }
        });

        // InstallNewOrder?LoginID=&ProviceID=&...&Num=&UnitID= : a self-created task with Num
        // households; answers their UserIDs
        b.on("InstallNewOrder", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject check = checkTaskFields(b, r);
                if (check != null) {
                    return check;
                }
                int num;
                try {
                    num = Integer.parseInt(r.param("Num").trim());
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num < 1 || num > 1000) {
                    return Backend.result(-1, "安装数量应在1到1000之间");
                }
                JSONObject section = b.store.section("newInstall");
                String taskId = "T-" + nextId(section);
                JSONObject task = new JSONObject(true);
                task.put("LoginID", r.param("LoginID"));
                task.put("InstallType", "1");
                putTaskFields(task, r);
                tasks(section).put(taskId, task);
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < num; i++) {
                    String id = String.valueOf(nextId(section));
                    JSONObject household = new JSONObject(true);
                    household.put("TaskID", taskId);
                    households(section).put(id, household);
                    ids.add(id);
                }
                JSONObject answer = Backend.result(1, "创建成功");
                answer.put("UserIDs", join(ids));
                return answer;
            }
        });

        // UpdateAddressWithUserIDs?LoginID=&...&UserIDs=&UnitID= : edits the address and company
        // of a task its installer created
        b.on("UpdateAddressWithUserIDs", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                Household first = firstOf(b, r.param("UserIDs"));
                JSONObject task = first == null ? null : first.task();
                if (task == null) {
                    return Backend.result(0, "任务不存在");
                }
                if (!"1".equals(task.getString("InstallType")) || !r.param("LoginID").equals(task.getString("LoginID"))) {
                    return Backend.result(-1, "只能修改自己创建的任务");
                }
                JSONObject check = checkTaskFields(b, r);
                if (check != null) {
                    return check;
                }
                putTaskFields(task, r);
                return Backend.result(1, "修改成功");
            }
        });

        // DeleteInstallOrder?UserIDs= : deletes a self-created task and its households
        b.on("DeleteInstallOrder", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                Household first = firstOf(b, r.param("UserIDs"));
                JSONObject task = first == null ? null : first.task();
                if (task == null) {
                    return Backend.result(0, "任务不存在");
                }
                if (!"1".equals(task.getString("InstallType"))) {
                    return Backend.result(-1, "平台下发的任务不能删除");
                }
                for (Household h : householdsOf(b, first)) {
                    h.section.getJSONObject("households").remove(h.id);
                }
                first.section.getJSONObject("tasks").remove(first.data.getString("TaskID"));
                return Backend.result(1, "删除成功");
            }
        });

        // CheckSerialNo?SerialNo=&LoginID= : whether the number is one of the company's meters
        b.on("CheckSerialNo", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                String serial = r.param("SerialNo").trim();
                if (serial.length() != 9) {
                    return Backend.result(-1, "请输入9位燃气表号");
                }
                if (meter(b, serial) == null) {
                    return Backend.result(-2, "不存在该燃气表");
                }
                return Backend.result(1, "燃气表号正确");
            }
        });

        // MeterBaddingUser?SerialNo=&LoginID=&...&UserIDs=&SpecialAddr= : installs the meter in
        // the first household of UserIDs still without one; answers that household's UserID
        b.on("MeterBaddingUser", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                String serial = r.param("SerialNo").trim();
                if (b.store.userById(r.param("LoginID")) == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                if (serial.length() != 9) {
                    return Backend.result(-1, "请输入9位燃气表号");
                }
                if (meter(b, serial) == null) {
                    return Backend.result(-2, "不存在该燃气表");
                }
                if (householdWithSerial(b, serial) != null) {
                    return Backend.result(-3, "该燃气表已核实完成，不能重复核实");
                }
                Household target = null;
                List<Household> all = new ArrayList<>();
                for (String id : split(r.param("UserIDs"))) {
                    Household h = household(b, id);
                    if (h != null) {
                        all.add(h);
                        if (target == null && !h.installed()) {
                            target = h;
                        }
                    }
                }
                if (target == null) {
                    return Backend.result(0, all.isEmpty() ? "任务不存在" : "该任务已全部安装完成");
                }
                String buildingType = r.param("BuildingType");
                if ("0".equals(buildingType)) {
                    for (Household h : householdsOf(b, target)) {
                        if (h.installed() && "0".equals(h.get("BuildingType"))
                                && r.param("BuildNo").equals(h.get("BuildNo")) && r.param("Unit").equals(h.get("Unit"))
                                && r.param("DoorNo").equals(h.get("DoorNo"))) {
                            return Backend.result(0, "该门牌号已安装燃气表");
                        }
                    }
                }
                JSONObject d = target.data;
                d.put("SerialNo", serial);
                d.put("BuildingType", buildingType);
                d.put("BuildNo", r.param("BuildNo"));
                d.put("Unit", r.param("Unit"));
                d.put("DoorNo", r.param("DoorNo"));
                d.put("SpecialAddr", r.param("SpecialAddr"));
                d.put("LoginID", r.param("LoginID"));
                d.put("FinishDate", Backend.now());
                AccountRoutes.countInstall(b.store, r.param("LoginID"));
                JSONObject answer = Backend.result(1, "安装成功");
                answer.put("UserID", target.id);
                return answer;
            }
        });

        // MeterInstallTestNewWithIn?SerialNo=&LoginID= : starts (or restarts) a meter's
        // communication test
        b.on("MeterInstallTestNewWithIn", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                String serial = r.param("SerialNo").trim();
                if (b.store.userById(r.param("LoginID")) == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                if (meter(b, serial) == null) {
                    return Backend.result(-2, "不存在该燃气表");
                }
                JSONObject test = new JSONObject(true);
                test.put("TestState", "0");
                test.put("Polls", 0);
                test.put("LoginID", r.param("LoginID"));
                test.put("Steps", new JSONArray());
                step(test, serial, "1", "下发通讯测试指令");
                tests(b).put(serial, test);
                return Backend.result(1, "测试指令已下发");
            }
        });

        // getMeterTestNew?SerialNo=&DTUNo= : the test's state and steps. Each poll moves the
        // meter on: the first finds it waking, the second has its answer (TestState "1" passed,
        // "" failed); a meter that never answers stays at "0".
        b.on("getMeterTestNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                String serial = r.param("SerialNo").trim();
                JSONObject test = test(b, serial);
                if (test == null) {
                    return Backend.result(0, "该燃气表没有测试记录");
                }
                if ("0".equals(test.getString("TestState"))) {
                    int polls = test.getIntValue("Polls") + 1;
                    test.put("Polls", polls);
                    String comm = str(meter(b, serial), "Comm");
                    if (polls == 1) {
                        step(test, serial, "2", "等待表具上线");
                    } else if (polls == 2 && "ok".equals(comm)) {
                        test.put("TestState", "1");
                        step(test, serial, "3", "表具上线，通讯成功");
                        // a verified retrofit household (MeterState 4) has now passed its test
                        Household h = householdWithSerial(b, serial);
                        if (h != null && "4".equals(h.data.getString("MeterState"))) {
                            h.data.put("MeterState", "5");
                        }
                    } else if (polls == 2 && "fail".equals(comm)) {
                        test.put("TestState", "");
                        step(test, serial, "4", "表具上报异常，通讯失败");
                    }
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("TestState", test.getString("TestState"));
                answer.put("DataList", test.getJSONArray("Steps"));
                return answer;
            }
        });

        // ReturnNewFinishListByUserIDs?UserIDs=&CommType= : the installed households among
        // UserIDs whose test is CommType: "1" untested, "2" passed, anything else failed
        b.on("ReturnNewFinishListByUserIDs", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                String type = r.param("CommType");
                JSONArray list = new JSONArray();
                for (String id : split(r.param("UserIDs"))) {
                    Household h = household(b, id);
                    if (h == null || !h.installed()) {
                        continue;
                    }
                    String state = testState(b, h.get("SerialNo"));
                    String rowType = "1".equals(state) ? "2" : "".equals(state) ? "3" : "1";
                    if (rowType.equals("1".equals(type) || "2".equals(type) ? type : "3")) {
                        JSONObject row = new JSONObject(true);
                        copyHousehold(h, row, "BuildingType", "BuildNo", "Unit", "DoorNo", "SpecialAddr",
                                "SerialNo", "Subdistrict", "FinishDate");
                        row.put("Address", smallAddress(h));
                        row.put("addr", smallAddress(h));
                        row.put("CommResult", commResult(b, h));
                        row.put("UserId", h.id);
                        list.add(row);
                    }
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("DataList", list);
                return answer;
            }
        });

        // ReturnDetailByUserID?UserID= : one installed household, with its first photo
        b.on("ReturnDetailByUserID", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                Household h = household(b, r.param("UserID"));
                if (h == null) {
                    return Backend.result(0, "用户不存在");
                }
                JSONObject answer = Backend.result(1, "成功");
                copyHousehold(h, answer, "BuildingType", "BuildNo", "Unit", "DoorNo", "SpecialAddr", "SerialNo",
                        "Subdistrict", "FinishDate", "NewSerialNoFlow");
                JSONObject task = h.task();
                answer.put("InstallType", task == null ? "" : str(task, "InstallType"));
                answer.put("Address", smallAddress(h));
                answer.put("addr", task == null ? "" : detailAddress(task));
                answer.put("CommResult", commResult(b, h));
                List<String> photos = photos(b, h.id);
                answer.put("FileName", photos.isEmpty() ? "" : photos.get(0));
                answer.put("Path", photos.isEmpty() ? "" : b.url("files/" + photos.get(0)));
                answer.put("UserId", h.id);
                return answer;
            }
        });

        // ReturnUserInfoHisNew?UserID= : a household's full record (any area's)
        b.on("ReturnUserInfoHisNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                Household h = household(b, r.param("UserID"));
                if (h == null) {
                    return Backend.result(0, "用户不存在");
                }
                JSONObject answer = Backend.result(1, "成功");
                for (String key : USER_INFO_KEYS) {
                    answer.put(key, h.get(key));
                }
                if (!h.quick() && !"0".equals(h.get("BuildingType"))) {
                    // a task's free-address household reads its own address as its door line; a
                    // quick install's record puts the community in its address line
                    answer.put("Subdistrict", h.get("SpecialAddr"));
                }
                JSONObject installer = b.store.userById(h.get("LoginID"));
                answer.put("InstallMan", installer == null ? "" : installer.getString("UserName"));
                answer.put("UserId", h.id);
                answer.put("address", detailAddress(h.task()));
                answer.put("oldSerialNo", h.get("OldSerialNo"));
                // the record knows two states: passed, or to be pressure-tested (again)
                answer.put("PressState", "1".equals(h.get("PressState")) ? "打压合格" : "打压不合格");
                JSONArray photos = new JSONArray();
                for (String name : photos(b, h.id)) {
                    JSONObject photo = new JSONObject(true);
                    photo.put("ImageName", name);
                    photo.put("Path", b.url("files/" + name));
                    photos.add(photo);
                }
                answer.put("DataList", photos);
                return answer;
            }
        });

        // UpdateSubdistrictWithUserID?LoginID=&Subdistrict=&BuildNo=&Unit=&DoorNo=&BuildingType=&UserID=&SpecialAddr=
        // : corrects an installed household's door address
        b.on("UpdateSubdistrictWithUserID", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return Backend.result(-1, "安装人员不存在");
                }
                Household h = household(b, r.param("UserID"));
                if (h == null) {
                    return Backend.result(0, "用户不存在");
                }
                boolean building = "0".equals(r.param("BuildingType"));
                if (building && (r.param("BuildNo").isEmpty() || r.param("Unit").isEmpty() || r.param("DoorNo").isEmpty())
                        || !building && r.param("SpecialAddr").isEmpty()) {
                    return Backend.result(0, "地址不完整");
                }
                h.data.put("BuildingType", r.param("BuildingType"));
                h.data.put("BuildNo", r.param("BuildNo"));
                h.data.put("Unit", r.param("Unit"));
                h.data.put("DoorNo", r.param("DoorNo"));
                // Subdistrict comes back as loaded: the community stays the task's
                h.data.put("SpecialAddr", r.param("SpecialAddr"));
                return Backend.result(1, "修改成功");
            }
        });

        // ChangeSerialNoNew?UserID=&OldSerialNo=&NewSerialNo=&NewSerialNoFlow= : replaces a
        // household's meter by another free one and records the new meter's reading
        b.on("ChangeSerialNoNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                Household h = household(b, r.param("UserID"));
                if (h == null) {
                    return Backend.result(0, "用户不存在");
                }
                String serial = r.param("NewSerialNo").trim();
                if (!h.get("SerialNo").equals(r.param("OldSerialNo"))) {
                    return Backend.result(-1, "原表号与记录不符");
                }
                if (meter(b, serial) == null) {
                    return Backend.result(-2, "不存在该燃气表");
                }
                Household holder = householdWithSerial(b, serial);
                if (holder != null && holder.data != h.data) {
                    return Backend.result(-3, "该燃气表已安装在其他用户");
                }
                h.data.put("SerialNo", serial);
                h.data.put("NewSerialNoFlow", r.param("NewSerialNoFlow"));
                return Backend.result(1, "换表成功");
            }
        });

        // ReturnImgUrl?UID= : the photos uploaded for a household
        b.on("ReturnImgUrl", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONArray list = new JSONArray();
                for (String name : photos(b, r.param("UID"))) {
                    JSONObject photo = new JSONObject(true);
                    photo.put("URL", b.url("files/" + name));
                    photo.put("FileName", name);
                    list.add(photo);
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.put("DataList", list);
                return answer;
            }
        });

        // DeleteImage?UserID=&FileName= : removes one of a household's photos
        b.on("DeleteImage", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                photos(b, r.param("UserID"));
                if (!b.store.removeFile(r.param("UserID"), r.param("FileName"))) {
                    return Backend.result(0, "图片不存在");
                }
                return Backend.result(1, "删除成功");
            }
        });
    }

    // ---- answers

    private static JSONObject taskList(Backend b, String loginId, boolean finished) {
        if (b.store.userById(loginId) == null) {
            return Backend.result(0, "安装人员不存在");
        }
        JSONArray own = new JSONArray();
        JSONArray issued = new JSONArray();
        JSONObject section = b.store.section("newInstall");
        for (String taskId : tasks(section).keySet()) {
            JSONObject task = tasks(section).getJSONObject(taskId);
            if (!loginId.equals(task.getString("LoginID"))) {
                continue;
            }
            List<String> pending = new ArrayList<>();
            List<String> done = new ArrayList<>();
            for (Household h : householdsOf(section, taskId)) {
                (h.installed() ? done : pending).add(h.id);
            }
            if (finished != pending.isEmpty() || done.isEmpty() && pending.isEmpty()) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            copy(task, row, "BuildingType", "ProviceID", "CityID", "DistrictID", "Street", "Subdistrict");
            row.put("DetailAddress", detailAddress(task));
            row.put("TotalCount", String.valueOf(pending.size() + done.size()));
            if (finished) {
                copy(task, row, "ProviceName", "CityName", "DistrictName");
                row.put("IsQuick", str(task, "InstallType"));
                row.put("UserIDs", join(done));
            } else {
                row.put("InstallType", str(task, "InstallType"));
                row.put("FinishCount", String.valueOf(done.size()));
                row.put("UserIDs", join(pending));
                row.put("FinishUserIDs", join(done));
            }
            ("1".equals(task.getString("InstallType")) ? own : issued).add(row);
        }
        JSONObject answer = Backend.result(1, "成功");
        answer.put("DataList", own);
        answer.put("DataList1", issued);
        return answer;
    }

    /** The problem with a task's address and company fields, or null when they are complete. */
    private static JSONObject checkTaskFields(Backend b, Backend.Request r) {
        if (b.store.userById(r.param("LoginID")) == null) {
            return Backend.result(0, "安装人员不存在");
        }
        if (r.param("ProviceID").isEmpty() || r.param("CityID").isEmpty() || r.param("DistrictID").isEmpty()) {
            return Backend.result(-1, "请选择省市区");
        }
        if (r.param("Street").trim().isEmpty() || r.param("Subdistrict").trim().isEmpty()) {
            return Backend.result(-1, "请填写街道和小区");
        }
        if (unit(b, r.param("UnitID")) == null) {
            return Backend.result(-1, "请选择所属公司");
        }
        return null;
    }

    private static void putTaskFields(JSONObject task, Backend.Request r) {
        for (String key : new String[]{"ProviceID", "ProviceName", "CityID", "CityName", "DistrictID",
                "DistrictName", "Street", "Subdistrict", "BuildingType", "UnitID"}) {
            task.put(key, r.param(key).trim());
        }
    }

    static String detailAddress(JSONObject task) {
        return str(task, "ProviceName") + str(task, "CityName") + str(task, "DistrictName")
                + str(task, "Street") + str(task, "Subdistrict");
    }

    /** "3号楼2单元101" for a building-unit-door household, else its free address. */
    static String smallAddress(Household h) {
        if ("0".equals(h.get("BuildingType"))) {
            return h.get("BuildNo") + "号楼" + h.get("Unit") + "单元" + h.get("DoorNo");
        }
        return h.get("SpecialAddr");
    }

    /** What a stored PressState ("1" passed, "-1" failed, else never tested) reads as. */
    static String pressResult(String press) {
        return "1".equals(press) ? "打压合格" : "-1".equals(press) ? "打压不合格" : "未打压";
    }

    static String commResult(Backend b, Household h) {
        String state = testState(b, h.get("SerialNo"));
        return "1".equals(state) ? "通讯成功" : "".equals(state) ? "通讯异常" : "未测试";
    }

    private static void copy(JSONObject from, JSONObject to, String... keys) {
        for (String key : keys) {
            to.put(key, str(from, key));
        }
    }

    private static void copyHousehold(Household from, JSONObject to, String... keys) {
        for (String key : keys) {
            to.put(key, from.get(key));
        }
    }

    private static void step(JSONObject test, String serial, String stateId, String content) {
        JSONObject step = new JSONObject(true);
        step.put("SerialNo", serial);
        step.put("StateId", stateId);
        step.put("StepContent", content);
        step.put("StepTime", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        test.getJSONArray("Steps").add(step);
    }

    // ---- stored state

    static String str(JSONObject object, String key) {
        String value = object == null ? null : object.getString(key);
        return value == null ? "" : value;
    }

    private static JSONObject tasks(JSONObject section) {
        return child(section, "tasks");
    }

    private static JSONObject households(JSONObject section) {
        return child(section, "households");
    }

    private static JSONObject tests(Backend b) {
        return child(b.store.section("newInstall"), "meterTests");
    }

    /** A meter's latest communication test: newInstall's, else one its area seeded; or null. */
    private static JSONObject test(Backend b, String serial) {
        for (String area : AREAS) {
            JSONObject tests = b.store.section(area).getJSONObject("meterTests");
            if (tests != null && tests.getJSONObject(serial) != null) {
                return tests.getJSONObject(serial);
            }
        }
        return null;
    }

    private static JSONObject child(JSONObject section, String name) {
        JSONObject child = section.getJSONObject(name);
        if (child == null) {
            child = new JSONObject(true);
            section.put(name, child);
        }
        return child;
    }

    static int nextId(JSONObject section) {
        int id = section.getIntValue("nextId");
        section.put("nextId", id + 1);
        return id;
    }

    /** The household with this UserID in any area, or null. */
    static Household household(Backend b, String userId) {
        for (String area : AREAS) {
            JSONObject households = b.store.section(area).getJSONObject("households");
            if (households != null && households.getJSONObject(userId) != null) {
                return new Household(b.store.section(area), userId, households.getJSONObject(userId));
            }
        }
        return null;
    }

    /** The first household of a comma-joined UserIDs list that belongs to a task, or null. */
    static Household firstOf(Backend b, String userIds) {
        for (String id : split(userIds)) {
            Household h = household(b, id);
            if (h != null && h.task() != null) {
                return h;
            }
        }
        return null;
    }

    /** Every household of the same task, in stored order. */
    static List<Household> householdsOf(Backend b, Household one) {
        return householdsOf(one.section, one.data.getString("TaskID"));
    }

    /** Every household of a section's task, in stored order. */
    static List<Household> householdsOf(JSONObject section, String taskId) {
        List<Household> list = new ArrayList<>();
        JSONObject households = households(section);
        for (String id : households.keySet()) {
            if (taskId.equals(households.getJSONObject(id).getString("TaskID"))) {
                list.add(new Household(section, id, households.getJSONObject(id)));
            }
        }
        return list;
    }

    /** The household (any area) whose installed meter has this number, or null. */
    static Household householdWithSerial(Backend b, String serial) {
        for (String area : AREAS) {
            JSONObject households = b.store.section(area).getJSONObject("households");
            for (String id : households == null ? new ArrayList<String>() : households.keySet()) {
                if (serial.equals(households.getJSONObject(id).getString("SerialNo"))) {
                    return new Household(b.store.section(area), id, households.getJSONObject(id));
                }
            }
        }
        return null;
    }

    /** The meter with this number in any area's stock, or null. */
    static JSONObject meter(Backend b, String serial) {
        for (String area : AREAS) {
            JSONObject meters = b.store.section(area).getJSONObject("meters");
            if (meters != null && meters.getJSONObject(serial) != null) {
                return meters.getJSONObject(serial);
            }
        }
        return null;
    }

    /**
     * The names of the pictures stored for a household (or any other owner), oldest first, after
     * saving the ones a seeded household's "Photos" counts.
     */
    static List<String> photos(Backend b, String id) {
        Household h = household(b, id);
        if (h != null && h.data.containsKey("Photos")) {
            try {
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", jpeg);
                for (int i = 0; i < h.data.getIntValue("Photos"); i++) {
                    b.store.saveFile(id, jpeg.toByteArray(), "jpg");
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            h.data.remove("Photos");
        }
        return b.store.files(id);
    }

    /** The province, city and district names of these region ids, or null when there is no such district. */
    static String[] regionNames(Backend b, String provinceId, String cityId, String districtId) {
        JSONArray regions = b.store.section("newInstall").getJSONArray("regions");
        for (int i = 0; regions != null && i < regions.size(); i++) {
            JSONObject p = regions.getJSONObject(i);
            for (int j = 0; p.getString("ID").equals(provinceId) && j < p.getJSONArray("Cities").size(); j++) {
                JSONObject c = p.getJSONArray("Cities").getJSONObject(j);
                for (int k = 0; c.getString("ID").equals(cityId) && k < c.getJSONArray("Districts").size(); k++) {
                    JSONObject d = c.getJSONArray("Districts").getJSONObject(k);
                    if (d.getString("ID").equals(districtId)) {
                        return new String[]{p.getString("Name"), c.getString("Name"), d.getString("Name")};
                    }
                }
            }
        }
        return null;
    }

    /** "1" passed, "" failed, "0" running, null never tested. */
    static String testState(Backend b, String serial) {
        JSONObject test = test(b, serial);
        return test == null ? null : str(test, "TestState");
    }

    static JSONObject unit(Backend b, String unitId) {
        JSONArray units = b.store.section("newInstall").getJSONArray("units");
        for (int i = 0; units != null && i < units.size(); i++) {
            if (units.getJSONObject(i).getString("UnitID").equals(unitId)) {
                return units.getJSONObject(i);
            }
        }
        return null;
    }

    static String unitName(Backend b, JSONObject task) {
        JSONObject unit = unit(b, str(task, "UnitID"));
        return unit == null ? str(task, "UnitName") : unit.getString("UnitName");
    }

    private static List<String> split(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String join(List<String> ids) {
        return String.join(",", ids);
    }
}
