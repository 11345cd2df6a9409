/*
 * Holds a result code, a result message and a list of entries, each entry being a nested DataList
 * with ten String fields behind plain setters and getters. No method computes or checks anything,
 * so every value reads back exactly as it was set. Unset String fields and the list stay null, and
 * the int code reads 0.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean;

import java.io.Serializable;
import java.util.List;

public class WaitInstallBeanJG implements Serializable{

    private int res_code;

    private String res_msg;

    /**
     * Stores the caller's reference unchanged, so it is null until setDataList runs and shares any
     * later changes made to that list.
     */
    private List<DataList> DataList;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }
    public int getRes_code() {
        return this.res_code;
    }
    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }
    public String getRes_msg() {
        return this.res_msg;
    }
    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }
    public List<DataList> getDataList() {
        return this.DataList;
    }


    /**
     * This is a non-static inner class, so each entry needs an enclosing WaitInstallBeanJG
     * instance to be created. When an entry is serialized, that enclosing object is serialized
     * with it.
     */
    public class DataList implements Serializable {

        private String Address;

        private String BuildNo;

        private String BuildingType;

        private String DoorNo;

        private String FinishDate;

        private String SerialNo;

        private String Subdistrict;

        private String Unit;

        private String UserId;

        /**
         * Kept apart from Address: the two are set and read independently, and nothing here
         * derives one from the other.
         */
        private String addr;

        public void setAddress(String Address) {
            this.Address = Address;
        }
        public String getAddress() {
            return this.Address;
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
        public void setDoorNo(String DoorNo) {
            this.DoorNo = DoorNo;
        }
        public String getDoorNo() {
            return this.DoorNo;
        }
        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }
        public String getFinishDate() {
            return this.FinishDate;
        }
        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }
        public String getSerialNo() {
            return this.SerialNo;
        }
        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }
        public String getSubdistrict() {
            return this.Subdistrict;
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

        public void setAddr(String addr) {
            this.addr = addr;
        }
        public String getAddr() {
            return this.addr;
        }
    }
}
