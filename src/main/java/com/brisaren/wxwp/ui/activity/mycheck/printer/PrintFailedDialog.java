/*
 * Shows a dialog with no title bar whose text is always the same message, asking the user to check
 * that the printing device works.
 */
package com.brisaren.wxwp.ui.activity.mycheck.printer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brisaren.wxwp.R;

public class PrintFailedDialog extends Dialog {

    private TextView tv_content;


    public PrintFailedDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView below, because window
        // features cannot be added once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.printer_dialog, null);
        setContentView(view);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("打印失败,请检查打印设备是否正常?");
    }


}
