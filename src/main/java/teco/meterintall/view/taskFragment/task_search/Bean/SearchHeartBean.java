/*
 * Holds the result of a heartbeat query: a result code and message plus four lists whose element
 * types each carry the same four string fields. Setters store what they receive and getters return
 * the stored list itself, so callers share one list object with this bean. Unset lists stay null,
 * so callers should check before iterating. The four element classes are separate types with
 * identical fields, which lets each list keep its own element class.
 */
package teco.meterintall.view.taskFragment.task_search.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询心跳的返回Bean
 */
public class SearchHeartBean implements Serializable {

    /**
     * The field names keep their exact capitalization; a reflection-based mapper would see these
     * names, so renaming one changes which data fills it.
     */
    private List<DataList> DataList;
    private List<DataList1> DataList1;
    private List<DataList2> DataList2;
    private List<DataList3> DataList3;
    /**
     * Primitive int, so it reads 0 until set, which cannot be told apart from an explicit 0.
     */
    private int res_code;
    /**
     * Null until set; no default text is supplied.
     */
    private String res_msg;

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it affect this bean.
     */
    public java.util.List<DataList> getDataList() {
        return DataList;
    }

    public void setDataList1(List<DataList1> DataList1) {
        this.DataList1 = DataList1;
    }

    public java.util.List<DataList1> getDataList1() {
        return DataList1;
    }

    public void setDataList2(List<DataList2> DataList2) {
        this.DataList2 = DataList2;
    }

    public java.util.List<DataList2> getDataList2() {
        return DataList2;
    }

    public void setDataList3(List<DataList3> DataList3) {
        this.DataList3 = DataList3;
    }

    public java.util.List<DataList3> getDataList3() {
        return DataList3;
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
     * A non-static inner class, so each instance is tied to an enclosing SearchHeartBean instance.
     */
    public class DataList {

        /**
         * All fields stay raw strings; nothing here parses the time or validates the type codes.
         */
        private String CreateTime;
        private String DevType;
        private String FunType;

        public String getIM_Content() {
            return IM_Content;
        }

        public void setIM_Content(String IM_Content) {
            this.IM_Content = IM_Content;
        }

        /**
         * Declared after its accessors; field order has no effect on Java behavior.
         */
        private String IM_Content;

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setDevType(String DevType) {
            this.DevType = DevType;
        }

        public String getDevType() {
            return DevType;
        }

        public void setFunType(String FunType) {
            this.FunType = FunType;
        }

        public String getFunType() {
            return FunType;
        }
    }

    /**
     * Same four fields as DataList, kept as its own type for the second list.
     */
    public class DataList1 {

        private String CreateTime;
        private String DevType;
        private String FunType;
        private String IM_Content;

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setDevType(String DevType) {
            this.DevType = DevType;
        }

        public String getDevType() {
            return DevType;
        }

        public void setFunType(String FunType) {
            this.FunType = FunType;
        }

        public String getFunType() {
            return FunType;
        }

        public void setIM_Content(String IM_Content) {
            this.IM_Content = IM_Content;
        }

        public String getIM_Content() {
            return IM_Content;
        }
    }

    /**
     * Element type for the third list, matching the fields of DataList.
     */
    public class DataList2 {

        private String CreateTime;
        private String DevType;
        private String FunType;
        private String IM_Content;

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setDevType(String DevType) {
            this.DevType = DevType;
        }

        public String getDevType() {
            return DevType;
        }

        public void setFunType(String FunType) {
            this.FunType = FunType;
        }

        public String getFunType() {
            return FunType;
        }

        public void setIM_Content(String IM_Content) {
            this.IM_Content = IM_Content;
        }

        public String getIM_Content() {
            return IM_Content;
        }
    }

    /**
     * Element type for the fourth list; it has the same shape as the other three.
     */
    public class DataList3 {

        private String CreateTime;
        private String DevType;
        private String FunType;
        private String IM_Content;

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setDevType(String DevType) {
            this.DevType = DevType;
        }

        public String getDevType() {
            return DevType;
        }

        public void setFunType(String FunType) {
            this.FunType = FunType;
        }

        public String getFunType() {
            return FunType;
        }

        public void setIM_Content(String IM_Content) {
            this.IM_Content = IM_Content;
        }

        public String getIM_Content() {
            return IM_Content;
        }
    }
}
