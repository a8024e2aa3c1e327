package com.brisaren.wxwp.ui.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Progress dialog with the given message, shown while a request runs: onStart shows it and
 * onFinish closes it.
 */
public class DialogCallback {
    private ProgressDialog dialog;

    public DialogCallback(Activity activity, String message) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void onStart() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void onFinish() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
