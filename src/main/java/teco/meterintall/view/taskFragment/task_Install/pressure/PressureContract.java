/*
 * Pairs a view and a presenter for the pressure step: the presenter's methods send requests keyed
 * by serial number, user ID or UID. The results come back to the view as beans, toasts or a
 * confirmation dialog.
 */
package teco.meterintall.view.taskFragment.task_Install.pressure;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;
import teco.meterintall.bean.PresuResultBean;
import teco.meterintall.bean.UserInfoHisBean;

/**
 * 打压
 */

public class PressureContract {
    public interface View extends BaseView{
        void setPreResult(PresuResultBean bean);

        void setPreRPic(PressPicListBean picBean);

        void updateMeterState(int meterState);

        void setMeterInfo(UserInfoHisBean bean);

        void showOKDialog();
    }
    public abstract static class Presenter extends BasePresenter<View>{
        public abstract void getMeterPress(String serialNo);
        public abstract void startMeterPress(String serialNo,String userId);
        /**
         * Sends all four IDs together; on success the presenter also refreshes the pressure result
         * before the view shows its dialog.
         */
        public abstract void startInstallOk(String uid, String dtuNo, String serialNo, String loginId);
        public abstract void getMeterPressPic(String uid);
        public abstract void getMeterInfo(String meterNo,String userId);
    }
}
