/*
 * Collects a plate number, a plate colour picked from a single-choice dialog, and a company name
 * as the first step of a waybill check. initView adds the step bar, sets the button label and
 * builds the colour dialog once. The next button validates the three inputs in order, wraps them
 * in one EnterInfo inside a CheckNowModel and starts WaybillStepTwoAct with that model. All clicks
 * go through onViewClicked, which branches on the view id.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.view.checkView.CheckSelectBar;

import java.util.ArrayList;

public class WaybillStepOneAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.frame_layouts)
    FrameLayout frameLayouts;
    @Bind(R.id.tv_car_id)
    EditText tvCarId;
    @Bind(R.id.tv_car_color)
    TextView tvCarColor;
    @Bind(R.id.tv_enter_name)
    EditText tvEnterName;
    @Bind(R.id.btn_start)
    Button btnNextStep;

    private AlertDialog carColorSelectDialog;
    /**
     * The array order sets the dialog indices, and those indices are turned into carColorType.
     */
    private String[] carColors = new String[]{"蓝色", "黄色"};
    /**
     * Stays 0 until a colour is picked, and then holds the picked index plus one.
     */
    private int carColorType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_waybill_car_info;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("发起独立检查");
    }

    @Override
    protected void initView() {
        frameLayouts.addView(CheckSelectBar.initView(getApplicationContext(), 1, "车辆录入", "创建任务", "检查任务"));
        btnNextStep.setText("下一步");
        // The dialog is built once here, and the null check in the click branch only matters if
        // the label is clicked before this runs.
        initCarColorSelctDialog();
    }

    @OnClick({R.id.title_back, R.id.tv_car_color, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_car_color:
                if (carColorSelectDialog != null) {
                    carColorSelectDialog.show();
                }
                break;
            case R.id.btn_start:// 点击下一步
                // The checks run in a fixed order, and the first empty field stops the step with
                // its own toast, so only one message shows per click.
                if (TextUtils.isEmpty(tvCarId.getText().toString())) {
                    ToastUtils.show(this, "车牌号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvCarColor.getText().toString())) {
                    ToastUtils.show(this, "车牌颜色不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvEnterName.getText().toString())) {
                    ToastUtils.show(this, "企业名称不能为空");
                    return;
                }
                // 列表中只有一家企业的数据
                ArrayList<EnterInfo> enterInfoList = new ArrayList<>();
                // The 8 passed here is the same value later set as the model's dangerType.
                EnterInfo enterInfo = new EnterInfo(tvEnterName.getText().toString(), 0L, 8);
                enterInfo.setList(new ArrayList<>());
                // The colour is passed on as the label text, such as carColors[0], not as the
                // number in carColorType.
                enterInfo.setWaybillCarColor(tvCarColor.getText().toString());
                enterInfo.setWaybillCarId(tvCarId.getText().toString());
                enterInfoList.add(enterInfo);
                // 跳转到下一步界面
                Bundle bundle = new Bundle();
                CheckNowModel model = new CheckNowModel();
                model.setEnterInfoList(enterInfoList);
                model.setType(2);
                model.setCheckType(2);
                model.setDangerType(8);
                model.setDangerTypeName("电子运单");
                // The next screen has to read the model back under the key "model".
                bundle.putSerializable("model", model);
                Intent i = new Intent(getApplicationContext(), WaybillStepTwoAct.class);
                i.putExtras(bundle);
                startActivity(i);
                break;
        }
    }

    private void initCarColorSelctDialog() {
        AlertDialog.Builder carColorSlectDg = new AlertDialog.Builder(this);
        // A checkedItem of -1 opens the dialog with nothing selected, and each choice sets the
        // type and label and then closes the dialog.
        carColorSlectDg.setSingleChoiceItems(carColors, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Picking index 1 sets carColorType to 2 and the label to carColors[1].
                carColorType = i + 1;// 0没有颜色类型，1蓝色，2黄色
                tvCarColor.setText(carColors[i]);
                dialogInterface.dismiss();
            }
        });
        carColorSelectDialog = carColorSlectDg.create();
    }


}
