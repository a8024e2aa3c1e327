/*
 * Shows one wild boar damage record loaded by id and lets the user edit and save it or delete it.
 * initView binds views, reads the record id and the permission flag from the intent, locks the
 * text fields and requests the detail; doData then parses each reply by the request kind stored
 * just before sending. The right-hand title text acts as the mode flag: the edit label switches to
 * edit mode and changes to the delete label, and the delete label opens a confirmation. Save and
 * delete go through the handler, which shows a blocking dialog and then sends the request;
 * setProgressVisibility closes that dialog.
 */
package com.brisaren.wxwp.ui.activity.boar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BoarHarmUrl;
import com.brisaren.wxwp.model.response.BoarHarmDeleteResponse;
import com.brisaren.wxwp.model.response.BoarHarmDetailResponse;
import com.brisaren.wxwp.model.response.BoarHarmUpdateResponse;
import com.brisaren.wxwp.ui.activity.RequestBaseActivity;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoarHarmDetailActivity extends RequestBaseActivity {
    private static String TAG = "yzs_" + BoarHarmDetailActivity.class.getSimpleName();
    private static boolean debug = false;

    /**
     * Values of isok as sent by the caller; only OPERATING_AUTHORITY_HAS shows the edit button.
     */
    private static final int OPERATING_AUTHORITY_NO = 0;
    private static final int OPERATING_AUTHORITY_HAS = 1;
    /**
     * Read from the intent with -1 as default, so a missing extra matches neither permission value
     * and no edit button appears.
     */
    private int isok;

    private final static int REQUEST_TYPE_GET_DETAIL = 1;
    private final static int REQUEST_TYPE_DELETE = 2;
    private final static int REQUEST_TUPE_UPDATE = 3;
    /**
     * Holds the kind of the latest request so doData knows which response class to parse. Being
     * static it is shared by all instances. Its starting value 0 matches no request kind, so
     * doData ignores replies until a request sets it.
     */
    private static int requestDataType = OPERATING_AUTHORITY_NO;
    private final static int MSG_REFRESH_EDITTEXT = 1024;
    private final static int MSG_DELETE_RECORD = 1025;
    private final static int MSG_UPDATE_RECORD = 1026;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_edit;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;

    @Bind(R.id.address_info)
    EditText address_info;
    @Bind(R.id.harmfulCrop_info)
    EditText harmfulCrop_info;
    @Bind(R.id.boars_info)
    EditText boars_info;
    @Bind(R.id.hazardarea_info)
    EditText hazardarea_info;
    @Bind(R.id.informant_info)
    EditText informant_info;
    @Bind(R.id.informant_contact)
    EditText informant_contact;

    @Bind(R.id.address_info_arrow)
    ImageView address_info_arrow;
    @Bind(R.id.boars_info_arrow)
    ImageView boars_info_arrow;
    @Bind(R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * Record id from the intent, sent as wildBoarDamageInfoId with the detail, delete and update
     * requests.
     */
    private String wildboardamageinfoid;
    /**
     * The one blocking dialog tracked by this screen; waitDailog replaces it and dismissWaitDialog
     * closes it.
     */
    private AlertDialog blockDialog;

    /**
     * Created on the main thread at field set-up, so messages run there after the current click
     * has been handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Locks all six fields first, then makes only the tapped one focusable and opens
                // the keyboard for it.
                case MSG_REFRESH_EDITTEXT:
                    setWidgetsFocusable(false);
                    EditText et = (EditText) msg.obj;
                    setETFocusAndIMM(et, "MSG_REFRESH_EDITTEXT:" + msg);
                    break;

                // Reached only after the user confirms in deleteDialog.
                case MSG_DELETE_RECORD:
                    waitDailog("删除数据中...");
                    requestDeleteRecord();
                    break;

                case MSG_UPDATE_RECORD:
                    waitDailog("更新数据中...");
                    requestUpdateRecord();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boarharmdetail;
    }


    @Override
    protected String getBlastingSiteUrl() {
        // The same detail URL that requestDetail posts to.
        return new BoarHarmUrl().getBoarHarmDetail;
    }

    @Override
    protected void setProgressVisibility(int visibility) {
        // Only closes: any value but VISIBLE dismisses the wait dialog, while VISIBLE does nothing
        // because waitDailog opens dialogs itself.
        if (visibility != View.VISIBLE) {
            dismissWaitDialog();
        }
    }

    @Override
    protected void doData(String json) {
        // Dispatches on the kind set by the request just sent, e.g. after requestDeleteRecord the
        // reply is parsed as BoarHarmDeleteResponse.
        switch (getRequestDataType()) {
            case REQUEST_TYPE_GET_DETAIL:
                BoarHarmDetailResponse detailResponse = JsonUtils.parseJson(json, BoarHarmDetailResponse.class);
                if (detailResponse != null && !detailResponse.equals("")) {
                    // "0000" is the success code; on any other code the fields keep whatever they
                    // showed before.
                    if (detailResponse.getCode().equals("0000")) {
                        updateDetail(detailResponse);
                    }
                }

                break;

            case REQUEST_TYPE_DELETE:
                BoarHarmDeleteResponse deleteResponse = JsonUtils.parseJson(json, BoarHarmDeleteResponse.class);
                if (deleteResponse != null && !deleteResponse.equals("")) {
                    // On success the screen closes; the server's desc text is toasted in both
                    // cases, and only a reply that could not be parsed gets the fixed failure
                    // text.
                    if (deleteResponse.getCode().equals("0000")) {
                        finish();
                    }
                    Toast.makeText(BoarHarmDetailActivity.this, deleteResponse.getDesc(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BoarHarmDetailActivity.this, "删除数据失败", Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUEST_TUPE_UPDATE:
                BoarHarmUpdateResponse updateResponse = JsonUtils.parseJson(json, BoarHarmUpdateResponse.class);
                if (updateResponse != null && !updateResponse.equals("")) {
                    if (updateResponse.getCode().equals("0000")) {
                        finish();
                    }
                    Toast.makeText(BoarHarmDetailActivity.this, updateResponse.getDesc(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BoarHarmDetailActivity.this, "更新数据失败", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void setTitle() {
        // With isok 1 the right-hand text shows the edit label; with 0 it stays hidden unless
        // debug is true; any other value leaves it unchanged.
        tv_title.setText(getString(R.string.boar_harm_detail_title));
        if (isok == OPERATING_AUTHORITY_HAS) {
            setTitleRightEdit(getString(R.string.detail_edit));
        } else if (isok == OPERATING_AUTHORITY_NO) {
            LogUtils.i(TAG, "没有操作权限");
            if (debug) {
                setTitleRightEdit(getString(R.string.detail_edit));
            }
        }
    }

    @Override
    protected void initView() {
        // Binding must come first because the later steps use the fields, and the intent must be
        // read before requestDetail sends the id.
        ButterKnife.bind(this);
        getIntentData();
        setWidgetsFocusable(false);
        requestDetail();
    }

    private void setBtnVisibility(final View root) {
        // Adds a new layout listener on each call; it hides the save/button bar while WidgetUtils
        // reports the soft keyboard as visible, and shows it again when the keyboard goes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (WidgetUtils.getSoftInputWindowVisible(root)) {
                    ll_btn.setVisibility(View.GONE);
                } else {
                    ll_btn.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 获取intent传递的值和状态
     * 列表Item的内容
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // May be null if the extra is absent; it is then put into the request maps as null.
        wildboardamageinfoid = intent.getStringExtra("wildboardamageinfoid");
        isok = intent.getIntExtra("isok", -1);
    }

    private void setTitleRightEdit(CharSequence text) {
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setText(text);
    }

    /**
     * Closes any dialog still showing before replacing blockDialog, so the field never loses track
     * of an open dialog.
     */
    private void waitDailog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage(msg);
        dismissWaitDialog();
        blockDialog = builder.create();
        blockDialog.show();
    }

    private void dismissWaitDialog() {
        if (blockDialog != null && blockDialog.isShowing()) {
            blockDialog.dismiss();
        }
    }


    /**
     * Read by doData to pick the parser.
     */
    public static int getRequestDataType() {
        return requestDataType;
    }

    public static void setRequestDataType(int requestDataType) {
        BoarHarmDetailActivity.requestDataType = requestDataType;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Returns null; the requests on this screen build their own maps and pass them to
        // requestManageData.
        return null;
    }

    /**
     * 请求的内容
     * 野猪危害详情
     */
    private void requestDetail() {
        // The wait dialog is closed through setProgressVisibility once the base class reports
        // progress hidden.
        waitDailog("读取数据中...");
        setRequestDataType(REQUEST_TYPE_GET_DETAIL);
        Map<String, Object> map = new HashMap<>();
        map.put("wildBoarDamageInfoId", wildboardamageinfoid);
        requestManageData(new BoarHarmUrl().getBoarHarmDetail, map);
    }

    /**
     * 请求的内容
     * 野猪危害删除
     */
    private void requestDeleteRecord() {
        // Shows no dialog itself, since the handler opened one just before calling this.
        setRequestDataType(REQUEST_TYPE_DELETE);
        Map<String, Object> map = new HashMap<>();
        map.put("wildBoarDamageInfoId", wildboardamageinfoid);
        requestManageData(new BoarHarmUrl().deleteBoarHarmDetail, map);
    }

    /**
     * 请求的内容
     * 野猪危害更新
     */
    private void requestUpdateRecord() {
        setRequestDataType(REQUEST_TUPE_UPDATE);
        Map<String, Object> params = getUpdateParams();
        // An empty map is how getUpdateParams signals a failed check; the wait dialog is closed
        // and nothing is sent.
        if (params == null || params.equals("") || params.size() == 0) {
            dismissWaitDialog();
            return;
        }
        params.put("wildBoarDamageInfoId", wildboardamageinfoid);

        LogUtils.i(TAG, "野猪危害数据更新, params:" + params.toString());
        requestManageData(new BoarHarmUrl().updateBoarHarmDetail, params);
    }

    /**
     * 判断是否是手机号或者固定电话 正则表达式
     *
     * @param number 需判断字符串
     */
    public static boolean isPhoneNumber(String number) {
        // The first pattern accepts digits only, e.g. "13800000000"; anything else gets the second
        // check.
        boolean fix_phoune = isPhoneNumber(number, "^\\d+$");
        if (fix_phoune) {
            return fix_phoune;
        }

        // Needs four digits, one character from the class [0-9|-], then any digits, e.g.
        // "0571-88888888" matches but "057-1234" does not.
        return isPhoneNumber(number, "^\\d{4}[0-9|-]{1}\\d*$");
    }

    private static boolean isPhoneNumber(String number, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(number);
        // find with a pattern anchored by ^ and $ only succeeds when the whole string matches.
        return m.find();
    }

    /**
     * 野猪危害信息更新参数设置
     */
    private Map<String, Object> getUpdateParams() {
        // Checks the fields in screen order and, on the first empty or invalid one, toasts and
        // returns the still-empty map; only when all pass is it filled. Crop is the one field
        // allowed to be empty.
        Map<String, Object> params = new HashMap<>();
        String area = BasicParams.getUserArea(getApplicationContext());

        String addressInfo = address_info.getText().toString();
        if (addressInfo.isEmpty()) {
            Toast.makeText(BoarHarmDetailActivity.this, "请输入\"受灾地点\"", Toast.LENGTH_SHORT).show();
            return params;
        }

        String cropsInfo = harmfulCrop_info.getText().toString();

        String boarsInfo = boars_info.getText().toString();
        if (boarsInfo.isEmpty()) {
            Toast.makeText(BoarHarmDetailActivity.this, "请输入\"野猪数量\"", Toast.LENGTH_SHORT).show();
            return params;
        }

        // Strips leading zeros, e.g. "007" becomes "7"; "0" or "000" become "" and are rejected as
        // not greater than zero.
        if (boarsInfo.startsWith("0")) {
            boarsInfo = boarsInfo.replaceAll("^(0+)", "");
            if (boarsInfo.equals("")) {
                Toast.makeText(BoarHarmDetailActivity.this, "\"野猪数量\"需要填入大于0的整数,请重新输入", Toast.LENGTH_SHORT).show();
                return params;
            }
        }

        String hazardareaInfo = hazardarea_info.getText().toString();
        if (hazardareaInfo.isEmpty()) {
            Toast.makeText(BoarHarmDetailActivity.this, "请输入\"受灾面积\"", Toast.LENGTH_SHORT).show();
            return params;
        }

        String informantInfo = informant_info.getText().toString();
        if (informantInfo.isEmpty()) {
            Toast.makeText(BoarHarmDetailActivity.this, "请输入\"举报人\"", Toast.LENGTH_SHORT).show();
            return params;
        }

        String contactInfo = informant_contact.getText().toString();
        if (contactInfo.isEmpty()) {
            Toast.makeText(BoarHarmDetailActivity.this, "请输入\"举报人联系电话\"", Toast.LENGTH_SHORT).show();
            return params;
        }
        // The phone check only writes a log line; the contact is sent whether or not it matches.
        if (isPhoneNumber(contactInfo)) {
            LogUtils.i(TAG, "是合理的电话号码");
        } else {
            LogUtils.i(TAG, "不是合理的电话号码");
        }

        String fmt = "yyyy-MM-dd HH:mm:ss";
        BasicParams.getCurTime(fmt);
        // Keys are the names the update request uses; area comes from the user's stored settings,
        // not from the screen.
        params.put("area", area);
        params.put("harmfulCrop", cropsInfo);
        params.put("hazardAddress", addressInfo);
        params.put("hazardArea", hazardareaInfo);
        params.put("informant", informantInfo);
        params.put("informantsContact", contactInfo);

        params.put("wildBoar", boarsInfo);
        return params;
    }

    /**
     * 清空数据
     *
     */
    private void initEditText() {
        address_info.setText("");
        harmfulCrop_info.setText("");
        boars_info.setText("");
        hazardarea_info.setText("");
        informant_info.setText("");
        informant_contact.setText("");
    }

    /**
     * 页面元素更新
     *
     * @param response 实体类
     */
    private void updateDetail(BoarHarmDetailResponse response) {
        // With no response all six fields are cleared.
        if (response != null && !response.equals("")) {
            LogUtils.i(TAG, "危害时间:" + response.getVICTIM_TIME());

            address_info.setText(response.getHAZARD_ADDRESS());
            harmfulCrop_info.setText(response.getHARMFUL_CROP());
            // Concatenating with "" makes the count a string before it is shown.
            boars_info.setText("" + response.getWILD_BOAR());
            hazardarea_info.setText(response.getHAZARD_AREA());
            informant_info.setText(response.getINFORMANT());
            informant_contact.setText(response.getINFORMANTS_CONTACT());
        } else {
            initEditText();
        }
    }

    /**
     * 设置EditText是否可以编辑
     *
     * @param isFoucusAble
     */
    private void setWidgetsFocusable(boolean isFoucusAble) {
        // Non-focusable fields cannot be typed into, but their click listeners still run, which is
        // how a tap is turned into focus in edit mode.
        address_info.setFocusable(isFoucusAble);
        harmfulCrop_info.setFocusable(isFoucusAble);
        boars_info.setFocusable(isFoucusAble);
        hazardarea_info.setFocusable(isFoucusAble);
        informant_info.setFocusable(isFoucusAble);
        informant_contact.setFocusable(isFoucusAble);
    }

    /**
     * ToolBar右侧图标点击事件
     */
    private void clickTitleRightBtn() {
        // Changing the label to the delete text is what puts the screen in edit mode; OnClick
        // compares this text to decide what taps do.
        setTitleRightEdit(getString(R.string.detail_delete));
        address_info_arrow.setVisibility(View.VISIBLE);
        boars_info_arrow.setVisibility(View.VISIBLE);
        ll_btn.setVisibility(View.VISIBLE);
        setBtnVisibility(ll_root);
        setWidgetsFocusable(true);
    }

    /**
     * 设置焦点和IMM, 点击EditText的时候使用
     */
    private void setETFocusAndIMM(final TextView view, final String IMM_LOG) {
        LogUtils.i(TAG, IMM_LOG);
        // Focusable in touch mode lets one tap focus the field; the keyboard is then forced open.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.findFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void deleteDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确认删除该信息")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        // Goes through the handler so the wait dialog opens and the request starts
                        // after this dialog's click has finished.
                        handler.sendEmptyMessage(MSG_DELETE_RECORD);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();//在按键响应事件中显示此对话框
    }

    @OnClick({R.id.title_back, R.id.tv_sponsor_examine, R.id.btn_save, R.id.address_info, R.id.harmfulCrop_info, R.id.boars_info, R.id.hazardarea_info, R.id.informant_info, R.id.informant_contact})
    public void OnClick(View view) {
        // For a tap on any text field, and only while the title shows the delete label, the field
        // is focused via the handler and gets an editor-action listener.
        if (view.getId() != R.id.title_back && view.getId() != R.id.tv_sponsor_examine && view.getId() != R.id.btn_save) {
            //点击EditText的时候, IME键盘需要显示和保持常霄
            if (tv_edit.getText().toString().equals(getString(R.string.detail_delete))) {
                Message msg = handler.obtainMessage();
                msg.what = MSG_REFRESH_EDITTEXT;
                msg.obj = view;
                handler.sendMessage(msg);
                EditText et = (EditText) view;
                // Replaces the listener on each tap; Search, Done or an unspecified action hides
                // the keyboard and consumes the key, other actions fall through.
                et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        LogUtils.i(TAG, "ime action key:" + actionId);
                        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                            LogUtils.i(TAG, "Hide soft imput window, ime action key:" + actionId);
                            WidgetUtils.hideSoftInputWindow(BoarHarmDetailActivity.this, v);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_sponsor_examine:
                // The same view first switches into edit mode and, once its label has changed,
                // asks to delete the record.
                if (tv_edit.getText().toString().equals(getString(R.string.detail_edit))) {
                    LogUtils.i(TAG, "点击了编辑");
                    clickTitleRightBtn();
                } else if (tv_edit.getText().toString().equals(getString(R.string.detail_delete))) {
                    deleteDialog();
                }
                break;

            case R.id.btn_save:
                LogUtils.i(TAG, "点击了保存");
                // Validation and the request run from the handler, which shows the "updating"
                // dialog first.
                handler.sendEmptyMessage(MSG_UPDATE_RECORD);
                break;
            default:
                break;
        }
    }
}
