/*
 * Single-method listener that hands a scanned result string back to its caller.
 */
package teco.meterintall.utils;

public interface CallBack {
    void cscallBack(String scanResult);
}
