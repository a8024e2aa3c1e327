/*
 * A confirm/cancel dialog built from one layout in two forms: the two-argument constructor keeps
 * the layout's own title, body and button text, while the four-argument one sets the title and
 * content and relabels the commit button. In both forms, cancel dismisses the dialog directly,
 * whereas commit only calls the listener's doNext and leaves closing to the caller through
 * dismissDialog. The dialog is created in the constructor, so the null checks in showDialog and
 * dismissDialog never fire after construction.
 */
package com.brisaren.wxwp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;

public class HintDialog {
    private Context context;
    private Dialog dialog;
    private OnSetClickLister onSetClickLister;

    public HintDialog(Context c, OnSetClickLister listener) {
        this.context = c;
        this.onSetClickLister = listener;
        initDialog();
    }

    public HintDialog(Context c, OnSetClickLister listener, String title, String content) {
        this.context = c;
        this.onSetClickLister = listener;
        initDialog(title, content);
    }

    private void initDialog() {
        dialog = new Dialog(context);
        View dialogView = View.inflate(context, R.layout.dialog_hint_window, null);
        TextView tvPickCommit = (TextView) dialogView.findViewById(R.id.tv_pick_commit);
        TextView tvPickCancel = (TextView) dialogView.findViewById(R.id.tv_pick_cancel);
        tvPickCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSetClickLister.doNext();
            }
        });
        tvPickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel needs no listener; it closes the dialog held in the field.
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
    }

    /**
     * Same wiring as initDialog(), plus title, content and commit label; if the button behaviour
     * changes, both copies must be kept in step.
     */
    private void initDialog(String title, String content) {
        dialog = new Dialog(context);
        View dialogView = View.inflate(context, R.layout.dialog_hint_window, null);
        TextView tvPickCommit = (TextView) dialogView.findViewById(R.id.tv_pick_commit);
        TextView tvPickCancel = (TextView) dialogView.findViewById(R.id.tv_pick_cancel);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        // Replaces whatever commit label the layout holds, and only in this form.
        tvPickCommit.setText("确定");
        tvTitle.setText(title);
        tvContent.setText(content);
        tvPickCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSetClickLister.doNext();
            }
        });
        tvPickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
