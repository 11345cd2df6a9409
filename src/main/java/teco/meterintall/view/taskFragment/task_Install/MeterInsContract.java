/*
 * Defines the contract between the meter-install screen and its presenter. View lists what the
 * screen must offer: step display and fragment switching, getters for the user, task and device
 * identifiers, and an upload entry point. Presenter binds BasePresenter to this View type.
 */
package teco.meterintall.view.taskFragment.task_Install;

import java.util.List;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;
import teco.meterintall.bean.UserInfoHisBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGBigDetailOneBean;
import teco.meterintall.view.newGasActivity.newHuanGasActivity.activity.bean.JGUserInfoDetailBean;

public class MeterInsContract{
     public interface View extends BaseView{
         void  setStepView(int step);
         void switchFragment(int step);
         String getIsPingTai();
         UserInfoHisBean getUserDetailInfo();
         JGUserInfoDetailBean getJGUserDetailInfo();
         JGBigDetailOneBean getNoFinishBean();
         String getUserID();
         String getIsNorC();
         String getDTUNo();
         String getSerialNo();
         void  Upload(List<String> paths,String id);

     }
    /**
     * Declares no members, so a presenter's behaviour comes only from BasePresenter and its
     * subclasses.
     */
    public static abstract class Presenter extends BasePresenter<View> {

    }


}
