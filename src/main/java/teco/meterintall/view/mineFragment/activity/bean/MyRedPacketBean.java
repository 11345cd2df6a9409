/*
 * Carries a status code, a message and three money amounts (RedMoney, RedMoneyYes, RedMoneyNo),
 * all kept as strings that callers must parse.
 */
package teco.meterintall.view.mineFragment.activity.bean;

import java.io.Serializable;

public class MyRedPacketBean implements Serializable{
    private int res_code;
    private String res_msg;
    private String RedMoney;
    private String RedMoneyYes;
    private String RedMoneyNo;

    public String getRedMoneyYes() {
        return RedMoneyYes;
    }

    public void setRedMoneyYes(String redMoneyYes) {
        // Works without "this." because the parameter starts in lower case and so does not hide
        // the capitalised field.
        RedMoneyYes = redMoneyYes;
    }

    public String getRedMoneyNo() {
        return RedMoneyNo;
    }

    public void setRedMoneyNo(String redMoneyNo) {
        RedMoneyNo = redMoneyNo;
    }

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
    
    public void setRedMoney(String RedMoney) {
        this.RedMoney = RedMoney;
    }
    public String getRedMoney() {
        return RedMoney;
    }

}
