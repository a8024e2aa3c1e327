package com.brisaren.wxwp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

public class WidgetUtils {

    public static void fixListViewHeight(ListView listView) {
        CommonUtils.getInstance().setListViewHeightBasedOnChildren(listView);
    }

    /**
     * 软键盘是否显示：可见区域比根布局矮出四分之一以上
     */
    public static boolean getSoftInputWindowVisible(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        return screenHeight - r.bottom > screenHeight / 4;
    }

    public static void hideSoftInputWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
