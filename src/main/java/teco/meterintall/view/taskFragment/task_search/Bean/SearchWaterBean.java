/*
 * Holds the result of a water meter query: a result code and message, the meter serial number with
 * the owner's name, phone and address, and a list of readings. Each reading has a flow value, a
 * read time and its own serial number, all kept as strings. Getters return stored references
 * directly, and anything never set stays null, or 0 for the code.
 */
package teco.meterintall.view.taskFragment.task_search.Bean;

import java.io.Serializable;
import java.util.List;

public class SearchWaterBean implements Serializable {

    /**
     * Owner and meter details stay plain strings with no format checks.
     */
    private String Address;
    private String Serialno;
    private String Tel;
    private String UserName;
    /**
     * Primitive, so it stays 0 when never set.
     */
    private int res_code;
    private String res_msg;
    /**
     * Null until set; callers should check before looping over readings.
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

    public void setSerialno(String Serialno) {
        this.Serialno = Serialno;
    }

    public String getSerialno() {
        return Serialno;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getTel() {
        return Tel;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * Non-static inner class, so each reading instance is bound to an enclosing bean instance.
     */
    public class DataList {

        /**
         * Flow stays a string, so callers must parse it before doing any arithmetic with it.
         */
        private String Flow;
        private String ReadTime;
        private String Serialno;

        public void setFlow(String Flow) {
            this.Flow = Flow;
        }

        public String getFlow() {
            return Flow;
        }

        public void setReadTime(String ReadTime) {
            this.ReadTime = ReadTime;
        }

        public String getReadTime() {
            return ReadTime;
        }

        public void setSerialno(String Serialno) {
            this.Serialno = Serialno;
        }

        public String getSerialno() {
            return Serialno;
        }
    }
}
