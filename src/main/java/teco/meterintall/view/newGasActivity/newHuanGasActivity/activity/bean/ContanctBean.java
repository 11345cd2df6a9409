/*
 * Holds a phone number and an identity string as two plain properties with getters and setters and
 * no other logic.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean;

public class ContanctBean {

    private String Tel;
    private String Uidentity;

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getUidentity() {
        return Uidentity;
    }

    public void setUidentity(String Uidentity) {
        this.Uidentity = Uidentity;
    }
}
