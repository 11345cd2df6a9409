/*
 * Serializable response holder with a result code, a message and a list of detailed rows, each row
 * carrying address parts, install date, check and image flags, pressure state with its
 * description, serial number and user ID, all as strings. Every member is a plain getter or setter
 * with no validation, conversion or copying. res_code is an int and reads 0 until set, while every
 * row field reads null until set.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean;

import java.io.Serializable;
import java.util.List;

public class JGBigDetailCdListBean   implements Serializable {

    private int res_code;
    private String res_msg;
    /**
     * The field and the nested class share the name DataList; Java keeps them apart, so
     * List<DataList> in the signatures names the class, and the list is stored and returned by
     * reference.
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

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }
    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * Non-static inner class: each row holds a hidden reference to its enclosing bean, so it can
     * only be created through an outer instance, and serializing a row also serializes that outer
     * bean with its whole list.
     */
    public class DataList implements Serializable {
        /**
         * Address here and addr at the end are separate fields differing only in case; each has
         * its own getter and setter and neither is derived from the other.
         */
        private String Address;
        private String BuildNo;
        private String BuildingType;
        private String DoorNo;
        private String InstallDate;
        /**
         * IsCheck and IsImage are kept as strings, so any yes/no test on them has to compare text.
         */
        private String IsCheck;
        private String IsImage;
        /**
         * PressState and PressStateDesc are independent strings; nothing here keeps the
         * description in step with the state.
         */
        private String PressState;
        private String PressStateDesc;
        private String SerialNo;
        private String SpecialAddr;
        private String StateId;
        private String Subdistrict;
        private String Unit;
        private String UserId;
        private String addr;

        public void setAddress(String Address) {
            this.Address = Address;
        }
        public String getAddress() {
            return Address;
        }

        public void setBuildNo(String BuildNo) {
            this.BuildNo = BuildNo;
        }
        public String getBuildNo() {
            return BuildNo;
        }

        public void setBuildingType(String BuildingType) {
            this.BuildingType = BuildingType;
        }
        public String getBuildingType() {
            return BuildingType;
        }

        public void setDoorNo(String DoorNo) {
            this.DoorNo = DoorNo;
        }
        public String getDoorNo() {
            return DoorNo;
        }

        public void setInstallDate(String InstallDate) {
            this.InstallDate = InstallDate;
        }
        public String getInstallDate() {
            return InstallDate;
        }

        public void setIsCheck(String IsCheck) {
            this.IsCheck = IsCheck;
        }
        public String getIsCheck() {
            return IsCheck;
        }

        public void setIsImage(String IsImage) {
            this.IsImage = IsImage;
        }
        public String getIsImage() {
            return IsImage;
        }

        public void setPressState(String PressState) {
            this.PressState = PressState;
        }
        public String getPressState() {
            return PressState;
        }

        public void setPressStateDesc(String PressStateDesc) {
            this.PressStateDesc = PressStateDesc;
        }
        public String getPressStateDesc() {
            return PressStateDesc;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }
        public String getSerialNo() {
            return SerialNo;
        }

        public void setSpecialAddr(String SpecialAddr) {
            this.SpecialAddr = SpecialAddr;
        }
        public String getSpecialAddr() {
            return SpecialAddr;
        }

        public void setStateId(String StateId) {
            this.StateId = StateId;
        }
        public String getStateId() {
            return StateId;
        }

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }
        public String getSubdistrict() {
            return Subdistrict;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
        public String getUnit() {
            return Unit;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }
        public String getUserId() {
            return UserId;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
        public String getAddr() {
            return addr;
        }

    }
}
