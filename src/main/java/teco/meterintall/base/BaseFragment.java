package teco.meterintall.base;

import me.lanmezo.libs.mvp.XFragment;

/**
 * <p>描述：基类MVP Fragment</p>
 */
public abstract class BaseFragment<P extends BasePresenter> extends XFragment<P> implements BaseView {

}
