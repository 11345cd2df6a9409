/*
 * Result container for a list of well lid records: a numeric result code, a message, and rows of
 * DataList. Every field is a private member with a plain getter and setter and no validation, so
 * whatever fills the bean decides all of its content. getDataList returns null until setDataList
 * has been called, and it hands back the stored list reference itself.
 */
package teco.meterintall.utils;

import java.io.Serializable;
import java.util.List;

public class MarketBean implements Serializable {

    /**
     * Result status as an int; nothing here defines which values mean success.
     */
    private int res_code;
    private String res_msg;

    /**
     * The field shares its name with the inner type; Java keeps type and variable names apart, so
     * List<DataList> still means the inner class.
     */
    private List<DataList> DataList;

    public void setDataList(List<DataList> DataList) {
        this.DataList = DataList;
    }

    public List<DataList> getDataList() {
        return DataList;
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

    /**
     * A non-static inner class, so each row holds a reference to an enclosing MarketBean, and code
     * outside the class must create one with outer.new DataList().
     */
    public class DataList {
        private String AddressDesc;//井地址描述
        private String City;//所在市
        private String County;//所在县
        /**
         * CreateTime and Time are both free-form strings; nothing here parses or orders them.
         */
        private String CreateTime;//创建时间
        private String ManageUnitID;//单位id
        private String Material;//井盖材料
        private String Province;//所在省
        private String Road;//道路
        private String State;//井盖状态
        private String Time;//上报时间
        private String WellLidID;//井盖ID
        private String WellType;//井盖类型
        /**
         * Coordinates are kept as text; a caller needing numbers must parse X and Y itself and
         * handle null or malformed values.
         */
        private String X;//坐标X
        private String Y;//坐标Y
        private String DeviceState;//设备状态

        public String getDeviceState() {
            return DeviceState;
        }

        public void setDeviceState(String deviceState) {
            // No this. prefix is needed because Java names are case-sensitive: the parameter
            // deviceState differs from the field DeviceState.
            DeviceState = deviceState;
        }

        public void setAddressDesc(String AddressDesc) {
            this.AddressDesc = AddressDesc;
        }

        public String getAddressDesc() {
            return AddressDesc;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCity() {
            return City;
        }

        public void setCounty(String County) {
            this.County = County;
        }

        public String getCounty() {
            return County;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setManageUnitID(String ManageUnitID) {
            this.ManageUnitID = ManageUnitID;
        }

        public String getManageUnitID() {
            return ManageUnitID;
        }

        public void setMaterial(String Material) {
            this.Material = Material;
        }

        public String getMaterial() {
            return Material;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getProvince() {
            return Province;
        }

        public void setRoad(String Road) {
            this.Road = Road;
        }

        public String getRoad() {
            return Road;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getState() {
            return State;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getTime() {
            return Time;
        }

        public void setWellLidID(String WellLidID) {
            this.WellLidID = WellLidID;
        }

        public String getWellLidID() {
            return WellLidID;
        }

        public void setWellType(String WellType) {
            this.WellType = WellType;
        }

        public String getWellType() {
            return WellType;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getX() {
            return X;
        }

        public void setY(String Y) {
            this.Y = Y;
        }

        public String getY() {
            return Y;
        }

    }
}
