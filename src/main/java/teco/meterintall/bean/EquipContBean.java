package teco.meterintall.bean;

import java.util.List;

import teco.meterintall.base.BaseBean;

/**
 * The ReturnEquipCont answer: a DataList of Text/Value pairs, the gas appliance types offered for
 * a stove row (Text is shown, Value is stored as the stove id).
 */
public class EquipContBean extends BaseBean {

    private List<DataList> DataList;

    public List<DataList> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public static class DataList {

        private String Text;
        private String Value;

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
