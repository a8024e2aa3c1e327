package com.brisaren.wxwp.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress tip shown while the app checks for a new version.
 */
public class ProgressTip extends ProgressDialog {

    public ProgressTip(Context context) {
        super(context);
        setMessage("正在检查更新...");
        setCanceledOnTouchOutside(false);
    }
}
