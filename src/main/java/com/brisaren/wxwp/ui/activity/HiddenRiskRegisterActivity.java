/*
 * Registers a hidden-risk record. The user picks a category, an enterprise, a supervising unit and
 * a rectification deadline, enters two texts of at most 100 characters and may add photos, and the
 * record is posted to the server. initView reads the intent extras, narrows the category list, and
 * then either fixes the category or opens the category dialog. Each category choice reloads the
 * unit list through doGetUrgeRectityDept. On commit the form is validated, and then either
 * doCommit runs at once or getAttachBatchId creates an attachment batch and getCheckImageID
 * uploads the photos one by one; its last step posts message 1 to the handler, which calls
 * doCommit. Server replies are SM4-decrypted, parsed into a Map, and their numbers are read as
 * Double.
 */
package com.brisaren.wxwp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.BaseMapAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckImageUtil;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.BimapUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

@SuppressLint("ValidFragment")
public class HiddenRiskRegisterActivity extends AbsActivity implements OnDateSetListener {
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.hiddenrisk_register_tv_itemType)
    TextView tv_itemType;
    @Bind(R.id.hiddenrisk_register_tv_EntName)
    TextView tv_entName;
    @Bind(R.id.hiddenrisk_register_tv_limitTime)
    TextView tv_limitTime;
    @Bind(R.id.hiddenrisk_register_tv_urgeRectityDept)
    TextView tv_urgeRectityDept;
    @Bind(R.id.hiddenrisk_register_tv_existProblem)
    TextView tv_existProblem;//问题描述
    @Bind(R.id.hiddenrisk_register_tv_rectityRequest)
    TextView tv_rectityRequest;//整改要求
    @Bind(R.id.hiddenrisk_register_btn_commit)
    Button btn_commit;
    @Bind(R.id.ll_existProblem_content)
    LinearLayout ll_existProblem_content;
    @Bind(R.id.ll_rectityRequest_content)
    LinearLayout ll_rectityRequest_content;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows of the latest unit reply, replaced each time doGetUrgeRectityDept succeeds.
     */
    List<Map> list;
    /**
     * urges and urgesId are parallel: the position picked in the unit dialog indexes both, giving
     * the name shown and the id sent.
     */
    String[] urges;//存放监督责任单位列表
    int[] urgesId;//监督责任单位Id列表
    AlertDialog dialog;
    TimePickerDialog timePickerDialog;
    private ArrayAdapter<String> adapter;
    /**
     * Only the index given by timeType is read or written, both when the date dialog opens and
     * when the handler formats the chosen date.
     */
    private Calendar[] canlendar = {Calendar.getInstance(Locale.CHINA),
            Calendar.getInstance(Locale.CHINA), Calendar.getInstance(Locale.CHINA)};
    private static final int SELECT_PICTURE = 0;
    /**
     * Used as the request code of the camera permission request in initView.
     */
    private static final int SELECT_CAMER = 1;
    private ApiService apiService;
    private String enterpriseName;
    private long basicEntId;
    int selectPicIndex = 0;
    /**
     * Stays 0 unless a photo batch was created. doCommit sends it as attachId.
     */
    public long attach_Batch_Id = 0;
    private long[] attachIds = null;
    private long attachId = 0;
    /**
     * Nothing in this class assigns it, so it keeps its default 0 and selects canlendar[0].
     */
    private static int timeType;
    private CheckImageUtil checkImageUtil;
    Bitmap bmp = null;
    List<ImageView> imageList;
    /**
     * 0 means no enterprise. The commit checks and doCommit both refuse to send while it is 0.
     */
    long entId = 0;
    /**
     * 0 means no unit chosen. doCommit refuses to send while it is 0, and a category change sets
     * it back to 0.
     */
    long urgeRectityDeptId = 0;
    /**
     * Position checked in the unit dialog, -1 for none. It is reset when a new unit list is
     * requested.
     */
    int choiceId = -1;
    int selectedId = -1;
    /**
     * 0 means no category yet. Values 1 to 7 come from showRangeDialog, or from BasicParams or the
     * intent role in initView.
     */
    int itemType = 0;
    String dangerTypeName = null;
    String enterpriseRole = null;
    /**
     * Category names for the dialog. selectedId indexes this array.
     */
    String[] itemTypes = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hiddenriskregister;
    }

    /**
     * Starts the screen with no extras, so enterpriseName, dangerType and enterpriseRole read as
     * null in initView and basicEntId as 0.
     */
    public static void startHiddenRiskRegisterActivity(Context context) {
        context.startActivity(new Intent(context, HiddenRiskRegisterActivity.class));
    }

    @Override
    protected void setTitle() {
        title.setText("隐患登记");
    }

    /**
     * Order matters here. Views are bound first, then the photo grid is attached to recyclerView,
     * the category list is narrowed, and only then is a category fixed or the dialog shown.
     */
    @Override
    protected void initView() {
        // Must run before anything touches title, recyclerView or the text views.
        ButterKnife.bind(this);
        apiService = new ApiService();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SELECT_CAMER);
        }
        checkImageUtil = new CheckImageUtil(this, this, 4);
        checkImageUtil.init(recyclerView);
        Intent intent = getIntent();
        int deptType = (int) CommonUtils.getInstance().getDeptType(this);
        itemTypes = CommonUtils.getInstance().itemTypeFilter(deptType);
        attachIds = new long[]{0, 0, 0, 0};
        enterpriseName = intent.getStringExtra("enterpriseName");
        basicEntId = intent.getLongExtra("basicEntId", 0);
        dangerTypeName = intent.getStringExtra("dangerType");
        enterpriseRole = intent.getStringExtra("enterpriseRole");
        // Role codes 9, 10 and 11 are folded into 1 before the names are filtered. For example
        // "19" first becomes "11" and then "1", while "2,9" becomes "2,1". The resulting codes are
        // turned into category names, and itemTypes keeps only the names in both lists.
        if (enterpriseRole != null) {
            if (enterpriseRole.contains("9")) {
                enterpriseRole = enterpriseRole.replace("9", "1");
            }
            if (enterpriseRole.contains("10")) {
                enterpriseRole = enterpriseRole.replace("10", "1");
            }
            if (enterpriseRole.contains("11")) {
                enterpriseRole = enterpriseRole.replace("11", "1");
            }
            int[] enterpriseRoles = CommonUtils.getInstance().splitStringToIntArray(enterpriseRole);
            String[] itemRoles = CommonUtils.getInstance().changeDangerTypeToDangerTypeName(enterpriseRoles);
            itemTypes = CommonUtils.getInstance().filter(itemTypes, itemRoles);
        }
        entId = basicEntId;
        tv_entName.setText(enterpriseName);
        if (dangerTypeName != null) {
            tv_itemType.setText(dangerTypeName);
            // This expects enterpriseRole to be a single integer after the replacements. For
            // example "10" becomes "1", which gives itemType 1, whose units are then loaded.
            itemType = Integer.parseInt(enterpriseRole);
            doGetUrgeRectityDept(itemType);
        }
        // With one category left it is chosen for the user and its units are loaded. With several
        // the category dialog opens at once with nothing checked, since selectedId is still -1.
        if (itemTypes.length == 1) {
            tv_itemType.setText(itemTypes[0]);
            itemType = BasicParams.getDangerType(tv_itemType.getText().toString());
            doGetUrgeRectityDept(this.itemType);
        } else {
            showRangeDialog(selectedId);
        }

    }

    @OnClick({R.id.title_back, R.id.hiddenrisk_register_tv_urgeRectityDept, R.id.hiddenrisk_register_tv_EntName,
            R.id.hiddenrisk_register_tv_limitTime, R.id.ll_existProblem_content, R.id.ll_rectityRequest_content,
            R.id.hiddenrisk_register_btn_commit, R.id.hiddenrisk_register_ll_itemType,
            R.id.hiddenrisk_register_btn_reset
    })
    public void onClick(View view) {
        // Every case is a view bound with a click listener in the binder.
        switch (view.getId()) {
            case R.id.hiddenrisk_register_ll_itemType://选择
                showRangeDialog(selectedId);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.hiddenrisk_register_tv_limitTime:
                selectDate(timeType, R.id.hiddenrisk_register_tv_limitTime);
                break;
            case R.id.ll_existProblem_content:
                showInputDialog(tv_existProblem);
                break;
            case R.id.ll_rectityRequest_content:
                showInputDialog(tv_rectityRequest);
                break;
            case R.id.hiddenrisk_register_tv_EntName:
                // The enterprise search sends dangerType, so a category has to be chosen before
                // the list can be opened.
                if (itemType == 0) {
                    ToastUtils.show(this,"请先选择您要登记的隐患归属类别");
                    return;
                } else {
                    showDept();
                }

                break;
            case R.id.hiddenrisk_register_tv_urgeRectityDept:
                showUnitDialog(choiceId);
                break;
            case R.id.hiddenrisk_register_btn_commit:
                // Checks run in order and the first failure shows its toast. Text lengths are
                // counted in characters, so 100 passes and 101 fails. With photos selected, the
                // commit waits until the last upload has finished and the handler calls doCommit;
                // without photos it commits at once.
                if (entId == 0) {
                    ToastUtils.show(this, "请选择企业");
                } else if (tv_limitTime.getText() == null || tv_limitTime.getText().toString().isEmpty()) {
                    ToastUtils.show(this, "请输入整改时限");
                } else if (tv_existProblem.getText().length() <= 0) {
                    ToastUtils.show(this, "请输入问题描述。");
                } else if (tv_rectityRequest.getText().length() <= 0) {
                    ToastUtils.show(this, "请输入整改要求。");
                } else if (tv_existProblem.getText().length() > 100) {
                    ToastUtils.show(this, "问题描述超过字数限制，请修改(不超过100字)。");
                } else if (tv_rectityRequest.getText().length() > 100) {
                    ToastUtils.show(this, "整改要求描述超过字数限制，请修改(不超过100字)。");
                } else if (checkImageUtil.getImageItem() != null && checkImageUtil.getImageItem().size() > 0) {
                    getAttachBatchId(checkImageUtil.getImageItem());
                } else {
                    doCommit();
                }
                break;
        }
    }

    /**
     * 日期选择器
     */
    private void selectDate(final int type, final int resourceId) {


        // The dialog opens on the date already held in canlendar[type]. On confirm that calendar
        // is updated and resourceId is posted to the handler, which writes the date into the
        // deadline field.
        new DatePickerDialog(HiddenRiskRegisterActivity.this, new DatePickerDialog.OnDateSetListener() {// 绑定监听器
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonthl) {
                canlendar[type].set(Calendar.YEAR, year);
                canlendar[type].set(Calendar.MONTH, monthOfYear);
                canlendar[type].set(Calendar.DAY_OF_MONTH, dayOfMonthl);
                handler.sendEmptyMessage(resourceId);
            }
        }, canlendar[type].get(Calendar.YEAR), canlendar[type].get(Calendar.MONTH), canlendar[type].get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * The handler is created with the activity, so handleMessage runs on the main thread. Code 1
     * comes from the end of the photo upload chain; the deadline field's id comes from selectDate.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    doCommit();
                    break;
                case R.id.hiddenrisk_register_tv_limitTime:
                    // Formats the same calendar that selectDate updated as yyyy-MM-dd, which is
                    // the form doCommit sends as limitTime.
                    tv_limitTime.setText(new SimpleDateFormat("yyyy-MM-dd").format((canlendar[timeType].getTime())));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /***
     * 获取监督责任单位
     */
    public void doGetUrgeRectityDept(int dangerType) {
        String url = apiService.supervisionResponsibilityUnitUrl;
        // Clears the checked position so the next unit dialog opens with nothing checked, since
        // the list is about to change.
        choiceId = -1;
        final Map map = new HashMap();
        map.put("dangerType", dangerType);
        // Asks for the first page of up to 50 units.
        map.put("includeSelf", 1);
        map.put("page", 1);
        map.put("pagesize", 50);
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("urge---->" + url, "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply is decrypted before parsing. Both arrays are rebuilt to the row count,
                // and each id is read as a Double and narrowed to int.
                String desc = SecurityUtil.decryptSm4(result);
                LogUtils.i("urge->" + url, "Success: " + desc);
                Map data = JsonUtils.parseJson(desc, Map.class);
                //解析数据
                list = (List<Map>) data.get("rows");
                urges = new String[list.size()];
                urgesId = new int[list.size()];
                LogUtils.i("fullName", "requestSuccess: " + list.size());
                for (int i = 0; i < list.size(); i++) {
                    urges[i] = (String) list.get(i).get("fullName");
                    urgesId[i] = ((Double) list.get(i).get("id")).intValue();
                }
            }
        });
    }

    /**
     * Uses urges as it stands when the dialog opens. A tap sets the text, the id and choiceId at
     * once, and the button only closes the dialog.
     */
    private void showUnitDialog(int checkedItem) {
        AlertDialog.Builder builder_single = new AlertDialog.Builder(this);
        builder_single.setTitle("请选择");
        builder_single.setSingleChoiceItems(urges, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_urgeRectityDept.setText(urges[which]);
                urgeRectityDeptId = urgesId[which];
                choiceId = which;
            }
        });
        //添加按钮
        builder_single.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder_single.create();
        dialog.show();
    }

    /**
     * 获取企业列表
     */
    private void showDept() {
        // Each call builds a new, empty adapter, so the page count and rows start afresh. Page 1
        // is requested at the end, after the listeners are in place.
        AlertDialog.Builder troubleDialog = new AlertDialog.Builder(this);
        View troubletView = View.inflate(this, R.layout.view_deptsel_dialog, null);
        final BaseMapAdapter troubleManageAdapter = new BaseMapAdapter(new ArrayList(), this, "enterpriseName");
        final EditText enttext = (EditText) troubletView.findViewById(R.id.search_enttext);
        final AutoListView ent_dataList = (AutoListView) troubletView.findViewById(R.id.ent_datalist);
        final TextView ent_noDataHint = (TextView) troubletView.findViewById(R.id.ent_noDataHint);
        enttext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change to the search text reloads page 1, using the current text as the
                // enterpriseName filter.
                getEntList(1, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
            }
        });
        enttext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for send or enter consumes the key. The search already runs on
                // each text change.
                if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    return true;
                }
                return false;
            }
        });
        troubleDialog.setView(troubletView).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        final AlertDialog entDialog = troubleDialog.create();
        entDialog.show();
        // Clearing this flag after show lets the search box in the dialog bring up the soft
        // keyboard.
        entDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ent_dataList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Any type other than 1 asks for the page after the adapter's current page and
                // appends the rows.
                getEntList(2, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
            }
        });
        ent_dataList.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEntList(1, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
                // The refresh indicator is ended right away, before the page-1 reply arrives.
                ent_dataList.onRefreshComplete();
            }
        });
        ent_dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AutoListView wraps the adapter in a HeaderViewListAdapter, whose getItem takes
                // the position including header rows. The enterprise id is read as a Double and
                // stored as a long so the commit checks pass.
                Map entMap = (Map) ((HeaderViewListAdapter) parent.getAdapter()).getItem(position);
                String entName = (String) entMap.get("enterpriseName");
                entId = ((Double) entMap.get("enterpriseId")).longValue();
                tv_entName.setText(entName);
                entDialog.dismiss();
            }
        });
        getEntList(1, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
    }


    /**
     * 获取企业列表
     */
    private void getEntList(final Integer type, final AutoListView ent_dataList, final BaseMapAdapter troubleManageAdapter, final EditText text, final TextView noDataHint) {
        // type 1 reloads page 1; any other type fetches the next page. The adapter's page counter
        // is set before the request, and a failed next page takes it back.
        int page = type;
        if (type != 1) {
            page = troubleManageAdapter.getPage() + 1;
        }
        troubleManageAdapter.setPage(page);
        String checkedEnterpriseUrl = apiService.entListUrl;
        final Map param = new HashMap();

        param.put("page", page);
        // 20 rows per page. The check below that ends paging uses the same number.
        param.put("pagesize", "20");
        param.put("dangerType", itemType);
        param.put("enterpriseName", text.getText());
        OkHttp.postAsync(checkedEnterpriseUrl, param, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request c, IOException e) {
                LogUtils.i("post----------->", "requestFailure: " + e);
                if (type != 1) {
                    troubleManageAdapter.setPage(troubleManageAdapter.getPage() - 1);
                }
                ent_dataList.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                ent_dataList.setVisibility(View.VISIBLE);
                String desc = SecurityUtil.decryptSm4(result);
                LogUtils.i("enterList", "requestSuccess: " + desc);
                Map data = JsonUtils.parseJson(desc, Map.class);
                //解析数据
                List<Map> list = (List<Map>) data.get("rows");
                // Page 1 replaces the rows, attaches the adapter and records the server total.
                // Other pages are appended to the rows already there.
                if (type == 1) {
                    troubleManageAdapter.setDatalist(list);
                    ent_dataList.setAdapter(troubleManageAdapter);
                    ent_dataList.setIsLoading(false);
                    Integer count = ((Double) data.get("total")).intValue();
                    troubleManageAdapter.setDataCount(count);
                } else {
                    troubleManageAdapter.getDatalist().addAll(list);
                    troubleManageAdapter.notifyDataSetChanged();
                    ent_dataList.setIsLoading(false);
                }
                // A short page ends paging. For example 20 rows keep loading on, 7 rows stop it.
                if (list.size() < 20) ent_dataList.setLoadEnable(false);
                else ent_dataList.setLoadEnable(true);

                // Any reply with no rows, first page or later, hides the list and shows the hint.
                if (list.size() == 0) {
                    ent_dataList.setVisibility(View.GONE);
                    noDataHint.setVisibility(View.VISIBLE);
                    noDataHint.setGravity(Gravity.CENTER);

                } else {
                    noDataHint.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored, for example when the picker was closed without a
        // choice.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request 100 returns its images under extra_result_items and passes mode 1 to the
            // photo grid; request 101 uses extra_image_items and mode 2.
            case 100:
                //返回多张照片
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                checkImageUtil.updateImage(images, 1);
                break;
            case 101:
                ArrayList<ImageItem> images_camera = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                checkImageUtil.updateImage(images_camera, 2);
                break;
        }
    }

    /**
     * 提交添加
     */
    public void doCommit() {
        String url = apiService.hiddenRiskInfoSaveUrl;
        // The button is disabled for the duration of the request, and it is enabled again on each
        // way out: both checks below and both callbacks.
        btn_commit.setClickable(false);
        // This is checked again because the upload chain reaches doCommit through the handler
        // without going back through the onClick checks.
        if (entId == 0) {
            ToastUtils.show(this, "请选择企业");
            btn_commit.setClickable(true);
            return;
        }
        if (urgeRectityDeptId == 0) {
            ToastUtils.show(this, "请选择督促整改责任单位");
            btn_commit.setClickable(true);
            return;
        }
        final Map param = new HashMap();
        param.put("dangerType", itemType);
        param.put("entId", entId);
        param.put("existProblem", tv_existProblem.getText().toString());
        param.put("limitTime", tv_limitTime.getText().toString());
        param.put("rectityRequest", tv_rectityRequest.getText().toString());
        param.put("urgeRectityDeptId", urgeRectityDeptId);
        // 0 when no photos were attached, otherwise the batch id from getAttachBatchId.
        param.put("attachId", attach_Batch_Id);

        OkHttp.postAsync(url, param, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request c, IOException e) {
                btn_commit.setClickable(true);
                LogUtils.i("post----->" + url, "requestFailure: " + e);
                // Shows the cause of the failure when there is one, otherwise the exception
                // itself.
                ToastUtils.show(HiddenRiskRegisterActivity.this, e.getCause() != null ? e.getCause().toString() : e.toString());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                btn_commit.setClickable(true);
                String desc = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----->" + url, "requestSuccess: " + desc);
                Map<String, Object> data = JsonUtils.parseJson(desc, Map.class);
                // Code "0000" means saved: the server text is shown, RESULT_OK is set with the
                // starting intent and the screen closes. Any other code shows the text and keeps
                // the form open.
                if (((String) data.get("code")).equals("0000")) {
                    ToastUtils.show(HiddenRiskRegisterActivity.this, (CharSequence) data.get("desc"));
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(HiddenRiskRegisterActivity.this, (CharSequence) data.get("desc"));
                    return;
                }
            }
        });
    }

    /**
     * 显示输入框界面
     */
    public void showInputDialog(final TextView tv_view) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View inputDialog = View.inflate(this, R.layout.dialog_input, null);
        builder.setView(inputDialog).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // The current text is captured to prefill the editor. Cancelling the dialog leaves tv_view
        // as it was.
        final String s = tv_view.getText().toString();
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        final EditText inputContent = (EditText) inputDialog.findViewById(R.id.input_content);
        Button input_commit = (Button) inputDialog.findViewById(R.id.input_commit);
        TextView title = (TextView) inputDialog.findViewById(R.id.input_title);
        // The title is chosen by which field is being edited, so the same layout serves both
        // texts.
        switch (tv_view.getId()) {
            case R.id.hiddenrisk_register_tv_existProblem:
                title.setText(R.string.dialog_input_titleForProblem);
                break;
            case R.id.hiddenrisk_register_tv_rectityRequest:
                title.setText(R.string.dialog_input_titleForRequest);
                break;
        }
        if (s.isEmpty()) {
            tv_view.setText("");
        } else {
            inputContent.setText(s);
        }
        input_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button copies the text back. The 100-character limit is
                // enforced later, at commit.
                tv_view.setText(inputContent.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before dismissing, so it does not stay open over the form.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取隐患小类
     */
    public void showRangeDialog(int checkedItem) {
        // Negative positions become -1, which opens the list with nothing checked.
        if (checkedItem < 0) {
            checkedItem = -1;
        }
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择您要登记的隐患归属类别");
        builder.setSingleChoiceItems(itemTypes, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The old code is kept to detect a change. The name is compared with seven fixed
                // names, giving codes 1 to 7, and a name not among them leaves itemType as it was.
                int oldItemType = itemType;
                tv_itemType.setText(itemTypes[which]);
                if (tv_itemType.getText().equals("枪支弹药")) {
                    itemType = 1;
                }
                if (tv_itemType.getText().equals("危险化学品")) {
                    itemType = 2;
                }
                if (tv_itemType.getText().equals("民爆物品")) {
                    itemType = 3;
                }
                if (tv_itemType.getText().equals("放射性物品")) {
                    itemType = 4;
                }
                if (tv_itemType.getText().equals("烟花爆竹")) {
                    itemType = 5;
                }
                if (tv_itemType.getText().equals("硝酸铵复混肥")) {
                    itemType = 6;
                }
                if (tv_itemType.getText().equals("散装汽油")) {
                    itemType = 7;
                }
                // A new category drops the unit picked from the old list. An enterprise passed in
                // by intent is never cleared here. One picked by the user may be dropped, since
                // the enterprise list depends on the category.
                if (oldItemType != itemType) {
                    tv_urgeRectityDept.setText("");
                    urgeRectityDeptId = 0;
                }
                if (oldItemType != itemType && enterpriseName == null) {
                    tv_entName.setText("");
                    entId = 0;
                }
                // Units are reloaded even when the same category is picked again.
                selectedId = which;
                dialog.dismiss();
                doGetUrgeRectityDept(itemType);

            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Log.i("onDateSet", "onDateSet" + getDateToString(millseconds));
    }

    /**
     * Shared formatter used by getDateToString, giving dates such as the deadline field's
     * yyyy-MM-dd form.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * 时间戳转为时间
     */
    public String getDateToString(long milSecond) {
        Date d = new Date(milSecond);
        return sf.format(d);
    }

    /**
     * Comma-joined attach ids of the photos uploaded so far. It is emptied when a new batch
     * starts, and for example ids 12 then 13 give "12,13".
     */
    private String batchIds = "";

    /**
     * 创建文件批次
     */
    public void getAttachBatchId(final List<ImageItem> images) {
        // The progress dialog opens before the request. It is closed by the failure callback here,
        // or by getCheckImageID when the chain ends or fails.
        final DialogCallback dialogCallback = new DialogCallback(this, "正在上传图片...");
        dialogCallback.onStart();
        String mainProject = apiService.workDetailUrl;
        final Map param = new HashMap();
        // Posting an empty id returns a new attachBatchId in the reply.
        param.put("id", "");
        OkHttp.postAsync(mainProject, param, "SESSION=" + CommonUtils.getInstance().getSessionId(getApplicationContext()), new
                OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        ToastUtils.show(HiddenRiskRegisterActivity.this.getApplicationContext(), "上传附近图片失败");
                        dialogCallback.onFinish();
                    }

                    @Override
                    public void requestSuccess(String result) {
                        String desc = SecurityUtil.decryptSm4(result);
                        LogUtils.i("getAttachBatchSuccess", "requestSuccess: " + desc);
                        Map data = JsonUtils.parseJson(desc, Map.class);
                        // The id is read as a Double. The int form, as text, goes with each
                        // upload, and the long form is kept for doCommit.
                        String attachBatchId = "" + ((Double) data.get("attachBatchId")).intValue();
                        batchIds = "";
                        attach_Batch_Id = ((Double) data.get("attachBatchId")).longValue();
                        getCheckImageID(attachBatchId, images, batchIds, 0, dialogCallback);
                    }
                });
    }

    /**
     * 逐张上传图片，全部完成后提交
     */
    private void getCheckImageID(final String attachBatchId, final List<ImageItem> images, final String batchId, final int i, final DialogCallback dialogCallback) {
        // Past the last photo: message 1 makes the handler run doCommit on the main thread, even
        // though this step runs on the last upload's worker thread.
        if (i >= images.size()) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            dialogCallback.onFinish();
            return;
        }
        // A photo that does not decode, an upload without a reply or one other than "0000" ends the
        // chain without committing: the progress dialog closes and the user is told, on the main
        // thread, as when the batch cannot be created.
        final Runnable failed = new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(HiddenRiskRegisterActivity.this.getApplicationContext(), "上传附近图片失败");
                dialogCallback.onFinish();
            }
        };
        String imagePath = images.get(i).path;
        // The image is decoded at 480 by 800 only to check that it is readable. The file at the
        // same path is what gets uploaded.
        Bitmap bmp = BimapUtil.getBitmapFromUrl(imagePath, 480, 800);
        if (bmp != null) {

            final File imageFile = new File(imagePath);
            // Each upload runs on its own thread, and the next call starts from that thread, so
            // photos go up one at a time in list order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String data = CommonUtils.getInstance().upLoadFile(imageFile, attachBatchId + "");
                    // An empty reply counts as a failure, as does any code other than "0000".
                    if (!TextUtils.isEmpty(data)) {
                        Map map = JsonUtils.parseJson(data, Map.class);
                        if (((String) map.get("code")).equals("0000")) {
                            ArrayList<Map> resultList = (ArrayList<Map>) map.get("fileList");
                            // Takes the attach id of the first entry in fileList. The first upload
                            // starts batchIds and later ones append to it.
                            String resultId = "" + ((Double) resultList.get(0).get("attachId")).intValue();
                            if (TextUtils.isEmpty(batchId)) {
                                batchIds = "" + resultId;
                            } else {
                                batchIds += "," + resultId;
                            }
                            getCheckImageID(attachBatchId, images, batchIds, i + 1, dialogCallback);
                        } else {
                            runOnUiThread(failed);
                        }
                    } else {
                        runOnUiThread(failed);
                    }
                }
            }).start();
        } else {
            runOnUiThread(failed);
        }
    }
}
