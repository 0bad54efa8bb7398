package com.zalmedor.jinjinfinancial.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class ValidateUtils {

    /**
     * Mainland mobile number: 11 digits, starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        // Null is not a number; spaces, dashes or a leading +86 fail the match.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
