/*
 * Holds the six string properties of a login result, each with a plain getter and setter and null
 * until set; it extends BaseBean and adds no logic of its own.
 */
package teco.meterintall.view.login.model;

import teco.meterintall.base.BaseBean;

public class LoginModel extends BaseBean {
    /**
     * Setters copy the argument straight into these fields with no checks, so empty or null values
     * pass through unchanged.
     */
    private String LoginID;
    private String LoginName;
    private String LoginUnit;
    private String CountN;
    private String CountM;
    private String UnitID;

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getLoginUnit() {
        return LoginUnit;
    }

    public void setLoginUnit(String loginUnit) {
        LoginUnit = loginUnit;
    }

    public String getCountN() {
        return CountN;
    }

    public void setCountN(String countN) {
        CountN = countN;
    }

    public String getCountM() {
        return CountM;
    }

    public void setCountM(String countM) {
        CountM = countM;
    }
}
