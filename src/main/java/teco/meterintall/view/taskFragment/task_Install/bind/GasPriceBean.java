/*
 * Holds a gas price response: res_code and res_msg plus a list of Text/Value pairs.
 * BindPresenter.getGasPrice hands it to the view only when res_code is 1.
 */
package teco.meterintall.view.taskFragment.task_Install.bind;

import java.io.Serializable;
import java.util.List;

public class GasPriceBean implements Serializable {

    private List<DataList> DataList;
    private int res_code;
    private String res_msg;

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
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

    /**
     * A non-static inner class, so each entry belongs to an enclosing GasPriceBean instance. Each
     * entry pairs a display Text with its Value.
     */
    public class DataList {

        private String Text;
        private String Value;

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getText() {
            return Text;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getValue() {
            return Value;
        }
    }
}
