package com.brisaren.wxwp.ui.activity.newvideocenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the playback bar.
 */
public class NewBackPlayBarUtil {
    public static String stampToDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** The time being played and the end of the span, e.g. "10:20:30/11:00:00". */
    public static String getBlackTime(long playMillis, long endMillis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return format.format(new Date(playMillis)) + "/" + format.format(new Date(endMillis));
    }
}
