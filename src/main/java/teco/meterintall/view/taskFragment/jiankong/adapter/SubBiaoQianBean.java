/*
 * Serializable holder for a response with a result code, a message and a list of Text/Value
 * entries, filled and read through plain getters and setters.
 */
package teco.meterintall.view.taskFragment.jiankong.adapter;

import java.io.Serializable;
import java.util.List;

public class SubBiaoQianBean implements Serializable {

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
     * A non-static inner class, so every DataList instance is tied to an enclosing SubBiaoQianBean
     * instance.
     */
    public class DataList implements Serializable {

        private String Text;
        private String Value;

        public void setText(String Text) {
            this.Text = Text;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getText() {
            return Text;
        }

        public String getValue() {
            return Value;
        }
    }


}
