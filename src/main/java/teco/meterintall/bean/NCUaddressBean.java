/*
 * Carries one NCUaddress string on top of BaseBean, stored and returned unchanged.
 */
package teco.meterintall.bean;

import teco.meterintall.base.BaseBean;

public class NCUaddressBean extends BaseBean {

    private String NCUaddress;
    public String getNCUaddress() {
        return NCUaddress;
    }

    public void setNCUaddress(String NCUaddress) {
        this.NCUaddress = NCUaddress;
    }
}
