/*
 * Contract in which the presenter fetches app update info by phone and app type, and the view
 * receives the result through getSerialNo.
 */
package teco.meterintall.view.taskFragment.task_jian;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;
import teco.meterintall.bean.UpdateBean;

public class JianContactrt {

    public interface View extends BaseView {

        void  getSerialNo(UpdateBean updateBean);
    }

    public static abstract class Presenter extends BasePresenter<View> {

       public abstract void getUpdateInfo(String type,String AppType);

    }
}
