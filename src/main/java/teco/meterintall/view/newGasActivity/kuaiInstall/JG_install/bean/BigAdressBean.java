/*
 * Holds a status code and message together with one address record's fields, the same fields as
 * MainListBean.DataList plus the status pair. Unlike the other beans here it is not Serializable,
 * so it cannot be put into a Bundle as a Serializable extra. Every field is a plain value with a
 * matching getter and setter, and there is no logic between fields.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

public class BigAdressBean {

    /**
     * An int, so it reads 0 if never set.
     */
    private int res_code;
    private String Address;
    private String BuildingType;
    /**
     * IDs and their display names are stored side by side (CityID with CityName, DistrictID with
     * DistrictName, ProviceID with ProviceName). Nothing keeps each pair consistent.
     */
    private String CityID;
    private String CityName;
    /**
     * Held as a String. Any numeric use needs parsing, which fails on null or non-digit text.
     */
    private String Count;
    private String DistrictID;
    private String DistrictName;
    private String ProviceID;
    private String ProviceName;
    private String Street;
    private String Subdistrict;
    /**
     * Shares the field name UnitID with DanweiBean.DataList, whose entries pair a UnitID with a
     * UnitName.
     */
    private String UnitID;
    /**
     * Lowercase, unlike the other fields, and read through getId and setId.
     */
    private String id;
    private String res_msg;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setBuildingType(String BuildingType) {
        this.BuildingType = BuildingType;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public void setDistrictID(String DistrictID) {
        this.DistrictID = DistrictID;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public void setProviceID(String ProviceID) {
        this.ProviceID = ProviceID;
    }

    public void setProviceName(String ProviceName) {
        this.ProviceName = ProviceName;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public void setSubdistrict(String Subdistrict) {
        this.Subdistrict = Subdistrict;
    }

    public void setUnitID(String UnitID) {
        this.UnitID = UnitID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public int getRes_code() {
        return res_code;
    }

    public String getAddress() {
        return Address;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    public String getCityID() {
        return CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCount() {
        return Count;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getProviceID() {
        return ProviceID;
    }

    public String getProviceName() {
        return ProviceName;
    }

    public String getStreet() {
        return Street;
    }

    public String getSubdistrict() {
        return Subdistrict;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getId() {
        return id;
    }

    public String getRes_msg() {
        return res_msg;
    }
}
