/*
 * Holds one response as a result code, a message and three lists of records that share address,
 * subdistrict, install-type, quick-flag and finish/total count fields but differ in the rest.
 * Every member is a plain field with a setter that stores the argument and a getter that returns
 * it, with no checks or conversions. Any list therefore stays null until it is set, and every
 * count arrives as text. Callers read res_code and res_msg alongside whichever list their screen
 * needs.
 */
package teco.meterintall.view.newGasActivity.newHuanGasActivity.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class GasListJiGaiNoBean implements Serializable {

    /**
     * Kept as an int, while the message and all record fields are Strings; no range is enforced.
     */
    private int res_code;
    private String res_msg;

    /**
     * The getters return this same list object rather than a copy, so a caller that adds or
     * removes elements changes the bean's contents.
     */
    private List<DataList> DataList;

    /**
     * Holds records shaped like DataList, but with NoUserIDs in place of BuildingType.
     */
    private List<DataList1> DataList1;

    /**
     * The only element type here that implements Serializable; each element, being an inner class,
     * also refers back to this bean.
     */
    private List<DataList2> DataList2;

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

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    public void setDataList1(List<DataList1> DataList1) {
        this.DataList1 = DataList1;
    }

    public List<DataList1> getDataList1() {
        return DataList1;
    }

    public void setDataList2(List<DataList2> DataList2) {
        this.DataList2 = DataList2;
    }

    public List<DataList2> getDataList2() {
        return DataList2;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing GasListJiGaiNoBean and keeps a
     * reference to it. It does not implement Serializable, so Java serialization of a bean whose
     * DataList holds elements throws NotSerializableException.
     */
    public class DataList {
        private String BuildingType;
        private String DetailAddress;
        /**
         * Stored as text, like TotalCount; a caller computing progress must parse both, for
         * example "3" of "10" giving 3/10, and must handle null or non-numeric values itself.
         */
        private String FinishCount;
        private String InstallType;
        private String IsQuick;
        private String Subdistrict;
        private String TotalCount;
        /**
         * A single String; any splitting into separate IDs is left to the caller.
         */
        private String UserIDs;

        public void setBuildingType(String BuildingType) {
            this.BuildingType = BuildingType;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setFinishCount(String FinishCount) {
            this.FinishCount = FinishCount;
        }

        public String getFinishCount() {
            return FinishCount;
        }

        public void setInstallType(String InstallType) {
            this.InstallType = InstallType;
        }

        public String getInstallType() {
            return InstallType;
        }

        public void setIsQuick(String IsQuick) {
            this.IsQuick = IsQuick;
        }

        public String getIsQuick() {
            return IsQuick;
        }

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setUserIDs(String UserIDs) {
            this.UserIDs = UserIDs;
        }

        public String getUserIDs() {
            return UserIDs;
        }
    }

    /**
     * Like DataList, it is not Serializable and is tied to an enclosing bean instance; it adds
     * NoUserIDs beside UserIDs and has no BuildingType.
     */
    public class DataList1 {
        private String DetailAddress;
        private String FinishCount;
        private String InstallType;
        private String IsQuick;
        /**
         * Kept as a String separate from UserIDs; nothing here relates the two values.
         */
        private String NoUserIDs;
        private String Subdistrict;
        private String TotalCount;
        private String UserIDs;

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setFinishCount(String FinishCount) {
            this.FinishCount = FinishCount;
        }

        public String getFinishCount() {
            return FinishCount;
        }

        public void setInstallType(String InstallType) {
            this.InstallType = InstallType;
        }

        public String getInstallType() {
            return InstallType;
        }

        public void setIsQuick(String IsQuick) {
            this.IsQuick = IsQuick;
        }

        public String getIsQuick() {
            return IsQuick;
        }

        public void setNoUserIDs(String NoUserIDs) {
            this.NoUserIDs = NoUserIDs;
        }

        public String getNoUserIDs() {
            return NoUserIDs;
        }

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setUserIDs(String UserIDs) {
            this.UserIDs = UserIDs;
        }

        public String getUserIDs() {
            return UserIDs;
        }
    }

    /**
     * Describes one user rather than a group: a single UserID with UserName and Tel, plus the
     * shared address and count fields. Serializing it also serializes the enclosing bean through
     * the implicit outer reference.
     */
    public class DataList2 implements Serializable{
        private String DetailAddress;
        private String FinishCount;
        private String InstallType;
        private String IsQuick;
        private String Subdistrict;
        private String Tel;
        private String TotalCount;
        /**
         * Singular, unlike the UserIDs string in the other two record types.
         */
        private String UserID;
        private String UserName;

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setFinishCount(String FinishCount) {
            this.FinishCount = FinishCount;
        }

        public String getFinishCount() {
            return FinishCount;
        }

        public void setInstallType(String InstallType) {
            this.InstallType = InstallType;
        }

        public String getInstallType() {
            return InstallType;
        }

        public void setIsQuick(String IsQuick) {
            this.IsQuick = IsQuick;
        }

        public String getIsQuick() {
            return IsQuick;
        }

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getTel() {
            return Tel;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
