// Stand-in for the app's backend server, which cannot be had here: quick installs and quick retrofits (快速安装, 快速改造): building addresses and their meters.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The "quick" section of the store holds the province/city/district tree ("pcd"), the gas
 * companies ("units"), the meter stock ("meters", serial -> {Online}), the building addresses
 * ("addresses", id -> record, IsNorC "0" quick install, "1" quick retrofit) and the meters
 * installed at them ("households", UserId -> record, AddrID naming the address). A meter counts
 * as verified once a household holds its serial. Answers are in the shapes of AdressBean,
 * DanweiBean, MainListBean, BigAdressBean, BaseUserIdBean, NewKuaiChilBeanList,
 * JGUserInfoDetailBean, PressPicListBean and MeterTestBean.
 */
public class QuickRoutes {

    static void register(final Backend b) {
        // ReturnPCD : the province -> city -> district tree
        // shared endpoint, owner: NewInstallRoutes
        b.on("ReturnPCD", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject answer = ok("成功");
                answer.put("DataListP", quick(b).getJSONArray("pcd"));
                return answer;
            }
        });

        // ReturnUnit?LoginID= : the gas companies an installer can file an address under
        // shared endpoint, owner: NewInstallRoutes
        b.on("ReturnUnit", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return fail(0, "安装人员不存在");
                }
                JSONObject answer = ok("成功");
                answer.put("DataList", quick(b).getJSONArray("units"));
                return answer;
            }
        });

        // ReturnBigAddressList?LoginID=&IsNorC= : the installer's building addresses of one kind
        b.on("ReturnBigAddressList", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return fail(0, "安装人员不存在");
                }
                JSONArray list = new JSONArray();
                JSONObject addresses = quick(b).getJSONObject("addresses");
                for (String id : addresses.keySet()) {
                    JSONObject address = addresses.getJSONObject(id);
                    if (address.getString("LoginID").equals(r.param("LoginID"))
                            && address.getString("IsNorC").equals(r.param("IsNorC"))) {
                        list.add(addressItem(b, address));
                    }
                }
                JSONObject answer = ok("成功");
                answer.put("DataList", list);
                return answer;
            }
        });

        // ReturnBigAddressByID?id= : one building address with its meter count
        b.on("ReturnBigAddressByID", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject address = quick(b).getJSONObject("addresses").getJSONObject(r.param("id"));
                if (address == null) {
                    return fail(0, "楼栋地址不存在");
                }
                JSONObject answer = ok("成功");
                answer.putAll(addressItem(b, address));
                return answer;
            }
        });

        // InsertBigAddress?LoginID=&ProviceID=&CityID=&DistrictID=&Street=&Subdistrict=&BuildingType=&UnitID=&IsNorC=
        b.on("InsertBigAddress", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return fail(0, "安装人员不存在");
                }
                if (district(b, r.param("ProviceID"), r.param("CityID"), r.param("DistrictID")) == null) {
                    return fail(-1, "请选择正确的省市区");
                }
                if (r.param("Street").trim().isEmpty() || r.param("Subdistrict").trim().isEmpty()) {
                    return fail(-1, "街道和小区不能为空");
                }
                if (unitName(b, r.param("UnitID")) == null) {
                    return fail(-1, "所属公司不存在");
                }
                JSONObject addresses = quick(b).getJSONObject("addresses");
                for (String id : addresses.keySet()) {
                    JSONObject other = addresses.getJSONObject(id);
                    if (other.getString("LoginID").equals(r.param("LoginID"))
                            && other.getString("IsNorC").equals(r.param("IsNorC"))
                            && other.getString("DistrictID").equals(r.param("DistrictID"))
                            && other.getString("Street").equals(r.param("Street").trim())
                            && other.getString("Subdistrict").equals(r.param("Subdistrict").trim())) {
                        return fail(0, "该地址已存在");
                    }
                }
                JSONObject address = new JSONObject(true);
                String id = newId(addresses, "QA-");
                address.put("id", id);
                address.put("LoginID", r.param("LoginID"));
                address.put("IsNorC", r.param("IsNorC"));
                address.put("ProviceID", r.param("ProviceID"));
                address.put("CityID", r.param("CityID"));
                address.put("DistrictID", r.param("DistrictID"));
                address.put("Street", r.param("Street").trim());
                address.put("Subdistrict", r.param("Subdistrict").trim());
                address.put("BuildingType", r.param("BuildingType"));
                address.put("UnitID", r.param("UnitID"));
                addresses.put(id, address);
                return ok("创建成功");
            }
        });

        // MeterNewBaddingAddrUserQuick?LoginID=&id=&SerialNo=&BuildNo=&Unit=&DoorNo=&SpecialAddr=&NewSerialNoFlow=
        // installs a new meter at a quick-install address; answers its UserID
        b.on("MeterNewBaddingAddrUserQuick", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return install(b, r, "0");
            }
        });

        // MeterBaddingAddrUserQuick: as above at a quick-retrofit address, with the householder,
        // the old meter and the test flags
        b.on("MeterBaddingAddrUserQuick", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return install(b, r, "1");
            }
        });

        // ReturnUserListByBigID?id= : the meters installed at one address, newest first
        b.on("ReturnUserListByBigID", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return households(b, r.param("id"), "");
            }
        });

        // ReturnUserListByBigIDSearch?id=&StrSearch= : those whose serial or door address holds the text
        b.on("ReturnUserListByBigIDSearch", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                return households(b, r.param("id"), r.param("StrSearch").trim());
            }
        });

        // ReturnUserInfoHisNew?UserID= : one installed meter with its address, householder and old meter
        // shared endpoint, owner: NewInstallRoutes
        b.on("ReturnUserInfoHisNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = household(b, r.param("UserID"));
                if (user == null) {
                    return fail(0, "用户不存在");
                }
                JSONObject address = quick(b).getJSONObject("addresses").getJSONObject(user.getString("AddrID"));
                JSONObject answer = ok("成功");
                JSONObject item = addressItem(b, address);
                for (String key : new String[]{"ProviceID", "ProviceName", "CityID", "CityName", "DistrictID",
                        "DistrictName", "Street", "Subdistrict", "BuildingType"}) {
                    answer.put(key, item.getString(key));
                }
                answer.put("IsNorC", address.getString("IsNorC"));
                answer.put("AddrID", address.getString("id"));
                answer.put("UserId", user.getString("UserId"));
                answer.put("SerialNo", user.getString("SerialNo"));
                answer.put("NewSerialNoFlow", user.getString("NewSerialNoFlow"));
                answer.put("BuildNo", user.getString("BuildNo"));
                answer.put("Unit", user.getString("Unit"));
                answer.put("DoorNo", user.getString("DoorNo"));
                answer.put("SpecialAddr", user.getString("SpecialAddr"));
                answer.put("address", door(address, user));
                answer.put("FinishDate", user.getString("FinishDate"));
                answer.put("InstallMan", b.store.userById(user.getString("LoginID")).getString("UserName"));
                answer.put("UserName", user.getString("UserName"));
                answer.put("Tel1", user.getString("Tel1"));
                answer.put("Tel2", "");
                answer.put("strTel", "");
                answer.put("IsWall", user.getString("IsWall"));
                answer.put("oldSerialNo", user.getString("OldSerialNo"));
                answer.put("OldMeterType", user.getString("OldMeterType"));
                answer.put("PreFlow", user.getString("PreFlow"));
                answer.put("PreBase", user.getString("PreBase"));
                answer.put("MeterState", user.getString("CommResult"));
                answer.put("PressState", user.getString("IsPressQualified"));
                answer.put("DTUNo", "");
                answer.put("NCUaddress", "");
                answer.put("GasPrice", "");
                answer.put("YearGas", "");
                answer.put("x", "");
                answer.put("y", "");
                JSONArray photos = new JSONArray();
                for (String name : b.store.files(user.getString("UserId"))) {
                    JSONObject photo = new JSONObject(true);
                    photo.put("ImageName", name);
                    photo.put("Path", b.url("files/" + name));
                    photos.add(photo);
                }
                answer.put("DataList", photos);
                return answer;
            }
        });

        // ReturnImgUrl?UID= : the photos uploaded for a household
        // shared endpoint, owner: NewInstallRoutes
        b.on("ReturnImgUrl", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (r.param("UID").isEmpty()) {
                    return fail(0, "缺少UID");
                }
                JSONArray list = new JSONArray();
                for (String name : b.store.files(r.param("UID"))) {
                    JSONObject photo = new JSONObject(true);
                    photo.put("URL", b.url("files/" + name));
                    photo.put("FileName", name);
                    list.add(photo);
                }
                JSONObject answer = ok("成功");
                answer.put("DataList", list);
                return answer;
            }
        });

        // UpdateSubdistrictWithUserID?LoginID=&Subdistrict=&BuildNo=&Unit=&DoorNo=&BuildingType=&UserID=&SpecialAddr=
        // shared endpoint, owner: NewInstallRoutes
        b.on("UpdateSubdistrictWithUserID", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = household(b, r.param("UserID"));
                if (user == null) {
                    return fail(0, "用户不存在");
                }
                if (b.store.userById(r.param("LoginID")) == null) {
                    return fail(-1, "安装人员不存在");
                }
                if (r.param("BuildingType").equals("0")
                        ? r.param("BuildNo").isEmpty() || r.param("Unit").isEmpty() || r.param("DoorNo").isEmpty()
                        : r.param("SpecialAddr").isEmpty()) {
                    return fail(-1, "地址不完整");
                }
                user.put("BuildNo", r.param("BuildNo"));
                user.put("Unit", r.param("Unit"));
                user.put("DoorNo", r.param("DoorNo"));
                user.put("SpecialAddr", r.param("SpecialAddr"));
                return ok("修改成功");
            }
        });

        // UpdateOldMeter?SerialNo=&LoginID=&OldSerialNo=&OldMeterType=&PreFlow=&PreBase= : the old
        // meter's data of the household holding the new meter SerialNo
        // shared endpoint, owner: RetrofitRoutes
        b.on("UpdateOldMeter", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = householdBySerial(b, r.param("SerialNo"));
                if (user == null) {
                    return fail(0, "该燃气表未安装");
                }
                if (r.param("OldSerialNo").isEmpty() || r.param("PreBase").isEmpty() || r.param("PreFlow").isEmpty()) {
                    return fail(-1, "旧表信息不完整");
                }
                user.put("OldSerialNo", r.param("OldSerialNo"));
                user.put("OldMeterType", r.param("OldMeterType"));
                user.put("PreFlow", r.param("PreFlow"));
                user.put("PreBase", r.param("PreBase"));
                return ok("旧表信息修改成功");
            }
        });

        // MeterInstallTestNewWithIn?SerialNo=&LoginID= : starts the communication test of an installed meter
        // shared endpoint, owner: NewInstallRoutes
        b.on("MeterInstallTestNewWithIn", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = householdBySerial(b, r.param("SerialNo"));
                if (user == null) {
                    return fail(-2, "该燃气表未安装");
                }
                JSONArray steps = new JSONArray();
                steps.add(step(r.param("SerialNo"), "1", "下发通讯测试指令"));
                user.put("TestSteps", steps);
                user.put("CommResult", "0");
                return ok("测试指令已下发");
            }
        });

        // getMeterTestNew?SerialNo=&DTUNo= : the test's outcome, from whether the stocked meter answers
        // shared endpoint, owner: NewInstallRoutes
        b.on("getMeterTestNew", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                JSONObject user = householdBySerial(b, r.param("SerialNo"));
                if (user == null || user.getJSONArray("TestSteps") == null) {
                    return fail(0, "该燃气表没有进行中的测试");
                }
                JSONObject meter = quick(b).getJSONObject("meters").getJSONObject(r.param("SerialNo"));
                boolean online = meter != null && meter.getBooleanValue("Online");
                JSONArray steps = user.getJSONArray("TestSteps");
                if (steps.size() == 1) {
                    steps.add(step(r.param("SerialNo"), online ? "2" : "3", online ? "表具应答，通讯成功" : "表具无应答，通讯失败"));
                }
                user.put("CommResult", online ? "1" : "0");
                JSONObject answer = ok("成功");
                answer.put("TestState", online ? "1" : "");
                answer.put("DataList", steps);
                return answer;
            }
        });
    }

    // ---- helpers

    static JSONObject quick(Backend b) {
        return b.store.section("quick");
    }

    /**
     * The household (installed meter) with this UserId, or null.
     */
    static JSONObject household(Backend b, String userId) {
        return quick(b).getJSONObject("households").getJSONObject(userId);
    }

    static JSONObject householdBySerial(Backend b, String serialNo) {
        JSONObject households = quick(b).getJSONObject("households");
        for (String id : households.keySet()) {
            if (households.getJSONObject(id).getString("SerialNo").equals(serialNo)) {
                return households.getJSONObject(id);
            }
        }
        return null;
    }

    private static Object install(Backend b, Backend.Request r, String isNorC) {
        JSONObject address = quick(b).getJSONObject("addresses").getJSONObject(r.param("id"));
        if (b.store.userById(r.param("LoginID")) == null) {
            return fail(-1, "安装人员不存在");
        }
        if (address == null || !address.getString("IsNorC").equals(isNorC)) {
            return fail(0, "楼栋地址不存在");
        }
        String serialNo = r.param("SerialNo").trim();
        if (!quick(b).getJSONObject("meters").containsKey(serialNo)) {
            return fail(-2, "不存在该燃气表，请核实后再继续");
        }
        if (householdBySerial(b, serialNo) != null) {
            return fail(-3, "该燃气表已经被核实，不能进行安装");
        }
        if (address.getString("BuildingType").equals("0")
                ? r.param("BuildNo").isEmpty() || r.param("Unit").isEmpty() || r.param("DoorNo").isEmpty()
                : r.param("SpecialAddr").isEmpty()) {
            return fail(0, "安装地址不完整");
        }
        if (r.param("NewSerialNoFlow").isEmpty()) {
            return fail(0, "请输入新表读数");
        }
        JSONObject households = quick(b).getJSONObject("households");
        String userId = newId(households, "QU-");
        JSONObject user = new JSONObject(true);
        user.put("UserId", userId);
        user.put("AddrID", address.getString("id"));
        user.put("LoginID", r.param("LoginID"));
        user.put("SerialNo", serialNo);
        user.put("NewSerialNoFlow", r.param("NewSerialNoFlow"));
        user.put("BuildNo", r.param("BuildNo"));
        user.put("Unit", r.param("Unit"));
        user.put("DoorNo", r.param("DoorNo"));
        user.put("SpecialAddr", r.param("SpecialAddr"));
        user.put("FinishDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.put("UserName", r.param("UserName"));
        user.put("Tel1", r.param("Tel"));
        user.put("IsWall", r.param("IsWall"));
        user.put("OldSerialNo", r.param("OldSerialNo"));
        user.put("OldMeterType", r.param("OldMeterType"));
        user.put("PreFlow", r.param("PreFlow"));
        user.put("PreBase", r.param("PreBase"));
        user.put("IsCommunicationQualified", r.param("IsCommunicationQualified"));
        user.put("IsPressQualified", r.param("IsPressQualified"));
        user.put("CommResult", "");
        households.put(userId, user);
        JSONObject answer = ok("安装成功");
        answer.put("UserID", userId);
        return answer;
    }

    private static JSONObject households(Backend b, String addrId, String search) {
        JSONObject address = quick(b).getJSONObject("addresses").getJSONObject(addrId);
        if (address == null) {
            return fail(0, "楼栋地址不存在");
        }
        JSONArray list = new JSONArray();
        JSONObject households = quick(b).getJSONObject("households");
        for (String id : households.keySet()) {
            JSONObject user = households.getJSONObject(id);
            String door = door(address, user);
            if (!user.getString("AddrID").equals(addrId)
                    || !(user.getString("SerialNo").contains(search) || door.contains(search))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("Address", address.getString("Subdistrict") + door);
            item.put("addr", door);
            item.put("BuildNo", user.getString("BuildNo"));
            item.put("BuildingType", address.getString("BuildingType"));
            item.put("CommResult", user.getString("CommResult"));
            item.put("DoorNo", user.getString("DoorNo"));
            item.put("FinishDate", user.getString("FinishDate"));
            item.put("SerialNo", user.getString("SerialNo"));
            item.put("SpecialAddr", user.getString("SpecialAddr"));
            item.put("Subdistrict", address.getString("Subdistrict"));
            item.put("Unit", user.getString("Unit"));
            item.put("UserId", user.getString("UserId"));
            list.add(0, item);
        }
        JSONObject answer = ok("成功");
        answer.put("DataList", list);
        return answer;
    }

    /**
     * The door address within the building: "3号楼2单元501室", or the free text of a special building.
     */
    private static String door(JSONObject address, JSONObject user) {
        return address.getString("BuildingType").equals("0")
                ? user.getString("BuildNo") + "号楼" + user.getString("Unit") + "单元" + user.getString("DoorNo") + "室"
                : user.getString("SpecialAddr");
    }

    /**
     * One address in the shape of MainListBean.DataList (and the body of BigAdressBean).
     */
    private static JSONObject addressItem(Backend b, JSONObject address) {
        JSONObject province = find(quick(b).getJSONArray("pcd"), "ProvinceID", address.getString("ProviceID"));
        JSONObject city = find(province.getJSONArray("DataListC"), "CityID", address.getString("CityID"));
        JSONObject district = find(city.getJSONArray("DataListD"), "DistrictID", address.getString("DistrictID"));
        int count = 0;
        JSONObject households = quick(b).getJSONObject("households");
        for (String id : households.keySet()) {
            if (households.getJSONObject(id).getString("AddrID").equals(address.getString("id"))) {
                count++;
            }
        }
        JSONObject item = new JSONObject(true);
        item.put("Address", province.getString("Name") + city.getString("Name") + district.getString("Name")
                + address.getString("Street") + address.getString("Subdistrict"));
        item.put("BuildingType", address.getString("BuildingType"));
        item.put("CityID", city.getString("CityID"));
        item.put("CityName", city.getString("Name"));
        item.put("Count", String.valueOf(count));
        item.put("DistrictID", district.getString("DistrictID"));
        item.put("DistrictName", district.getString("Name"));
        item.put("ProviceID", province.getString("ProvinceID"));
        item.put("ProviceName", province.getString("Name"));
        item.put("Street", address.getString("Street"));
        item.put("Subdistrict", address.getString("Subdistrict"));
        item.put("UnitID", address.getString("UnitID"));
        item.put("id", address.getString("id"));
        return item;
    }

    private static JSONObject district(Backend b, String provinceId, String cityId, String districtId) {
        JSONObject province = find(quick(b).getJSONArray("pcd"), "ProvinceID", provinceId);
        JSONObject city = province == null ? null : find(province.getJSONArray("DataListC"), "CityID", cityId);
        return city == null ? null : find(city.getJSONArray("DataListD"), "DistrictID", districtId);
    }

    private static String unitName(Backend b, String unitId) {
        JSONObject unit = find(quick(b).getJSONArray("units"), "UnitID", unitId);
        return unit == null ? null : unit.getString("UnitName");
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.getJSONObject(i).getString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String newId(JSONObject map, String prefix) {
        int n = map.size() + 1;
        while (map.containsKey(String.format("%s%04d", prefix, n))) {
            n++;
        }
        return String.format("%s%04d", prefix, n);
    }

    private static JSONObject step(String serialNo, String stateId, String content) {
        JSONObject step = new JSONObject(true);
        step.put("SerialNo", serialNo);
        step.put("StateId", stateId);
        step.put("StepContent", content);
        step.put("StepTime", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        return step;
    }

    private static JSONObject ok(String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("res_code", 1);
        answer.put("res_msg", message);
        return answer;
    }

    private static JSONObject fail(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("res_code", code);
        answer.put("res_msg", message);
        return answer;
    }
}
