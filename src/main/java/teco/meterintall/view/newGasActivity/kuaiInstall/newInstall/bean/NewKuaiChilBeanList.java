/*
 * Carries one server response as a plain data holder: an integer result code, a message string and
 * a list of entry records, each made of twelve string fields reached through matching getters and
 * setters. Nothing here checks or converts values; whatever is stored is returned unchanged.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.newInstall.bean;

import java.io.Serializable;
import java.util.List;

public class NewKuaiChilBeanList implements Serializable {

    /**
     * Left at 0 when never set, so a caller cannot tell an explicit zero from a code that was
     * never filled in.
     */
    private int res_code;
    private String res_msg;
    /**
     * The field shares its name with the nested class; Java keeps type names and variable names
     * apart, so List<DataList> here still means the nested type. It stays null until setDataList
     * is called.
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
        // Returns the stored list reference itself, so changes made through it show up in this
        // object.
        return DataList;
    }

    /**
     * As a non-static inner class, each instance must be created through an enclosing
     * NewKuaiChilBeanList instance rather than on its own.
     */
    public class DataList {

        /**
         * Address and addr below are distinct fields with separate accessors; setting one leaves
         * the other untouched.
         */
        private String Address;
        private String BuildNo;
        private String BuildingType;
        private String CommResult;
        private String DoorNo;
        /**
         * Kept as raw text; no date format is parsed or enforced here.
         */
        private String FinishDate;
        private String SerialNo;
        private String SpecialAddr;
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

        public void setCommResult(String CommResult) {
            this.CommResult = CommResult;
        }

        public String getCommResult() {
            return CommResult;
        }

        public void setDoorNo(String DoorNo) {
            this.DoorNo = DoorNo;
        }

        public String getDoorNo() {
            return DoorNo;
        }

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }

        public String getFinishDate() {
        	return FinishDate;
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
