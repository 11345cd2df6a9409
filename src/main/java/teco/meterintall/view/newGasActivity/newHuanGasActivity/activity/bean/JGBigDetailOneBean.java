/*
 * Serializable single-record holder describing one location: Provice, city, district and unit
 * names with their IDs, street, subdistrict, detail address, building and install type, a contact
 * name and phone, plus counts and ID lists for total, finished and waiting users and counts for
 * pressure results. Fields are plain properties with getter and setter pairs and no logic; every
 * count is a string, so arithmetic needs parsing first. Only res_code is an int, reading 0 until
 * set, and every other field reads null until set.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean;

import java.io.Serializable;

public class JGBigDetailOneBean  implements Serializable {

    private String BuildingType;
    private String   CityID;
    private String   CityName;
    private String   DetailAddress;
    private String   DistrictID;
    private String   DistrictName;
    /**
     * FinishCount, TotalCount and WaitCount are separate strings set independently; nothing here
     * checks that finished plus waiting equals total.
     */
    private String   FinishCount;
    /**
     * FinishUserIDs, UserIDs and WaitUserIDs each hold a whole ID list as one string, and their
     * format is not checked here.
     */
    private String   FinishUserIDs;
    private String   InstallType;
    private String    PressAbnormalCount; //压力异常
    private  String   PressNormalCount; //压力正常
    private String    PressNot;
    /**
     * ID and name fields come in pairs (Provice, City, District, Unit), each half set on its own,
     * so nothing keeps a name matched to its ID.
     */
    private String  ProviceID;
    private String  ProviceName;
    private String  Street;
    private String  Subdistrict;
    private String  TotalCount;
    private String  UnitID;
    private String  UnitName;
    private String  UserIDs;
    private String  WaitCount;
    private String  WaitUserIDs;
    private int   res_code;
    private String  res_msg;
    private String  UserName;
    private String  Tel;    //电话

    /**
     * The setters for UserName and Tel assign without this because their lower-case parameters do
     * not shadow the capitalized fields.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }




    /**
     * res_code and res_msg carry the reply status beside the record fields; no accessor here
     * checks the code before returning the other fields.
     */
    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }
    public int getRes_code() {
        return res_code;
    }

    public void setBuildingType(String BuildingType) {
        this.BuildingType = BuildingType;
    }
    public String getBuildingType() {
        return BuildingType;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }
    public String getCityID() {
        return CityID;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }
    public String getCityName() {
        return CityName;
    }

    public void setDetailAddress(String DetailAddress) {
        this.DetailAddress = DetailAddress;
    }
    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDistrictID(String DistrictID) {
        this.DistrictID = DistrictID;
    }
    public String getDistrictID() {
        return DistrictID;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }
    public String getDistrictName() {
        return DistrictName;
    }

    public void setFinishCount(String FinishCount) {
        this.FinishCount = FinishCount;
    }
    public String getFinishCount() {
        return FinishCount;
    }

    public void setFinishUserIDs(String FinishUserIDs) {
        this.FinishUserIDs = FinishUserIDs;
    }
    public String getFinishUserIDs() {
        return FinishUserIDs;
    }

    public void setInstallType(String InstallType) {
        this.InstallType = InstallType;
    }
    public String getInstallType() {
        return InstallType;
    }

    public void setPressAbnormalCount(String PressAbnormalCount) {
        this.PressAbnormalCount = PressAbnormalCount;
    }
    public String getPressAbnormalCount() {
        return PressAbnormalCount;
    }

    public void setPressNormalCount(String PressNormalCount) {
        this.PressNormalCount = PressNormalCount;
    }
    public String getPressNormalCount() {
        return PressNormalCount;
    }

    public void setPressNot(String PressNot) {
        this.PressNot = PressNot;
    }
    public String getPressNot() {
        return PressNot;
    }

    public void setProviceID(String ProviceID) {
        this.ProviceID = ProviceID;
    }
    public String getProviceID() {
        return ProviceID;
    }

    public void setProviceName(String ProviceName) {
        this.ProviceName = ProviceName;
    }
    public String getProviceName() {
        return ProviceName;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }
    public String getStreet() {
        return Street;
    }

    public void setSubdistrict(String Subdistrict) {
        this.Subdistrict = Subdistrict;
    }
    public String getSubdistrict() {
        return Subdistrict;
    }

    public void setTotalCount(String TotalCount) {
        this.TotalCount = TotalCount;
    }
    public String getTotalCount() {
        return TotalCount;
    }

    public void setUnitID(String UnitID) {
        this.UnitID = UnitID;
    }
    public String getUnitID() {
        return UnitID;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }
    public String getUnitName() {
        return UnitName;
    }

    public void setUserIDs(String UserIDs) {
        this.UserIDs = UserIDs;
    }
    public String getUserIDs() {
        return UserIDs;
    }

    public void setWaitCount(String WaitCount) {
        this.WaitCount = WaitCount;
    }
    public String getWaitCount() {
        return WaitCount;
    }

    public void setWaitUserIDs(String WaitUserIDs) {
        this.WaitUserIDs = WaitUserIDs;
    }
    public String getWaitUserIDs() {
        return WaitUserIDs;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }
    public String getRes_msg() {
        return res_msg;
    }
}
