/*
 * Builds a single-choice alert dialog with two fixed options and reports the picked option through
 * a Handler. The dialog is created once, in the constructor, and showWaybillDialog only shows it.
 * Picking an option sends a message whose obj is a Bundle holding the chosen text plus the
 * dangerType and dangerName given at construction, and then closes the dialog.
 */
package com.brisaren.wxwp.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class WaybillHintDialog {

    private String dangerName;
    private Context context;
    String[] single_list;
    private Handler handler;
    private AlertDialog alertDialog;
    private int dangerType;

    public WaybillHintDialog(Context context, Handler handler, int dangerType, String dangerName) {
        this.context = context;
        this.handler = handler;
        this.dangerName = dangerName;
        this.dangerType = dangerType;
        initView();
    }

    private void initView() {
        single_list = new String[]{"出具电子运单", "未出具电子运单"};
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        // Passing -1 leaves no item preselected; i is the tapped position and is used to look up
        // its text in single_list.
        build.setSingleChoiceItems(single_list, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Message message = new Message();
                // Receivers must match what 222 and read the Bundle from obj rather than
                // getData().
                message.what = 222;
                Bundle bundle = new Bundle();
                bundle.putString("selectText", single_list[i]);
                bundle.putInt("dangerType", dangerType);
                bundle.putString("dangerName", dangerName);
                message.obj = bundle;
                handler.sendMessage(message);
                dialogInterface.dismiss();
            }
        });
        // 创建
        alertDialog = build.create();
    }

    public void showWaybillDialog() {
        alertDialog.show();
    }
}
