/*
 * Holds a pressure test result as strings: current pressure value, start and end times, analysis
 * result, pressure state and record time. It also holds a list of time/value readings. Nothing
 * here parses the values or checks that readings fall between StartTime and EndTime.
 */
package teco.meterintall.bean;

import java.util.List;

import teco.meterintall.base.BaseBean;

public class PresuResultBean extends BaseBean {

    private String NowPressValue;
    private String StartTime;
    private String EndTime;
    private String AnalyseResult;
    private String PressState;
    private String RecordTime;
    /**
     * The field and the inner type share the name DataList, and the field stays null until
     * setDataList is called.
     */
    private List<DataList> DataList;

    public void setNowPressValue(String NowPressValue) {
        this.NowPressValue = NowPressValue;
    }

    public String getNowPressValue() {
        return NowPressValue;
    }

    public void setAnalyseResult(String AnalyseResult) {
        this.AnalyseResult = AnalyseResult;
    }

    public String getAnalyseResult() {
        return AnalyseResult;
    }

    public void setPressState(String PressState) {
        this.PressState = PressState;
    }

    public String getPressState() {
        return PressState;
    }

    public void setRecordTime(String RecordTime) {
        this.RecordTime = RecordTime;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    /**
     * The parameter differs from the field only in case, which is what lets the unqualified
     * assignment reach the field. setEndTime relies on the same thing.
     */
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * Non-static inner class whose only constructor takes two arguments. Instances therefore need
     * an enclosing PresuResultBean, written as result.new DataList(time, value), and cannot be
     * created without both values.
     */
    public class DataList {

        private String PressTime;
        private String PressValue;

        public DataList(String pressTime, String pressValue){
            PressTime = pressTime;
            PressValue = pressValue;
        }

        public void setPressTime(String PressTime) {
            this.PressTime = PressTime;
        }

        public String getPressTime() {
            return PressTime;
        }

        public void setPressValue(String PressValue) {
            this.PressValue = PressValue;
        }

        public String getPressValue() {
            return PressValue;
        }
    }
}
