/*
 * Carries only a start time as a string; the value is null until it is set.
 */
package teco.meterintall.view.ui.meterinstall.model;

import teco.meterintall.base.BaseBean;

public class StartPushingModel extends BaseBean {

    private String StartTime;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }
}
