/*
 * Holds a result code, a user ID and a message as one Serializable value, with a getter and setter
 * for each; nothing checks or links the three fields.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.activity.bean;

import java.io.Serializable;

public class HeshiBean implements Serializable{

    private int res_code;
    private String UserID;
    private String res_msg;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }
}
