/*
 * Holds one response as a result code, a message and a list of DataList records, each a set of
 * strings keyed by an AlarmID: AState, notice, process and return times, staff names and return
 * reasons. Every accessor just stores or returns its field, so null stays null and no time or
 * state text is checked or parsed.
 */
package teco.meterintall.view.taskFragment.jiankong.bean;

import java.io.Serializable;
import java.util.List;

public class JinGGdoingContentBean implements Serializable{

    /**
     * Stays null until setDataList runs, so readers must handle a missing list as well as an empty
     * one; the setter keeps the caller's list, not a copy.
     */
    private List<DataList> DataList;
    public void setDataList(List<DataList> value) {
        this.DataList = value;
    }
    public List<DataList> getDataList() {
        return this.DataList;
    }

    /**
     * Defaults to 0 when never set, since it is a primitive int.
     */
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
     * Non-static inner class: an instance needs an enclosing JinGGdoingContentBean to exist, and
     * serializing one also serializes that enclosing bean with its whole list.
     */
    public class DataList implements Serializable {
        private String AState;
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

        /**
         * ProcessTime, NoticeTime and ReturnTime are plain strings; ordering by time needs parsing
         * by the caller, as string order may differ from time order.
         */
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
