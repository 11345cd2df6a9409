/*
 * Response holder with a result code, a message and a start time string. res_code is a primitive
 * int and reads 0 if never set.
 */
package teco.meterintall.bean;

import java.io.Serializable;

public class ToPressBean implements Serializable {

    private int res_code;
    private String res_msg;
    /**
     * Raw string, and no time format is checked.
     */
    private String StartTime;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getStartTime() {
        return StartTime;
    }
}
