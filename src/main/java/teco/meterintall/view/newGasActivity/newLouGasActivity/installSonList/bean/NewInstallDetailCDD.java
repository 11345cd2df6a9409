/*
 * Holds a single detail reply as one flat record. It has a result code and message next to string
 * fields for place, manufacturer result, serial number, install type and finish date, plus a
 * serial flow number, a file name and a path. Unlike the list bean there are no nested rows: every
 * value sits directly on the top-level object behind a plain getter/setter pair that stores the
 * argument unchecked. It implements Serializable so the whole record can travel in an Intent or
 * Bundle.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.bean;

import java.io.Serializable;

public class NewInstallDetailCDD implements Serializable {
    /*  FinishDate	null	string 安装完成时间
    NewSerialNoFlow	null	string 流水号
    Path	null	string 路径
    CommResult	null	string 厂家
    BuildingType	null	string 楼栋类别
    SpecialAddr	null	string 精准地址
    Address	null	string 楼栋号
    Unit	null	string 单元号
    DoorNo	null	string 门牌号
    SerialNo	null	string 表编号
    InstallType	null	string 安装类型*/
    private int res_code;
    /**
     * NewSerialNoFlow starts as null and is filled only by setNewSerialNoFlow; no other member
     * derives it.
     */
    private String NewSerialNoFlow;

    public String getNewSerialNoFlow() {
        return NewSerialNoFlow;
    }

    public void setNewSerialNoFlow(String newSerialNoFlow) {
        this.NewSerialNoFlow = newSerialNoFlow;
    }

    /**
     * res_code is a primitive, so a record whose reply never set it reports 0 rather than null.
     */
    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public int getRes_code() {
        return res_code;
    }

    private String Address;

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }

    private String BuildNo;

    public void setBuildNo(String BuildNo) {
        this.BuildNo = BuildNo;
    }

    public String getBuildNo() {
        return BuildNo;
    }

    private String BuildingType;

    public void setBuildingType(String BuildingType) {
        this.BuildingType = BuildingType;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    private String CommResult;

    public void setCommResult(String CommResult) {
        this.CommResult = CommResult;
    }

    public String getCommResult() {
        return CommResult;
    }

    private String DoorNo;

    public void setDoorNo(String DoorNo) {
        this.DoorNo = DoorNo;
    }

    public String getDoorNo() {
        return DoorNo;
    }

    /**
     * FileName and Path are two separate strings; nothing in this class joins them into a single
     * location.
     */
    private String FileName;

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getFileName() {
        return FileName;
    }

    private String FinishDate;

    public void setFinishDate(String FinishDate) {
        this.FinishDate = FinishDate;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    private String InstallType;

    public void setInstallType(String InstallType) {
        this.InstallType = InstallType;
    }

    public String getInstallType() {
        return InstallType;
    }

    private String Path;

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getPath() {
        return Path;
    }

    private String SerialNo;

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    /**
     * SpecialAddr, Address and the lower-case addr are three independent fields; setting one never
     * updates the others.
     */
    private String SpecialAddr;

    public void setSpecialAddr(String SpecialAddr) {
        this.SpecialAddr = SpecialAddr;
    }

    public String getSpecialAddr() {
        return SpecialAddr;
    }

    private String Subdistrict;

    public void setSubdistrict(String Subdistrict) {
        this.Subdistrict = Subdistrict;
    }

    public String getSubdistrict() {
        return Subdistrict;
    }

    private String Unit;

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getUnit() {
        return Unit;
    }

    /**
     * UserId and addr are not in the header comment's field list but are stored and returned the
     * same way as the rest.
     */
    private String UserId;

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return UserId;
    }

    private String addr;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * res_msg is declared last but pairs with res_code at the top; the two stay null and 0 until
     * the reply fills them.
     */
    private String res_msg;

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public String getRes_msg() {
        return res_msg;
    }
}
