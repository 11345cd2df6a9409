/*
 * Pairs the communication-fault list screen with its presenter: the presenter loads the list for a
 * login id and reports back through setUserInfo with the response or setError on failure.
 */
package teco.meterintall.view.taskFragment.tongxun;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;
import teco.meterintall.view.taskFragment.tongxun.bean.TongxunListBean;

/**
 * 通讯异常契约类
 */

public class TongxunContract{

    public static abstract class Presenter extends BasePresenter<View>{
        public abstract void getTongxunList(String loginId);
    }

    public interface View extends BaseView{
        void setUserInfo(TongxunListBean bean);
        void setError(String message);
    }
}
