/*
 * Serializable list response with a result code, a message and rows that each carry address parts,
 * a communication result, a finish date, a serial number and a user ID as strings. All members are
 * plain getter and setter pairs with no logic, and the list is stored and returned by reference.
 * res_code reads 0 until set.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean;

import java.io.Serializable;
import java.util.List;

public class JGDetailListCDBean   implements Serializable {

    private int res_code;
    private String res_msg;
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
       * Non-static inner class, so each row keeps a reference to its enclosing bean and
       * serializing a row also writes out the outer bean with its list; rows can only be created
       * through an outer instance.
       */
      public class DataList implements Serializable {
        private String  Address;
        private String  BuildNo;
        private String  BuildingType;
        /**
         * CommResult and FinishDate are kept as unparsed text, with no conversion to a result code
         * or date here.
         */
        private String  CommResult;
        private String  DoorNo;
        private String  FinishDate;
        private String  SerialNo;
        private String  Subdistrict;
        private String  Unit;
        private String  UserId;
        /**
         * addr is a separate field from Address above despite the similar name; each is set and
         * read on its own.
         */
        private String  addr;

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

        public void setAddr(String addr) {
            this.addr = addr;
        }
        public String getAddr() {
            return addr;
        }
    }
}
