/*
 * Holds one record as a flat set of String fields plus an int result code, each reached through a
 * plain setter and getter that store and return the value unchanged, with no checks or conversion.
 * The only logic is getContactBeanList, which parses the strTel text into ContactBean objects.
 * That method reads strTel through its getter, so setStrTel must have been called with a non-null
 * value first. The nested DataList type holds an image name and a path for each list entry. The
 * class and its nested type implement Serializable, so a whole record can go through Java
 * serialization.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import teco.meterintall.bean.ContactBean;

public class JGUserInfoDetailBean implements Serializable {

    private String FinishDate;

    private String AddrID;

    private String BuildNo;

    private String BuildingType;

    private String CityID;

    private String CityName;

    private String DTUNo;

    /**
     * The field shares its name with the nested DataList type, but List<DataList> still resolves
     * to that type. It stays null until setDataList runs.
     */
    private List<DataList> DataList;

    private String DistrictID;

    private String DistrictName;

    private String DoorNo;

    private String GasPrice;

    private String InstallMan;

    private String IsNorC;

    private String IsWall;

    private String MeterState;

    private String NCUaddress;

    private String OldMeterType;

    private String PreBase;

    private String PreFlow;

    private String PressState;

    private String ProviceID;

    private String ProviceName;

    private String SerialNo;

    private String SpecialAddr;

    private String Street;

    private String Subdistrict;

    private String Tel1;

    private String Tel2;

    private String Unit;

    private String UserId;

    private String UserName;

    private String YearGas;

    private String address;

    private String NewSerialNoFlow;

    private String oldSerialNo;

    /**
     * As an int this reads 0 until setRes_code is called, whereas every String field here reads
     * null until set.
     */
    private int res_code;

    private String res_msg;

    /**
     * Input for getContactBeanList: comma-separated entries, each meant to hold two parts joined
     * by a '$'.
     */
    private String strTel;

    private String x;

    private String y;


    public void setNewSerialNoFlow(String NewSerialNoFlow) {
        this.NewSerialNoFlow = NewSerialNoFlow;
    }

    public String getNewSerialNoFlow() {
        return this.NewSerialNoFlow;
    }

    public void setFinishDate(String FinishDate) {
        this.FinishDate = FinishDate;
    }

    public String getFinishDate() {
        return this.FinishDate;
    }

    public void setAddrID(String AddrID) {
        this.AddrID = AddrID;
    }

    public String getAddrID() {
        return this.AddrID;
    }

    public void setBuildNo(String BuildNo) {
        this.BuildNo = BuildNo;
    }

    public String getBuildNo() {
        return this.BuildNo;
    }

    public void setBuildingType(String BuildingType) {
        this.BuildingType = BuildingType;
    }

    public String getBuildingType() {
        return this.BuildingType;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public String getCityID() {
        return this.CityID;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCityName() {
        return this.CityName;
    }

    public void setDTUNo(String DTUNo) {
        this.DTUNo = DTUNo;
    }

    public String getDTUNo() {
        return this.DTUNo;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show through
     * getDataList.
     */
    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return this.DataList;
    }

    public void setDistrictID(String DistrictID) {
        this.DistrictID = DistrictID;
    }

    public String getDistrictID() {
        return this.DistrictID;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public String getDistrictName() {
        return this.DistrictName;
    }

    public void setDoorNo(String DoorNo) {
        this.DoorNo = DoorNo;
    }

    public String getDoorNo() {
        return this.DoorNo;
    }

    public void setGasPrice(String GasPrice) {
        this.GasPrice = GasPrice;
    }

    public String getGasPrice() {
        return this.GasPrice;
    }

    public void setInstallMan(String InstallMan) {
        this.InstallMan = InstallMan;
    }

    public String getInstallMan() {
        return this.InstallMan;
    }

    public void setIsNorC(String IsNorC) {
        this.IsNorC = IsNorC;
    }

    public String getIsNorC() {
        return this.IsNorC;
    }

    public void setIsWall(String IsWall) {
        this.IsWall = IsWall;
    }

    public String getIsWall() {
        return this.IsWall;
    }

    public void setMeterState(String MeterState) {
        this.MeterState = MeterState;
    }

    public String getMeterState() {
        return this.MeterState;
    }

    public void setNCUaddress(String NCUaddress) {
        this.NCUaddress = NCUaddress;
    }

    public String getNCUaddress() {
        return this.NCUaddress;
    }

    public void setOldMeterType(String OldMeterType) {
        this.OldMeterType = OldMeterType;
    }

    public String getOldMeterType() {
        return this.OldMeterType;
    }

    public void setPreBase(String PreBase) {
        this.PreBase = PreBase;
    }

    public String getPreBase() {
        return this.PreBase;
    }

    public void setPreFlow(String PreFlow) {
        this.PreFlow = PreFlow;
    }

    public String getPreFlow() {
        return this.PreFlow;
    }

    public void setPressState(String PressState) {
        this.PressState = PressState;
    }

    public String getPressState() {
        return this.PressState;
    }

    public void setProviceID(String ProviceID) {
        this.ProviceID = ProviceID;
    }

    public String getProviceID() {
        return this.ProviceID;
    }

    public void setProviceName(String ProviceName) {
        this.ProviceName = ProviceName;
    }

    public String getProviceName() {
        return this.ProviceName;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public String getSerialNo() {
        return this.SerialNo;
    }

    public void setSpecialAddr(String SpecialAddr) {
        this.SpecialAddr = SpecialAddr;
    }

    public String getSpecialAddr() {
        return this.SpecialAddr;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public String getStreet() {
        return this.Street;
    }

    public void setSubdistrict(String Subdistrict) {
        this.Subdistrict = Subdistrict;
    }

    public String getSubdistrict() {
        return this.Subdistrict;
    }

    public void setTel1(String Tel1) {
        this.Tel1 = Tel1;
    }

    public String getTel1() {
        return this.Tel1;
    }

    public void setTel2(String Tel2) {
        this.Tel2 = Tel2;
    }

    public String getTel2() {
        return this.Tel2;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getUnit() {
        return this.Unit;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setYearGas(String YearGas) {
        this.YearGas = YearGas;
    }

    public String getYearGas() {
        return this.YearGas;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setOldSerialNo(String oldSerialNo) {
        this.oldSerialNo = oldSerialNo;
    }

    public String getOldSerialNo() {
        return oldSerialNo;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }

    /**
     * Nothing is validated here; the text is only parsed when getContactBeanList is called.
     */
    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    public String getStrTel() {
        return strTel;
    }

    public void setX(String x) {
        this.x =x;
    }

    public String getX() {
        return x;
    }

    public void setY(String y) {
        this.y =y;
    }

    public String getY() {
        return y;
    }

    /**
     * Builds a new list on each call, so changes to the returned list never reach strTel. For
     * example, "A$1,B$2" yields two ContactBeans built from ("A","1") and ("B","2"). A malformed
     * entry is skipped rather than failing the call.
     */
    public List<ContactBean> getContactBeanList(){
        List<ContactBean> personInfoBeans = new ArrayList<>();
        // A null strTel throws NullPointerException here. An empty string splits into one empty
        // entry, which the length check then rejects.
        String[] contacts = getStrTel().split(",");
        for (String s:contacts) {
            // The dollar sign is escaped because split takes a regex and a bare "$" would only
            // match the end of input. Trailing empty strings are dropped, so "A$" gives one part
            // and "$1" gives two parts, the first of them empty.
            String[] person = s.split("\\$");
            // Only entries with exactly two parts are kept: "A" (one part) and "A$1$x" (three
            // parts) are both ignored.
            if(person.length==2)  personInfoBeans.add(new ContactBean(person[0],person[1]));
        }
        // When no entry survives, the result is exactly two ContactBeans made by the no-argument
        // constructor, so the returned list is never empty.
        if(personInfoBeans.size()==0) {
            personInfoBeans.add(new ContactBean());
            personInfoBeans.add(new ContactBean());
        }
        return personInfoBeans;
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * JGUserInfoDetailBean and must be created through one. Serializing an entry therefore also
     * serializes that outer record.
     */
    public class DataList implements Serializable {

        private String ImageName;

        private String Path;

        public void setImageName(String ImageName) {
            this.ImageName = ImageName;
        }

        public String getImageName() {
            return this.ImageName;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public String getPath() {
            return this.Path;
        }

    }

}
