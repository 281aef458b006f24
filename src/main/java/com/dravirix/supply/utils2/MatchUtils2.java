/*
 * Matches the whole string against 1, a digit 3 to 9 and nine more digits; null gives false.
 */
package com.dravirix.supply.utils2;

/**
 * 格式校验
 */
public class MatchUtils2 {
    //手机号：1 开头的 11 位数字
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
