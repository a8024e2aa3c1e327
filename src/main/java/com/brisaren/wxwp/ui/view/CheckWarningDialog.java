/*
 * Wraps a platform Dialog that shows caller-supplied text and one continue button; the constructor
 * inflates and wires the view at once, so showDialog and dismissDialog only toggle visibility. A
 * tap on continue calls the listener's doNext and leaves the dialog open, so the listener must
 * call dismissDialog if it should close.
 */
package com.brisaren.wxwp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;

public class CheckWarningDialog {
    private Context context;
    private Dialog dialog;
    private OnSetClickLister onSetClickLister;

    public CheckWarningDialog(Context c, String content, OnSetClickLister listener) {
        this.context = c;
        this.onSetClickLister = listener;
        initDialog(content);
    }

    private void initDialog(String content) {
        dialog = new Dialog(context);
        View dialogView = View.inflate(context, R.layout.dialog_hint_check_warning, null);
        TextView tvContinue = (TextView) dialogView.findViewById(R.id.tv_continue);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null; a null one throws only here, on the tap, not at
                // construction.
                onSetClickLister.doNext();
            }
        });
        dialog.setContentView(dialogView);
    }

    public void showDialog() {
        if (dialog != null) dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }

    public interface OnSetClickLister {
        void doNext();
    }
}
