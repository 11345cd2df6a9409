/*
 * Holds a response with a status code, a message, a total amount and two lists. The entries of the
 * first list carry direction, amount, time and title, and the entries of the second carry only a
 * year. Every value is a string, and both lists stay null until they are set. The getters return
 * the stored lists themselves, not copies.
 */
package teco.meterintall.view.mineFragment.activity.bean;

import java.io.Serializable;
import java.util.List;

public class MyRedRecordBean implements Serializable{
    private int res_code;
    private String res_msg;
    /**
     * Total as sent, kept as text, so adding up entries needs parsing first.
     */
    private String totalMoney;
    private List<DataList> DataList;
    private List<DataList1> DataList1;
    
    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
    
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
    
    public void setDataList1(List<DataList1> DataList1) {
        this.DataList1 = DataList1;
    }
    public List<DataList1> getDataList1() {
        return DataList1;
    }
    /**
     * A non-static inner class, so entries are created only through an enclosing MyRedRecordBean
     * instance.
     */
    public class DataList {
        private String InOrOut;
        private String RedMoney;
        private String RedTime;
        private String Title;
        public void setInOrOut(String InOrOut) {
            this.InOrOut = InOrOut;
        }
        public String getInOrOut() {
            return InOrOut;
        }
        
        public void setRedMoney(String RedMoney) {
            this.RedMoney = RedMoney;
        }
        public String getRedMoney() {
            return RedMoney;
        }
        
        public void setRedTime(String RedTime) {
            this.RedTime = RedTime;
        }
        public String getRedTime() {
            return RedTime;
        }
        
        public void setTitle(String Title) {
            this.Title = Title;
        }
        public String getTitle() {
            return Title;
        }
        
    }
    /**
     * Holds just a year string, separate from the entries in DataList.
     */
    public class DataList1 {
        private String Year;
        public void setYear(String Year) {
            this.Year = Year;
        }
        public String getYear() {
            return Year;
        }
        
    }
}
