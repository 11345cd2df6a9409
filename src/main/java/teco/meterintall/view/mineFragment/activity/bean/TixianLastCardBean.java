/*
 * Carries a status code, a message and one account record made of an account string, a name and an
 * account type, all kept as strings.
 */
package teco.meterintall.view.mineFragment.activity.bean;

import java.io.Serializable;

public class TixianLastCardBean implements Serializable{
    private int res_code;
    private String res_msg;
    private String lastAccount;
    private String Name;
    private String AccountType;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // The assignment reaches the field without "this." because the lower-case parameter does
        // not hide the capitalised Name field.
        Name = name;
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
    
    public void setLastAccount(String lastAccount) {
        this.lastAccount = lastAccount;
    }
    public String getLastAccount() {
        return lastAccount;
    }
    
    public void setAccountType(String AccountType) {
        this.AccountType = AccountType;
    }
    public String getAccountType() {
        return AccountType;
    }
}
