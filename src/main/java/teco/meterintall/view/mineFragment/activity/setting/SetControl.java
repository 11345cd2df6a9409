/*
 * Contract between the settings screen and its presenter: the presenter checks whether a password
 * exists and reports back through setIsPassword or shoToast.
 */
package teco.meterintall.view.mineFragment.activity.setting;

import teco.meterintall.base.BaseBean;
import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;

public class SetControl {

    public interface View extends BaseView {
        void setIsPassword(BaseBean bean);
        void shoToast(String msg);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void getIsPassword(String tel);
    }
}
