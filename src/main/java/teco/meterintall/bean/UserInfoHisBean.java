/*
 * Holds one user's installation record as strings, together with a result code and message. The
 * record covers address parts, meter and device numbers, contacts, gas usage, position and more.
 * Two derived views unpack packed strings: getContactBeanList splits strTel into ContactBean
 * entries, and getStoveList splits VDL into StoveBean entries. Both build a fresh list on each
 * call, so editing a returned list never changes strTel or VDL; to change what they return, set
 * the packed string. Every other member just stores or returns its field.
 */
package teco.meterintall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoHisBean implements Serializable{

    private String AddrID;
    private String DTUNo;
    private String IsWall;
    private String OldMeterType;
    private String InstallMan;
    private String IsNorC;
    private String MeterState;
    private String NCUaddress;
    private String PreBase;
    private String PreFlow;
    private String SerialNo;
    private String Tel1;
    private String Tel2;
    private String UserId;
    private String UserName;
    private String address;
    private String YearGas;
    private String GasPrice;
    private String x;
    private String y;
    private String BuildingType;
    private String Subdistrict;
    private String BuildNo;
    private String DoorNo;
    private String Unit;
    private String strTel;
    /**
     * VDL and strTel are the only inputs of the two derived getters, and both must be non-null
     * before those getters run.
     */
    private String VDL;
    private String oldSerialNo;
    /**
     * Primitive int, 0 when never set.
     */
    private int res_code;
    private String res_msg;

    public String getDoorNo() {
        return DoorNo;
    }

    /**
     * The unqualified assignment works only because the parameter differs from the field in case.
     * The setters from DoorNo through OldMeterType follow this pattern.
     */
    public void setDoorNo(String doorNo) {
        DoorNo = doorNo;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
    public String getBuildNo() {
        return BuildNo;
    }

    public void setBuildNo(String buildNo) {
        BuildNo = buildNo;
    }

    public String getSubdistrict() {
        return Subdistrict;
    }

    public void setSubdistrict(String subdistrict) {
        Subdistrict = subdistrict;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    public void setBuildingType(String buildingType) {
        BuildingType = buildingType;
    }

    public String getIsWall() {
        return IsWall;
    }

    public void setIsWall(String isWall) {
        IsWall = isWall;
    }

    public String getYearGas() {
        return YearGas;
    }

    public void setYearGas(String yearGas) {
        YearGas = yearGas;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getGasPrice() {
        return GasPrice;
    }

    public void setGasPrice(String gasPrice) {
        GasPrice = gasPrice;
    }

    public String getOldMeterType() {
        return OldMeterType;
    }

    public void setOldMeterType(String oldMeterType) {
        OldMeterType = oldMeterType;
    }

    // strTel holds comma-separated "name$tel" entries; falls back to two empty contacts
    public List<ContactBean> getContactBeanList() {
        List<ContactBean> contactBeenList = new ArrayList<>();
        // A null strTel makes this throw NullPointerException. Example: "A$111,B$222" splits into
        // "A$111" and "B$222", giving two ContactBeans built from ("A","111") and
        // ("B","111"→"222").
        String[] tempStr = getStrTel().split(",");
        for (String aTempStr : tempStr) {
            // String.split drops trailing empty parts. "A$" yields one part and is skipped, while
            // "$111" yields ("","111") and is kept with an empty first value. "A$1$2" yields three
            // parts and is skipped too.
            String[] twoStrs = aTempStr.split("\\$");
            if (twoStrs.length == 2) contactBeenList.add(new ContactBean(twoStrs[0], twoStrs[1]));
        }
        // Reached when no entry had exactly two parts, including an empty strTel, which splits
        // into one empty entry. The returned list then holds exactly two no-arg ContactBeans,
        // never zero.
        if (contactBeenList.size() == 0) {
            contactBeenList.add(new ContactBean());
            contactBeenList.add(new ContactBean());
        }
        return contactBeenList;
    }

    // VDL holds "$"-separated entries of three comma-separated values; falls back to two empty stoves
    public List<StoveBean> getStoveList() {
        List<StoveBean> stoveList = new ArrayList<>();
        // The same non-null rule holds for VDL. The dollar sign is escaped because split takes a
        // regular expression, where a bare $ matches the end of input and would not split.
        // Example: "a,b,c$d,e,f" gives StoveBeans from ("a","b","c") and ("d","e","f").
        String[] tempStr = getVDL().split("\\$");
        for (String aTempStr : tempStr) {
            String[] twoStrs = aTempStr.split(",");
            // Only entries with exactly three parts count. "a,b," splits into two parts because
            // the trailing empty one is dropped, so it is skipped, while ",b,c" is kept with an
            // empty first value.
            if (twoStrs.length == 3) stoveList.add(new StoveBean(twoStrs[0], twoStrs[1], twoStrs[2]));
        }
        // As with contacts, a result with no valid entry is replaced by exactly two no-arg
        // StoveBeans.
        if (stoveList.size() == 0) {
            stoveList.add(new StoveBean());
            stoveList.add(new StoveBean());
        }
        return stoveList;
    }

    public void setAddrID(String AddrID) {
        this.AddrID = AddrID;
    }

    public String getAddrID() {
        return AddrID;
    }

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

    public void setPreBase(String PreBase) {
        this.PreBase = PreBase;
    }

    public String getPreBase() {
        return PreBase;
    }

    public void setPreFlow(String PreFlow) {
        this.PreFlow = PreFlow;
    }

    public String getPreFlow() {
        return PreFlow;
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

    public void setVDL(String VDL) {
        this.VDL = VDL;
    }

    public String getVDL() {
        return VDL;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setOldSerialNo(String oldSerialNo) {
        this.oldSerialNo = oldSerialNo;
    }

    public String getOldSerialNo() {
        return oldSerialNo;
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

    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    public String getStrTel() {
        return strTel;
    }

}
