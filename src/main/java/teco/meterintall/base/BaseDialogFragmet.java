package teco.meterintall.base;

import me.lanmezo.libs.mvp.XDialogFragment;

/**
 * <p>描述：基类MVP DialogFragment</p>
 */
public abstract class BaseDialogFragmet<P extends BasePresenter> extends XDialogFragment<P> implements BaseView {

}
