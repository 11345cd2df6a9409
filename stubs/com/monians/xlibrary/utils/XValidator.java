// Stand-in for the com.monians.xlibrary library, which no registry serves: XValidator, written from its callers.
package com.monians.xlibrary.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class XValidator {

    // A mainland mobile number: 11 digits starting with 13 to 19.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }
}
