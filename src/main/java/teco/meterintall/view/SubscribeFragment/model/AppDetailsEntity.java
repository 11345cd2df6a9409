/*
 * Detail response for one appointment, adding its fields to BaseBean's result code;
 * FastjsonCallback fills it from the JSON reply and AppoinDetailActivity copies the values into
 * its text views.
 */
package teco.meterintall.view.SubscribeFragment.model;

import teco.meterintall.base.BaseBean;

public  class AppDetailsEntity extends BaseBean {

    /**
     * Displayed as the appointment time.
     */
    private String BSDate;
    /**
     * Parsed but not displayed; the activity already holds the id from its intent extra.
     */
    private String BSID;
    private String ProDesc;
    /**
     * The status text shown in the state label.
     */
    private String Text;
    private String UserName;
    private String Tel;
    private String Uidentity;
    private String address;
    /**
     * Displayed in the tx_gasno view.
     */
    private String SerialNo;

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getBSID() {
        return BSID;
    }

    public void setBSID(String BSID) {
        this.BSID = BSID;
    }

    public String getBSDate() {
        return BSDate;
    }

    public void setBSDate(String BSDate) {
        this.BSDate = BSDate;
    }

    public String getProDesc() {
        return ProDesc;
    }

    public void setProDesc(String ProDesc) {
        this.ProDesc = ProDesc;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getUidentity() {
        return Uidentity;
    }

    public void setUidentity(String uidentity) {
        Uidentity = uidentity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
