package teco.meterintall.base;

import me.lanmezo.libs.mvp.XPresenter;

/**
 * <p>描述：基类MVP Presenter</p>
 */
public class BasePresenter<V extends BaseView> extends XPresenter<V> {

}
