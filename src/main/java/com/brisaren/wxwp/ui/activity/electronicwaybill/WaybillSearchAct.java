/*
 * Waybill search form: the user picks car colour and waybill status from single-choice dialogs,
 * picks a start and an end date from a DateSelector, and types a car id and a waybill number. The
 * search button packs these into a WaybillSearchValue and passes it to WaybillSearchResultAct. The
 * scan button asks for camera and storage permission and starts a ZXing capture screen.
 * onActivityResult takes the third "$"-separated field of the scanned text as a waybill number and
 * opens ElectronicWayDetailsAct, or scans again if nothing was found. initView must run before any
 * click, since it creates the dialogs and the date selector.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.interactor.DateSetInterface;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.DateSelector;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.Utils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.Date;
import java.util.List;

public class WaybillSearchAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_car_id)
    EditText etCarId;
    @Bind(R.id.et_car_color)
    TextView etCarColor;
    @Bind(R.id.et_waybill_status)
    TextView etWaybillStatus;
    @Bind(R.id.tv_waybill_start_date)
    TextView tvWaybillStartDate;
    @Bind(R.id.tv_waybill_end_date)
    TextView tvWaybillEndDate;
    @Bind(R.id.et_waybill_id)
    EditText etWaybillId;
    private DateSelector dateSelector;
    /**
     * Set to 1 or 2 just before the date dialog opens, so the one shared date callback knows which
     * end of the range it is filling.
     */
    private int selectDateType;
    /**
     * Status id sent with the search; it stays null until a status is chosen or the form is reset
     * to "0".
     */
    private String waybillStatu;
    /**
     * Range bounds in milliseconds, where 0 means not yet chosen and turns off the order check for
     * that side.
     */
    long startDate = 0;
    long endDate = 0;
    private int carColorType;
    private String[] carColors = new String[]{"全部", "黄色", "蓝色"};
    /**
     * Parallel to carColors: the dialog index picks both label and id, so the second label sends
     * id 2 and the third sends id 1.
     */
    private int[] carColorIds = new int[]{0, 2, 1};
    private AlertDialog carColorSelectDialog;
    private String[] waybillStatus = new String[]{"全部", "运输中", "已完成"};
    /**
     * Parallel to waybillStatus: index 0 sends "0", index 1 sends "3", index 2 sends "4".
     */
    private String[] waybillStatusId = new String[]{"0", "3", "4"};
    private AlertDialog waybillStatusSelectDialog;
    @Override
    protected void setTitle() {
        tvTitle.setText("电子运单查询");
    }

    @Override
    protected void initView() {
        dateSelector = new DateSelector(this, dateSetInterface);
        initCarColorSelctDialog();
        initWaybillStatusSelctDialog();
        carColorType = 0;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_waybill_search;
    }


    @OnClick({R.id.title_back, R.id.tv_scan, R.id.et_car_color, R.id.et_waybill_status, R.id.tv_waybill_start_date, R.id.tv_waybill_end_date, R.id.tv_reset, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_scan:
                doBarcodeScan(this);
                break;
            case R.id.et_car_color:
                if (carColorSelectDialog != null) {
                    carColorSelectDialog.show();
                }
                break;
            case R.id.et_waybill_status:
                if (waybillStatusSelectDialog != null) {
                    waybillStatusSelectDialog.show();
                }
                break;
            case R.id.tv_waybill_start_date:
                selectDateType = 1;
                // selectDateType is assigned before the dialog shows because the callback reads it
                // only after the user confirms.
                dateSelector.showDialog(getSupportFragmentManager());
                break;
            case R.id.tv_waybill_end_date:
                selectDateType = 2;
                dateSelector.showDialog(getSupportFragmentManager());
                break;
            case R.id.tv_search:
                Intent intent = new Intent(this, WaybillSearchResultAct.class);
                // 跳转到查询结果页面
                WaybillSearchValue searchValue = new WaybillSearchValue();
                // Empty text fields are skipped and keep WaybillSearchValue's defaults; the colour
                // id is always sent, with 0 meaning all.
                if (!TextUtils.isEmpty(tvWaybillStartDate.getText().toString())) {
                    searchValue.setBeginDate(tvWaybillStartDate.getText().toString());
                }
                if (!TextUtils.isEmpty(tvWaybillEndDate.getText().toString())) {
                    searchValue.setEndDate(tvWaybillEndDate.getText().toString());
                }
                searchValue.setCarColor(carColorType);

                if (!TextUtils.isEmpty(etCarId.getText().toString())) {
                    searchValue.setCarId(etCarId.getText().toString());
                }
                // Sent even when null, so the result screen receives null when no status was ever
                // picked.
                searchValue.setWaybillStatus(waybillStatu);
                if (!TextUtils.isEmpty(etWaybillId.getText().toString())) {
                    searchValue.setWayNo(etWaybillId.getText().toString());
                }

                Bundle bundle=new Bundle();
                // The whole criteria object travels as one serializable extra under the key
                // "searchValue".
                bundle.putSerializable("searchValue",searchValue);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_reset:
                searchReset();
                break;
        }
    }

    private void initCarColorSelctDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Passing -1 leaves no item checked when the dialog is first built.
        builder.setSingleChoiceItems(carColors, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes both parallel arrays, keeping the stored id and the shown label in
                // step.
                carColorType = carColorIds[which];
                etCarColor.setText(carColors[which]);
                dialog.dismiss();
            }
        });
        carColorSelectDialog = builder.create();
    }

    private void initWaybillStatusSelctDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(waybillStatus, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                waybillStatu = waybillStatusId[which];
                etWaybillStatus.setText(waybillStatus[which]);
                dialog.dismiss();
            }
        });
        waybillStatusSelectDialog = builder.create();
    }


    /**
     * The callback's parameter is named startDate and hides the field, so the field is written as
     * WaybillSearchAct.this.startDate.
     */
    private DateSetInterface dateSetInterface = new DateSetInterface() {
        @Override
        public void getDateSet(long startDate) {
            if (selectDateType == 1) {
                // 开始时间
                if (endDate != 0 && startDate > endDate) {
                    ToastUtils.show(WaybillSearchAct.this, "开始日期不能大于结束日期");
                    return;
                }
                WaybillSearchAct.this.startDate = startDate;
                tvWaybillStartDate.setText(Utils.getDateToStrings(startDate));
                Log.i("xss", "getDateSet: " + Utils.getStringTime(new Date(startDate), "yy-MM-dd HH:mmm:ss"));
            } else if (selectDateType == 2) {
                // 结束日期
                startDate = startDate + 1000 * 60 * 60 * 24 - 1000;
                if (WaybillSearchAct.this.startDate != 0 && startDate < WaybillSearchAct.this.startDate) {
                    ToastUtils.show(WaybillSearchAct.this, "开始日期不能大于结束日期");
                    return;
                }
                tvWaybillEndDate.setText(Utils.getDateToStrings(startDate));
                Log.i("xss", "getDateSet: " + Utils.getStringTime(new Date(startDate), "yy-MM-dd HH:mm:ss"));
                endDate = startDate;
            }
        }
    };


    /**
     * 条码扫描
     */
    public static void doBarcodeScan(final Activity main) {
        AndPermission.with(main)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent( main, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setDecodeBarCode(true);//是否扫描条形码
                        config.setFullScreenScan(false);//是否全屏扫描，设为false则只会在扫描框中扫描
                        intent.putExtra("zxingConfig", config);
                        main.startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // When permission is refused, the app's system settings page opens so the user can
                // grant it by hand, and a toast says why scanning cannot run.
                Uri packageURI = Uri.parse("package:" + main.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                main.startActivity(intent);
                Toast.makeText(main, "没有权限无法扫描", Toast.LENGTH_LONG).show();

            }
        }).start();
    }

    /**
     * Splits on a literal '$' (the character class keeps it from acting as an end anchor) and
     * returns the third part, so "a$b$c$d" gives "c". Text with fewer than three parts makes
     * data[2] throw; the catch then returns "".
     */
    public static String getDzydBarcode(String codeString) {
        String result = "扫描结果为：" +  codeString;
        String value = "";
        String[] data = codeString.split("[$]");
        try {
            if (data != null && data.length > 0) {
                value = data[2];
            }
        } catch (Exception e) {
            value = "";
            e.fillInStackTrace();
        }
        Log.e("xss",result+",value="+value);
        return value;
    }

    private static int REQUEST_CODE_SCAN = 111;
    /**
     * The same key is used to read the scanner's text and to hand the waybill number to the
     * details screen.
     */
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(CODED_CONTENT);
                LogUtils.e("xss", "扫描结果为：" + content);
                String waybillNo = getDzydBarcode(content);
                // An empty value means no third field was found, so the scanner opens again
                // instead of the details screen.
                if (waybillNo.length() > 0) {
                    Intent intent = new Intent(this, ElectronicWayDetailsAct.class);
                    intent.putExtra(CODED_CONTENT, waybillNo);
                    setResult(RESULT_OK,intent);
                    startActivity(intent); // 查看当前运单详情
                }else {
                    doBarcodeScan(this);
                }
            }
        }
    }

    /**
     * Restores the search defaults: status text reads all with id "0", colour id 0 with an empty
     * label, and no dates, so neither range check applies.
     */
    private void searchReset(){
        etWaybillId.setText("");
        etCarId.setText("");
        etCarColor.setText("");
        etWaybillStatus.setText("全部");
        tvWaybillEndDate.setText("");
        tvWaybillStartDate.setText("");
        startDate = 0;
        endDate = 0;
        waybillStatu = "0";
        carColorType = 0;
        // The dialogs are rebuilt rather than reused so that their earlier checked item is cleared
        // and they again open with nothing selected.
        initCarColorSelctDialog();
        initWaybillStatusSelctDialog();
    }
}
