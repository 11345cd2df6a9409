/*
 * Holds the status pair that answer beans share; subclasses such as EquipContBean add their data.
 * res_code reads 0 and res_msg null until set.
 */
package teco.meterintall.base;

import java.io.Serializable;

/**
 * <p>描述：基类Bean, the res_code/res_msg pair every backend answer carries</p>
 */
public class BaseBean implements Serializable {

    private int res_code;
    private String res_msg;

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
}
