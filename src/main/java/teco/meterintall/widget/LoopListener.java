/*
 * Callback that receives the index of a selected item.
 */
package teco.meterintall.widget;

public interface LoopListener {
    void onItemSelect(int index);
}
