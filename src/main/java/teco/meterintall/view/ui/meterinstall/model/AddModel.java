package teco.meterintall.view.ui.meterinstall.model;

/**
 * One contact row of the check screen: type is the spinner index (0 = not chosen), tel the
 * phone number (null until set).
 */
public class AddModel {

    private String tel;
    private int type;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
