/*
 * Holds one response as a result code, a message and a list of DataList records, each carrying ID,
 * Text, Type, TypeDesc and UnitID strings. Values enter only through the setters and leave through
 * the getters, with no checks or conversion in between.
 */
package teco.meterintall.view.taskFragment.jiankong.bean;

import java.io.Serializable;
import java.util.List;

public class JInGGBiaoQian implements Serializable{

    /**
     * In List<DataList> the name means the nested class, while this.DataList means this field; it
     * stays null until setDataList is called, and the getter hands back the same list object, not
     * a copy.
     */
    private List<DataList> DataList;
    public void setDataList(List<DataList> value) {
        this.DataList = value;
    }
    public List<DataList> getDataList() {
        return this.DataList;
    }

    private int res_code;
    public void setRes_code(int value) {
        this.res_code = value;
    }
    public int getRes_code() {
        return this.res_code;
    }

    private String res_msg;
    public void setRes_msg(String value) {
        this.res_msg = value;
    }
    public String getRes_msg() {
        return this.res_msg;
    }

    public class DataList implements Serializable {
        private String ID;
        public void setID(String value) {
            this.ID = value;
        }
        public String getID() {
            return this.ID;
        }

        private String Text;
        public void setText(String value) {
            this.Text = value;
        }
        public String getText() {
            return this.Text;
        }

        private String Type;
        public void setType(String value) {
            this.Type = value;
        }
        public String getType() {
            return this.Type;
        }

        private String TypeDesc;
        public void setTypeDesc(String value) {
            this.TypeDesc = value;
        }
        public String getTypeDesc() {
            return this.TypeDesc;
        }

        private String UnitID;
        public void setUnitID(String value) {
            this.UnitID = value;
        }
        public String getUnitID() {
            return this.UnitID;
        }

    }
}
