// Stand-in for the app's backend server, which cannot be had here: quick installs and quick retrofits (快速安装, 快速改造): building addresses and their meters.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.NewInstallRoutes.Household;

import java.util.ArrayList;
import java.util.List;

/**
 * The "quick" section of the store holds the meter stock ("meters", serial -> {Comm}), the building
 * addresses ("addresses", id -> record laid out as a task, IsNorC "0" quick install, "1" quick
 * retrofit) and the meters installed at them ("households", UserId -> record, AddrID naming the
 * address), as NewInstallRoutes describes; its shared endpoints (regions, companies, meter
 * records, photos, corrections and communication tests) serve this area too. A meter counts as
 * verified once a household holds its serial. Answers are in the shapes of MainListBean,
 * BigAdressBean, BaseUserIdBean and NewKuaiChilBeanList.
 */
public class QuickRoutes {

    static void register(final Backend b) {
        // ReturnBigAddressList?LoginID=&IsNorC= : the installer's building addresses of one kind
        b.on("ReturnBigAddressList", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return Backend.result(0, "安装人员不存在");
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
                JSONObject answer = Backend.result(1, "成功");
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
                    return Backend.result(0, "楼栋地址不存在");
                }
                JSONObject answer = Backend.result(1, "成功");
                answer.putAll(addressItem(b, address));
                return answer;
            }
        });

        // InsertBigAddress?LoginID=&ProviceID=&CityID=&DistrictID=&Street=&Subdistrict=&BuildingType=&UnitID=&IsNorC=
        b.on("InsertBigAddress", new Backend.Handler() {
            @Override
            public Object answer(Backend.Request r) {
                if (b.store.userById(r.param("LoginID")) == null) {
                    return Backend.result(0, "安装人员不存在");
                }
                String[] names = NewInstallRoutes.regionNames(b, r.param("ProviceID"), r.param("CityID"), r.param("DistrictID"));
                if (names == null) {
                    return Backend.result(-1, "请选择正确的省市区");
                }
                if (r.param("Street").trim().isEmpty() || r.param("Subdistrict").trim().isEmpty()) {
                    return Backend.result(-1, "街道和小区不能为空");
                }
                if (NewInstallRoutes.unit(b, r.param("UnitID")) == null) {
                    return Backend.result(-1, "所属公司不存在");
                }
                JSONObject addresses = quick(b).getJSONObject("addresses");
                for (String id : addresses.keySet()) {
                    JSONObject other = addresses.getJSONObject(id);
                    if (other.getString("LoginID").equals(r.param("LoginID"))
                            && other.getString("IsNorC").equals(r.param("IsNorC"))
                            && other.getString("DistrictID").equals(r.param("DistrictID"))
                            && other.getString("Street").equals(r.param("Street").trim())
                            && other.getString("Subdistrict").equals(r.param("Subdistrict").trim())) {
                        return Backend.result(0, "该地址已存在");
                    }
                }
                JSONObject address = new JSONObject(true);
                String id = newId(addresses, "QA-");
                address.put("id", id);
                address.put("LoginID", r.param("LoginID"));
                address.put("IsNorC", r.param("IsNorC"));
                address.put("ProviceID", r.param("ProviceID"));
                address.put("ProviceName", names[0]);
                address.put("CityID", r.param("CityID"));
                address.put("CityName", names[1]);
                address.put("DistrictID", r.param("DistrictID"));
                address.put("DistrictName", names[2]);
                address.put("Street", r.param("Street").trim());
                address.put("Subdistrict", r.param("Subdistrict").trim());
                address.put("BuildingType", r.param("BuildingType"));
                address.put("UnitID", r.param("UnitID"));
                addresses.put(id, address);
                return Backend.result(1, "创建成功");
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
    }

    // ---- helpers

    static JSONObject quick(Backend b) {
        return b.store.section("quick");
    }

    private static Object install(Backend b, Backend.Request r, String isNorC) {
        JSONObject address = quick(b).getJSONObject("addresses").getJSONObject(r.param("id"));
        if (b.store.userById(r.param("LoginID")) == null) {
            return Backend.result(-1, "安装人员不存在");
        }
        if (address == null || !address.getString("IsNorC").equals(isNorC)) {
            return Backend.result(0, "楼栋地址不存在");
        }
        String serialNo = r.param("SerialNo").trim();
        if (NewInstallRoutes.meter(b, serialNo) == null) {
            return Backend.result(-2, "不存在该燃气表，请核实后再继续");
        }
        if (NewInstallRoutes.householdWithSerial(b, serialNo) != null) {
            return Backend.result(-3, "该燃气表已经被核实，不能进行安装");
        }
        if (address.getString("BuildingType").equals("0")
                ? r.param("BuildNo").isEmpty() || r.param("Unit").isEmpty() || r.param("DoorNo").isEmpty()
                : r.param("SpecialAddr").isEmpty()) {
            return Backend.result(0, "安装地址不完整");
        }
        if (r.param("NewSerialNoFlow").isEmpty()) {
            return Backend.result(0, "请输入新表读数");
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
        user.put("FinishDate", Backend.now());
        user.put("UserName", r.param("UserName"));
        user.put("Tel1", r.param("Tel"));
        user.put("IsWall", r.param("IsWall"));
        user.put("OldSerialNo", r.param("OldSerialNo"));
        user.put("OldMeterType", r.param("OldMeterType"));
        user.put("PreFlow", r.param("PreFlow"));
        user.put("PreBase", r.param("PreBase"));
        user.put("IsCommunicationQualified", r.param("IsCommunicationQualified"));
        user.put("IsPressQualified", r.param("IsPressQualified"));
        households.put(userId, user);
        AccountRoutes.countInstall(b.store, r.param("LoginID"));
        JSONObject answer = Backend.result(1, "安装成功");
        answer.put("UserID", userId);
        return answer;
    }

    private static JSONObject households(Backend b, String addrId, String search) {
        JSONObject address = quick(b).getJSONObject("addresses").getJSONObject(addrId);
        if (address == null) {
            return Backend.result(0, "楼栋地址不存在");
        }
        JSONArray list = new JSONArray();
        for (Household h : atAddress(b, addrId)) {
            JSONObject user = h.data;
            String door = door(h);
            if (!(user.getString("SerialNo").contains(search) || door.contains(search))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("Address", address.getString("Subdistrict") + door);
            item.put("addr", door);
            item.put("BuildNo", user.getString("BuildNo"));
            item.put("BuildingType", address.getString("BuildingType"));
            item.put("CommResult", NewInstallRoutes.commResult(b, h));
            item.put("DoorNo", user.getString("DoorNo"));
            item.put("FinishDate", user.getString("FinishDate"));
            item.put("SerialNo", user.getString("SerialNo"));
            item.put("SpecialAddr", user.getString("SpecialAddr"));
            item.put("Subdistrict", address.getString("Subdistrict"));
            item.put("Unit", user.getString("Unit"));
            item.put("UserId", user.getString("UserId"));
            list.add(0, item);
        }
        JSONObject answer = Backend.result(1, "成功");
        answer.put("DataList", list);
        return answer;
    }

    /**
     * The door address within the building: "3号楼2单元501室", or the free text of a special building.
     */
    private static String door(Household h) {
        return NewInstallRoutes.smallAddress(h) + ("0".equals(h.get("BuildingType")) ? "室" : "");
    }

    /**
     * The meters installed at one building address, in stored order.
     */
    private static List<Household> atAddress(Backend b, String addrId) {
        List<Household> list = new ArrayList<>();
        JSONObject households = quick(b).getJSONObject("households");
        for (String id : households.keySet()) {
            if (households.getJSONObject(id).getString("AddrID").equals(addrId)) {
                list.add(new Household(quick(b), id, households.getJSONObject(id)));
            }
        }
        return list;
    }

    /**
     * One address in the shape of MainListBean.DataList (and the body of BigAdressBean).
     */
    private static JSONObject addressItem(Backend b, JSONObject address) {
        JSONObject item = new JSONObject(true);
        item.put("Address", NewInstallRoutes.detailAddress(address));
        item.put("BuildingType", address.getString("BuildingType"));
        item.put("CityID", address.getString("CityID"));
        item.put("CityName", address.getString("CityName"));
        item.put("Count", String.valueOf(atAddress(b, address.getString("id")).size()));
        item.put("DistrictID", address.getString("DistrictID"));
        item.put("DistrictName", address.getString("DistrictName"));
        item.put("ProviceID", address.getString("ProviceID"));
        item.put("ProviceName", address.getString("ProviceName"));
        item.put("Street", address.getString("Street"));
        item.put("Subdistrict", address.getString("Subdistrict"));
        item.put("UnitID", address.getString("UnitID"));
        item.put("id", address.getString("id"));
        return item;
    }

    private static String newId(JSONObject map, String prefix) {
        int n = map.size() + 1;
        while (map.containsKey(String.format("%s%04d", prefix, n))) {
            n++;
        }
        return String.format("%s%04d", prefix, n);
    }
}
