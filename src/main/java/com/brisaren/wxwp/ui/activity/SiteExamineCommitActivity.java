/*
 * Collects an on-site inspection task for the entity named by the launch extras and submits it.
 * initView reads the extras, sets the step indicator, hides the attachment block and requests the
 * checklist templates; the first template row gives tplId and the file name. Every tap goes
 * through OnClick, which opens choice dialogs, date pickers, the checklist details screen, the
 * inspector picker or a photo source. Answers come back through handler or onActivityResult and
 * update the text views, the adapter's maps and the three attachment slots. commit validates the
 * form and builds the request map, then posts it directly or first fetches a batch id and uploads
 * the photos; on success it opens a check screen and closes.
 */
package com.brisaren.wxwp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.ListSelection;
import com.brisaren.wxwp.model.response.AttachBatchIDResponse;
import com.brisaren.wxwp.model.response.IndependentReviewResponse;
import com.brisaren.wxwp.model.response.ListSelectionResp;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.ui.view.LabelsView;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/*现场检查*/
public class SiteExamineCommitActivity extends AbsActivity {
    private static String TAG = "yzs_" + SiteExamineCommitActivity.class.getSimpleName();

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rb_step1)
    RadioButton rb_step1;
    @Bind(R.id.rb_step2)
    RadioButton rb_step2;
    @Bind(R.id.tip_step1)
    TextView tv_tip_step1;
    @Bind(R.id.tip_step2)
    TextView tv_tip_step2;
    @Bind(R.id.connecting_line1)
    View connecting_line1;
    @Bind(R.id.connecting_line2)
    View connecting_line2;
    @Bind(R.id.check_name)
    TextView tv_check_name;
    @Bind(R.id.id_textview_examineenterprise)
    TextView tv_examineEnterprise;
    @Bind(R.id.id_textview_examinetitle)
    EditText et_examineTitle;
    @Bind(R.id.id_textview_examinetype)
    TextView tv_examineType;
    @Bind(R.id.id_textview_examineform)
    TextView tv_examineForm;
    @Bind(R.id.id_textview_examinefile)
    TextView tv_examineFile;
    @Bind(R.id.id_textview_begintime)
    TextView tv_beginTime;
    @Bind(R.id.id_textview_endtime)
    TextView tv_endTime;
    @Bind(R.id.id_imageview_camera)
    ImageView iv_camera;
    @Bind(R.id.id_imageview_accessories_1)
    ImageView iv_accessories_1;
    @Bind(R.id.id_imageview_accessories_2)
    ImageView iv_accessories_2;
    @Bind(R.id.id_imageview_accessories_3)
    ImageView iv_accessories_3;
    @Bind(R.id.id_imageview_close_1)
    ImageView iv_close_1;
    @Bind(R.id.id_imageview_close_2)
    ImageView iv_close_2;
    @Bind(R.id.id_imageview_close_3)
    ImageView iv_close_3;
    @Bind(R.id.view_accessories)
    View view_accessories;
    @Bind(R.id.tl_accessories_title)
    TableLayout tl_accessories_title;
    @Bind(R.id.tl_accessories)
    TableLayout tl_accessories;
    @Bind(R.id.ll_selectunmber)
    LabelsView ll_selectunmber;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.ll_btn)
    LinearLayout ll_btn;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Compared with equals and no null check in initstatus, setInitData and commit, so the intent
     * must supply it. 'Warehouse' and 'EnterpriseOwner' change the labels, and commit sends
     * moduleId as repertoryId for 'Warehouse' or as gdId for 'SiteExamine'.
     */
    private String module;
    private String title;
    private String moduleName;
    /**
     * Both ids fall back to -1 when the intent lacks them; enterpriseId goes out as companyId.
     */
    private long moduleId;
    private long enterpriseId;

    private String tableName;
    private int tacheId;
    /**
     * Which control began the current photo pick: 0 is the camera icon, meaning the first free
     * slot, and 1 to 3 name slots 0 to 2. It must keep its value until onActivityResult, which
     * reads it to place the picture.
     */
    private int trigger = 0;
    private String bill;
    /**
     * The 'name(dept)' list from getLawerString, sent as lawer by commit. It stays null until the
     * inspector picker returns, and also when the name and department counts differ.
     */
    private String lawer;
    /**
     * Checklist template id. It is 0 until requestInventoryFilesListData succeeds, and commit
     * refuses to submit while it is 0.
     */
    private long tplId;
    /**
     * Static counter shared by the retry paths of setIndependentReview and
     * requestInventoryFilesListData. Each failure tests it before incrementing: 0 and 1 retry,
     * while 2 stops and resets it to 0, so one call makes at most three attempts. A success also
     * resets it.
     */
    private static int requestTimes = 0;
    private static final int FROM_NUMBERSELECT_ACTIVITY_REQUEST_CODE = 2048;


    /**
     * Stays -1 unless the submission reply carries a task id; toWaitCheckView chooses its next
     * screen by whether it is positive.
     */
    private int taskId = -1;                                                          // 任务ID
    private String taskTitle = "";                                                         // 任务标题

    /**
     * Number of filled slots, from 0 to 3. setAccessoryPhoto raises it only on an empty-to-filled
     * change and closeAccessory lowers it. selectImage stops at 3, and postAccessories picks the
     * upload slots from it.
     */
    private int accessoriesTotal = 0;                                                       // 已选择的附件（0～3）
    private List<ImageView> accessories = new ArrayList<>();                                  // 步骤一初始3个附件
    private List<ImageView> closes = new ArrayList<>();                                       // 步骤一初始3个关闭图标
    /**
     * 1 marks a filled slot and 0 an empty one; index i pairs with accessories.get(i),
     * closes.get(i) and accessoryFiles[i].
     */
    private Integer[] accessoryStatus = new Integer[]{0, 0, 0};
    /**
     * File behind each slot. getFile sets it when a pick starts, and handleImageOnKitkat may swap
     * in the album file; fileUpload sends these for the filled slots.
     */
    private File[] accessoryFiles = new File[3];                                              // 己用的3个文件
    /**
     * takePhoto and getPhotoFromAlbum set it to the slot's file before launching. The camera
     * result and toCropImage read it back, so it must not change while the other activity is open.
     */
    private Uri imageUri;
    /**
     * Request codes for onActivityResult, distinct from 1024 and 2048, which the checklist details
     * and inspector screens use.
     */
    private static final int TAKE_PHOTO = 0;
    private static final int CROP_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int TO_LIST_DETAILS_ACTIVITY_REQUEST_CODE = 1024;
    private static final int ACCESSORIES_PHOTO_MAX = 3;                                        // 最大附件数
    /**
     * CHECK_TYPE goes out as isUnion in commit and as checkType in the checklist request;
     * DANGER_TYPE is commit's dangerType.
     */
    private static int CHECK_TYPE = 2;
    private static int DANGER_TYPE = 3;
    private static int DANGER_TYPE_GONDDI = 32;
    private static int DANGER_TYPE_CANGKU = 31;
    /**
     * initView sets index 0 to now; index 1 holds the begin date and index 2 the end date. Indexes
     * 1 and 2 match timeType, so selectDate writes and the Handler formats the same entry, and
     * commit compares 1 against 2.
     */
    private Calendar[] canlendar = new Calendar[]{Calendar.getInstance(Locale.CHINA),
            Calendar.getInstance(Locale.CHINA),
            Calendar.getInstance(Locale.CHINA)
    };
    /**
     * Batch id from getAttachBatchId, added to both the upload form and the task params before the
     * files go up.
     */
    private long attachBatchId = 0;
    private static String[] stringTypes = new String[]{"全面检查", "抽查"};
    private static String[] stringForms = new String[]{"明查", "暗访"};
    private static String[] stringAccessories = new String[]{"拍照", "从相册选择"};
    /**
     * Static. OnClick sets it to 1 or 2 just before selectDate, and the Handler formats
     * canlendar[timeType], so it must still hold the value of the picker that just closed.
     */
    private static int timeType = 0;

    /**
     * Inspector choice returned by InspectionNumberSelectActivity and passed back to it when it is
     * opened again.
     */
    String selectedLawer;
    String lawerDeptId;
    String lawerId;
    private String lawerDept;

    /**
     * Step-one label picked from module; requestInventoryFilesListData compares it with the
     * tip_step1_gongdi string to decide on inspectLink.
     */
    private String tip_step1;

    /**
     * Row index and tip text from the checklist details result, used as keys into the adapter's
     * maps.
     */
    private int selectIndex;
    private String selectTip;
    private List<ListSelection> examineList = new ArrayList<>();
    /**
     * Holds the checklist rows loaded by requestInventoryFilesListData, plus per-position check
     * state and tips that the details result updates. Its list must be filled before that result
     * arrives.
     */
    final ExamineListAdapter adapter = new ExamineListAdapter(new ArrayList<ListSelection>());

    /**
     * Created without a Looper argument, so it runs on the thread that built the activity; dialog
     * and picker callbacks post here and the text views update from handleMessage. msg.what is the
     * requesting widget's id: type and form take the chosen string from msg.obj, and the two date
     * ids format canlendar[timeType] as yyyy-MM-dd.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case R.id.id_textview_examinetype:
                    tv_examineType.setText((String) msg.obj);
                    break;
                case R.id.id_textview_examineform:
                    tv_examineForm.setText((String) msg.obj);
                    break;
                case R.id.id_textview_begintime:
                    tv_beginTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(canlendar[timeType].getTime()));
                    break;
                case R.id.id_textview_endtime:
                    tv_endTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(canlendar[timeType].getTime()));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_siteexaminecommit;
    }

    /**
     * Fills the header and the form defaults. title and moduleName come from getIntentData, which
     * initView runs. Type and form start at the first array entries, so getCheckItem later
     * preselects index 0.
     */
    @Override
    protected void setTitle() {
        tv_title.setText(title);
        tv_examineEnterprise.setText(moduleName);
        tv_examineType.setText(stringTypes[0]);
        tv_examineForm.setText(stringForms[0]);
        tv_beginTime.setText(BasicParams.getCurDate());
        tv_endTime.setText(BasicParams.getCurDate());
    }

    /**
     * Order matters. Binding must come before getIntentData because setInitData writes
     * tv_check_name. module and tip_step1 must be set before initstatus and the checklist request
     * read them. initAccessories must fill the slot lists before any slot tap indexes them.
     * Storage-read and camera permissions are asked through the inherited requestPermission for
     * the album and camera picks.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        getIntentData();
        Log.i(TAG, "initView: " + enterpriseId);
        final String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        List<String> permissionsList = new ArrayList<>(Arrays.asList(permissions));
        requestPermission(getApplicationContext(), this, permissionsList);
        canlendar[0].setTime(new Date(System.currentTimeMillis()));
        initstatus();
        initAccessories();
        showAccessoriesModule(false);

        getSoftInputWindowVisible(ll_root);
        requestInventoryFilesListData();


    }


    /**
     * On every layout pass of rootView, it hides the bottom button bar while WidgetUtils reports
     * the keyboard visible and shows it otherwise, so the bar does not sit above the keyboard.
     */
    private void getSoftInputWindowVisible(final View rootView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (WidgetUtils.getSoftInputWindowVisible(rootView)) {
                            ll_btn.setVisibility(View.GONE);
                        } else {
                            ll_btn.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Picks the step-one label from module, defaulting to tip_step1_gongdi, and shows the two-step
     * indicator with it. The choice repeats setInitData's, so both leave tip_step1 the same.
     */
    private void initstatus() {
        tip_step1 = getString(R.string.tip_step1_gongdi);
        if (module.equals("Warehouse")) { //仓库
            tip_step1 = getString(R.string.tip_step1_cangku);
        } else if (module.equals("EnterpriseOwner")) { //厂院
            tip_step1 = getString(R.string.tip_step1_danwei);
        }
        setState2(this.getApplicationContext(), tip_step1);
    }

    /**
     * Reads the launch extras into fields, then applies the module-dependent labels; setInitData
     * needs module set first.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        module = intent.getStringExtra("module");                               // 模块
        title = intent.getStringExtra("title");                                 // 标题
        moduleName = intent.getStringExtra("moduleName");                       // 模块名称
        moduleId = intent.getLongExtra("moduleId", -1);                       // MID
        enterpriseId = intent.getLongExtra("enterpriseId", -1);
        tableName = intent.getStringExtra("tableName");                         // 表名
        setInitData();

    }

    /**
     * Only 'Warehouse' changes the name label; 'EnterpriseOwner' keeps the default label and
     * changes only tip_step1.
     */
    private void setInitData() {
        tip_step1 = getString(R.string.tip_step1_gongdi);
        tv_check_name.setText("工程名称");
        if (module.equals("Warehouse")) { //仓库
            tv_check_name.setText("仓库名称");
            tip_step1 = getString(R.string.tip_step1_cangku);
        } else if (module.equals("EnterpriseOwner")) { //厂院
            tip_step1 = getString(R.string.tip_step1_danwei);
        }
    }

    /**
     * One dispatcher for every bound widget. The first block settles focus: the two text inputs
     * take focus and the keyboard, while any other widget is made unfocusable and hides the
     * keyboard, so a tap elsewhere closes it before the action runs. The switch then acts by id;
     * the two inputs have no case and stop after the focus step.
     */
    @OnClick({R.id.id_textview_examinetitle, R.id.et_remark, R.id.title_back, R.id.id_textview_examinetype, R.id.id_textview_examineform, R.id.id_textview_examinefile_right, R.id.id_textview_examinefile, R.id.id_textview_begintime, R.id.id_textview_endtime,
            R.id.id_imageview_camera, R.id.id_imageview_accessories_1, R.id.id_imageview_close_1, R.id.id_imageview_accessories_2, R.id.id_imageview_close_2, R.id.id_imageview_accessories_3, R.id.id_imageview_close_3, R.id.ll_selectunmber, R.id.id_btn_next})
    public void OnClick(View view) {

        if (view.getId() == R.id.id_textview_examinetitle) {
            setETFocusAndIMM(et_examineTitle, "点击 检查标题.");
        } else if (view.getId() == R.id.et_remark) {
            setETFocusAndIMM(et_remark, "点击 备注.");
        } else {
            view.setFocusable(false);
            WidgetUtils.hideSoftInputWindow(this, view);
        }

        switch (view.getId()) {
            case R.id.title_back:
                LogUtils.i(TAG, "title_back");
                this.finish();
                break;
            case R.id.id_textview_examinetype:
                selectDialog(view.getId(), stringTypes);
                break;
            case R.id.id_textview_examineform:
                selectDialog(view.getId(), stringForms);
                break;
            case R.id.id_textview_examinefile:
                toListDetailsActivity();
                break;
            case R.id.id_textview_begintime:
                // timeType must be set before selectDate: the picker writes canlendar[type] and
                // the Handler formats canlendar[timeType], and both need the same index.
                timeType = 1;
                selectDate(timeType, view.getId());
                break;
            case R.id.id_textview_endtime:
                timeType = 2;
                selectDate(timeType, view.getId());
                break;
            case R.id.id_imageview_camera:
                LogUtils.i(TAG, "附件总的触发图标");
                // trigger 0 lets the photo flow take the first empty slot; the slot images below
                // pass 1 to 3 to name slots 0 to 2.
                trigger = 0;
                selectImage(trigger, stringAccessories);
                break;
            case R.id.id_imageview_accessories_1:
                LogUtils.i(TAG, "附件底图1");
                trigger = 1;
                selectImage(trigger, stringAccessories);
                break;
            // Close icons pass the zero-based slot index directly, unlike the one-based trigger
            // values.
            case R.id.id_imageview_close_1:
                closeAccessory(0);
                break;
            case R.id.id_imageview_accessories_2:
                LogUtils.i(TAG, "附件底图2");
                trigger = 2;
                selectImage(trigger, stringAccessories);
                break;
            case R.id.id_imageview_close_2:
                closeAccessory(1);
                break;
            case R.id.id_imageview_accessories_3:
                LogUtils.i(TAG, "附件底图3");
                trigger = 3;
                selectImage(trigger, stringAccessories);
                break;
            case R.id.id_imageview_close_3:
                closeAccessory(2);
                break;
            case R.id.ll_selectunmber:
                Intent intent = new Intent(this, InspectionNumberSelectActivity.class);
                // Empty earlier choices go out as null extras; the picker's reply returns under
                // FROM_NUMBERSELECT_ACTIVITY_REQUEST_CODE.
                intent.putExtra("lawer", !TextUtils.isEmpty(selectedLawer) ? selectedLawer : null);
                intent.putExtra("lawerDeptId", !TextUtils.isEmpty(lawerDeptId) ? lawerDeptId : null);
                intent.putExtra("lawerId", !TextUtils.isEmpty(lawerId) ? lawerId : null);
                startActivityForResult(intent, FROM_NUMBERSELECT_ACTIVITY_REQUEST_CODE);
                break;
            case R.id.id_btn_next:
                commit();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // Checks run in order: a title is required, the end date may not precede the begin date,
        // and a checklist template must be loaded. Each failure shows a toast and sends nothing.
        String examineTitle = et_examineTitle.getText().toString();                       // 检查标题
        if (examineTitle.isEmpty()) {
            Toast.makeText(this, "请输入\"检查标题\"", Toast.LENGTH_SHORT).show();
            return;
        }
        // 按年月日比较结束日期与开始日期
        int beginDate = canlendar[1].get(Calendar.YEAR) * 10000 + canlendar[1].get(Calendar.MONTH) * 100
                + canlendar[1].get(Calendar.DATE);
        // Packing year*10000 + month*100 + day keeps calendar order because the zero-based month
        // (0 to 11) and the day (1 to 31) stay under 100. E.g. year Y, month index 2, day 9 packs
        // to Y*10000+209, above Y*10000+131 for month index 1, day 31. Equal dates pass.
        int endDate = canlendar[2].get(Calendar.YEAR) * 10000 + canlendar[2].get(Calendar.MONTH) * 100
                + canlendar[2].get(Calendar.DATE);
        if (endDate >= beginDate) {
            String examineType = tv_examineType.getText().toString();                     // 检查类型
            String examineForm = tv_examineForm.getText().toString();                     // 检查形式
            String beginTime = tv_beginTime.getText().toString();                         // 开始时间
            String endTime = tv_endTime.getText().toString();                             // 结束时间
            String remark = et_remark.getText().toString();                               // 备注
            LogUtils.i(TAG,
                    "commit param:" +
                            "\nexamineTitle:" + examineTitle +
                            "\n examineType:" + examineType +
                            "\n examineForm:" + examineForm +
                            "\n beginTime:" + beginTime +
                            "\n endTime:" + endTime +
                            "\n accessoriesTotal:" + accessoriesTotal +
                            "\n remark:" + remark
            );
            String examineFileName = tv_examineFile.getText().toString();
            Map<String, Object> params = new HashMap<>();
            // tplId is nonzero only after the checklist request has filled it.
            if (tplId == 0) {
                ToastUtils.show(getApplicationContext(), "请选择清单，在进行提交。");
                return;
            }
            // Fixed codes go out with the form. taskMode is 1 for the first stringForms entry and
            // 2 otherwise, and taskType is set the same way from stringTypes. The dates are sent
            // as the text shown, not read from canlendar.
            params.put("bill", tplId + "");
            params.put("checkNames", examineFileName);
            params.put("comName", moduleName);
            params.put("companyId", enterpriseId);
            params.put("dangerType", DANGER_TYPE);
            params.put("editParam", 0);
            // moduleId goes to gdId for 'SiteExamine' and to repertoryId for 'Warehouse'; the
            // other key gets an empty string.
            params.put("gdId", module.equals("SiteExamine") ? moduleId : "");
            params.put("isRandom", 2);
            params.put("isUnion", CHECK_TYPE);
            params.put("maiinTeamId", BasicParams.getDeptId(getApplicationContext()));
            params.put("platformType", 1);
            params.put("remark", remark);
            params.put("repertoryId", module.equals("Warehouse") ? moduleId : "");
            params.put("status", 3);
            params.put("tableName", tableName);
            params.put("taskEndTime", endTime);
            params.put("taskMode", examineForm.equals(stringForms[0]) ? 1 : 2);
            params.put("taskStartTime", beginTime);
            params.put("taskTitle", examineTitle);
            params.put("taskType", examineType.equals(stringTypes[0]) ? 1 : 2);
            // lawer is null unless an inspector choice returned with matching name and department
            // counts.
            params.put("lawer", lawer);


            // With no photos the task posts at once. Otherwise a batch id is fetched, the photos
            // are uploaded under it, and the task is posted afterwards with the id in params.
            if (this.accessoriesTotal == 0) {
                setIndependentReview(params);
            } else {
                getAttachBatchId(params);
            }
        } else {
            Toast.makeText(this, "请选择\"计划结束时间\"大等于\"计划开始时间\"", Toast.LENGTH_SHORT).show();
        }
    }

    // 获取批次号
    private void getAttachBatchId(final Map<String, Object> params) {
        // Posts a one-entry map to get a batch id. On success it stores the id, adds it to the
        // task params and the upload form, and starts postAccessories. A failed request, or a
        // reply that parses to null, only logs, so the task is not submitted then.
        String session = BasicParams.getSession(getApplicationContext());
        String getAttachBatchIdUrl = new BlastingSiteUrl().getAttachBatchIdUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("key", "value");
        String s = BasicParams.getCurTime() +
                "\n get attach batch id url :" + getAttachBatchIdUrl +
                "\n params:" + map.toString();
        LogUtils.i(TAG, s);

        OkHttp.postAsync(getAttachBatchIdUrl, map, session, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "get attach batch id fail, err msg: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String data) throws Exception {

                // The reply is decrypted with SecurityUtil.decryptSm4 before JSON parsing, as
                // every reply handled here is.
                String decrypt = SecurityUtil.decryptSm4(data);
                LogUtils.i(TAG, "decrypt data:" + decrypt);
                AttachBatchIDResponse response = JsonUtils.parseJson(decrypt,
                        AttachBatchIDResponse.class);
                if (response != null) {
                    attachBatchId = response.getAttachBatchId();
                    LogUtils.i(TAG, "attachBatchId=" + attachBatchId);
                    Map<String, String> formParam = new HashMap<>();
                    formParam.put("attachBatchId", "" + attachBatchId);
                    params.put("attachBatchId", attachBatchId);
                    SiteExamineCommitActivity.this.postAccessories(params, formParam);
                }
            }
        });


    }

    /**
     * Builds one multipart POST that repeats the part name mFile for each listed slot, naming each
     * file '<slot>.jpg'; e.g. idx {0, 2} sends 0.jpg and 2.jpg. Once a response arrives, the task
     * is submitted whatever its code; onError only logs and submits nothing.
     */
    public void fileUpload(final String url, final Map<String, Object> params, Map<String, String> formParam, final int[] idx) {
        Map<String, String> headers = new HashMap<>();
        headers.put("APP-Key", "APP_KEY_PLACEHOLDER");
        headers.put("APP-Secret", "APP_SECRET_PLACEHOLDER");
        PostFormBuilder builder = OkHttpUtils.post()//
                .url(url)//
                .headers(headers)
                .params(formParam);
        for (int i = 0; i < idx.length; i++) {
            builder.addFile("mFile", idx[i] + ".jpg", accessoryStatus[idx[i]] == 0 ? null : accessoryFiles[idx[i]]);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                LogUtils.i(TAG, "fileUpload, 附件上传失败, err msg:" + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "response:" + s);
                String decrypt = SecurityUtil.decryptSm4(s);
                LogUtils.i(TAG, "response:" + decrypt);
                Map<String, String> result = JsonUtils.parseJson(decrypt, Map.class);
                String code = result.get("code");
                if (code.equals("0000")) {
                    LogUtils.i(TAG, "第" + idx.toString() + "：附件上传成功");
                } else {
                    LogUtils.i(TAG, "第" + idx.toString() + ":附件上传失败");

                }
                SiteExamineCommitActivity.this.setIndependentReview(params);
            }
        });

    }

    /**
     * Picks the upload slots from accessoriesTotal: 3 sends all, 1 sends the first filled slot,
     * and anything else, which here is 2, sends the first two filled ones. E.g. slots 0 and 2
     * filled gives {0, 2}.
     */
    private void postAccessories(final Map<String, Object> params, final Map<String, String> formParam) {
        String postFileUrl = new BlastingSiteUrl().postFileUrl;
        String s = BasicParams.getCurTime() +
                "\n post accessories url :" + postFileUrl +
                "\n params:" + formParam.toString();
        LogUtils.i(TAG, s);

        if (accessoriesTotal == ACCESSORIES_PHOTO_MAX) {
            fileUpload(postFileUrl, params, formParam, new int[]{0, 1, 2});
        } else if (accessoriesTotal == 1) {
            fileUpload(postFileUrl, params, formParam, new int[]{getAccessoryWidgetUsedFirst()});
        } else {
            fileUpload(postFileUrl, params, formParam, new int[]{getAccessoryWidgetUsedFirst(), getAccessoryWidgetUsedSecond()});
        }


    }

    /**
     * Posts the task map. A transport failure retries through requestTimes, at most three
     * attempts; a success resets the counter, then decrypts and parses the reply. Code '0000'
     * toasts the description, takes the first task id and title when present, and leaves for the
     * next screen. Any other code leaves the user on the form.
     */
    private void setIndependentReview(final Map<String, Object> params) {
        String session = BasicParams.getSession(getApplicationContext());
        String setIndependentReview = new BlastingSiteUrl().setIndependentReview;
        String s = BasicParams.getCurTime() + "\n" +
                "independent review url:\n" +
                setIndependentReview + "\n" +
                "set independent review params:\n" +
                params.toString();
        LogUtils.i(TAG, s);

        OkHttp.postAsync(setIndependentReview, params, session, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "set fail, err msg: " + e.getMessage());
                if (requestTimes++ < 2) {
                    LogUtils.i(TAG, "commit times:" + requestTimes);
                    SiteExamineCommitActivity.this.setIndependentReview(params);
                } else {
                    requestTimes = 0;
                }
            }

            @Override
            public void requestSuccess(String data) throws Exception {
                if (requestTimes != 0) {
                    LogUtils.i(TAG, "set independent review success, fail times:" + requestTimes);
                    requestTimes = 0;
                }
                LogUtils.i(TAG, "set independent review success, result:" + data);
                String decrypt = SecurityUtil.decryptSm4(data);
                LogUtils.i(TAG, "decrypt data:" + decrypt);
                IndependentReviewResponse response = JsonUtils.parseJson(decrypt,
                        IndependentReviewResponse.class);
                if (response != null) {
                    String code = response.getCode();
                    if (code.equals("0000")) {
                        LogUtils.i(TAG, "操作成功, " + response.getDesc());
                        Toast.makeText(SiteExamineCommitActivity.this, response.getDesc(), Toast.LENGTH_SHORT).show();
                        List<Integer> taskIds = response.getTaskIds();
                        if (taskIds != null && taskIds.size() > 0) {
                            // Only the first entry is used; a null entry leaves taskId as it was,
                            // initially -1, which sends toWaitCheckView to the do-check screen.
                            Integer taskId = taskIds.get(0);
                            if (taskId != null) {
                                SiteExamineCommitActivity.this.taskId = taskId;
                            }
                        }
                        List<String> titles = response.getTaskTitles();
                        if (titles != null && titles.size() > 0) {
                            // This local title hides the field of the same name, so the header
                            // text is untouched.
                            String title = titles.get(0);
                            taskTitle = title;
                        }
                        toWaitCheckView(taskId, taskTitle);
                    } else if (code.equals("0001")) {
                        LogUtils.i(TAG, "操作失败, " + response.getDesc());
                    }
                }
            }
        });
    }

    /**
     * A positive taskId opens the plan screen for that task; otherwise the do-check screen starts
     * with arguments 1 and 1. Either way it returns RESULT_OK to the caller and closes this
     * screen.
     */
    private void toWaitCheckView(int taskId, String titleName) {
        LogUtils.i(TAG, "toWaitCheckView finish, taskId=" + taskId + ",titleName=" + titleName);
        if (taskId > 0) {
            PlanCheckActivity.startActivity(this, taskId, titleName);
        } else {
            DoCheckActivity.startDoCheckActivity(this, 1, 1);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the add icon again, hides the slot's close icon, marks the slot empty and lowers the
     * count. accessoryFiles keeps the old file; the next pick for this slot replaces it through
     * getFile.
     */
    private void closeAccessory(int index) {
        accessories.get(index).setImageBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.addicon));
        closes.get(index).setVisibility(View.GONE);
        accessoryStatus[index] = 0;
        --accessoriesTotal;
    }

    /**
     * getCheckItem 根据button的触发id和显示内容返回
     *
     * @param resourceId 触发ButtonId
     * @return 选择的标签位置
     */
    private int getCheckItem(int resourceId) {
        // Only an exact match with the second entry preselects index 1; any other text, and any
        // other id, gives 0.
        int checkItem = 0;
        switch (resourceId) {
            case R.id.id_textview_examinetype:
                checkItem = tv_examineType.getText().toString().equals(stringTypes[1]) ? 1 : 0;
                break;
            case R.id.id_textview_examineform:
                checkItem = tv_examineForm.getText().toString().equals(stringForms[1]) ? 1 : 0;
                break;
        }
        return checkItem;
    }

    /**
     * selectDialog 根据触发ID和显示内容弹出对话框
     *
     * @param resourceId 触发Button的ID
     * @param strings    显示内容的数组
     */
    private void selectDialog(final int resourceId, final String[] strings) {
        new AlertDialog.Builder(this).setSingleChoiceItems(
                strings, getCheckItem(resourceId), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each choice posts a message at once, so the text view changes before the
                        // positive button, which only dismisses, is pressed.
                        Message msg = new Message();
                        msg.what = resourceId;
                        msg.obj = strings[which];
                        handler.sendMessage(msg);
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * selectDate 选择日期
     *
     * @param type       触发类型
     * @param resourceId 触发控件ID
     */
    private void selectDate(final int type, final int resourceId) {
        // The picker opens at the date stored in canlendar[type]. DatePicker months are zero-based
        // like Calendar.MONTH, so they are stored unchanged, and the Handler then redraws the text
        // from that Calendar.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                canlendar[type].set(Calendar.YEAR, year);
                canlendar[type].set(Calendar.MONTH, month);
                canlendar[type].set(Calendar.DATE, day);
                handler.sendEmptyMessage(resourceId);
            }
        }, canlendar[type].get(Calendar.YEAR), canlendar[type].get(Calendar.MONTH), canlendar[type].get(Calendar.DATE)).show();
    }

    /**
     * An empty file name means the checklist has not loaded yet. The details screen gets tplId,
     * the name and index 0, and its answer comes back under TO_LIST_DETAILS_ACTIVITY_REQUEST_CODE.
     */
    private void toListDetailsActivity() {
        if (TextUtils.isEmpty(tv_examineFile.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "暂无清单");
            return;
        }
        Intent intent = new Intent(this, SiteExamineInventoryFileActivity.class);
        intent.putExtra("tplId", tplId);
        intent.putExtra("tplName", tv_examineFile.getText().toString());
        intent.putExtra("index", 0);
        startActivityForResult(intent, TO_LIST_DETAILS_ACTIVITY_REQUEST_CODE);
    }


    /**
     * Inflates view_siteexaminelist without a parent and registers an AutoListView load listener
     * that writes a log line.
     */
    private void selectInventoryFiles() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.view_siteexaminelist, null);
        AutoListView autoListView = (AutoListView) view.findViewById(R.id.siteexaminelist_datalist);
        autoListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                LogUtils.i(SiteExamineCommitActivity.TAG, "2.AutoListView onload listen");
            }
        });
        LogUtils.i(SiteExamineCommitActivity.TAG, "1.AutoListView onload listen");
    }


    /**
     * 根据Uri和selection获取图片的真是路径
     *
     * @param uri       Uri
     * @param selection selection
     * @return 路径
     */
    private String getImagePath(Uri uri, String selection) {
        // Reads only the first row's DATA column. A null cursor or no rows leave path null, which
        // showBitmap turns into a toast.
        String path = null;
        //通过Uri和selection两种方式来获取Uri的真是路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Resolves a picked image to a file path. For media documents, the part after ':' in the
     * document id becomes an _ID selection on external images; e.g. id 'image:42' queries _ID=42.
     * For download documents, the whole id, which must be numeric, is appended to
     * public_downloads, and plain content URIs are queried directly. Other document authorities
     * and non-content URIs leave the path null.
     */
    @TargetApi(19)
    private void handleImageOnKitkat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //通过Document id来处理
            String documentId = DocumentsContract.getDocumentId(uri);
            //如果Uri是 media 类型，那么他的Uri是  content://media/external/images/media/20
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String sel = MediaStore.Images.Media._ID + "=" + documentId.split(":")[1];//将字符串分割，获取id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                //如果是 downloads 类型的Uri
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是 content 类型的Uri
            imagePath = getImagePath(uri, null);
        }
        // The slot comes from trigger, as in getFile, which has already put a new empty file there
        // for this pick.
        int accessoryWidgetIdx = getAccessoryWidgetzUsingIndex(trigger);
        // A zero-length slot file means the album app wrote nothing to EXTRA_OUTPUT, so the picked
        // file takes its place; a non-empty one is kept for upload.
        if (imagePath != null && (accessoryFiles[accessoryWidgetIdx] == null || accessoryFiles[accessoryWidgetIdx].length() == 0)) {
            accessoryFiles[accessoryWidgetIdx] = new File(imagePath);
        }
        showBitmap(trigger, "内存卡图片", imagePath);
        LogUtils.i(TAG, "内存卡图片, 路径：" + imagePath);
    }

    /**
     * Counts a slot only on its empty-to-filled change, so a new picture in a filled slot leaves
     * accessoriesTotal alone. It then shows the bitmap and the slot's close icon.
     */
    private void setAccessoryPhoto(int accessoryWidgetIdx, Bitmap bitmap) {
        if (accessoryStatus[accessoryWidgetIdx] == 0) {
            ++accessoriesTotal;
        }
        accessoryStatus[accessoryWidgetIdx] = 1;
        accessories.get(accessoryWidgetIdx).setImageBitmap(bitmap);
        if (closes.get(accessoryWidgetIdx).getVisibility() == View.GONE) {
            closes.get(accessoryWidgetIdx).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns -1 when all three slots are filled; selectImage refuses before that case can reach a
     * pick.
     */
    private int getAccessoryWidgetFirstIdle() {
        for (int i = 0; i < ACCESSORIES_PHOTO_MAX; ++i) {
            if (accessoryStatus[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Falls back to 0 when no slot is filled; postAccessories calls it only when at least one is
     * filled.
     */
    private int getAccessoryWidgetUsedFirst() {
        for (int i = 0; i < ACCESSORIES_PHOTO_MAX; ++i) {
            if (accessoryStatus[i] == 1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * First filled slot other than the first one found, or 0 if none; e.g. status {1,0,1} gives 2.
     */
    private int getAccessoryWidgetUsedSecond() {
        int used = getAccessoryWidgetUsedFirst();
        for (int i = 0; i < ACCESSORIES_PHOTO_MAX; ++i) {
            if (accessoryStatus[i] == 1 && i != used) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps trigger to a slot the same way getAccessoryWidgetzUsingIndex does: 1 to 3 give slots 0
     * to 2, and 0 gives the first empty slot.
     */
    private void setAccessoriesPhoto(int trigger, String method, Bitmap bitmap) {
        LogUtils.i(TAG, "setAccessoriesPhoto, trigger=" + trigger + ", info:" + method);
        if (trigger > 0) {
            // 指定的位置
            setAccessoryPhoto(trigger - 1, bitmap);
        } else {
            // 查找空闲位置
            setAccessoryPhoto(getAccessoryWidgetFirstIdle(), bitmap);
        }
    }

    //crop
    private void toCropImage() {
        // Asks a crop activity to read and overwrite imageUri; its result comes back under
        // CROP_PHOTO and is decoded from that same URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image*//*");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * showBitmap 根据指定的模块索引号来显示拍照或裁剪的图片
     *
     * @param trigger 模块索引
     * @param info    信息
     */
    private void showBitmap(int trigger, String info) {
        try {
            // Reads the image that the camera or crop step wrote to imageUri. An IOException,
            // including a missing file, only prints its trace and leaves the slot as it was.
            InputStream in = getContentResolver().openInputStream(imageUri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            setAccessoriesPhoto(trigger, info, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes from the resolved path; a null path, which getImagePath and handleImageOnKitkat can
     * yield, shows a toast instead.
     */
    private void showBitmap(int trigger, String info, String imagePath) {
        if (imagePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            setAccessoriesPhoto(trigger, info, bitmap);
        } else {
            Toast.makeText(this, "failed to get image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Photo results rely on trigger and imageUri keeping the values set before launch. Results
     * from the checklist details and the inspector picker are read only on RESULT_OK; other
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG, "onActivityResult, trigger = " + trigger);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    LogUtils.i(TAG, "1.onActivityResult 拍照界面返回");
                    showBitmap(trigger, "拍照");
                } else {
                    LogUtils.i(TAG, "2.onActivityResult 拍照界面返回");
                }
                break;
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    LogUtils.i(TAG, "onActivityResult 裁剪界面返回");
                    showBitmap(trigger, "拍照");
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    LogUtils.i(TAG, "1.onActivityResult 图片选择界面返回");
                    handleImageOnKitkat(data);
                } else {
                    LogUtils.i(TAG, "2.onActivityResult 图片选择界面返回");
                }
                break;
            case TO_LIST_DETAILS_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    selectTip = data.getStringExtra("selectTip");
                    boolean isChecked = data.getBooleanExtra("isChecked", false);
                    selectIndex = data.getIntExtra("index", 0);
                    LogUtils.i(TAG, "selectTip:" + selectTip + ", isChecked=" + isChecked
                            + ",selectIndex" + selectIndex);

                    // A returned index already in state is removed; otherwise that row is stored
                    // with the returned isChecked. The tip is saved either way, so the same index
                    // returned twice toggles it in and then out.
                    Map<Integer, ListSelection> state = adapter.getState();
                    if (state.containsKey(selectIndex)) {
                        state.remove(selectIndex);
                    } else {
                        // Needs the checklist rows loaded, since selectIndex indexes the adapter
                        // list.
                        ListSelection listSelection = adapter.getList().get(selectIndex);
                        listSelection.setChecked(isChecked);
                        state.put(selectIndex, listSelection);
                    }

                    Map<Integer, String> tips = adapter.getTips();
                    tips.put(selectIndex, selectTip);
                    adapter.notifyDataSetChanged();
                }

                break;
            case FROM_NUMBERSELECT_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Names and departments arrive as comma-separated lists, which getLawerString
                    // pairs by position.
                    selectedLawer = data.getStringExtra("selectedPerson");
                    lawerDeptId = data.getStringExtra("lawerDeptId");
                    lawerId = data.getStringExtra("lawerId");
                    lawerDept = data.getStringExtra("lawerDept");
                    showSelectedPersonName(selectedLawer);
                    lawer = getLawerString(lawerDept, selectedLawer);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-null string. split(",") drops trailing empty strings, so only a string of commas
     * alone, e.g. ",", yields no names and leaves the labels cleared. An empty string still yields
     * one empty label.
     */
    public void showSelectedPersonName(String selectedPerson) {
        ll_selectunmber.removeAllViews();
        String[] names = selectedPerson.split(",");
        if (names.length == 0) {
            return;
        }
        ll_selectunmber.setLabels(names);
    }

    /**
     * Pairs the i-th name with the i-th department; e.g. 'A,B' with 'D1,D2' gives 'A(D1),B(D2)'.
     * Differing counts log an error and return null.
     */
    public String getLawerString(String lawerDept, String selectedPerson) {
        String[] names = selectedPerson.split(",");
        String[] depts = lawerDept.split(",");
        if (names.length != depts.length) {
            Log.e(TAG, "错误: 执法部门数量与执法人员不匹配！");
            return null;
        }
        String lawer = "";
        String tmpStr = "";
        for (int i = 0; i < names.length; i++) {
            tmpStr = names[i] + "(" + depts[i] + ")";
            lawer = lawer + tmpStr + ",";
        }
        // Drops the comma the loop leaves after the last pair.
        lawer = lawer.substring(0, lawer.length() - 1);
        return lawer;
    }

    /**
     * Points the slot's accessoryFiles entry at '<slot>.jpg' in the external storage root and
     * recreates it empty, so each pick starts from a zero-length file. An IOException is swallowed
     * and the File is returned anyway.
     */
    private File getFile(int trigger) {
        int accessoryWidgetIdx = getAccessoryWidgetzUsingIndex(trigger);
        File accessoryFile = new File(Environment.getExternalStorageDirectory(), getFileName(trigger));
        accessoryFiles[accessoryWidgetIdx] = accessoryFile;
        try {
            if (accessoryFile.exists()) {
                accessoryFile.delete();
            }
            accessoryFile.createNewFile();
        } catch (IOException e) {
            e.getMessage();
        }
        return accessoryFile;
    }

    /**
     * Named by zero-based slot, e.g. trigger 2 gives '1.jpg'; trigger 0 gives the name of the
     * first empty slot.
     */
    private String getFileName(int trigger) {
        int accessoryWidgetIdx = getAccessoryWidgetzUsingIndex(trigger);
        return accessoryWidgetIdx + ".jpg";
    }

    /**
     * trigger 1 to 3 map to slots 0 to 2. Trigger 0 rescans accessoryStatus for the first empty
     * slot, so its answer changes once that slot is filled.
     */
    private int getAccessoryWidgetzUsingIndex(int trigger) {
        if (trigger > 0) {
            // 指定的位置
            return trigger - 1;
        } else {
            // 查找空闲位置
            return getAccessoryWidgetFirstIdle();
        }
    }

    /**
     * takePhoto 调用拍照的”照相机“
     *
     * @param trigger 触发值
     */
    private void takePhoto(int trigger) {
        // With EXTRA_OUTPUT set, the camera writes into the slot's file, so the TAKE_PHOTO result
        // is read from imageUri rather than from the returned intent.
        imageUri = Uri.fromFile(getFile(trigger));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * getPhotoFromAlbum 调用”相册“
     *
     * @param trigger 触发值
     */
    private void getPhotoFromAlbum(int trigger) {
        // 进行裁剪和选择相片而产生的Uri
        imageUri = Uri.fromFile(getFile(trigger));
        // 选择文件
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 进行裁剪所需要传的参数
        intent.putExtra("scale", true);
        // These extras only matter to apps that honor them. handleImageOnKitkat reads the result
        // from data.getData() and uses imageUri's file only if the app filled it.
        intent.putExtra("crop", true);
        intent.setType("image/*");
        // 将产生的图片保存到Uri指定的文件 - 存放
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * @param trigger 模块选择相机触发的标签值
     * @param type    相片的来源
     */
    private void selectImage(final int trigger, final String[] type) {
        // Refuses once all three slots are filled, including a tap on a filled slot meant to
        // replace its picture. In the dialog, choice 0 is the camera and 1 the album, matching
        // stringAccessories.
        if (accessoriesTotal == ACCESSORIES_PHOTO_MAX) {
            Toast.makeText(SiteExamineCommitActivity.this, "图片附件最多支持三张", Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(SiteExamineCommitActivity.this).setItems(
                type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // 拍照
                            case 0:
                                LogUtils.i(TAG, "拍照");
                                takePhoto(trigger);
                                break;
                            // 从相册选择
                            case 1:
                                LogUtils.i(TAG, "从相册选择");
                                getPhotoFromAlbum(trigger);
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Applies the static version to this screen's indicator views.
     */
    public void setState2(Context context, String tip2) {//下一步的显示方法，设置两个RadioButton的状态
        setState2(context, tip2, rb_step1, rb_step2, tv_tip_step1, tv_tip_step2, connecting_line1, connecting_line2);
    }

    /**
     * @param context     上下文
     * @param rb_step1    步骤一
     * @param rb_step2    步骤二
     * @param tv_tip_step1 步骤一提示文本
     * @param tv_tip_step2 步骤二提示文本
     */
    public static void setState2(Context context, String tip2, RadioButton rb_step1, RadioButton rb_step2, final TextView tv_tip_step1,
                                 TextView tv_tip_step2, View connecting_line1, View connecting_line2) {
        // 状态切换
        rb_step1.setChecked(false);
        // Shows step two as current. Step one's radio goes off and its label becomes tip2 in
        // black2; step two's radio goes on in the radio text color, and the arrows swap to the
        // inactive and active images.
        rb_step2.setChecked(true);
        // 相关文字和图标切换
        tv_tip_step1.setText(tip2);
        tv_tip_step1.setTextColor(ContextCompat.getColor(context, R.color.black2));
        tv_tip_step2.setTextColor(ContextCompat.getColor(context, R.color.radio_btn_text_color));
        connecting_line1.setBackgroundResource(R.mipmap.process_arrow);
        connecting_line2.setBackgroundResource(R.mipmap.process_activearrow);
    }

    /**
     * initAccessories 初始化附件列表
     */
    private void initAccessories() {
        // List order defines the slot numbers 0 to 2 that trigger, accessoryStatus and
        // accessoryFiles use.
        accessories.add(iv_accessories_1);
        accessories.add(iv_accessories_2);
        accessories.add(iv_accessories_3);
        closes.add(iv_close_1);
        closes.add(iv_close_2);
        closes.add(iv_close_3);
    }

    /**
     * showAccessoriesModule 显示或隐藏附件模块
     *
     * @param show 显示 or not
     */
    private void showAccessoriesModule(boolean show) {
        // Toggles the separator view and both accessory table layouts together.
        if (!show) {
            view_accessories.setVisibility(View.GONE);
            tl_accessories_title.setVisibility(View.GONE);
            tl_accessories.setVisibility(View.GONE);
        } else {
            view_accessories.setVisibility(View.VISIBLE);
            tl_accessories_title.setVisibility(View.VISIBLE);
            tl_accessories.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard if ll_root's layout shows it open before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        LogUtils.i(TAG, "onDestory.");
        if (WidgetUtils.getSoftInputWindowVisible(ll_root)) {
            WidgetUtils.hideSoftInputWindow(this, ll_root);
        }
        super.onDestroy();
    }

    /**
     * Restores focusability, takes focus and forces the keyboard open for the tapped field.
     */
    private void setETFocusAndIMM(EditText et, String methodName) {
        LogUtils.i(TAG, methodName);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.findFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);

        final EditText finalEt = et;
        // A new editor-action listener replaces the old one on each tap. It closes the keyboard on
        // search, done or a hardware enter (IME_NULL) and consumes those actions.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int imeAction, KeyEvent event) {
                LogUtils.i(TAG, "ime action key:" + imeAction);
                if (imeAction == EditorInfo.IME_ACTION_SEARCH
                        || imeAction == EditorInfo.IME_ACTION_DONE
                        || imeAction == EditorInfo.IME_NULL) {
                    LogUtils.i(TAG, "Hide soft imput window, ime action key:" + imeAction);
                    WidgetUtils.hideSoftInputWindow(SiteExamineCommitActivity.this, finalEt);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fetches page 1 of up to 20 checklist templates. On success it loads the adapter and takes
     * tplId and the file name from the first row. A transport failure retries through the static
     * requestTimes counter, at most three attempts per call.
     */
    private void requestInventoryFilesListData() {
        BasicParams.getToken(getApplicationContext());
        String session = BasicParams.getSession(getApplicationContext());
        String getInventoryFilesList = new BlastingSiteUrl().getInventoryFilesList;
        BasicParams.getCurTime();
        Map<String, Object> params = new HashMap<>();
        params.put("checkType", CHECK_TYPE);
        if (tip_step1.equals("选择工地")) {
            params.put("dangerType", DANGER_TYPE_GONDDI);
        } else {
            params.put("dangerType", DANGER_TYPE_CANGKU);
        }
        params.put("dangerType", DANGER_TYPE_GONDDI);
        params.put("page", 1);
        params.put("pagesize", "20");
        // inspectLink '0,5' is sent only when the step-one label is the tip_step1_gongdi string.
        if (tip_step1.equals(getString(R.string.tip_step1_gongdi))) {
            params.put("inspectLink", "0,5");
        }
        OkHttp.postAsync(getInventoryFilesList, params, session, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e(TAG, "request fail, err msg:" + e.getMessage());
                if (requestTimes++ < 2) {
                    LogUtils.i(TAG, "request times:" + requestTimes);
                    SiteExamineCommitActivity.this.requestInventoryFilesListData();
                } else {
                    requestTimes = 0;
                }
            }

            @Override
            public void requestSuccess(String data) throws Exception {
                if (requestTimes != 0) {
                    LogUtils.i(TAG, "request examine list success, fail times:" + requestTimes);
                    requestTimes = 0;
                }
                LogUtils.i(TAG, "request success, result:" + data);

                String decrypt = SecurityUtil.decryptSm4(data);
                LogUtils.i(TAG, "decrypt data:" + decrypt);
                ListSelectionResp listSelectionResp = JsonUtils.parseJson(decrypt,
                        ListSelectionResp.class);
                // The rows back the adapter that the list-details result indexes. tplId and the
                // name come from the first row only, which is assumed to exist. commit needs its
                // tplId and the list-details screen needs its name.
                adapter.setList(listSelectionResp.getRows());
                tplId = listSelectionResp.getRows().get(0).getTplId();
                tv_examineFile.setText(listSelectionResp.getRows().get(0).getTplName());
            }
        });
    }

    /**
     * Positions index the list: state maps a checked position to its row, and tips maps a position
     * to the text shown under its name. page and dataCount are only stored and returned.
     */
    private class ExamineListAdapter extends BaseAdapter {
        private List<ListSelection> list;
        private Integer page;
        private Integer dataCount;
        private Map<Integer, ListSelection> state = new HashMap<>();
        private Map<Integer, String> tips = new HashMap<>();

        public ExamineListAdapter(List<ListSelection> data) {
            this.list = data;
            page = 1;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer data) {
            this.page = data;
        }

        public Integer getDataCount() {
            return dataCount;
        }

        public void setDataCount(Integer dataCount) {
            this.dataCount = dataCount;
        }

        public List<ListSelection> getList() {
            return list;
        }

        public void setList(List<ListSelection> data) {
            this.list = data;
        }

        public Map<Integer, ListSelection> getState() {
            return state;
        }

        public void setState(Map<Integer, ListSelection> state) {
            this.state = state;
        }

        public Map<Integer, String> getTips() {
            return tips;
        }

        public void setTip(Map<Integer, String> tips) {
            this.tips = tips;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the holder cached in the row's tag. A new click listener is set on every bind and
         * captures this call's position, so a recycled row's checkbox updates the row it now
         * shows. The checked state is then set from state; setChecked does not fire the click
         * listener, so redrawing leaves state unchanged.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            CheckBox checkBox;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SiteExamineCommitActivity.this.getApplicationContext()).inflate(R.layout.sel_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.sel_item_tv_name);
                holder.textViewTip = (TextView) convertView.findViewById(R.id.sel_item_tv_name_tip);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.sel_item_cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            checkBox = holder.checkBox;

            holder.textView.setText(list.get(position).getTplName());
            // Shows the tip stored for this position.
            if (tips.containsKey(position)) {
                for (Map.Entry<Integer, String> t : tips.entrySet()) {
                    if (t.getKey() == position) {
                        holder.textViewTip.setText(t.getValue());
                        break;
                    }
                }
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        ListSelection selection = list.get(position);
                        selection.setChecked(true);
                        state.put(position, selection);
                    } else {
                        state.remove(position);
                    }

                }
            });
            if (state.containsKey(position)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            return convertView;
        }

        /**
         * Caches the three child views so findViewById runs once per inflated row.
         */
        private class ViewHolder {
            private TextView textView;
            private TextView textViewTip;
            private CheckBox checkBox;
        }

    }


}
