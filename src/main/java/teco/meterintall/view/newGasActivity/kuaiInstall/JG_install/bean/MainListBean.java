/*
 * Holds a status code, a message and a list of address records. Each DataList record has the same
 * address fields as BigAdressBean, but without the status pair, which lives once at this outer
 * level. The outer bean is Serializable, while DataList is a non-static inner class, so a record
 * cannot be created without a MainListBean instance. The list stays null until setDataList is
 * called, so readers must check for null as well as for zero length.
 */
package teco.meterintall.view.newGasActivity.kuaiInstall.JG_install.bean;

import java.io.Serializable;
import java.util.List;

public class MainListBean implements Serializable {

    /**
     * An int, so it reads 0 if never set.
     */
    private int res_code;
    private String res_msg;
    /**
     * The field shares its name with its element type, so inside this class DataList refers to the
     * field only where a value is expected.
     */
    private List<DataList> DataList;

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public int getRes_code() {
        return res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * There is only the implicit no-argument constructor, and every field starts out null until
     * its setter is called.
     */
    public class DataList {

        private String Address;
        private String BuildingType;
        /**
         * ID and name pairs sit side by side (CityID and CityName, DistrictID and DistrictName,
         * ProviceID and ProviceName). Nothing checks that a name matches its ID.
         */
        private String CityID;
        private String CityName;
        /**
         * A String, not a number. Any arithmetic on it needs parsing first, which fails on null or
         * non-digit text.
         */
        private String Count;
        private String DistrictID;
        private String DistrictName;
        private String ProviceID;
        private String ProviceName;
        private String Street;
        private String Subdistrict;
        /**
         * Shares its name with DanweiBean.DataList's UnitID, the field that entries in that list
         * pair with a UnitName.
         */
        private String UnitID;
        /**
         * Lowercase, unlike the other fields, and read through getId and setId.
         */
        private String id;

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setBuildingType(String BuildingType) {
            this.BuildingType = BuildingType;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public void setDistrictID(String DistrictID) {
            this.DistrictID = DistrictID;
        }

        public void setDistrictName(String DistrictName) {
            this.DistrictName = DistrictName;
        }

        public void setProviceID(String ProviceID) {
            this.ProviceID = ProviceID;
        }

        public void setProviceName(String ProviceName) {
            this.ProviceName = ProviceName;
        }

        public void setStreet(String Street) {
            this.Street = Street;
        }

        public void setSubdistrict(String Subdistrict) {
            this.Subdistrict = Subdistrict;
        }

        public void setUnitID(String UnitID) {
            this.UnitID = UnitID;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return Address;
        }

        public String getBuildingType() {
            return BuildingType;
        }

        public String getCityID() {
            return CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public String getCount() {
            return Count;
        }

        public String getDistrictID() {
            return DistrictID;
        }

        public String getDistrictName() {
            return DistrictName;
        }

        public String getProviceID() {
            return ProviceID;
        }

        public String getProviceName() {
            return ProviceName;
        }

        public String getStreet() {
            return Street;
        }

        public String getSubdistrict() {
            return Subdistrict;
        }

        public String getUnitID() {
            return UnitID;
        }

        public String getId() {
            return id;
        }
    }
}
