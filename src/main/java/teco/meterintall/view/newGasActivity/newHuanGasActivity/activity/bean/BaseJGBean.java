package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean;

import java.io.Serializable;

/**
 * The MeterBaddingUserinfo answer of a retrofit check: the status pair plus the UserId the
 * pictures are then uploaded under.
 */
public class BaseJGBean implements Serializable {

    private int res_code;
    private String res_msg;
    private String UserId;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getRes_code() {
        return res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public String getUserId() {
        return UserId;
    }
}
