/*
 * Concrete presenter for the main screen, adding nothing to MainContract.Presenter.
 */
package teco.meterintall.view.main.meterins;

public class MainPresenter extends MainContract.Presenter {

}
