/*
 * Holds a result code and message plus a FlowContent text field, all set and read through plain
 * accessors.
 */
package teco.meterintall.view.taskFragment.tongxun.bean;

import java.io.Serializable;

public class TongxunTestBean implements Serializable {

    private int res_code;
    /**
     * FlowContent is the only payload field, and it stays null until setFlowContent is called.
     */
    private String FlowContent;
    private String res_msg;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setFlowContent(String FlowContent) {
        this.FlowContent = FlowContent;
    }

    public String getFlowContent() {
        return FlowContent;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }
}
