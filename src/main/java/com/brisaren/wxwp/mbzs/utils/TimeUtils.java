package com.brisaren.wxwp.mbzs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String getCurrentTime(String format) {
        return dateToString(new Date(), format);
    }

    public static String longToString(long time, String format) {
        return dateToString(new Date(time), format);
    }

    /**
     * 格式不对返回 0
     */
    public static long stringToLong(String time, String format) {
        try {
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
