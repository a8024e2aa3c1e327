package com.brisaren.wxwp.ui.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog showing the given layout in the given theme; its views can be looked up right after
 * construction.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        setContentView(layoutId);
    }
}
