/*
 * Response holder for a user's meter record. It holds meter and device numbers, state, contacts,
 * name, address and installer as strings, with a result code and message. Unlike UserInfoHisBean
 * it carries no packed contact or VDL strings and no derived lists. Every accessor stores or
 * returns its field unchanged.
 */
package teco.meterintall.bean;

import java.io.Serializable;

/**
 * Extends only Object, so it has no inherited fields, and it is Serializable on its own.
 */
public class UserInfoPreBean implements Serializable{

    /**
     * All record fields are plain strings, null until set, and no number or phone format is
     * checked.
     */
    private String DTUNo;
    private String IsNorC;
    private String MeterState;
    private String NCUaddress;
    private String SerialNo;
    private String Tel1;
    private String Tel2;
    private String UserId;
    private String UserName;
    private String address;
    /**
     * Primitive int that reads 0 when never set, so an unset code and an explicit zero look the
     * same.
     */
    private int res_code;
    private String InstallMan;
    private String res_msg;

    public void setDTUNo(String DTUNo) {
        this.DTUNo = DTUNo;
    }

    public String getDTUNo() {
        return DTUNo;
    }

    public void setInstallMan(String InstallMan) {
        this.InstallMan = InstallMan;
    }

    public String getInstallMan() {
        return InstallMan;
    }

    public void setIsNorC(String IsNorC) {
        this.IsNorC = IsNorC;
    }

    public String getIsNorC() {
        return IsNorC;
    }

    public void setMeterState(String MeterState) {
        this.MeterState = MeterState;
    }

    public String getMeterState() {
        return MeterState;
    }

    public void setNCUaddress(String NCUaddress) {
        this.NCUaddress = NCUaddress;
    }

    public String getNCUaddress() {
        return NCUaddress;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setTel1(String Tel1) {
        this.Tel1 = Tel1;
    }

    public String getTel1() {
        return Tel1;
    }

    public void setTel2(String Tel2) {
        this.Tel2 = Tel2;
    }

    public String getTel2() {
        return Tel2;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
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
}
