/*
 * Declares the two sides of the bind (information check) screen: an abstract Presenter whose
 * methods start lookups and submissions, and a View that receives their results through
 * setUserInfo, setGasPrice, setNCUAdress and updateMeterState. The Presenter is typed on this
 * contract's own View through BasePresenter's type parameter.
 */
package teco.meterintall.view.taskFragment.task_Install.bind;

import pub.devrel.easypermissions.EasyPermissions;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;
import teco.meterintall.bean.UserInfoHisBean;

/**
 * 信息核实: pairs the bind presenter with its view. BindFragment implements View.
 */
public class BindContract {

    public abstract static class Presenter extends BasePresenter<View> {
        public abstract void getUserInfo(String userId);

        public abstract void getGasPrice(String userId);

        public abstract void getNCUAddress(String DTUNo);

        /**
         * Unlike the other lookups, this result goes to the listener the caller passes in, not to
         * the View.
         */
        public abstract void getEquipCont(BindPresenter.EquipContListener equipContListener);

        /**
         * Old-meter variant: besides the user and contact fields it carries the old meter's data
         * (oldSerialNo, oldMeterType, preFlow, preBase), all as strings.
         */
        public abstract void verifyInformationOld(String userId, String userName, String tel1, String tel2, String addrId, String contactList, String serialNo, String preFlow, String preBase, String oldSerialNo, String vdl, String isNorC, String loginID, String oldMeterType, String yearGas, String isWall);

        /**
         * New-meter variant: carries the gas price and the address split into building type,
         * subdistrict, building, unit and door.
         */
        public abstract void verifyInformationNew(String userId, String IsNorC, String strTel, String vdl, String serialNo, String addrId, String loginId, String userName, String tel1, String tel2, String gasPrice, String buildingType, String subdistrict, String buildNo, String Unit, String DoorNo);
    }

    /**
     * Also the camera-permission callbacks of the serial-number scan.
     */
    public interface View extends BaseView, EasyPermissions.PermissionCallbacks {

        void setUserInfo(UserInfoHisBean userInfoHisBean);

        void setGasPrice(GasPriceBean gasPriceBean);

        void setNCUAdress(String address);

        void updateMeterState(int meterState);

        /**
         * The contacts as "type$phone," entries.
         */
        String getStrTel();
    }
}
