/*
 * Holds one response for a meter task list: an int result code, a message and two lists of
 * per-address records. All getters and setters only store and return values. The two record types,
 * DataList and DataLis2, declare the same string fields with the same accessors, so code that
 * reads one reads the other the same way. Every type here implements Serializable, so a filled
 * object can go through Java serialization as long as each list it holds is serializable too.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so a new instance has res_code 0 and a null message and null lists
 * until the setters run; callers should check each list for null before iterating it.
 */
public class MeterTaskNewBean implements Serializable {
    /**
     * Kept as a plain int; nothing in this class gives meaning to particular codes.
     */
    private int res_code;
    private String res_msg;
    /**
     * The field has the same name as its element type; Java keeps type names and variable names
     * apart by context, so List<DataList> still refers to the nested class.
     */
    private List<DataList> DataList;
    /**
     * Same name-sharing as the field above, here with the DataLis2 record type.
     */
    private List<DataLis2> DataLis2;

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
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getDataList.
     */
    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }
    /**
     * Returns the stored reference, which may be null, and not a copy.
     */
    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * Like setDataList, this keeps the caller's reference rather than copying the elements.
     */
    public void setDataLis2(List<DataLis2> DataLis2) {
        this.DataLis2 = DataLis2;
    }
    public List<DataLis2> getDataLis2() {
        return DataLis2;
    }

    /**
     * Static nested record of string fields for one address entry; being static, it can be created
     * without an outer MeterTaskNewBean instance.
     */
    public static class DataList implements Serializable {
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
        private String DoorNo;
        private String Unit;
        private String BuildNo;
        private String Subdistrict;
        private String BuildingType;
        /**
         * Coordinates are held as text, so a caller that needs numbers must parse them and handle
         * null or non-numeric values itself.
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

        /**
         * Each setter from here on overwrites one field and each getter returns it unchanged, with
         * no validation, trimming or null handling.
         */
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
         * Assigns through the bare field name, which works because the lowercase parameter doorNo
         * does not shadow the field DoorNo; the other setters below rely on the same case
         * difference.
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
     * Second record type with exactly the fields and accessors of DataList. It is declared without
     * static, so each instance belongs to an enclosing MeterTaskNewBean: code outside this class
     * needs an outer instance (outer.new DataLis2()) to create one, and serializing it also writes
     * that enclosing object.
     */
    public class DataLis2 implements Serializable {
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
        private String DoorNo;
        private String Unit;
        private String BuildNo;
        private String Subdistrict;
        private String BuildingType;
        /**
         * As in DataList, coordinates stay strings and any numeric use needs parsing by the
         * caller.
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

        /**
         * These accessors match DataList one for one; to keep the two record types
         * interchangeable, a field added to or changed in one must be mirrored in the other.
         */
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
         * The same unshadowed field assignment as in DataList, relying on the parameter's
         * lowercase first letter.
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
