/*
 * Holds a result code and message together with one record's location, type and progress fields,
 * each read and written through its own getter and setter with no checks. Location is kept both as
 * IDs (ProviceID, CityID, DistrictID, UnitID) and as matching names, and nothing here keeps an ID
 * in step with its name. Every field other than res_code is a String, including the counts, so the
 * class itself does no arithmetic or parsing.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean;

import java.io.Serializable;

public class NewGasDetailBean implements Serializable{

    private String res_msg;
    /**
     * The only non-String field; as an int it reads 0 before it is set, whereas each String field
     * reads null.
     */
    private int res_code;
    private String BuildingType;
    private String CityID;
    /**
     * Like the other counts below, this is a String: a caller that needs a number must parse it,
     * and Integer.parseInt throws on null or on non-digit text.
     */
    private String CommunicationAbnormalCount;
    private String CommunicationNormalCount;
    private String CommunicationNot;
    private String DetailAddress;
    private String DistrictID;
    /**
     * Not tied to TotalCount: nothing here checks that FinishCount stays at or below it.
     */
    private String FinishCount;
    /**
     * Each IDs field is one String rather than a list, so any splitting into separate IDs is left
     * to the caller.
     */
    private String FinishUserIDs;
    private String InstallType;
    private String ProviceID;
    private String Street;
    private String Subdistrict;
    /**
     * With TotalCount "10" and FinishCount "4", the remaining 6 can only be found by parsing both,
     * since the class keeps them as text.
     */
    private String TotalCount;
    private String UserIDs;
    private String UnitID;
    private String UnitName;
    private String ProviceName;
    private String CityName;
    private String DistrictName;

    public String getUnitID() {
        return UnitID;
    }

    /**
     * Assigns without this because the parameter unitID differs in case from the field UnitID, so
     * it does not shadow the field; the other name setters above and below work the same way.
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

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    /**
     * From here on, each setter's parameter has the same name as its field, so the assignments
     * need this to reach the field.
     */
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
