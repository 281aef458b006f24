/*
 * Formats a date as year-month-day text.
 */
package com.dravirix.supply.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormat {

    /** 年-月-日，如 2024-05-01 */
    public static String dateToStr(Date date) {
        // A new formatter is made per call, so no formatter is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
