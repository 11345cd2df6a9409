/*
 * Holds a list of meter installation records. The outer bean adds only a list of DataListBean
 * entries to whatever BaseBean provides, and each entry is a mutable record of string fields with
 * paired getters and setters. No method converts, validates or derives a value. Every getter
 * returns exactly what the matching setter last stored, or null if it was never set. Field names
 * keep their capitalised form, so anything that maps data onto these fields by name sees exactly
 * those names.
 */
package teco.meterintall.bean;

import java.io.Serializable;
import java.util.List;

import teco.meterintall.base.BaseBean;

/**
 * Extends BaseBean for any shared fields and adds only the DataList field.
 */
public class MeterInsBean extends BaseBean {


    /**
     * Stays null until setDataList is called, so callers that iterate it must handle null as well
     * as an empty list.
     */
    private List<DataListBean> DataList;

    public List<DataListBean> getDataList() {
        return DataList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are visible through
     * getDataList.
     */
    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

    /**
     * Static nested, so entries can be created without an outer MeterInsBean. Its Serializable
     * marker does not depend on the outer class, since a static nested class holds no outer
     * reference.
     */
    public static class DataListBean implements Serializable {

        /**
         * All dates and times are kept as raw strings, and no format is checked or parsed here.
         */
        private String ActualInstallDate;
        private String AddrID;
        private String DTUNo;
        private String FinishDate;
        private String InstallDate;
        private String InstallMan;
        private String IsNorC;
        private String MeterState;
        private String SerialNo;
        private String StartTime;
        private String StateDesc;
        private String Tel1;
        private String Tel2;
        private String TestState;
        private String UserId;
        private String UserName;

        public void setActualInstallDate(String ActualInstallDate) {
            this.ActualInstallDate = ActualInstallDate;
        }

        public String getActualInstallDate() {
            return ActualInstallDate;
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

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        public void setInstallDate(String InstallDate) {
            this.InstallDate = InstallDate;
        }

        public String getInstallDate() {
            return InstallDate;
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

        public void setSerialNo(String SerialNo) {
            this.SerialNo = SerialNo;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStateDesc(String StateDesc) {
            this.StateDesc = StateDesc;
        }

        public String getStateDesc() {
            return StateDesc;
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

        public void setTestState(String TestState) {
            this.TestState = TestState;
        }

        public String getTestState() {
            return TestState;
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

        /**
         * Lower-case name, unlike its siblings, so any name-based mapping matches "address"
         * exactly.
         */
        private String address;

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }
    }
}
