/*
 * Defines the two sides of the install-test screen. The Presenter sends requests keyed by user ID,
 * meter serial number and DTU number. The View gets the results back as beans, a numeric meter
 * state, a test status string, or calls to show a dialog.
 */
package teco.meterintall.view.taskFragment.task_Install.test;

import java.util.List;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;
import teco.meterintall.bean.MeterTestBean;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.view.taskFragment.task_Install.pressure.PressPicListBean;

public class TestContract {

    /**
     * Bound to this contract's View, so implementations report every result through the View
     * methods below rather than returning values.
     */
    public abstract static class Presenter extends BasePresenter<View> {
        public abstract void getMeterInfo(String userID);

        public abstract void getMeterTest(String No,String addr);

        public abstract void startMeterTest(String No,String userID, String addr,String status);

        /**
         * TestFragment passes its arguments in this order: host user ID, host DTU number, meter
         * number label text, stored login ID.
         */
        public abstract void startInstallOk( String userID, String addr,String No,String userId);

        public abstract void getMeterTestPic(String id);


    }

    public interface View extends BaseView {

        void setMeterInfo(UserInfoHisBean isNorC);

        void setMeterTest(List<MeterTestBean.DataListBean> data);

        void updateMeterState(int state);

        void showOKDialog();

        void setTestStatus(String status);

        void showFailerDialog();

        void setTestRPic(PressPicListBean res);
    }
}
