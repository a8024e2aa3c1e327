package com.brisaren.wxwp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.SelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间格式化、版本号等常用方法
 */
public class Utils {

    public static String getCurrentTime() {
        return getStringTime(new Date());
    }

    /**
     * 按格式显示当前时间
     */
    public static String getCurrentTime(String format) {
        return getCurrentTime(format, new Date());
    }

    public static String getCurrentTime(String format, Date date) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String getStringTime(Date date) {
        return getCurrentTime("yyyy-MM-dd", date);
    }

    public static String getStringTime(Date date, String format) {
        return getCurrentTime(format, date);
    }

    public static String getTime(long time) {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    public static String getDateToString(long time) {
        return getCurrentTime("yyyyMMdd", new Date(time));
    }

    public static String getDateToStrings(long time) {
        return getCurrentTime("yyyy-MM-dd", new Date(time));
    }

    /**
     * 年、月、日、时、分、秒
     */
    public static String[] getStrTime(long time) {
        return getCurrentTime("yyyy-MM-dd-HH-mm-ss", new Date(time)).split("-");
    }

    /**
     * 今天 0 点
     */
    public static long getTodayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 本月第一天 0 点
     */
    public static long getFirstDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayZero());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 本月最后一天 0 点
     */
    public static long getLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayZero());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    public static String getStringEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 表格单元格不会自动换行，每 n 个字插入一个换行
     */
    private static String addBreak(String str, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i += n) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(str.substring(i, Math.min(str.length(), i + n)));
        }
        return sb.toString();
    }

    public static String addblankinmiddle(String str) {
        return addBreak(str, 8);
    }

    public static String addblankinmiddle2(String str) {
        return addBreak(str, 14);
    }

    public static String addblankinmiddle20(String str) {
        return addBreak(str, 20);
    }

    /**
     * 列表转成 Json 数组字符串
     */
    public static String ArrayString(List list) {
        return JsonUtils.toJson(list);
    }

    /**
     * 只在其中一个列表里出现的项：first 中去掉的和 second 中新加的
     */
    public static List<String> getDiffrent(List<String> first, List<String> second) {
        List<String> diff = new ArrayList<>();
        for (String s : first) {
            if (!second.contains(s)) {
                diff.add(s);
            }
        }
        for (String s : second) {
            if (!first.contains(s)) {
                diff.add(s);
            }
        }
        return diff;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void showDialog(Activity activity, SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
