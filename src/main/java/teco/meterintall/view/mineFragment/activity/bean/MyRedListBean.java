/*
 * Holds a response made of a status code, a message and two lists whose entry types have identical
 * string fields (Address, InOrOut, RedMoney, RedTime, Type). Amounts and times are kept as
 * strings, so callers must parse them themselves. The getters return the stored lists directly, so
 * changes through a returned list change this object, and each list stays null until its setter is
 * called.
 */
package teco.meterintall.view.mineFragment.activity.bean;

import java.io.Serializable;
import java.util.List;

public class MyRedListBean implements Serializable {
    private int res_code;
    private String res_msg;
    /**
     * The field name matches its element type name; Java tells them apart by context, so
     * List<DataList1> still refers to the inner class.
     */
    private List<DataList1> DataList1;
    private List<DataList2> DataList2;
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
    
    public void setDataList1(List<DataList1> DataList1) {
        this.DataList1 = DataList1;
    }
    public List<DataList1> getDataList1() {
        return DataList1;
    }
    
    public void setDataList2(List<DataList2> DataList2) {
        this.DataList2 = DataList2;
    }
    public List<DataList2> getDataList2() {
        return DataList2;
    }
    /**
     * A non-static inner class, so each entry holds a reference to an enclosing MyRedListBean and
     * can only be created through an instance of it.
     */
    public class DataList1 {
        private String Address;
        private String InOrOut;
        private String RedMoney;
        private String RedTime;
        private String Type;
        public void setAddress(String Address) {
            this.Address = Address;
        }
        public String getAddress() {
            return Address;
        }
        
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
        
        public void setType(String Type) {
            this.Type = Type;
        }
        public String getType() {
            return Type;
        }
        
    }
    /**
     * Has the same fields and accessors as DataList1, kept as a separate type for the second list.
     */
    public class DataList2 {
        private String Address;
        private String InOrOut;
        private String RedMoney;
        private String RedTime;
        private String Type;
        public void setAddress(String Address) {
            this.Address = Address;
        }
        public String getAddress() {
            return Address;
        }
        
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
        
        public void setType(String Type) {
            this.Type = Type;
        }
        public String getType() {
            return Type;
        }
        
    }
}
