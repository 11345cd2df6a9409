/*
 * Carries a result code and message together with a list of DataList entries, each pairing a unit
 * ID with a unit name as strings.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean;

import java.io.Serializable;
import java.util.List;

public class DanweiBean implements Serializable {

    private String res_msg;
    private int res_code;
    /**
     * Null until setDataList is called; the getter returns this same list rather than a copy.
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


    public void setDataList(List<DataList> dataList) {
        this.DataList = dataList;
    }


    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * Non-static inner class, so creating an entry needs a DanweiBean instance, and serializing an
     * entry also serializes that enclosing bean.
     */
    public class DataList implements Serializable {

        private String UnitID;
        private String UnitName;

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public String getUnitID() {
            return UnitID;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public String getUnitName() {
            return UnitName;
        }
    }
}
