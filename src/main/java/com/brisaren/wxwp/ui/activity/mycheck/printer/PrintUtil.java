package com.brisaren.wxwp.ui.activity.mycheck.printer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 打印工具
 */
public class PrintUtil {

    /**
     * The voucher number: the current time as yyyyMMddHHmmss, e.g. "20240501093015".
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
