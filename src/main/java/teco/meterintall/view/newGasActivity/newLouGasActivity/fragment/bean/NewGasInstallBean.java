/*
 * Holds one decoded response made of a numeric result code, a message and two lists of address
 * records that have identical fields. Everything is plain get/set state with no validation or
 * defaults, so unset lists come back null and res_code reads 0 until set. Both record classes are
 * inner (non-static) classes, so each record instance is tied to an enclosing NewGasInstallBean
 * and cannot be created without one. The outer class and both record classes implement
 * Serializable, so a bean and its records can go through Java serialization together, provided the
 * list objects themselves are serializable.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class NewGasInstallBean implements Serializable {

    /**
     * Result code of the response. As a primitive it reads 0 when never set, so a real 0 cannot be
     * told apart from a missing value.
     */
    private int res_code;
    /**
     * Message text paired with res_code; null until set.
     */
    private String res_msg;
    /**
     * First record list. The field shares its name with the record type, and Java resolves each by
     * context. Default serialization records the field under this exact name, so renaming it
     * changes the serialized form.
     */
    private List<DataList> DataList;
    /**
     * Second record list. It has the same shape as DataList but is a separate type, so records
     * cannot be moved between the two lists without copying each field.
     */
    private List<DataList1> DataList1;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public void setDataList1(List<DataList1> DataList1) {
        this.DataList1 = DataList1;
    }

    public int getRes_code() {
        return res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public List<DataList> getDataList() {
        return DataList;
    }

    public List<DataList1> getDataList1() {
        return DataList1;
    }

    /**
     * One address entry with install progress. All twelve values are Strings, including the
     * counts, so callers must parse FinishCount and TotalCount before doing arithmetic and must
     * handle null or non-numeric text. As a non-static inner class it keeps a hidden reference to
     * its outer bean, and that bean is serialized along with it.
     */
    public class DataList implements Serializable {

        private String BuildingType;
        private String CityID;
        private String DetailAddress;
        private String DistrictID;
        /**
         * Kept as text, so compare it with TotalCount only after parsing both. String order puts
         * "10" before "9".
         */
        private String FinishCount;
        private String FinishUserIDs;
        private String InstallType;
        private String ProviceID;
        private String Street;
        private String Subdistrict;
        private String TotalCount;
        private String UserIDs;

        public void setBuildingType(String BuildingType) {
            this.BuildingType = BuildingType;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public void setDistrictID(String DistrictID) {
            this.DistrictID = DistrictID;
        }

        public void setFinishCount(String FinishCount) {
            this.FinishCount = FinishCount;
        }

        public void setFinishUserIDs(String FinishUserIDs) {
            this.FinishUserIDs = FinishUserIDs;
        }

        public void setInstallType(String InstallType) {
            this.InstallType = InstallType;
        }

        public void setProviceID(String ProviceID) {
            this.ProviceID = ProviceID;
        }

        public void setStreet(String Street) {
            this.Street = Street;
        }

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setUserIDs(String UserIDs) {
            this.UserIDs = UserIDs;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        public String getCityID() {
            return CityID;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public String getDistrictID() {
            return DistrictID;
        }

        public String getFinishCount() {
            return FinishCount;
        }

        public String getFinishUserIDs() {
            return FinishUserIDs;
        }

        public String getInstallType() {
            return InstallType;
        }

        public String getProviceID() {
            return ProviceID;
        }

        public String getStreet() {
            return Street;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public String getUserIDs() {
            return UserIDs;
        }
    }

    /**
     * Has the same twelve String fields and accessors as DataList but is a separate type. Code
     * that handles both lists needs two paths or a copy step.
     */
    public class DataList1 implements Serializable {

        private String BuildingType;
        private String CityID;
        private String DetailAddress;
        private String DistrictID;
        private String FinishCount;
        private String FinishUserIDs;
        private String InstallType;
        private String ProviceID;
        private String Street;
        private String Subdistrict;
        private String TotalCount;
        private String UserIDs;

        public void setBuildingType(String BuildingType) {
            this.BuildingType = BuildingType;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public void setDistrictID(String DistrictID) {
            this.DistrictID = DistrictID;
        }

        public void setFinishCount(String FinishCount) {
            this.FinishCount = FinishCount;
        }

        public void setFinishUserIDs(String FinishUserIDs) {
            this.FinishUserIDs = FinishUserIDs;
        }

        public void setInstallType(String InstallType) {
            this.InstallType = InstallType;
        }

        public void setProviceID(String ProviceID) {
            this.ProviceID = ProviceID;
        }

        public void setStreet(String Street) {
            this.Street = Street;
        }

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setUserIDs(String UserIDs) {
            this.UserIDs = UserIDs;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        public String getCityID() {
            return CityID;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public String getDistrictID() {
            return DistrictID;
        }

        public String getFinishCount() {
            return FinishCount;
        }

        public String getFinishUserIDs() {
            return FinishUserIDs;
        }

        public String getInstallType() {
            return InstallType;
        }

        public String getProviceID() {
            return ProviceID;
        }

        public String getStreet() {
            return Street;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public String getUserIDs() {
            return UserIDs;
        }
    }
}
