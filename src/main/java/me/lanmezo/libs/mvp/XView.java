package me.lanmezo.libs.mvp;

/**
 * What every MVP view offers its presenter.
 */
public interface XView {

    void showToast(String msg);
}
