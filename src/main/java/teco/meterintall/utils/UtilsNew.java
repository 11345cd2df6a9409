package teco.meterintall.utils;

/**
 * Helpers of the newer install screens.
 */
public class UtilsNew {

    /**
     * Takes the meter number out of the text a meter label's code scans to, in the label shapes
     * SharePrefer.formatScanResult reads:
     * "a,b,number,..." gives its third field; text with a "." gives, spaces removed, the nine
     * characters after its 7-character head; other text with spaces gives, spaces removed, the
     * nine after its 5-character head; any other text is the number itself. Throws on text too
     * short for its shape (callers keep the field as it was).
     */
    public static String formatScanResult(String result) {
        String number = SharePrefer.formatScanResult(result);
        if (number == null && result.contains(",")) {
            throw new IllegalArgumentException("no meter number in " + result);
        }
        return number == null ? result.trim() : number.trim();
    }
}
