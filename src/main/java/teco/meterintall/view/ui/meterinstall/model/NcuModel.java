/*
 * Wraps one address string whose accessors are spelled NcuAddress, differing in case from
 * NCUAdress's NCUaddress accessors.
 */
package teco.meterintall.view.ui.meterinstall.model;

import teco.meterintall.base.BaseBean;

/**
 * 获取自己的NCU编号
 */
public class NcuModel extends BaseBean {

    private String NcuAddress;

    public String getNcuAddress() {
        return NcuAddress;
    }

    public void setNcuAddress(String ncuAddress) {
        NcuAddress = ncuAddress;
    }
}
