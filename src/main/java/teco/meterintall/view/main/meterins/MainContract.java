/*
 * Pairs an empty presenter and view type for the main screen; neither adds members to its base.
 */
package teco.meterintall.view.main.meterins;

import teco.meterintall.base.BasePresenter;
import teco.meterintall.base.BaseView;

public class MainContract {
    public static class Presenter extends BasePresenter<View> {

    }

    public interface View extends BaseView {

    }
}
