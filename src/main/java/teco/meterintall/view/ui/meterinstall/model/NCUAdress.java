/*
 * Wraps a single NCU address string with a getter and setter; the value stays null until it is
 * set.
 */
package teco.meterintall.view.ui.meterinstall.model;

import teco.meterintall.base.BaseBean;

/**
 * 获取自己的NCU编号
 */
public class NCUAdress extends BaseBean {

    private String NCUaddress;

    public String getNCUaddress() {
        return NCUaddress;
    }

    public void setNCUaddress(String NCUaddress) {
        this.NCUaddress = NCUaddress;
    }
}
