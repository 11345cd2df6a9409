/*
 * Holds a status code, a message and a list of DataList entries, each pairing a UnitID with a
 * UnitName. The list stays null until setDataList is called.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

import java.io.Serializable;
import java.util.List;

public class DanweiBean implements Serializable {

    private int res_code;
    private String res_msg;
    private List<DataList> DataList;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public int getRes_code() {
        return res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * An inner (non-static) class, so creating one needs a DanweiBean instance. Its UnitID matches
     * the field of the same name in BigAdressBean and MainListBean.DataList.
     */
    public class DataList {

        private String UnitID;
        private String UnitName;

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public String getUnitID() {
            return UnitID;
        }

        public String getUnitName() {
            return UnitName;
        }
    }
}
