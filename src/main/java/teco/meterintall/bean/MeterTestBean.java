/*
 * Holds a meter test result: an overall TestState string plus a list of step records, each with a
 * serial number, state id, step text and step time, all as plain strings. Accessors only store and
 * return values. Nothing orders the steps, checks their times or relates them to TestState.
 */
package teco.meterintall.bean;

import java.util.List;

import teco.meterintall.base.BaseBean;

public class MeterTestBean extends BaseBean {

    private String TestState;
    private List<DataListBean> DataList;

    public String getTestState() {
        return TestState;
    }

    public void setTestState(String TestState) {
        this.TestState = TestState;
    }

    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

    /**
     * Static nested but not marked Serializable, unlike the record types of the other beans in
     * this package.
     */
    public static class DataListBean {

        private String SerialNo;
        private String StateId;
        private String StepContent;
        private String StepTime;

        public String getSerialNo() {
            return SerialNo;
        }

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String StateId) {
            this.StateId = StateId;
        }

        public String getStepContent() {
            return StepContent;
        }

        public void setStepContent(String StepContent) {
            this.StepContent = StepContent;
        }

        public String getStepTime() {
            return StepTime;
        }

        public void setStepTime(String StepTime) {
            this.StepTime = StepTime;
        }
    }
}
