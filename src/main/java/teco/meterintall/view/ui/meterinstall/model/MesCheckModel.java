/*
 * Carries the details of one meter check as fifteen independent strings, each with its own getter
 * and setter. No field is derived from another, and nothing is converted or validated. Every field
 * begins null, so a reader must expect null for anything that was never set.
 */
package teco.meterintall.view.ui.meterinstall.model;

import teco.meterintall.base.BaseBean;

/**
 *  实体类
 */
public class MesCheckModel extends BaseBean {
        /**
         * strTel, Tel1 and Tel2 are stored separately; setting one never updates the others.
         */
        private String strTel;
        private String PreBase ;
        private String PreFlow ;
        /**
         * oldSerialNo and SerialNo are two distinct fields; writing one leaves the other
         * unchanged.
         */
        private String oldSerialNo ;
        private String InstallMan ;
        private String IsNorC ;
        private String MeterState ;
        private String UserName ;
        private String UserId ;
        private String Tel1 ;
        private String Tel2 ;
        private String DTUNo ;
        private String SerialNo ;
        private String address ;
        private String NCUaddress ;

        public String getStrTel() {
                return strTel;
        }

        public void setStrTel(String strTel) {
                this.strTel = strTel;
        }

        public String getPreBase() {
                return PreBase;
        }

        /**
         * Setters whose parameter name differs from the field, like this one, assign without this;
         * those whose parameter has the same name as the field, such as setDTUNo and
         * setNCUaddress, need this or they would assign the parameter to itself.
         */
        public void setPreBase(String preBase) {
                PreBase = preBase;
        }

        public String getPreFlow() {
                return PreFlow;
        }

        public void setPreFlow(String preFlow) {
                PreFlow = preFlow;
        }

        public String getOldSerialNo() {
                return oldSerialNo;
        }

        public void setOldSerialNo(String oldSerialNo) {
                this.oldSerialNo = oldSerialNo;
        }

        public String getInstallMan() {
                return InstallMan;
        }

        public void setInstallMan(String installMan) {
                InstallMan = installMan;
        }

        public String getIsNorC() {
                return IsNorC;
        }

        public void setIsNorC(String isNorC) {
                IsNorC = isNorC;
        }

        public String getMeterState() {
                return MeterState;
        }

        public void setMeterState(String meterState) {
                MeterState = meterState;
        }

        public String getUserName() {
                return UserName;
        }

        public void setUserName(String userName) {
                UserName = userName;
        }

        public String getUserId() {
                return UserId;
        }

        public void setUserId(String userId) {
                UserId = userId;
        }

        public String getTel1() {
                return Tel1;
        }

        public void setTel1(String tel1) {
                Tel1 = tel1;
        }

        public String getTel2() {
                return Tel2;
        }

        public void setTel2(String tel2) {
                Tel2 = tel2;
        }

        public String getDTUNo() {
                return DTUNo;
        }

        public void setDTUNo(String DTUNo) {
                this.DTUNo = DTUNo;
        }

        public String getSerialNo() {
                return SerialNo;
        }

        public void setSerialNo(String serialNo) {
                SerialNo = serialNo;
        }

        public String getAddress() {
                return address;
        }

        public void setAddress(String address) {
                this.address = address;
        }

        public String getNCUaddress() {
                return NCUaddress;
        }

        /**
         * Uses the same accessor names as NCUAdress.
         */
        public void setNCUaddress(String NCUaddress) {
                this.NCUaddress = NCUaddress;
        }
}
