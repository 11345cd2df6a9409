/*
 * Holds the same twenty-two fields as NewGasDetailBean in a different declaration order, each with
 * a plain getter and setter that stores or returns the value unchanged. The two classes share no
 * supertype, so one cannot be passed where the other is expected, and moving data between them
 * means copying each field by hand. As there, res_code is the only int, and the counts and ID
 * lists are Strings. The class holds values without checking or converting them.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean;

import java.io.Serializable;

public class NewGasInstallNoBIgBean implements Serializable{

    /**
     * Declared before res_msg here, unlike NewGasDetailBean; callers reach fields by name through
     * the accessors, so the order changes nothing for them.
     */
    private int res_code;
    private String res_msg;
    private String BuildingType;
    private String CityID;
    private String CityName;
    /**
     * The three communication counts are separate Strings, and nothing checks that they add up to
     * TotalCount.
     */
    private String CommunicationAbnormalCount;
    private String CommunicationNormalCount;
    private String CommunicationNot;
    private String DetailAddress;
    private String DistrictID;
    private String DistrictName;
    /**
     * Kept as text, so comparing it with TotalCount, for example "3" of "8" done, needs both
     * values parsed first.
     */
    private String FinishCount;
    /**
     * Not checked against UserIDs: an ID listed here need not appear there.
     */
    private String FinishUserIDs;
    private String InstallType;
    private String ProviceID;
    private String ProviceName;
    private String Street;
    private String Subdistrict;
    private String TotalCount;
    private String UnitID;
    private String UnitName;
    private String UserIDs;

    public String getUnitID() {
        return UnitID;
    }

    /**
     * The parameter name's lowercase first letter keeps it from shadowing UnitID, which is why no
     * this is used; the other name setters do the same.
     */
    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getProviceName() {
        return ProviceName;
    }

    public void setProviceName(String proviceName) {
        ProviceName = proviceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    /**
     * Until this is called, getRes_code returns 0, not a missing value, so a caller cannot tell
     * "never set" from a real 0.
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

    public void setCommunicationAbnormalCount(String CommunicationAbnormalCount) {
        this.CommunicationAbnormalCount = CommunicationAbnormalCount;
    }

    public String getCommunicationAbnormalCount() {
        return CommunicationAbnormalCount;
    }

    public void setCommunicationNormalCount(String CommunicationNormalCount) {
        this.CommunicationNormalCount = CommunicationNormalCount;
    }

    public String getCommunicationNormalCount() {
        return CommunicationNormalCount;
    }

    public void setCommunicationNot(String CommunicationNot) {
        this.CommunicationNot = CommunicationNot;
    }

    public String getCommunicationNot() {
        return CommunicationNot;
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

    public void setProviceID(String ProviceID) {
        this.ProviceID = ProviceID;
    }

    public String getProviceID() {
        return ProviceID;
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

    public void setUserIDs(String UserIDs) {
        this.UserIDs = UserIDs;
    }

    public String getUserIDs() {
        return UserIDs;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }
}
