/*
 * Concrete presenter for the install contract; it adds nothing to the inherited behaviour.
 */
package teco.meterintall.view.taskFragment.task_Install;

public class MeterInsPresenter extends MeterInsContract.Presenter {

}
