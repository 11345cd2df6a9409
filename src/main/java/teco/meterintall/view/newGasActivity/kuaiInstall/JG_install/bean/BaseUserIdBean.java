/*
 * Holds a status code, a message and one UserID string. Being Serializable, it can be placed in a
 * Bundle or intent extra.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

import java.io.Serializable;

public class BaseUserIdBean implements Serializable {

    /**
     * An int, so it reads 0 if never set.
     */
    private int res_code;
    private String res_msg;
    private String UserID;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public int getRes_code() {
        return res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public String getUserID() {
        return UserID;
    }
}
