/*
 * Holds a task-list response as a result code, a message and a list of DataList records. Each
 * record carries only string fields, with a getter and setter for each. The outer class is
 * Serializable; each record is an inner class tied to an outer instance.
 */
package teco.meterintall.view.taskFragment.task_Install;

import java.io.Serializable;
import java.util.List;

public class MeterTaskListBean implements Serializable {

    /**
     * A primitive int, so an unset code reads as 0; callers cannot tell a missing code from an
     * actual 0.
     */
    private int res_code;
    private String res_msg;
    /**
     * The field and the inner type share the name DataList. Java keeps variable and type names
     * apart, so List<DataList> still resolves to the inner class.
     */
    private List<DataList> DataList;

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
     * Stores the caller's list reference as-is, so later changes to that list show through this
     * bean.
     */
    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }
    /**
     * Returns the stored reference itself, which is null until set, so check for null before
     * iterating.
     */
    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * A non-static inner class: each record holds a reference to an enclosing MeterTaskListBean,
     * and creating one outside this class needs an outer instance, as in outer.new DataList().
     */
    public class DataList {

        /**
         * Every field is a String, including the dates, states and x/y, so callers must do any
         * numeric or date parsing themselves.
         */
        private String Unit;
        private String SerialNo;
        private String y;
        private String x;
        private String MeterState;
        private String StartTime;
        private String ActualInstallDate;
        private String StateID;
        private String UserId;
        private String IsNorC;
        private String DTUNo;
        private String Subdistrict;
        private String Tel2;
        private String Tel1;
        private String FinishDate;
        private String DoorNo;
        private String TestState;
        private String address;
        private String BuildingType;
        private String AddrID;
        private String BuildNo;
        private String UserName;
        private String InstallDate;
        private String StateDesc;
        private String InstallMan;

        public String getDoorNo() {
            return DoorNo;
        }

        /**
         * The parameter name differs from the capitalized field only in case, so the plain
         * assignment reaches the field without needing this.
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

        public void setStateID(String StateID) {
            this.StateID = StateID;
        }
        public String getStateID() {
            return StateID;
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

        /**
         * address is the only lowercase field, yet its accessors follow the same
         * getAddress/setAddress pattern as the others.
         */
        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }

        /**
         * x and y use the single-letter accessors getX/setX and getY/setY.
         */
        public void setX(String x) {
            this.x = x;
        }
        public String getX() {
            return x;
        }

        public void setY(String y) {
            this.y = y;
        }
        public String getY() {
            return y;
        }

    }
}
