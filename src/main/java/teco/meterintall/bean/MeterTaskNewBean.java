/*
 * Response holder for meter task data: a numeric result code and message plus two lists of
 * per-address task records. DataList and DataLis2 carry the same set of string fields. These are
 * the installation fields of MeterInsBean.DataListBean plus door, building, unit, community,
 * building type and x/y values. They are still distinct types, so moving a record from one list to
 * the other means copying each field. Every accessor just stores or returns a field, and nothing
 * here checks res_code or fills in defaults.
 */
package teco.meterintall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and both record classes are too, so a whole response can be written as one object
 * graph as long as the List implementations held in it are serializable.
 */
public class MeterTaskNewBean implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set, and an unset code cannot be told apart from an
     * explicit zero.
     */
    private int res_code;
    private String res_msg;
    /**
     * The field and the nested type share the name DataList. Java keeps field and type names in
     * separate namespaces, so both resolve.
     */
    private List<DataList> DataList;
    /**
     * Stays null until set, as does DataList. The two lists are independent and may differ in
     * length.
     */
    private List<DataLis2> DataLis2;

    /**
     * Accepts any int, and no code values are defined or checked in this class.
     */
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
     * Keeps the caller's list reference rather than a copy, so changes made to that list
     * afterwards show through getDataList.
     */
    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    /**
     * Returns the stored reference itself, so callers can modify the held list in place. It
     * returns null if no list was set.
     */
    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * Same reference semantics as setDataList. Each DataLis2 entry needs an enclosing
     * MeterTaskNewBean, which does not have to be this one.
     */
    public void setDataLis2(List<DataLis2> DataLis2) {
        this.DataLis2 = DataLis2;
    }

    public List<DataLis2> getDataLis2() {
        return DataLis2;
    }

    /**
     * Static nested, so an instance can be created with new MeterTaskNewBean.DataList() without an
     * outer bean.
     */
    public static class DataList implements Serializable {

        /**
         * Date and time fields are raw strings with no enforced format, and empty and null values
         * are both stored as given.
         */
        private String ActualInstallDate;
        private String AddrID;
        private String DTUNo;
        private String FinishDate;
        private String InstallDate;
        private String InstallMan;
        private String IsNorC;
        private String MeterState;
        private String SerialNo;
        private String StartTime;
        private String StateDesc;
        private String Tel1;
        private String Tel2;
        private String TestState;
        private String UserId;
        private String UserName;
        /**
         * address sits beside the separate DoorNo, BuildNo, Unit and Subdistrict parts, and
         * nothing here builds one from the others or keeps them consistent.
         */
        private String address;
        private String DoorNo;//门牌号
        private String BuildNo;//楼号
        private String Unit;//单元号
        private String Subdistrict;//小区

        private String BuildingType;//建筑类型
        /**
         * x and y are held as strings with no numeric parsing or range check. Callers that need
         * numbers must parse them and handle malformed text.
         */
        private String x;
        private String y;

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setActualInstallDate(String ActualInstallDate) {
            this.ActualInstallDate = ActualInstallDate;
        }

        public String getActualInstallDate() {
            return ActualInstallDate;
        }

        public void setAddrID(String AddrID) {
            this.AddrID = AddrID;
        }

        public String getAddrID() {
            return AddrID;
        }

        public void setDTUNo(String DTUNo) {
            this.DTUNo = DTUNo;
        }

        public String getDTUNo() {
            return DTUNo;
        }

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        public void setInstallDate(String InstallDate) {
            this.InstallDate = InstallDate;
        }

        public String getInstallDate() {
            return InstallDate;
        }

        public void setInstallMan(String InstallMan) {
            this.InstallMan = InstallMan;
        }

        public String getInstallMan() {
            return InstallMan;
        }

        public void setIsNorC(String IsNorC) {
            this.IsNorC = IsNorC;
        }

        public String getIsNorC() {
            return IsNorC;
        }

        public void setMeterState(String MeterState) {
            this.MeterState = MeterState;
        }

        public String getMeterState() {
            return MeterState;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStateDesc(String StateDesc) {
            this.StateDesc = StateDesc;
        }

        public String getStateDesc() {
            return StateDesc;
        }

        public void setTel1(String Tel1) {
            this.Tel1 = Tel1;
        }

        public String getTel1() {
            return Tel1;
        }

        public void setTel2(String Tel2) {
            this.Tel2 = Tel2;
        }

        public String getTel2() {
            return Tel2;
        }

        public void setTestState(String TestState) {
            this.TestState = TestState;
        }

        public String getTestState() {
            return TestState;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public String getDoorNo() {
            return DoorNo;
        }

        /**
         * The unqualified assignment reaches the field only because the parameter differs from it
         * in case. If the parameter were renamed to DoorNo, this line would assign the parameter
         * to itself and the field would stay unchanged. Unit, BuildNo, Subdistrict and
         * BuildingType follow the same pattern.
         */
        public void setDoorNo(String doorNo) {
            DoorNo = doorNo;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getBuildNo() {
            return BuildNo;
        }

        public void setBuildNo(String buildNo) {
            BuildNo = buildNo;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public void setSubdistrict(String subdistrict) {
            Subdistrict = subdistrict;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        public void setBuildingType(String buildingType) {
            BuildingType = buildingType;
        }
    }

    /**
     * Inner, not static, so each DataLis2 holds a reference to an enclosing MeterTaskNewBean.
     * Outside code must therefore write bean.new DataLis2(), and serialising one also serialises
     * that enclosing bean.
     */
    public class DataLis2 implements Serializable {

        /**
         * The field set mirrors DataList one for one, so a field added to one class must also be
         * added to the other if both lists are to carry it.
         */
        private String ActualInstallDate;
        private String AddrID;
        private String DTUNo;
        private String FinishDate;
        private String InstallDate;
        private String InstallMan;
        private String IsNorC;
        private String MeterState;
        private String SerialNo;
        private String StartTime;
        private String StateDesc;
        private String Tel1;
        private String Tel2;
        private String TestState;
        private String UserId;
        private String UserName;
        private String address;
        private String DoorNo;//门牌号
        private String BuildNo;//楼号
        private String Unit;//单元号
        private String Subdistrict;//小区

        private String BuildingType;//建筑类型
        /**
         * Same string-only handling as the x and y of DataList.
         */
        private String x;
        private String y;

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setActualInstallDate(String ActualInstallDate) {
            this.ActualInstallDate = ActualInstallDate;
        }

        public String getActualInstallDate() {
            return ActualInstallDate;
        }

        public void setAddrID(String AddrID) {
            this.AddrID = AddrID;
        }

        public String getAddrID() {
            return AddrID;
        }

        public void setDTUNo(String DTUNo) {
            this.DTUNo = DTUNo;
        }

        public String getDTUNo() {
            return DTUNo;
        }

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        public void setInstallDate(String InstallDate) {
            this.InstallDate = InstallDate;
        }

        public String getInstallDate() {
            return InstallDate;
        }

        public void setInstallMan(String InstallMan) {
            this.InstallMan = InstallMan;
        }

        public String getInstallMan() {
            return InstallMan;
        }

        public void setIsNorC(String IsNorC) {
            this.IsNorC = IsNorC;
        }

        public String getIsNorC() {
            return IsNorC;
        }

        public void setMeterState(String MeterState) {
            this.MeterState = MeterState;
        }

        public String getMeterState() {
            return MeterState;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStateDesc(String StateDesc) {
            this.StateDesc = StateDesc;
        }

        public String getStateDesc() {
            return StateDesc;
        }

        public void setTel1(String Tel1) {
            this.Tel1 = Tel1;
        }

        public String getTel1() {
            return Tel1;
        }

        public void setTel2(String Tel2) {
            this.Tel2 = Tel2;
        }

        public String getTel2() {
            return Tel2;
        }

        public void setTestState(String TestState) {
            this.TestState = TestState;
        }

        public String getTestState() {
            return TestState;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public String getDoorNo() {
            return DoorNo;
        }

        /**
         * As in DataList, the lower-case parameter is what lets this line reach the field without
         * a this qualifier.
         */
        public void setDoorNo(String doorNo) {
            DoorNo = doorNo;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getBuildNo() {
            return BuildNo;
        }

        public void setBuildNo(String buildNo) {
            BuildNo = buildNo;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public void setSubdistrict(String subdistrict) {
            Subdistrict = subdistrict;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        public void setBuildingType(String buildingType) {
            BuildingType = buildingType;
        }
    }
}
