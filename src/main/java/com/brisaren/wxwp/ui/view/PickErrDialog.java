package com.brisaren.wxwp.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;

import java.util.HashMap;
import java.util.Map;

/**
 * Error report for one enterprise: the text entered is sent to goCorrection, and the reply goes
 * to the given callback.
 */
public class PickErrDialog {
    private Context context;
    private Dialog dialog;

    public PickErrDialog(final Context context, String enterpriseName, final String area,
                         final long enterpriseId, final CommonInterface resultInterface) {
        this.context = context;
        dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.pick_err_dialog, null);
        ((TextView) view.findViewById(R.id.pick_err_dialog_name)).setText("企业名称：" + enterpriseName);
        ((TextView) view.findViewById(R.id.pick_err_dialog_area)).setText("所属区域：" + area);
        final EditText content = (EditText) view.findViewById(R.id.pick_err_dialog_content);
        view.findViewById(R.id.pick_err_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.pick_err_dialog_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("enterpriseId", enterpriseId);
                params.put("area", area);
                params.put("content", content.getText().toString());
                new CommonInterfaceImp().getData(context, resultInterface, params, new ApiService().goCorrectionUrl);
            }
        });
        dialog.setContentView(view);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void showDoneDialog() {
        new AlertDialog.Builder(context)
                .setMessage("提交成功，感谢您的反馈！")
                .setPositiveButton("确定", null)
                .show();
    }
}
