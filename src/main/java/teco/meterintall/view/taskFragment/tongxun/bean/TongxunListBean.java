/*
 * Holds the parsed list response: a result code and message plus a list of fault records. Each
 * record has an address, send time, meter serial number, user name, state code with its
 * description, and phone number.
 */
package teco.meterintall.view.taskFragment.tongxun.bean;

import java.io.Serializable;
import java.util.List;

public class TongxunListBean implements Serializable {

    private int res_code;
    private String res_msg;
    /**
     * The field shares its name with the element class DataList. getDataList returns this same
     * list object, not a copy, and returns null if no list was set.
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
     * This is an inner, non-static class, so each instance belongs to an enclosing TongxunListBean
     * instance.
     */
    public class DataList {

        private String Address;
        private String SendTime;
        private String SerialNo;
        private String UserName;
        /**
         * state is kept as a string, like the state extra that TongxunDoitActivity compares with
         * "0".
         */
        private String state;
        private String statedesc;
        private String Tel;

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setStatedesc(String statedesc) {
            this.statedesc = statedesc;
        }

        public String getStatedesc() {
            return statedesc;
        }
    }
}
