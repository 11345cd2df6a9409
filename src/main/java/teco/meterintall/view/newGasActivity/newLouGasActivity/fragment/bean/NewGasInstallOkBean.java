/*
 * Holds one decoded response with a result code, a message and two lists of address records.
 * Besides the ID fields, the records carry readable province, city and district names and an
 * IsQuick value. Both record types have the same thirteen String fields with plain accessors.
 * DataList is a static nested class and can be created on its own, while DataList1 is an inner
 * class and needs an enclosing NewGasInstallOkBean instance. Unlike NewGasInstallBean's records,
 * these have no finish count, finished-user list or install type, so the two beans are not
 * interchangeable.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class NewGasInstallOkBean implements Serializable {

    /**
     * Result code. It is a primitive, so it reads 0 until set.
     */
    private int res_code;
    private String res_msg;
    /**
     * Named like its element type. Default serialization keys this field by its exact name.
     */
    private List<DataList> DataList;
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
     * Returns the live list, not a copy, and returns null if the list was never set.
     */
    public List<DataList> getDataList() {
        return DataList;
    }

    public List<DataList1> getDataList1() {
        return DataList1;
    }

    /**
     * Static nested record, so it can be built with new NewGasInstallOkBean.DataList() without an
     * outer bean. It carries no hidden outer reference when serialized.
     */
    public static class DataList implements Serializable {

        private String BuildingType;
        private String CityID;
        private String CityName;
        private String DetailAddress;
        private String DistrictID;
        /**
         * IsQuick is a String rather than a boolean, so callers compare its text; null means it
         * was never set.
         */
        private String IsQuick;
        private String ProviceID;
        private String Street;
        private String Subdistrict;
        private String TotalCount;
        private String UserIDs;
        private String DistrictName;
        /**
         * The Name fields sit alongside the matching ProviceID, CityID and DistrictID. Each is set
         * on its own, and nothing here keeps a name consistent with its ID.
         */
        private String ProviceName;

        public String getProviceName() {
            return ProviceName;
        }

        public void setProviceName(String proviceName) {
            ProviceName = proviceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getDistrictName() {
            return DistrictName;
        }

        public void setDistrictName(String districtName) {
            DistrictName = districtName;
        }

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


        public void setIsQuick(String IsQuick) {
            this.IsQuick = IsQuick;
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


        public String getIsQuick() {
            return IsQuick;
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
     * Inner (non-static) record with the same fields as DataList. Creating one needs an existing
     * bean, as in bean.new DataList1(), and serializing it also writes out that enclosing bean.
     */
    public class DataList1 implements Serializable {

        private String BuildingType;
        private String CityID;
        private String CityName;
        private String DetailAddress;
        private String DistrictID;
        private String IsQuick;
        private String ProviceID;
        private String Street;
        private String Subdistrict;
        private String TotalCount;
        private String UserIDs;
        private String DistrictName;
        private String ProviceName;

        public String getProviceName() {
            return ProviceName;
        }

        public void setProviceName(String proviceName) {
            ProviceName = proviceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getDistrictName() {
            return DistrictName;
        }

        public void setDistrictName(String districtName) {
            DistrictName = districtName;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        public void setBuildingType(String buildingType) {
            BuildingType = buildingType;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }



        public void setDistrictID(String DistrictID) {
            this.DistrictID = DistrictID;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            DetailAddress = detailAddress;
        }

        public String getDistrictID() {
            return DistrictID;
        }

        public String getIsQuick() {
            return IsQuick;
        }

        public void setIsQuick(String isQuick) {
            IsQuick = isQuick;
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

        public String getCityID() {
            return CityID;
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
