// Stands in for blankj utilcode 1.x RegularUtils: the exact mainland China mobile number check.
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public class RegularUtils {
    /** 11 digits on the mobile number segments 13x, 145-149, 15x (not 154), 162/165-167, 170-178, 18x, 19x (not 194). */
    private static final Pattern MOBILE_EXACT = Pattern.compile(
            "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
