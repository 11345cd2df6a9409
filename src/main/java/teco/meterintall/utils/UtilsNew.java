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
        if (result.contains(",")) {
            String[] split = result.split(",");
            if (split.length <= 2) {
                throw new IllegalArgumentException("no meter number in " + result);
            }
            return split[2].trim();
        } else if (result.contains(".")) {
            // The head before the number is dropped
            return result.replaceAll(" ", "").substring(7, 16);
        } else if (result.contains(" ")) {
            return result.replaceAll(" ", "").substring(5, 14);
        }
        return result.trim();
    }
}
