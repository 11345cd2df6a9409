/*
 * Holds one test result as a state string plus an ordered list of step records, each carrying a
 * step number, content, time and state id as text. Every field starts null and changes only
 * through its setter; nothing here parses or checks a value.
 */
package teco.meterintall.view.ui.meterinstall.model;

import java.util.List;

import teco.meterintall.base.BaseBean;

public class LXResultModel extends BaseBean{

    private String TestState;
    /**
     * Null until a list is set; getDataList hands back this same list object, so changes made
     * through the returned list show up in the model.
     */
    private List<LxResultBean> DataList;

    public String getTestState() {
        return TestState;
    }

    public void setTestState(String TestState) {
        this.TestState = TestState;
    }

    public List<LxResultBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<LxResultBean> DataList) {
        this.DataList = DataList;
    }

    /**
     * Static nested, so a step record can be created without an enclosing LXResultModel.
     */
    public static class LxResultBean {

        private String SeriaNo;   //步骤号
        private String StepContent;  //步骤内容
        private String StepTime;  //检测时间
        private String StateId;  //状态的id

        public String getSeriaNo() {
            return SeriaNo;
        }

        public void setSeriaNo(String SeriaNo) {
            this.SeriaNo = SeriaNo;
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

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String StateId) {
            this.StateId = StateId;
        }
    }
}
