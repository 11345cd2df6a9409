package teco.meterintall.bean;

/**
 * One contact row: type is the spinner index as a string ("0" = not chosen), phone the number.
 * Both read null until set.
 */
public class ContactBean {

    private String type;
    private String phone;

    public ContactBean() {
    }

    // Built from one "type$phone" entry of strTel
    public ContactBean(String type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
