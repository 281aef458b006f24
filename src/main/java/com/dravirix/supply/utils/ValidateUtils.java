/*
 * Accepts only whole 11-digit strings of 1, then 3 to 9, then nine digits; null gives false.
 */
package com.dravirix.supply.utils;

public class ValidateUtils {

    /** 11 位手机号，1 开头 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
