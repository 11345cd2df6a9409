package teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean;

import java.io.Serializable;

/**
 * The answer to creating an install task: a result code, a message and the UserIDs of the users
 * the task created.
 */
public class CreatTaskOKBean implements Serializable {

    private int res_code;
    private String UserIDs;
    private String res_msg;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setUserIDs(String UserIDs) {
        this.UserIDs = UserIDs;
    }

    public String getUserIDs() {
        return UserIDs;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }
}
