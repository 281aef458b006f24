/*
 * Blank and "null" text checks, and a joiner for string lists.
 */
package com.dravirix.supply.utils;

import java.util.List;

public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** 空白或 "null"（JSON 的 null 取成字符串时） */
    public static boolean isNull(String s) {
        // Reached only for a non-blank s, so trim cannot throw; " null " counts, "NULL" does not.
        return isBlank(s) || "null".equals(s.trim());
    }

    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // A separator is added only once text is present: [a, b] with "," gives "a,b"; a
                // null or empty list gives "".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
