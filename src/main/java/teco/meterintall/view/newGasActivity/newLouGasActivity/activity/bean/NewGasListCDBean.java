/*
 * Holds one list response as plain serializable data: an integer result code, a message, and a
 * list of entries whose fields are all strings describing an address and a record. Every member is
 * a bare getter or setter with no validation, conversion or defaults, so unset fields read back as
 * 0 or null.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean;

import java.io.Serializable;
import java.util.List;

public class NewGasListCDBean implements Serializable {

    private int res_code;
    private String res_msg;
    /**
     * The field shares its name with the inner class DataList; Java tells them apart by context,
     * so the type in List<DataList> still means the inner class.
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
     * Stores the caller's list reference as given, so later changes to that list show through
     * getDataList.
     */
    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * Being a non-static inner class, each entry keeps a hidden reference to the enclosing bean:
     * creating one from outside needs an outer instance, and serializing an entry also writes that
     * bean.
     */
    public class DataList implements Serializable {
        private String SpecialAddr;
        private String SerialNo;
        private String Subdistrict;
        private String Unit;
        private String DoorNo;
        private String FinishDate;
        private String CommResult;
        private String Address;//楼栋地址
        private String BuildingType;//楼栋类型
        private String BuildNo;//楼栋编号
        private String addr;//接收详细地址的容器
        private String UserId;

        public String getSpecialAddr() {
            return SpecialAddr;
        }

        /**
         * Plain assignment works here because the parameter name differs from the field only in
         * case.
         */
        public void setSpecialAddr(String specialAddr) {
            SpecialAddr = specialAddr;
        }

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

        /**
         * The addr field is separate from Address; setting one leaves the other untouched.
         */
        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddr() {
            return addr;
        }
    }
}
