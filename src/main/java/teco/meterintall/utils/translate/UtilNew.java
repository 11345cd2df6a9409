package teco.meterintall.utils.translate;

import teco.meterintall.utils.UtilsNew;

/**
 * Scan helper of the communication-test screens.
 */
public class UtilNew {

    /**
     * The meter number in a scanned label text; same shapes as UtilsNew.formatScanResult.
     */
    public static String formatScanResult(String result) {
        return UtilsNew.formatScanResult(result);
    }
}
