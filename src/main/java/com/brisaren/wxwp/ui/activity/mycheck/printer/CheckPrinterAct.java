/*
 * Shows a preview of a check result passed in through the intent and prints it on a Bluetooth
 * printer. initView fills the preview from the extras and builds a TestPrintDataMaker from the
 * finished text. The print button checks location permission, then either prints at once over a
 * connected socket, or runs a five-second discovery, lists found and paired devices in a picker,
 * and connects through ConnectBluetoothTask before printing. mSocket, BlueName, printerDialog and
 * isShow are shared by these steps and by the executor's state and result callbacks, and onDestroy
 * cancels, unregisters and closes what is still open.
 */
package com.brisaren.wxwp.ui.activity.mycheck.printer;

import am.util.printer.PrintExecutor;
import am.util.printer.PrintSocketHolder;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckPrinterAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.model.DataBean;
import com.brisaren.wxwp.ui.view.DialogCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 企业自查结果打印 预览
 */
public class CheckPrinterAct extends AbsActivity implements PrintSocketHolder.OnStateChangedListener, PrintExecutor.OnPrintResultListener  {
    /**
     * Task type values passed to ConnectBluetoothTask; the device picker passes TASK_TYPE_PRINT.
     */
    static final int TASK_TYPE_CONNECT = 0x01;
    static final int TASK_TYPE_PRINT = 0x02;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_check_title)
    TextView tvCheckTitle;
    @Bind(R.id.tv_check_obj)
    TextView tvCheckObj;
    @Bind(R.id.check_department)
    TextView checkDepartment;
    @Bind(R.id.check_time)
    TextView checkTime;
    @Bind(R.id.tv_DateText)
    TextView tvDateText;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.title_tv_puunderregister)
    TextView titleTvPuunderregister;
    private Bundle extras;
    private int checkType;
    private ArrayList<Map> data;
    /**
     * Set to true only when the print button finds a socket already connected. onResult shows the
     * failure dialog only while it is true, and onStateChanged leaves the dialog open only while
     * it is true.
     */
    private boolean isShow=false;
    /**
     * Holds named devices from ACTION_FOUND broadcasts plus the paired devices. As a set, a device
     * reported twice appears once in the picker. It is cleared only when the user rescans.
     */
    private Set<BluetoothDevice>  deviceSet= new HashSet<>();
    private BluetoothAdapter blueadapter;
    private final static String TAG = "TAG";
    private static final int REQUEST_PERMISSION_ACCESS_LOCATION=1001;//定位权限请求
    private PrinterDialog printerDialog;
    /**
     * Built once in initView and reused for every print request.
     */
    private TestPrintDataMaker maker;
    private BluetoothSocket mSocket;
    /**
     * The running connect task; connectDevice cancels it before starting a new one.
     */
    private AsyncTask<BluetoothDevice, Integer, BluetoothSocket> execute;
    private PrintExecutor executor;
    /**
     * The device chosen in the picker. print() does nothing while it is still null.
     */
    private BluetoothDevice BlueName;
    /**
     * Guards unregisterReceiver, which throws for a receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void setTitle() {
        tvTitle.setText("打印预览");
        titleTvPuunderregister.setVisibility(View.VISIBLE);
        titleTvPuunderregister.setText("打印");

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The intent is expected to carry check_type, ent_name, dept_name, check_time,
        // check_number and a DataBean under "data".
        extras = getIntent().getExtras();
        checkType = extras.getInt("check_type");

        // Type 1 hides the department line and swaps the slip title; any other value keeps the
        // layout's defaults.
        if(checkType==1){

            checkDepartment.setVisibility(View.GONE);
            tvCheckTitle.setText("企业自查结果凭证单");
        }
        tvCheckObj.setText("检查对象: "+extras.getString("ent_name"));
        checkDepartment.setText("检查部门: "+extras.getString("dept_name"));
        checkTime.setText("检查时间: "+extras.getString("check_time"));
        tvTime.setText("NO: "+PrintUtil.getTime());
        int checkNumber = extras.getInt("check_number");
        DataBean  dataBean = (DataBean) extras.getSerializable("data");
        data = dataBean.getData();
        // With 10 items checked and 2 violations, the header reports 10 checked and 2 breaking
        // rules, and the list shows those 2. With no violations the list gets no adapter and the
        // header reports that all passed.
        if(data.size()>0){
            tvDateText.setText("本次共检查 "+checkNumber+" 个项目,其中 "+data.size()+" 个项目违反规定如下 :");
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(new CheckPrinterAdapter(getApplicationContext(), 0, data));
        }else{
            tvDateText.setText("本次共检查 "+checkNumber+" 个项目,全部通过。");
        }

        // The printed slip reuses the exact text the preview shows, read back from the views, so
        // these reads must stay after the setText calls above.
        String tvTime1 = tvTime.getText().toString();
        String tvCheckObj1 = tvCheckObj.getText().toString();
        String checkDepartment1 = checkDepartment.getText().toString();
        String checkTime1 = checkTime.getText().toString();
        String tvDateText1 = tvDateText.getText().toString();
        // The header strings go to the maker in this order: number, object, department, time,
        // summary.
        maker = new TestPrintDataMaker(this,getApplicationContext(), "",150, 50, data,new String[]{tvTime1,tvCheckObj1,checkDepartment1,checkTime1,tvDateText1});
    }

    @OnClick({R.id.title_back, R.id.title_tv_puunderregister})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_tv_puunderregister:
                requestPermission();
                break;
             }
   }

    /**
     * 打印
     */
    private void print() {

        // Waits one second on the main thread before printing. A null BlueName drops the request
        // silently.
        new Handler().postDelayed(new Runnable() {

            public void run() {

                if (BlueName == null) {
                    return;

                }

                // The executor is created once and reused, so its listeners are registered a
                // single time and later calls only change the device.
                if (executor == null) {

                    executor = new PrintExecutor(BlueName, 80);

                    executor.setOnStateChangedListener(CheckPrinterAct.this);

                    executor.setOnPrintResultListener(CheckPrinterAct.this);

                }

                executor.setDevice(BlueName);

                // Printing runs asynchronously. The outcome arrives in onResult and connection
                // changes arrive in onStateChanged.
                executor.doPrinterRequestAsync(maker);

            }

        }, 1000);

    }

    /**
     * 请求定位权限
     */
    private void requestPermission(){
        // On API 23 and up, Bluetooth discovery needs location permission. When it is missing, the
        // request is made and the flow continues in onRequestPermissionsResult instead of here.
        if(Build.VERSION.SDK_INT >= 23){
            if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED ){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_ACCESS_LOCATION);
                return;
            }
        }

        // isBluetooth also sets blueadapter, which searchBluetooth relies on to start discovery.
        if(isBluetooth()){
            // An open socket skips discovery. isShow is set so that a failed print result later
            // shows PrintFailedDialog.
            if (mSocket != null&&mSocket.isConnected()) {
                isShow=true;
                String msg="已连接蓝牙设备 “" + BlueName.getName() + "” 正在打印...";
                StringFormatUtil   stringFormatUtil = new StringFormatUtil(this,msg,BlueName.getName(), R.color.blue).fillColor();
                printerDialog = new PrinterDialog(this,stringFormatUtil.getResult());
                printerDialog.setCanceledOnTouchOutside(false);
                printerDialog.show();
                print();
            } else {
                // Without a socket, discovery runs for five seconds behind a progress dialog, and
                // then the picker lists what was found.
                isShow=false;
                final DialogCallback dialogCallback = new DialogCallback(this, "蓝牙设备搜索中....");
                dialogCallback.onStart();
                searchBluetooth();
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        dialogCallback.onFinish();
                        showBluetoothList();
                    }
                }, 5000);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_ACCESS_LOCATION://蓝牙
                // Only the first result is checked, because only one permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(isBluetooth()){
                        final DialogCallback dialogCallback = new DialogCallback(this, "蓝牙设备搜索中....");
                        dialogCallback.onStart();
                        searchBluetooth();
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                dialogCallback.onFinish();
                                // The receiver is unregistered once the scan window ends, before
                                // the picker opens.
                                if (receiverRegistered) {
                                    unregisterReceiver(receiver);
                                    receiverRegistered = false;
                                }
                                showBluetoothList();
                            }
                        }, 5000);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "关闭权限将无法进行蓝牙打印");
                }

                break;

            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 显示蓝牙列表
     */
    private void showBluetoothList() {
        // items and deviceInfo are filled in the same loop, so picker index options1 maps to the
        // same device in deviceInfo.
        ArrayList<String> items = new ArrayList();
        final ArrayList<BluetoothDevice> deviceInfo = new ArrayList();
        List<BluetoothDevice> pairedDevices = BluetoothUtil.getPairedDevices();
        if(pairedDevices != null && pairedDevices.size() > 0) {
            // Paired devices are merged into deviceSet, so they are listed even when discovery
            // found nothing.
            deviceSet.addAll(pairedDevices);
        }

        if(deviceSet .size() == 0) {
            ToastUtils.show(this.getApplicationContext(), "附近没有搜索到蓝牙设备,请重启蓝牙!");
            return;
        }
        if(deviceSet  != null && deviceSet .size() > 0) {
            for (BluetoothDevice device : deviceSet) {
                String name = device.getName();
                // A device whose name equals any paired device's name gets the paired suffix.
                // Matching is by name, so two devices that share a name are both marked. A null
                // name throws inside the try and the entry keeps its plain name.
                if(pairedDevices != null && pairedDevices.size() > 0) {
                    for (BluetoothDevice dev : pairedDevices) {
                        try {
                            if(device.getName().equals(dev.getName())) {
                                name = device.getName() + "(已配对)";
                            }
                        } catch (Exception ex) {
                            ex.fillInStackTrace();
                        }
                    }
                }

                items.add(name);
                deviceInfo.add(device);
            }

            // Discovery is stopped before the picker opens, so it does not keep running while the
            // user chooses.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int option2, int options3,View v) {

                    BluetoothDevice selectedBluetoothDevice = deviceInfo.get(options1);

                    CheckPrinterAct.this.BlueName =selectedBluetoothDevice;
                    // An unpaired device sends the user to system settings, while bonding or
                    // bonded devices go on to connect.
                    switch(selectedBluetoothDevice.getBondState()) {
                        case BluetoothDevice.BOND_NONE:
                            ToastUtils.show(CheckPrinterAct.this.getApplicationContext(), "你还未配对该蓝牙设备,请前往设置页面进行配对.");
                            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                            CheckPrinterAct.this.startActivity(intent);
                            break;
                        case BluetoothDevice.BOND_BONDING:
                        case BluetoothDevice.BOND_BONDED:
                            String msg;
                            // With a live socket the picker prints directly. Otherwise
                            // connectDevice opens a socket, and ConnectBluetoothTask prints once
                            // it connects.
                            if(CheckPrinterAct.this.mSocket != null && CheckPrinterAct.this.mSocket.isConnected()) {
                                msg = "已连接蓝牙设备 “" + selectedBluetoothDevice.getName() + "” 正在打印...";
                                CheckPrinterAct.this.print();
                            } else {
                                msg = "正在连接蓝牙设备 “" + selectedBluetoothDevice.getName() + "”  请稍后...";
                                CheckPrinterAct.this.connectDevice(selectedBluetoothDevice, TASK_TYPE_PRINT);
                            }

                            // Both paths finish later on the main thread, so this dialog is
                            // showing before onResult or onPostExecute dismisses it.
                            StringFormatUtil   stringFormatUtil = new StringFormatUtil(CheckPrinterAct.this, msg, selectedBluetoothDevice.getName(), R.color.blue).fillColor();
                            CheckPrinterAct.this.printerDialog = new PrinterDialog(CheckPrinterAct.this, stringFormatUtil.getResult());
                            CheckPrinterAct.this.printerDialog.setCanceledOnTouchOutside(false);
                            CheckPrinterAct.this.printerDialog.show();
                            break;
                        default:
                            ToastUtils.show(CheckPrinterAct.this.getApplicationContext(), "连接蓝牙设备出错,请重启手机蓝牙以及蓝牙设备!");
                    }

                }

                // The cancel button is labelled as a rescan. It clears the found devices, repeats
                // the five-second discovery and reopens the picker, but only while Bluetooth is
                // on.
                public void onOptionsCancelt() {
                    if(CheckPrinterAct.this.isBluetooth()) {
                        deviceSet.clear();
                        final DialogCallback dialogCallback = new DialogCallback(CheckPrinterAct.this, "蓝牙设备搜索中....");
                        dialogCallback .onStart();
                        searchBluetooth();
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                dialogCallback.onFinish();
                                showBluetoothList();
                            }
                        }, 5000);
                    }
                }


            });
            builder.setCancelText("重新扫描");
            builder.setCancelColor(getResources().getColor(R.color.black2));
            builder.setSubCalSize(13);
            builder.setSubmitText("确认打印");
            builder.setTitleText("蓝牙设备");
            builder.setDividerColor(Color.GRAY);
            builder.setContentTextSize(15);
            builder.setTextColorCenter(getResources().getColor(R.color.balck1));
            builder.setTextColorOut(getResources().getColor(R.color.balck1));
            builder.setOutSideCancelable(true);
            OptionsPickerView pvOptions = builder.build();
            pvOptions.setPicker(items);
            pvOptions.show();
        }

    }

    /**
     * Does nothing when Bluetooth is off (checkBluetoothState asks to turn it on) or when the
     * device is null. A previous connect task is cancelled first, so only the newest request
     * reaches onPostExecute.
     */
    public void connectDevice(BluetoothDevice device, int taskType) {
        if(this.checkBluetoothState()) {
            if(device != null) {
                if(this.execute != null && this.execute != null) {
                    this.execute.cancel(true);
                    this.execute = null;
                }

                ConnectBluetoothTask printBluetoothTask = new CheckPrinterAct.ConnectBluetoothTask(taskType);
                this.execute = printBluetoothTask.execute(new BluetoothDevice[]{device});

            }
        }
    }
    /**
     * Returns true only when Bluetooth is on. Otherwise it calls openBluetooth and returns false,
     * so the caller has to try again later.
     */
    public boolean checkBluetoothState() {
        if (BluetoothUtil.isBluetoothOn()) {
            return true;
        }
        BluetoothUtil.openBluetooth(this);
        return false;
    }
    /**
     * 连接蓝牙设备 耗时操作
     */
    class ConnectBluetoothTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {

        int mTaskType;

        public ConnectBluetoothTask(int taskType) {
            mTaskType = taskType;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread. It closes any earlier socket, then stores the new one in
         * mSocket so the rest of the activity sees it. A null result is handled in onPostExecute.
         */
        protected BluetoothSocket doInBackground(BluetoothDevice... params) {
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mSocket = BluetoothUtil.connectDevice(params[0]);// 连接蓝牙设备
            return mSocket;
        }

        /**
         * Runs on the UI thread. The "connecting" dialog is dismissed first. A null or unconnected
         * socket shows PrintFailedDialog instead of printing.
         */
        protected void onPostExecute(BluetoothSocket result) {
            if (printerDialog != null) {
                printerDialog.dismiss();
            }
            if (result != null && result.isConnected()) {
                // The picker sets BlueName before calling connectDevice, so it names the device
                // that was just connected.
                String msg="已成功连接蓝牙设备 “" + BlueName.getName() + "” 正在打印...";
                StringFormatUtil   stringFormatUtil = new StringFormatUtil(CheckPrinterAct.this,msg,BlueName.getName(), R.color.blue).fillColor();
                printerDialog = new PrinterDialog(CheckPrinterAct.this,stringFormatUtil.getResult());
                printerDialog.setCanceledOnTouchOutside(false);
                printerDialog.show();
                print();
            } else {
                // Any exception while showing the failure dialog is only logged.
                try {
                    PrintFailedDialog myPrinterDialog= new PrintFailedDialog(CheckPrinterAct.this);
                    myPrinterDialog.setCanceledOnTouchOutside(true);
                    myPrinterDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }

    }
    //开始搜索蓝牙
    private void searchBluetooth() {
        // The receiver is registered before discovery starts, so no ACTION_FOUND broadcast is
        // missed. blueadapter must already be set by isBluetooth.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);              //发现设备广播
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED); //设备配对状态改变广播
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED); //搜索模式改变广播
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);     //蓝牙状态改变广播
        registerReceiver(receiver, filter);
        receiverRegistered = true;
        blueadapter.startDiscovery();
    }
    /**
     * 广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_FOUND changes state. Adapter state changes are only logged, and bond and
            // scan mode broadcasts fall through to the default case.
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_FOUND://设备信号扫描广播
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Discovered devices without a name are skipped, so a blank discovered entry
                    // never reaches the picker.
                    if (!TextUtils.isEmpty(device.getName())) {
                        deviceSet.add(device);
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙状态改变广播
                    // A missing extra reads as 0, which matches none of the states below.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e(TAG,"TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e(TAG,"STATE_ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e(TAG,"STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.e(TAG,"STATE_OFF");
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Cleanup cancels the connect task, unregisters the receiver, and closes the executor's
        // socket and then the activity's own socket. Each step is guarded, so this works whether
        // or not printing ever started.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (execute != null) {
            execute.cancel(true);
            execute = null;
        }
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        if (executor != null) {
            executor.closeSocket();
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSocket = null;
        }
    }

 /**
  * A state value of 3 dismisses the printing dialog unless isShow is set; in that case onResult
  * handles it.
  */
 public void onStateChanged(int connectState) {

        if (connectState == 3) {
            if(!isShow){
                if(printerDialog != null && printerDialog.isShowing()) {
                    printerDialog.dismiss();
                }
            }
        }

    }

    /**
     * The dialog is dismissed on every result. A negative code shows the failure dialog and closes
     * the socket only for a print started on an existing connection, and isShow is reset so a
     * later failure does not repeat this.
     */
    public void onResult(int resultCode) {

        if (printerDialog != null) {

            printerDialog.dismiss();

        }
        if (resultCode < 0 && isShow) {
            isShow=false;
            PrintFailedDialog myPrinterDialog= new PrintFailedDialog(CheckPrinterAct.this);
            myPrinterDialog.setCanceledOnTouchOutside(true);
            myPrinterDialog.show();
            closeSocket();
        }
    }
    /**
     * Dismisses the dialog, passes the remote device to ClsUtils.removeBond, then closes and
     * clears mSocket so the next print has to reconnect. An exception skips the remaining steps,
     * so mSocket stays set if removeBond or close throws.
     */
    public void closeSocket() {

        if(mSocket != null) {
            if(this.printerDialog != null) {
                this.printerDialog.dismiss();
            }
            try {
                BluetoothDevice remoteDevice = this.mSocket.getRemoteDevice();
                if(remoteDevice != null) {
                    ClsUtils.removeBond(remoteDevice.getClass(), remoteDevice);
                }
                this.mSocket.close();
                this.mSocket = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Refreshes blueadapter on every call. It returns true only when an adapter exists and is
     * enabled. With Bluetooth off it opens system settings and returns false, so the user must tap
     * print again after turning Bluetooth on.
     */
    public boolean isBluetooth() {
        this.blueadapter = BluetoothAdapter.getDefaultAdapter();
        if(this.blueadapter == null) {
            ToastUtils.show(this.getApplicationContext(), "您的设备无法连接蓝牙");
        } else if(this.blueadapter.isEnabled()) {
            return true;
        } else{
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            startActivity(intent);
            ToastUtils.show(getApplicationContext(), "请开启蓝牙");
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_printer_act;
    }
}
