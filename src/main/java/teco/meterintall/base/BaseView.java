package teco.meterintall.base;

import me.lanmezo.libs.mvp.XView;

/**
 * <p>描述：基类MVP View</p>
 */
public interface BaseView extends XView {
}
