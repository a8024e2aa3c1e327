/*
 * Form screen that collects a wild-boar damage report and submits it through the base request
 * activity. initView binds the views, asks for location permissions and starts a location client
 * whose callbacks post messages to a Handler. The Handler puts the first located address into the
 * address field, retries up to five times when a fix has no address, and moves focus and the soft
 * keyboard to whichever field was tapped. save validates the fields, builds a parameter map and
 * calls requestManageData, and doData turns a JSON reply into a toast, closing the screen on
 * success. The location client is static and shared; onDestroy stops it and drops pending
 * messages.
 */
package com.brisaren.wxwp.ui.activity.boar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BoarHarmUrl;
import com.brisaren.wxwp.model.response.InformationCollectionResponse;
import com.brisaren.wxwp.ui.activity.RequestBaseActivity;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;

import java.util.HashMap;
import java.util.Map;

public class InformationCollectionActivity extends RequestBaseActivity implements BDLocationListener{
    private static String TAG = "yzs_" + InformationCollectionActivity.class.getSimpleName();
    /**
     * When true, save fills empty required fields with fixed sample values instead of stopping
     * with a toast; it is false and never reassigned here.
     */
    private static boolean debug = false;

    /**
     * Handler message codes: MSG_LOCATION carries a BDLocation, MSG_RELOCATION carries nothing,
     * and MSG_REFRESH carries the tapped EditText.
     */
    private static final int MSG_LOCATION = 0x400;
    private static final int MSG_RELOCATION = 0x401;
    private static final int MSG_REFRESH = 0x402;
    /**
     * Static, so one client is shared across instances; initLocation and relocation replace it,
     * and onDestroy nulls it.
     */
    private static LocationClient mLocationClient;
    /**
     * Retry counter for fixes without an address; only initLocation resets it, so the five-retry
     * cap applies per initLocation call, not per relocation.
     */
    private static int reLocationTimes = 0;
    /**定位的地址*/
    private String locationAddr;
    private String hazardAddress; //受灾地点

    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.ll_root) LinearLayout ll_root;
    @Bind(R.id.address_info) EditText address_info;
    @Bind(R.id.harmfulCrop_info) EditText harmfulCrop_info;
    @Bind(R.id.boars_info) EditText boars_info;
    @Bind(R.id.hazardarea_info) EditText hazardarea_info;
    @Bind(R.id.informant_info) EditText informant_info;
    @Bind(R.id.informant_contact) EditText informant_contact;
    @Bind(R.id.ll_progress) LinearLayout ll_progress;
    @Bind(R.id.ll_btn) LinearLayout ll_btn;
    @Bind(R.id.btn_save) Button btn_save;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InformationCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getBlastingSiteUrl() {
        // Supplies the endpoint that the base class posts to.
        return new BoarHarmUrl().getBoarHarmNewIncreased;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // The base parameters are empty because save passes the real form values directly to
        // requestManageData.
        return new HashMap<>();
    }

    @Override
    protected void setProgressVisibility(int visible) {
        // visible is a View visibility constant such as View.VISIBLE or View.GONE, applied to the
        // progress container.
        ll_progress.setVisibility(visible);
    }

    @Override
    protected void doData(String data) {
        // A reply that fails to parse produces the failure toast and leaves the form in place for
        // another try.
        InformationCollectionResponse entity = JsonUtils.parseJson(data, InformationCollectionResponse.class);
        if (entity == null || entity.equals("")) {
            Toast.makeText(this, "保存数据失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String desc = entity.getDesc();
        // Success is recognised only by the reply description containing the success text; finish
        // runs before the toast, and the toast still shows the description.
        if (desc != null && !desc.equals("") && desc.contains("新增成功")) {
            finish();
        }
        Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }

    @Override
    protected void setTitle() {
        tv_title.setText(getString(R.string.information_collection_title));
    }

    @Override
    protected void initView() {

        // 使用ButterKnife注入，这一句必须在最前面
        ButterKnife.bind(this);

        // Location starts here only when the permission call returns true; otherwise it starts
        // from onRequestPermissionsResult once the user grants access.
        if (BasicParams.requestPermissions(this, new String[]{  //先大版本动态权限
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            initLocation();
        }

        // The inputs start non-focusable, so a tap arrives as a click in onClick, which makes only
        // the tapped field focusable and raises the keyboard.
        setWidgetsFocusable(false);
        setBtnVisibility(ll_root);
    }

    //设置button状态
    private void setBtnVisibility(final View rootView) {
        // The listener runs on every layout pass for the life of the screen, hiding the bottom
        // button bar while the soft keyboard is reported visible and restoring it once the
        // keyboard closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        boolean visibility = WidgetUtils.getSoftInputWindowVisible(rootView);
                        /* 显示或者隐藏界面底端提交按钮
                         */
                        if (visibility) {
                            ll_btn.setVisibility(View.GONE);
                        } else {
                            ll_btn.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initLocation() {
        reLocationTimes = 0;
        mLocationClient = new LocationClient(getApplicationContext());  //声明LocationClient类
        mLocationClient.registerLocationListener(this); //注册监听函数
        mLocationClient.setLocOption(BasicParams.getLocationOption(0));
        mLocationClient.start();
    }

    /**
     * The current client is stopped and unregistered first so it no longer reports, then a fresh
     * client is set up like in initLocation but with the given option value; the Handler always
     * passes 0.
     */
    private void relocation(int times) {
        stopLocation();
        mLocationClient = new LocationClient(getApplicationContext());  //声明LocationClient类
        mLocationClient.registerLocationListener(this); //注册监听函数
        mLocationClient.setLocOption(BasicParams.getLocationOption(times));
        mLocationClient.start();
    }

    /**
     * Does nothing when no client exists; the listener is unregistered before stop so no further
     * callbacks reach this activity.
     */
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
        }
    }

    /**
     * Re-enables focus on one field, focuses it and forces the soft keyboard open; the log text is
     * used only for logging.
     */
    private void setETFocusAndIMM(TextView editText, String log) {
        //设置弹出软键盘
        LogUtils.i(TAG,log);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus(); //获取焦点 光标出现
        editText.findFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @OnClick({R.id.btn_save, R.id.title_back, R.id.address_info, R.id.harmfulCrop_info, R.id.boars_info, R.id.hazardarea_info, R.id.informant_info, R.id.informant_contact})
    public void onClick(View view) {
        LogUtils.i(TAG,"onClick:" + "点击控件");
        // For the six input fields, the focus change is posted to the Handler so it runs after the
        // click has finished. A new editor-action listener is also installed on every tap,
        // replacing the previous one.
        if(view.getId() != R.id.btn_save && view.getId() != R.id.title_back) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_REFRESH;
            msg.obj = view;
            handler.sendMessage(msg);

            ((EditText)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    LogUtils.i(TAG, "ime action key:" + actionId);
                    // Search, done and unspecified actions hide the keyboard and consume the
                    // event; any other action returns false so the default handling, such as
                    // moving to the next field, still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                        LogUtils.i(TAG, "Hide soft imput window, ime action key:" + actionId);
                        //隐藏软键盘
                        WidgetUtils.hideSoftInputWindow(InformationCollectionActivity.this, v);
                        return true;
                    }
                    return false;
                }
            });
        }

        switch (view.getId()) {
            case R.id.title_back:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                WidgetUtils.hideSoftInputWindow(this, view);
                finish();
                break;
            case R.id.btn_save:
                LogUtils.i(TAG, "1:" + "点击控件" + "保存");
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles all six inputs together; MSG_REFRESH calls it with false before refocusing one
     * field, so at most one input is focusable at a time.
     */
    private void setWidgetsFocusable(boolean focusable) {
        address_info.setFocusable(focusable);
        harmfulCrop_info.setFocusable(focusable);
        boars_info.setFocusable(focusable);
        hazardarea_info.setFocusable(focusable);
        informant_info.setFocusable(focusable);
        informant_contact.setFocusable(focusable);
    }

    /**
     * Empties every input except the address field.
     */
    private void clearData() {
        harmfulCrop_info.setText("");
        boars_info.setText("");
        hazardarea_info.setText("");
        informant_info.setText("");
        informant_contact.setText("");
    }

    /**
     * Fields are checked in form order, and the first failure shows a toast and returns with
     * nothing sent. The crop field may be empty, and remarks are always sent empty.
     */
    private void save() {
        String area = BasicParams.getUserArea(getApplicationContext());  //管辖地区
        // The typed address replaces any value the Handler stored from location, so the field
        // content is what gets submitted.
        hazardAddress = address_info.getText().toString();
        if (hazardAddress.isEmpty()) { //受灾地点
            if (!debug) {
                Toast.makeText(this,
                        "请输入\"受灾地点\"", Toast.LENGTH_SHORT).show();
                return;
            }
            hazardAddress = "福建省福州市鼓楼区";
        }

        String harmfulCrop = harmfulCrop_info.getText().toString();//受害植物
        if (harmfulCrop.isEmpty() && debug) { //测试
            harmfulCrop = "玉米";
        }

        String wildBoar = boars_info.getText().toString();//野猪数量
        if (wildBoar.isEmpty()) { //野猪数量
            if (!debug) {
                Toast.makeText(this,
                        "请输入\"野猪数量\"", Toast.LENGTH_SHORT).show();
                return;
            }
            wildBoar = "100";
        } else if (wildBoar.startsWith("0")) { //判断是否合理
            wildBoar = wildBoar.replaceAll("^(0+)", "");
            if (wildBoar.equals("")) {
                Toast.makeText(this,
                        "\"野猪数量\"需要填入大于0的整数,请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String hazardArea = hazardarea_info.getText().toString();//受灾面积
        if (hazardArea.isEmpty()) { //受灾面积
            if (!debug) {
                Toast.makeText(this,
                        "请输入\"受灾面积\"", Toast.LENGTH_SHORT).show();
                return;
            }
            hazardArea = "100";
        } else if (hazardArea.startsWith("0")) { //判断是否合理
            // Dots are removed only for the zero check, and the original text is sent. For
            // example, "0.5" becomes "05" and then "5", so it is accepted and "0.5" is submitted;
            // "0.0" becomes "00" and then empty, so it is rejected.
            String checkedArea = hazardArea.replace(".", ""); //去掉小数点
            checkedArea = checkedArea.replaceAll("^(0+)", "");
            LogUtils.i(TAG,"受灾面积:" + checkedArea);

            if (checkedArea.equals("")) {
                Toast.makeText(this,
                        "\"受灾面积\"需要填入大于0的数值,请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String informant = informant_info.getText().toString();//报警人
        if (informant.isEmpty()) {
            if (!debug) {
                Toast.makeText(this,
                        "请输入\"举报人\"", Toast.LENGTH_SHORT).show();
                return;
            }
            informant = "张三";
        }

        String informantsContact = informant_contact.getText().toString();//报警人联系电话
        if (informantsContact.isEmpty()) {
            if (!debug) {
                Toast.makeText(this,
                        "请输入\"举报人联系电话\"", Toast.LENGTH_SHORT).show();
                return;
            }
            informantsContact = "13800000000";
        } else {
            //判断联系方式是否合理
            boolean isphone = BoarHarmDetailActivity.isPhoneNumber(informantsContact);
            // The phone check only selects a log line; the number is submitted either way.
            if (isphone) {
                LogUtils.i(TAG, "是合理的电话号码");
            } else {
                LogUtils.i(TAG, "不是合理的电话号码");
            }
        }

        String remarks = ""; // 备注

        //获取当前的时间  yyyy-MM-dd HH:mm:ss
        String victimTime = BasicParams.getCurTime("yyyy-MM-dd HH:mm:ss");//受难时间
        //上报()
        Map<String,String> params = new HashMap<>();
        params.put("area", area);//管辖地区
        params.put("harmfulCrop", harmfulCrop);//受害植物
        params.put("hazardAddress", hazardAddress);//受灾地点
        params.put("hazardArea", hazardArea);//受灾面积
        params.put("informant", informant);//报警人
        params.put("informantsContact", informantsContact);//报警人联系电话
        params.put("remarks", remarks);// 备注
        params.put("victimTime", victimTime);//受难时间
        params.put("wildBoar", wildBoar); //野猪数量

        LogUtils.i(TAG, "野猪采集, params:" + params.toString());
        // The base class performs the request with these parameters; progress and reply handling
        // go through setProgressVisibility and doData.
        requestManageData(params);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix with an address stops the client and posts it to the Handler; a fix without one
        // requests a retry; a null location is ignored and does not trigger a retry.
        if (location != null && !location.equals("")) {
            String addr = location.getAddrStr();
            if (addr != null && !addr.equals("")) {
                mLocationClient.stop();
                LogUtils.i(TAG, "定位， addr:" + addr);

                Message msg = handler.obtainMessage();
                msg.what = MSG_LOCATION;
                msg.obj = location;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_RELOCATION);
            }
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there and may touch
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOCATION:
                    BDLocation location = (BDLocation)msg.obj;
                    // The shown address combines the address string with the location description.
                    String addr = location.getAddrStr() + location.getLocationDescribe();

                    // hazardAddress keeps the text before the prefix is removed, although save
                    // later overwrites it from the field.
                    hazardAddress = addr;
                    // When the text contains the two-character country name, the first two
                    // characters are dropped, on the assumption that the name leads the string.
                    if (addr != null && !addr.equals("") && addr.contains("中国")) {
                        addr = addr.substring(2);
                    }

                    // 将定位信息显示在输入框中
                    if (!addr.equals(locationAddr)) {
                        String val = address_info.getText().toString();
                        if (val == null || val.equals("")) {
                            address_info.setText(addr);
                        }
                        locationAddr = addr;
                        BasicParams.setLocationInfo(getApplicationContext(), addr);
                    }
                    break;
                case MSG_RELOCATION:
                    // Post-increment lets the counter values 0 to 4 pass, giving five retries;
                    // after that, fixes without an address are no longer retried.
                    if (reLocationTimes++ < 5) {
                        LogUtils.i(TAG, BasicParams.getCurTime() +
                                ","+ "开始重新定位, reLocationTimes:" + reLocationTimes);
                        relocation(0);
                    }
                    break;
                //侦听TextView焦点改变
                case MSG_REFRESH:
                    //只允许有一个软键盘弹出
                    setWidgetsFocusable(false);
                    EditText view = (EditText)msg.obj;
                    String log = "MSG_REFRESH:" + msg;
                    setETFocusAndIMM(view, log);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. grantResults[0] corresponds to the first permission
        // requested, which initView lists as coarse location.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i(TAG, "1.在这里响应权限");
                initLocation();
            } else {
                Toast.makeText(getApplicationContext(), "获取定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.i(TAG, "onDestroy().");
        // The keyboard is hidden if it is open. Pending messages are removed so no Handler case
        // touches views after destruction, and the shared client is stopped and cleared.
        boolean visibility = WidgetUtils.getSoftInputWindowVisible(ll_root);
        if (visibility) {
            LogUtils.i(TAG, "onDestroy, hideSoftInputWindow().");
            WidgetUtils.hideSoftInputWindow(this, ll_root);
        }
        handler.removeCallbacksAndMessages(null);
        stopLocation();
        mLocationClient = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_informationcollection;
    }

}
