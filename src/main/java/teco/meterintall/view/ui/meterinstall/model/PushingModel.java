/*
 * Holds one pressure run: start and end times, the current pressure value, a pressure state, a
 * record time, an analysis result and a list of timed readings. All values are kept as strings and
 * none is parsed or computed here. Each list entry is a PushingBean that pairs a time with a
 * value. Every field begins null until its setter runs.
 */
package teco.meterintall.view.ui.meterinstall.model;

import java.util.List;

import teco.meterintall.base.BaseBean;

public class PushingModel extends BaseBean{

    private String EndTime;
    private String StartTime;
    /**
     * getDataList returns this very list rather than a copy, and it yields null when no list was
     * set, so callers should check before iterating.
     */
    private List<PushingBean> DataList;
    private String NowPressValue;
    private String PressState;
    private String RecordTime;
    private String AnalyseResult;

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public List<PushingBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<PushingBean> DataList) {
        this.DataList = DataList;
    }

    public String getNowPressValue() {
        return NowPressValue;
    }

    public void setNowPressValue(String NowPressValue) {
        this.NowPressValue = NowPressValue;
    }

    public String getPressState() {
        return PressState;
    }

    public void setPressState(String PressState) {
        this.PressState = PressState;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String RecordTime) {
        this.RecordTime = RecordTime;
    }

    public String getAnalyseResult() {
        return AnalyseResult;
    }

    public void setAnalyseResult(String AnalyseResult) {
        this.AnalyseResult = AnalyseResult;
    }

    /**
     * Static nested, so readings are created without an enclosing PushingModel; a reading's time
     * and value are independent strings.
     */
    public static class PushingBean {

        private String PressTime;
        private String PressValue;

        public String getPressTime() {
            return PressTime;
        }

        public void setPressTime(String PressTime) {
            this.PressTime = PressTime;
        }

        public String getPressValue() {
            return PressValue;
        }

        public void setPressValue(String PressValue) {
            this.PressValue = PressValue;
        }
    }
}
