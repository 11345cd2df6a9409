/*
 * A one-method interface whose implementers return a String from GetUserids.
 */
package teco.meterintall.view.newGasActivity.newLouGasActivity.installSonList.model;

public interface InstallDetailList {

	public String GetUserids();
}
