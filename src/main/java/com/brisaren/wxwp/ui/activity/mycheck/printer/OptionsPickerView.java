package com.brisaren.wxwp.ui.activity.mycheck.printer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A one-column option picker in a dialog. The submit button hands back the chosen index; the cancel
 * button is reported too (the printer screen uses it to scan again).
 */
public class OptionsPickerView {
    private final Builder builder;
    private ArrayList<?> options = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(ArrayList<?> options) {
        this.options = options;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] labels = new String[Math.max(options.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < options.size(); i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.titleText)
                .setView(picker)
                .setNegativeButton(builder.cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.listener.onOptionsCancelt();
                    }
                })
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!options.isEmpty()) {
                            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, null);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private String submitText = "确定";
        private String cancelText = "取消";
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public void setSubmitText(String submitText) {
            this.submitText = submitText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public void setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
        }

        // Colours and text sizes: the dialog and NumberPicker keep the theme's.
        public void setCancelColor(int color) {
        }

        public void setSubCalSize(int size) {
        }

        public void setDividerColor(int color) {
        }

        public void setContentTextSize(int size) {
        }

        public void setTextColorCenter(int color) {
        }

        public void setTextColorOut(int color) {
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);

        void onOptionsCancelt();
    }
}
