/*
 * Holds one response as a result code, a message and a list of DataList records describing a
 * device by place (Province, City, County, Road, AddressDesc), by the coordinates X and Y, and by
 * several state, type and time strings. Each value is stored and returned unchanged through its
 * setter and getter, so all parsing or checks are left to the code that reads it.
 */
package teco.meterintall.view.taskFragment.jiankong.bean;

import java.io.Serializable;
import java.util.List;

public class JinGGDetailBean implements Serializable{

    /**
     * Starts null; setDataList keeps the given list itself, so later changes the caller makes to
     * that list show through getDataList.
     */
    private List<DataList> DataList;
    public void setDataList(List<DataList> value) {
        this.DataList = value;
    }
    public List<DataList> getDataList() {
        return this.DataList;
    }

    /**
     * A primitive int, so it reads 0 until setRes_code is called, which cannot be told apart from
     * a code of 0 that was set.
     */
    private int res_code;
    public void setRes_code(int value) {
        this.res_code = value;
    }
    public int getRes_code() {
        return this.res_code;
    }

    private String res_msg;
    public void setRes_msg(String value) {
        this.res_msg = value;
    }
    public String getRes_msg() {
        return this.res_msg;
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to an enclosing
     * JinGGDetailBean and can only be built from one, as in outer.new DataList(), and serializing
     * it writes that enclosing object too.
     */
    public class DataList implements Serializable {
        private String AddressDesc;
        public void setAddressDesc(String value) {
            this.AddressDesc = value;
        }
        public String getAddressDesc() {
            return this.AddressDesc;
        }

        private String City;
        public void setCity(String value) {
            this.City = value;
        }
        public String getCity() {
            return this.City;
        }

        private String County;
        public void setCounty(String value) {
            this.County = value;
        }
        public String getCounty() {
            return this.County;
        }

        /**
         * Times are kept as raw strings with no parsing, so their format is whatever the setter
         * was given.
         */
        private String CreateTime;
        public void setCreateTime(String value) {
            this.CreateTime = value;
        }
        public String getCreateTime() {
            return this.CreateTime;
        }

        /**
         * DeviceState and State are separate fields; nothing here ties one to the other.
         */
        private String DeviceState;
        public void setDeviceState(String value) {
            this.DeviceState = value;
        }
        public String getDeviceState() {
            return this.DeviceState;
        }

        private String ManageUnitID;
        public void setManageUnitID(String value) {
            this.ManageUnitID = value;
        }
        public String getManageUnitID() {
            return this.ManageUnitID;
        }

        private String Material;
        public void setMaterial(String value) {
            this.Material = value;
        }
        public String getMaterial() {
            return this.Material;
        }

        private String Province;
        public void setProvince(String value) {
            this.Province = value;
        }
        public String getProvince() {
            return this.Province;
        }

        private String Road;
        public void setRoad(String value) {
            this.Road = value;
        }
        public String getRoad() {
            return this.Road;
        }

        private String State;
        public void setState(String value) {
            this.State = value;
        }
        public String getState() {
            return this.State;
        }

        private String Time;
        public void setTime(String value) {
            this.Time = value;
        }
        public String getTime() {
            return this.Time;
        }

        private String Type;
        public void setType(String value) {
            this.Type = value;
        }
        public String getType() {
            return this.Type;
        }

        private String WellLidID;
        public void setWellLidID(String value) {
            this.WellLidID = value;
        }
        public String getWellLidID() {
            return this.WellLidID;
        }

        private String WellType;
        public void setWellType(String value) {
            this.WellType = value;
        }
        public String getWellType() {
            return this.WellType;
        }

        /**
         * X and Y are strings, not numbers; code that plots or compares them must parse them first
         * and handle null or non-numeric text itself.
         */
        private String X;
        public void setX(String value) {
            this.X = value;
        }
        public String getX() {
            return this.X;
        }

        private String Y;
        public void setY(String value) {
            this.Y = value;
        }
        public String getY() {
            return this.Y;
        }

    }
}
