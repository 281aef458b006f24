/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits; any exception, a null input
 * included, yields "".
 */
package com.dravirix.supply.utils2;

import java.security.MessageDigest;

/**
 * MD5 加密，返回 32 位小写十六进制串
 */
public class MD5Utils2 {
    public static String getMD5Str(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
