/*
 * Holds one response as a result code, a message and a list of DataList records, each a set of
 * strings keyed by an AlarmID: AState, notice, process and return times, the staff named at each
 * step, and two return reason fields. The record fields match those of
 * JinGGdoingContentBean.DataList plus an extra Time field, yet the two are distinct types, so a
 * list of one cannot be passed where the other is expected.
 */
package teco.meterintall.view.taskFragment.jiankong.bean;

import java.io.Serializable;
import java.util.List;

public class JinGGRecordListBean implements Serializable{

    /**
     * Null until set; the getter returns the stored list object itself.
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

    /**
     * Inner, not static, so each record holds a hidden link to its enclosing JinGGRecordListBean
     * and must be created through one; Java serialization of a record also writes that enclosing
     * bean.
     */
    public class DataList implements Serializable {
        private String AState;
        /**
         * The Time accessors appear before the Time field they use; field order in a class does
         * not affect them, and the bare name Time resolves to the field.
         */
        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        private String Time;
        public void setAState(String value) {
            this.AState = value;
        }
        public String getAState() {
            return this.AState;
        }

        private String AlarmID;
        public void setAlarmID(String value) {
            this.AlarmID = value;
        }
        public String getAlarmID() {
            return this.AlarmID;
        }

        private String NoticeTime;
        public void setNoticeTime(String value) {
            this.NoticeTime = value;
        }
        public String getNoticeTime() {
            return this.NoticeTime;
        }

        private String Process;
        public void setProcess(String value) {
            this.Process = value;
        }
        public String getProcess() {
            return this.Process;
        }

        private String ProcessStaff;
        public void setProcessStaff(String value) {
            this.ProcessStaff = value;
        }
        public String getProcessStaff() {
            return this.ProcessStaff;
        }

        private String ProcessTime;
        public void setProcessTime(String value) {
            this.ProcessTime = value;
        }
        public String getProcessTime() {
            return this.ProcessTime;
        }

        private String RepairStaff;
        public void setRepairStaff(String value) {
            this.RepairStaff = value;
        }
        public String getRepairStaff() {
            return this.RepairStaff;
        }

        private String ReturnReason;
        public void setReturnReason(String value) {
            this.ReturnReason = value;
        }
        public String getReturnReason() {
            return this.ReturnReason;
        }

        /**
         * ReturnReasonO is a separate field from ReturnReason; the two are set and read
         * independently, and neither is derived from the other.
         */
        private String ReturnReasonO;
        public void setReturnReasonO(String value) {
            this.ReturnReasonO = value;
        }
        public String getReturnReasonO() {
            return this.ReturnReasonO;
        }

        private String ReturnReasonStaff;
        public void setReturnReasonStaff(String value) {
            this.ReturnReasonStaff = value;
        }
        public String getReturnReasonStaff() {
            return this.ReturnReasonStaff;
        }

        private String ReturnTime;
        public void setReturnTime(String value) {
            this.ReturnTime = value;
        }
        public String getReturnTime() {
            return this.ReturnTime;
        }

    }
}
