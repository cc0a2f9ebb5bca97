// Stands in for blankj utilcode 1.x TimeUtils: formats a date with the caller's format.
package com.blankj.utilcode.utils;

import java.text.DateFormat;
import java.util.Date;

public class TimeUtils {

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
