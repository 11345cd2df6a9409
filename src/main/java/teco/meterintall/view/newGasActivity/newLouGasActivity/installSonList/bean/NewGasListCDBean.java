/*
 * Holds one list reply: a result code and message for the whole reply, plus a list of DataList
 * rows whose values are all strings for place, manufacturer result, serial number and finish date.
 * Every member is a plain getter/setter pair that stores or returns the value without checks, so
 * each field stays at its default until set. Both classes implement Serializable, so an instance
 * can be put into an Intent or Bundle.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.bean;

import java.io.Serializable;
import java.util.List;

public class NewGasListCDBean implements Serializable {


    /*    FinishDate	null	string	安装完工日期
    Subdistrict	null	string	街道
    CommResult	null	string	厂家名称
    Address	null	string	楼栋号内容
    Unit	null	string	单元号内容
    DoorNo	null	string	门牌号内容
    SerialNo	null	string	表编号
    BuildingType	null	string	楼栋类型*/
    private int res_code;

    /**
     * res_code is a primitive int, so an unset reply reads as 0, while res_msg and DataList read
     * as null.
     */
    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    private String res_msg;

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }

    /**
     * The field name and the element type are both DataList. getDataList returns the same list
     * reference that was set, or null if none was set, so check it before iterating.
     */
    private List<DataList> DataList;

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * DataList is a non-static inner class, so every row is tied to an enclosing NewGasListCDBean
     * instance. Its fields use the same capitals as the header comment's list. It also holds
     * BuildNo, UserId and a lower-case addr, none of which appear in that list.
     */
    public class DataList implements Serializable {
        private String Address;

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        private String BuildNo;

        public void setBuildNo(String BuildNo) {
            this.BuildNo = BuildNo;
        }

        public String getBuildNo() {
            return BuildNo;
        }

        private String BuildingType;

        public void setBuildingType(String BuildingType) {
            this.BuildingType = BuildingType;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        private String CommResult;

        public void setCommResult(String CommResult) {
            this.CommResult = CommResult;
        }

        public String getCommResult() {
            return CommResult;
        }

        private String DoorNo;

        public void setDoorNo(String DoorNo) {
            this.DoorNo = DoorNo;
        }

        public String getDoorNo() {
            return DoorNo;
        }

        private String FinishDate;

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        private String SerialNo;

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        private String Subdistrict;

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        private String Unit;

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getUnit() {
            return Unit;
        }

        private String UserId;

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserId() {
            return UserId;
        }

        /**
         * addr is a separate field from Address above; setting one leaves the other untouched.
         */
        private String addr;

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddr() {
            return addr;
        }
    }


}
