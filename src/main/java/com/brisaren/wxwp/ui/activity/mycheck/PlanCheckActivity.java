/*
 * Runs one inspection task screen. On start it reads the task id and name from the intent, posts
 * the task to the server, decrypts and parses the reply, and turns each check item into a Databean
 * row shown through CheckPlanAdapter. The network callback passes the rows to the main thread
 * through handler, and the same handler receives attachment upload results from worker threads
 * started in onActivityResult. For enterprise patrol tasks, a normal/abnormal radio group sets
 * every row's selection, and the abnormal choice requires picking an exception type from a dialog.
 * Commit checks that every row is answered and the footer text is short enough, then hands the
 * results to CheckSummarizeActivity; a RESULT_OK from there closes this screen.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.SerializableMap;
import com.brisaren.wxwp.model.bean.Databean;
import com.brisaren.wxwp.model.parcelable.check.Result;
import com.brisaren.wxwp.model.parcelable.check.SummarizeParcelable;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.CheckPlanAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.SelectExceptionTypeApapter;
import com.brisaren.wxwp.ui.activity.mycheck.model.ExceptionTypeModel;
import com.brisaren.wxwp.ui.view.CheckWarningDialog;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.BimapUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PlanCheckActivity extends AbsActivity {
    private static final String TAG = "yzs_" + PlanCheckActivity.class.getSimpleName();
    /**
     * Request code for CheckSummarizeActivity; onActivityResult closes this screen on RESULT_OK
     * without checking which request returned.
     */
    private static final int REQUEST_CODE_TO_INSPECTION_RESULT_ACTIVITY = 1024;// 跳转到选择结果界面
    CheckWarningDialog checkWarningDialog;
    /**
     * Static flag, so it is shared by all instances. startActivity sets it, and jump clears it
     * when the screen is left, opening DoCheckActivity once.
     */
    private static boolean jumpFromTask = false;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.checkplan_datalist)
    ListView datalist;
    @Bind(R.id.checkItem_title)
    TextView checkItem_title;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    int TypeTag;
    List<Databean> datadetail;
    ArrayList<Integer> attachList;
    long taskId;
    private EditText check_result;
    /**
     * Written by setResultData: count is the number of rows with no selection, and position is the
     * index of the first such row (-1 if none), which showUnCheckDialog scrolls to.
     */
    private int count;
    CheckPlanAdapter checkPlanAdapter;
    private int position;
    Map<String, Integer> reulstMap = new HashMap<>();
    /**
     * Rebuilt on every setResultData call with one entry per answered row, in list order: resultC
     * holds the selection, and resultSec holds the problem text or an empty string.
     */
    List<Result> resultSec;
    List<Result> resultC;
    AlertDialog upLoadDialog;
    private SerializableMap userMap;
    String sessionId;
    /**
     * Message what codes for handler, kept distinct from 1, which delivers the loaded task rows.
     */
    private static final int SELECT_CAMER = 10;
    private static final int SELECT_PICTURE = 11;
    private ApiService apiService;
    //巡查任务部分内容
    private boolean isUnion;//判断是否为协同巡查任务
    /**
     * These values are also compared with the server's isNormal field, which is copied straight
     * into enterStatusType.
     */
    private static final int CODE_ENTER_STATUS_NORMAL = 0;//企业状态正常
    private static final int CODE_ENTER_STATUS_EXECPTION = 1;//企业状态异常
    @Bind(R.id.tv_check_name)
    TextView tvCheckName;
    @Bind(R.id.rg_enter_status)
    RadioGroup rgEnterStatus;
    @Bind(R.id.rb_enter_normal)
    RadioButton rbEnterNormal;
    @Bind(R.id.rb_enter_exception)
    RadioButton rbEnterException;
    @Bind(R.id.layout_hint1)
    LinearLayout layout_hint1;//异常类型描述
    int enterStatusType;//企业状态
    @Bind(R.id.layout_enter_status)
    LinearLayout layout_enter_status;
    @Bind(R.id.tv_exception_describe)
    TextView tv_exception_describe;//异常描述文字显示
    @Bind(R.id.tv_exception_type_describe)
    TextView tv_exception_type_describe;
    private List<ExceptionTypeModel> exceptionTypeDataList;
    private Dialog exceptionTypeDialog;
    private String exceptionTypeDescribe;
    /**
     * Set true by handler just before it checks the abnormal button itself, so the radio listener
     * marks the rows but skips the type dialog; the listener then resets it.
     */
    private boolean isFirst;
    String exceptionStr;//异常状态描述
    @Bind(R.id.tv_request_hint)
    TextView tv_request_hint;//请求数据失败时显示的提示文本
    /**
     * 99 means no exception type has been chosen yet; commit with abnormal status and 99 reopens
     * the dialog. Choosing normal sets it to 0, and picking a type sets it to that type's CODE.
     */
    private long unnormalType;

    /**
     * Static launcher that sets jumpFromTask before starting, so leaving the screen goes on to
     * DoCheckActivity. It puts no isUnion extra, so readIntent yields false.
     */
    public static void startActivity(final Context context, final long taskId, final String taskName) {
        jumpFromTask = true;
        final Intent intent = new Intent(context, PlanCheckActivity.class);
        intent.putExtra("PlanName", taskName);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("TypeTAG", 22);
        context.startActivity(intent);

    }

    String titleName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkplan;
    }

    @Override
    public void setTitle() {

    }

    /**
     * Must run after ButterKnife.bind, since it writes into title and tvCheckName; a missing
     * TaskId gives 0.
     */
    public void readIntent() {
        Intent intent = getIntent();
        titleName = intent.getStringExtra("PlanName");
        title.setText(titleName);
        tvCheckName.setText(titleName);
        taskId = intent.getLongExtra("TaskId", 0);
        TypeTag = intent.getIntExtra("TypeTAG", 0);
        isUnion = intent.getBooleanExtra("isUnion", false);
    }

    @Override
    @SuppressLint("SdCardPath")
    public void initView() {
        // Binds first, because readIntent, the radio setup and getTaskList all touch bound views.
        ButterKnife.bind(this);
        // 检查是否获得了权限（Android6.0运行时权限）
        if (ContextCompat.checkSelfPermission(PlanCheckActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有获得授权，申请授权
            // 第一个参数是上下文，第二个申请授权的内容，第三个是请求码
            ActivityCompat.requestPermissions(PlanCheckActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        datadetail = new ArrayList<Databean>();
        attachList = new ArrayList<>();
        unnormalType = 99;
        exceptionTypeDataList = new ArrayList<>();
        // The list is created before the dialog because the dialog's adapter is built over this
        // same list. requestSuccess clears and refills it in place, so the adapter keeps pointing
        // at the live data.
        initExceptionTypeDialog();
        sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        initUpLoadDialog();
        apiService = new ApiService();
        // readIntent has to come before getTaskList, because the request sends taskId.
        readIntent();
        enterStatusType = CODE_ENTER_STATUS_NORMAL;
        isFirst = false;
        //设置默认结果为正常
        rbEnterNormal.setChecked(true);
        getTaskList();
        rgEnterStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Normal sets status 0 and type 0 and clears every row's selection. Abnormal marks
                // every row "1" and opens the type dialog unless isFirst is set.
                switch (checkedId) {
                    case R.id.rb_enter_normal:
                        enterStatusType = CODE_ENTER_STATUS_NORMAL;//正常,0
                        unnormalType = 0;
                        layout_hint1.setVisibility(View.GONE);
                        tv_exception_describe.setVisibility(View.GONE);
                        if (checkPlanAdapter != null) {
                            for (int i = 0; i < checkPlanAdapter.getDatalist().size(); i++) {
                                // An empty selection counts as unanswered in setResultData, so
                                // after switching back to normal every row must be answered again
                                // before commit passes.
                                checkPlanAdapter.getDatalist().get(i).setSelect("");
                            }
                            checkPlanAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.rb_enter_exception:
                        enterStatusType = CODE_ENTER_STATUS_EXECPTION;//异常状态
                        if (!TextUtils.isEmpty(exceptionStr)) {
                            tv_exception_describe.setVisibility(View.VISIBLE);
                        }
                        if (checkPlanAdapter != null) {
                            for (int i = 0; i < checkPlanAdapter.getDatalist().size(); i++) {
                                // "1" counts as answered and is never "0", so under abnormal
                                // status all rows pass the unanswered check and none is reported
                                // as not passed.
                                checkPlanAdapter.getDatalist().get(i).setSelect("1");
                            }
                            checkPlanAdapter.notifyDataSetChanged();
                        }
                        //首次进入页面绑定上次的异常状态时，不弹出异常类型列表
                        if (exceptionTypeDialog != null && !isFirst) {
                            exceptionTypeDialog.show();
                        }
                        isFirst = false;
                        break;
                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.title_back, R.id.btn_check_commit, R.id.tv_request_hint})
    public void OnClick(View view) {
        // Single handler for the back arrow, the commit button and the retry hint.
        switch (view.getId()) {
            case R.id.title_back:
                goFinish();
                break;
            case R.id.btn_check_commit:
                //如果是异常，校验必须选择异常类型
                if (enterStatusType == CODE_ENTER_STATUS_EXECPTION) {
                    // Example: status abnormal and no type picked yet gives unnormalType 99, so
                    // the dialog reopens and nothing is submitted; after a pick it holds that
                    // type's CODE and commit continues.
                    if (unnormalType == 99) {
                        if (exceptionTypeDialog != null) {
                            exceptionTypeDialog.show();
                        }
                        return;
                    }
                }
                toInspectionResultActivity();
                break;
            case R.id.tv_request_hint://数据加载失败，提示文字再次加载
                getTaskList();
                break;

        }
    }

    /**
     * The back arrow does not close the screen directly; only the confirm button of the exit
     * dialog reaches finishActivity.
     */
    public void goFinish() {
        showIsSaveDataDialog();

    }

    /**
     * Returns null when there is no adapter or no rows, which makes commit do nothing; otherwise
     * it returns the rows whose selection is "0". Example: selections "1","","0","" give resultC 2
     * entries, count 2, position 1, and a returned list holding the third row numbered 3.
     */
    private List<Databean> setResultData() {
        // Reset on every call so a previous commit's tally does not carry over.
        count = 0;
        position = -1;
        if (checkPlanAdapter != null && checkPlanAdapter.getDatalist() != null) {
            if (checkPlanAdapter.getDatalist().size() > 0) {
                resultSec = new ArrayList<Result>();
                resultC = new ArrayList<Result>();
                List<Databean> databeanNoPass = new ArrayList<>();
                for (int i = 0; i < checkPlanAdapter.getDatalist().size(); i++) {
                    Databean data = checkPlanAdapter.getDatalist().get(i);
                    // Each row's selection must be non-null, since isEmpty is called on it
                    // directly.
                    if (!data.getSelect().isEmpty()) {
                        Result result = new Result(data.getSelect(), data.getInsId(), data.getRowId());
                        resultC.add(result);// 保存选择的结果
                        if (!data.getProblem().isEmpty()) {
                            Result result1 = new Result(data.getProblem(), data.getInsId(), data.getRowId());
                            resultSec.add(result1);
                        } else {
                            Result result1 = new Result("", data.getInsId(), data.getRowId());
                            resultSec.add(result1);
                        }
                        //获取未通过的项
                        if (data.getSelect().equals("0")) {
                            // The number is the row's 1-based place in the list.
                            data.setNumber(i+1);
                            databeanNoPass.add(data);
                        }
                    } else if (data.getSelect().isEmpty()) {
                        count++;
                        if (count == 1) {
                            position = i;
                        }
                    }
                }
                return databeanNoPass;
            }
        }
        return null;
    }

    /**
     * Shows the list, hides the hint and shows a loading indicator, then posts taskId as a string
     * with showAll and param set to 1. On failure the list is hidden and the hint becomes the
     * retry target for OnClick.
     */
    public void getTaskList() {
        datalist.setVisibility(View.VISIBLE);
        tv_request_hint.setVisibility(View.GONE);
        final DialogCallback dialogCallback = new DialogCallback(this, "数据加载中...");
        dialogCallback.onStart();
        String url = apiService.taskListDetailURL;
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId + "");
        params.put("showAll", 1);
        params.put("param", 1);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (datalist != null) {
                    datalist.setVisibility(View.GONE);
                }
                tv_request_hint.setVisibility(View.VISIBLE);
                tv_request_hint.setText("网络请求超时,轻触屏幕重新加载");
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply body goes through SecurityUtil.decryptSm4 before it is parsed as JSON.
                String decrypt = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "requestSuccess: "+decrypt);
                // Numeric fields are cast to Double and then narrowed below, so the parser has to
                // yield Double for JSON numbers.
                Map<String, Object> resultMap = JsonUtils.parseJson(decrypt, Map.class);
                Map<String, Object> map = (Map<String, Object>) resultMap.get("task");
                //校验位置是否相近 DANGER_TYPE ==3
                String warnInfo = "";
                // The location check is wrapped so that any failure here, such as a non-numeric
                // OBJ_LATITUDE throwing NumberFormatException, only skips the warning and loading
                // goes on.
                try {
                    Location location = getCurLocation();
                    if (location != null) {
                        Log.i("xss", "当前的位置坐标: "+location.getLatitude()+"  "+location.getLongitude());
                    }
                    boolean locServiceEnable = CommonUtils.isLocServiceEnable(PlanCheckActivity.this);
                    // Only DANGER_TYPE 3 is checked. The warning is chosen in this order: no
                    // target latitude, then location service off, then distance over the radius.
                    // With the service on but no last-known fix, no warning is shown.
                    if (((Double) map.get("DANGER_TYPE")).intValue() == 3) {
                        if (map != null) {
                            String latitude_str = (String) map.get("OBJ_LATITUDE");
                            String longitude_str = (String) map.get("OBJ_LONGITUDE");
                            if (TextUtils.isEmpty(latitude_str)){
                                warnInfo = "当前检查对象无定位信息，请通知单位完善";
                            }else {
                                if (!locServiceEnable) {
                                    warnInfo = "手机无GPS信号";
                                } else if (location != null) {
                                    double distance = CommonUtils.distance(location.getLatitude(), location.getLongitude(), Double.parseDouble(latitude_str)
                                            , Double.parseDouble(longitude_str));

                                    // The radius is in whatever unit CommonUtils.distance returns.
                                    // Example: a distance of 620.5 exceeds 500, so the warning
                                    // shows both coordinate pairs and the distance.
                                    double Radius = 500;
                                    if (distance > Radius) {
                                        warnInfo = "注意：当前地点不在企业范围内+ \n" +
                                                "  当前定位：" + location.getLatitude() + "," + location.getLongitude() +
                                                "\n企业位置：" + latitude_str + "," + longitude_str + "\n距离:" + distance;

                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(warnInfo)) {
                            // The warning's only action dismisses it; it does not stop loading.
                            checkWarningDialog = new CheckWarningDialog(PlanCheckActivity.this, warnInfo, new CheckWarningDialog.OnSetClickLister() {
                                @Override
                                public void doNext() {
                                    if (checkWarningDialog != null) {
                                        checkWarningDialog.dismissDialog();
                                    }
                                }
                            });
                            checkWarningDialog.showDialog();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reviewer list from the reply, passed on to the summary screen as shUserList.
                userMap = new SerializableMap();
                List<Map<String, Object>> list = (List<Map<String, Object>>) resultMap.get("userList");
                userMap.setMapList(list);//往map里储存审核人员
                //新增是否为企业巡查任务
                isEnt = (String) resultMap.get("isEnt");
                if (isEnt == null) {
                    isEnt = "";
                }
                //异常类型列表
                List<Map<String, Object>> unnormalTypeList = (List<Map<String, Object>>) resultMap.get("unnormalTypeList");
                exceptionTypeDataList.clear();
                if (unnormalTypeList != null) {
                    for (int i = 0; i < unnormalTypeList.size(); i++) {
                        String name = (String) unnormalTypeList.get(i).get("NAME");//描述
                        // The type's CODE arrives as a Double and is stored as a long; it becomes
                        // unnormalType when that type is picked in the dialog.
                        long code = ((Double) unnormalTypeList.get(i).get("CODE")).longValue();//类型id
                        String collection_name = (String) unnormalTypeList.get(i).get("COLLECTION_NAME");
                        ExceptionTypeModel exceptionTypeModel = new ExceptionTypeModel(name, code, false);
                        exceptionTypeDataList.add(exceptionTypeModel);
                    }
                }
                // These casts sit outside the try, so each key must be present as a number; only
                // ALLNUM is shown, in the header line.
                int ALLNUM = ((Double) map.get("ALLNUM")).intValue();//全部项目数
                int DISSNUM = ((Double) map.get("DISSNUM")).intValue();//不符合项数
                int FULFILNUM = ((Double) map.get("FULFILNUM")).intValue();//符合项数
                int NOTINVOLVENUM = ((Double) map.get("NOTINVOLVENUM")).intValue();//不涉及项数
                lawer = (String) map.get("LAWER");

                // IS_RANDOM is stored as isNormal; the value 2, together with isEnt "Y" and a
                // non-union task, marks an enterprise patrol.
                isNormal = ((Double) map.get("IS_RANDOM")).intValue();//检查结果是否为双随机
                checkItem_title.setText("本次检查共计 " + ALLNUM + " 项。");

                List<Map<String, Object>> list1 = (ArrayList<Map<String, Object>>) resultMap.get("list");//检查事项列表
                // An empty item list swaps the list for a no-items hint, but the handler message
                // below is still sent with an empty row list.
                if (list1.size()>0){

                }else{
                    datalist.setVisibility(View.GONE);
                    tv_request_hint.setVisibility(View.VISIBLE);
                    tv_request_hint.setText("暂无检查项");
                }
                //(!isUnion && isNormal==2 && isEnt.equals("Y"))任务为企业巡查任务时，查看检查结果
                if (!isUnion && isNormal == 2 && isEnt.equals("Y")) {
                    //企业当前状态
                    if (resultMap.get("isNormal") != null) {
                        enterStatusType = ((Double) resultMap.get("isNormal")).intValue();
                        if (enterStatusType == CODE_ENTER_STATUS_NORMAL) {
                            unnormalType = 0;
                        }
                        if (enterStatusType == CODE_ENTER_STATUS_EXECPTION) {
                            String userName = (String) resultMap.get("userName");
                            if (userName == null) {
                                userName = "";
                            }
                            String creatTime = (String) resultMap.get("creatTime");
                            String taskResult = (String) resultMap.get("taskResult");
                            exceptionStr = creatTime + " " + userName + "变更为异常状态" + "\n申请原因：" + taskResult;
                        }
                    }
                }
                //循环bean
                List<Databean> datalist = new ArrayList<Databean>();
                for (int i = 0; i < list1.size(); i++) {
                    //任务事项列表
                    String content = (String) list1.get(i).get("CONTENT");//内容
                    String insId = (String) list1.get(i).get("INSID");//实施ID
                    String rowId = (String) list1.get(i).get("ROWID");//任务事项ROWIDNO
                    String rowResult = (String) list1.get(i).get("ROWRESULT");//检查结果
                    String resultsec = (String) list1.get(i).get("RESULTSEC");//问题描述
                    String BatchId = (String) list1.get(i).get("BATCHID");// 批次号
                    String CHECKBASED = (String) list1.get(i).get("CHECKBASED");// 检查依据
                    String PUNISH = (String) list1.get(i).get("PUNISH");// 处罚设定
                    // BATCHID, ROWID and INSID must be numeric strings; Long.parseLong here is
                    // outside the try, so a bad value throws out of requestSuccess.
                    long attachBatchId = Long.parseLong(BatchId);
                    final ArrayList<Map<String, Object>> list2 = (ArrayList<Map<String, Object>>) list1.get(i).get("ATTLIST");//附件List
                    List<ImageItem> attlist = new ArrayList<>();
                    // At most the first 4 attachments become ImageItems, while the Databean keeps
                    // the full ATTLIST. Example: 6 attachments give 4 images and 6 att list
                    // entries.
                    for (int j = 0; j < list2.size() && j < 4; j++) {
                        int attachId = ((Double) list2.get(j).get("attachId")).intValue();
                        String attachName = (String) list2.get(j).get("attachName");
                        // path and pathURL come from two ApiService bases with the same attachId
                        // and a URL-encoded attachName.
                        String path = apiService.loadFileUrl + "?attachId=" + attachId + "&attachName=" + Uri.encode(attachName);
                        String pathURL = apiService.loadBigFileUrl + "?attachId=" + attachId + "&attachName=" + Uri.encode(attachName);
                        final ImageItem imageItem = new ImageItem();
                        imageItem.path = path;
                        imageItem.pathURL = pathURL;
                        imageItem.attachId = attachId + "";
                        attlist.add(imageItem);
                    }
                    Databean databean = new Databean(content, Long.parseLong(rowId), Long.parseLong(insId), rowResult, resultsec, attachBatchId, (ArrayList) list2, attlist, CHECKBASED, PUNISH);
                    datalist.add(databean);

                }
                // The rows go through handler, so the adapter and views are updated on the thread
                // that created the activity.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = datalist;
                handler.sendMessage(msg);
                dialogCallback.onFinish();

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int position;
            switch (msg.what) {
                case 1:
                    // Same enterprise patrol test as in requestSuccess. isFirst is set before
                    // setChecked so the listener runs without popping the type dialog.
                    if (!isUnion && isNormal == 2 && isEnt.equals("Y")) {
                        if (enterStatusType == CODE_ENTER_STATUS_EXECPTION) {
                            isFirst = true;
                            rbEnterException.setChecked(true);
                            tv_exception_describe.setVisibility(View.VISIBLE);
                            if (exceptionStr != null) {
                                tv_exception_describe.setText(exceptionStr);
                            }
                        }
                        //企业巡查任务,显示状态选择
                        if (!titleName.contains("电子运单检查")) {
                            layout_enter_status.setVisibility(View.VISIBLE);
                        }
                    }
                    List<Databean> list = (List<Databean>) msg.obj;
                    // Rows are appended to datadetail, and the new adapter is built over that
                    // list; doResolveResult indexes both datadetail and the adapter list by the
                    // same position, so the two must line up.
                    for (int i = 0; i < list.size(); i++) {
                        datadetail.add(list.get(i));
                    }
                    checkPlanAdapter = new CheckPlanAdapter(PlanCheckActivity.this,
                            PlanCheckActivity.this, datadetail);
                    datalist.setAdapter(checkPlanAdapter);
                    datalist.deferNotifyDataSetChanged();
                    checkPlanAdapter.notifyDataSetChanged();
                    //首次进入页面type为企业异常，遍历填充异常项
                    if (enterStatusType == CODE_ENTER_STATUS_EXECPTION) {
                        for (int i = 0; i < checkPlanAdapter.getDatalist().size(); i++) {
                            checkPlanAdapter.getDatalist().get(i).setSelect("1");
                        }
                        checkPlanAdapter.notifyDataSetChanged();
                    }
                    //添加底部布局
                    if (check_result == null) {
                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.check_write_foot, null);
                        check_result = (EditText) view.findViewById(R.id.check_result);
                        datalist.addFooterView(view);
                    }
                    break;
                case SELECT_CAMER:
                    // The key "postion" must match the sender's spelling; the default -1 makes
                    // doResolveResult report an upload failure.
                    String curProcessCameraAttachId = bundle.getString("result");
                    position = bundle.getInt("postion", -1);
                    Bitmap bitmap = bundle.getParcelable("bitmap");
                    LogUtils.i(TAG, "handleMessage: " + position);
                    doResolveResult(position, curProcessCameraAttachId, bitmap);// 进行照片的逻辑操作
                    break;
                case SELECT_PICTURE:
                    String albumAttachId = bundle.getString("result");// 进行相册返回逻辑操作的参数
                    position = bundle.getInt("postion", -1);
                    Bitmap bitmap1 = bundle.getParcelable("bitmap");
                    LogUtils.i(TAG, "handleMessage: " + position);
                    doResolveResult(position, albumAttachId, bitmap1);// 进行相册返回逻辑操作
                    break;
            }
        }
    };

    private String lawer;
    ArrayList<ImageItem> images = null;

    /**
     * RESULT_CODE_ITEMS is the picker adding images and RESULT_CODE_BACK the preview deleting
     * images. RESULT_OK comes back from the summary screen and closes this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 判断是添加还是删除
            // 添加
            int position = checkPlanAdapter.getCurPostion();
            if (data != null && requestCode == CheckPlanAdapter.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    List<String> imglist = new ArrayList<String>();
                    List<String> myimglist = new ArrayList<String>();
                    if (checkPlanAdapter.getDatalist().get(position).getImageList() != null) {
                        for (ImageItem item : checkPlanAdapter.getDatalist().get(position).getImageList()) {
                            imglist.add(item.path);
                        }
                    }
                    for (ImageItem item : images) {
                        myimglist.add(item.path);
                    }
                    // Compares the row's current paths with the picker's result through
                    // Utils.getDiffrent; entries containing "http" are skipped, so only local file
                    // paths are uploaded.
                    List<String> diffList = Utils.getDiffrent(imglist, myimglist);
                    for (int i = 0; i < diffList.size(); i++) {
                        if (!diffList.get(i).contains("http")) {
                            final String filePath = diffList.get(i);
                            // A file that yields a null bitmap is not uploaded; otherwise the
                            // bitmap travels back in the message bundle.
                            final Bitmap finalBmp = BimapUtil.getBitmapFromUrl(filePath, 480, 800);
                            if (finalBmp != null) {
                                final File file = new File(filePath);
                                // One thread per new file runs the blocking upload against the
                                // row's attach batch id, then posts the reply with SELECT_PICTURE
                                // and the row position.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String json = CommonUtils.getInstance().upLoadFile(file,
                                                "" + checkPlanAdapter.getDatalist().get(position).getAttachBatchId());
                                        Message msg = handler.obtainMessage();
                                        msg.what = SELECT_PICTURE;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("result", json);
                                        bundle.putInt("postion", position);
                                        bundle.putParcelable("bitmap", finalBmp);
                                        msg.setData(bundle);
                                        handler.sendMessage(msg);
                                    }
                                }).start();
                            }

                        }
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {// 删除
            // Attach ids present in the row but reported by getDiffrent against the preview result
            // are deleted on the server, then the row's image list is replaced with the returned
            // list.
            int position = checkPlanAdapter.getCurPostion();
            if (data != null && requestCode == CheckPlanAdapter.REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                List<String> imglist = new ArrayList<String>();
                List<String> myimglist = new ArrayList<String>();
                if (checkPlanAdapter.getDatalist().get(position).getImageList() != null) {
                    for (ImageItem item : checkPlanAdapter.getDatalist().get(position).getImageList()) {
                        imglist.add(item.attachId);
                    }
                }
                for (ImageItem item : images) {
                    myimglist.add(item.attachId);
                }
                List<String> tempList = Utils.getDiffrent(imglist, myimglist);
                for (String s : tempList) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("attachId", "" + s);
                    CommonUtils.getInstance().deleteFile(this, map, sessionId, s);// 删除网络上的文件
                }
                if (checkPlanAdapter.getDatalist().get(position).getImageList() != null) {
                    checkPlanAdapter.getDatalist().get(position).getImageList().clear();
                }
                checkPlanAdapter.getDatalist().get(position).setImageList(images);
                checkPlanAdapter.notifyDataSetChanged();

            }
        } else if (resultCode == RESULT_OK) {
            // RESULT_OK comes from the summary screen and ends this one without going through
            // jump.
            finish();
        }
    }

    /**
     * On code "0000" it takes the first fileList entry, appends that raw map to the row's attList,
     * and adds an ImageItem to the row's imageList, creating the list when it is null. Any other
     * code, an empty reply or position -1 dismisses the progress dialog and shows the failure
     * dialog instead.
     */
    public void doResolveResult(int position, String json, Bitmap bitmap) {
        if (!TextUtils.isEmpty(json) && position != -1) {
            Map<String, Object> map = JsonUtils.parseJson(json, Map.class);
            String code = (String) map.get("code");
            if (code.equals("0000")) {
                upLoadDialog.dismiss();
                ToastUtils.show(this, "添加附件成功！");
                ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) map.get("fileList");
                Map<String, Object> valuesMap = list.get(0);
                int valueId = ((Double) valuesMap.get("attachId")).intValue();
                String attachName = (String) valuesMap.get("attachName");
                Log.i(TAG, "doResolveResult: " + valuesMap.get("attachBatchId"));
                ArrayList<Map> lists = datadetail.get(position).getAttList();
                lists.add(valuesMap);
                datadetail.get(position).setAttList(lists);
                Databean databean = checkPlanAdapter.getDatalist().get(position);
                if (databean.getImageList() != null) {
                    final ImageItem imageItem = new ImageItem();
                    String path = apiService.loadFileUrl + "?attachId=" + valueId + "&attachName=" + Uri.encode(attachName);
                    String pathURL = apiService.loadBigFileUrl + "?attachId=" + valueId + "&attachName=" + Uri.encode(attachName);
                    imageItem.path = path;
                    imageItem.pathURL = pathURL;
                    imageItem.attachId = valueId + "";
                    databean.getImageList().add(imageItem);
                } else {
                    List<ImageItem> list1 = new ArrayList<ImageItem>();
                    final ImageItem imageItem = new ImageItem();
                    String path = apiService.loadFileUrl + "?attachId=" + valueId + "&attachName=" + Uri.encode(attachName);
                    String pathURL = apiService.loadBigFileUrl + "?attachId=" + valueId + "&attachName=" + Uri.encode(attachName);
                    imageItem.path = path;
                    imageItem.pathURL = pathURL;
                    imageItem.attachId = valueId + "";
                    list1.add(imageItem);
                    databean.setImageList(list1);
                }
                checkPlanAdapter.notifyDataSetChanged();
            } else {
                upLoadDialog.dismiss();
                showUpLoadFalureDialog();
            }

        } else {
            upLoadDialog.dismiss();
            showUpLoadFalureDialog();
            LogUtils.i("TAG", "getAttachIdError");
        }
        // The picker result list is emptied after each upload reply.
        images.clear();
    }

    /**
     * "Continue" scrolls to the first unanswered row using position from setResultData; for
     * example, position 1 scrolls to the second row.
     */
    private void showUnCheckDialog(int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.view_uncheck_dialog, null);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_content.setText("本次检查还有" + count + "项未登记，请完成所有项目的填写;");
        builder.setView(v)
                .setNegativeButton("继续检查", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        datalist.smoothScrollToPosition(position);

                    }

                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private int isNormal;

    /**
     * Checks run in order: rows loaded, every row answered, footer text within 500 characters.
     * Only then is the summary started, carrying results, not-passed rows, status, exception type
     * and reviewers.
     */
    private void toInspectionResultActivity() {
        List<Databean> databeanNoPass = setResultData();
        if (databeanNoPass == null) {
            return;
        }
        //不可提交的状况：①点击提交按钮检查项未填写完
        //②检查结论过长显示修改提示
        if (count > 0) {
            showUnCheckDialog(count);
            return;
        }
        // Example: 501 characters in the footer shows the toast and stays on the screen.
        if (check_result.getText().toString().length() > 500)

        {
            ToastUtils.show(getApplicationContext(), "新增临时检查项过长,请小于500字，请修改!");
            return;
        }
        if (resultC.size() == checkPlanAdapter.getDatalist().size())

        {
            Intent intent = new Intent(this, CheckSummarizeActivity.class);
            int isCompelte = getIsComplete();
            intent.putExtra("taskId", taskId + "");
            intent.putExtra("lawer", lawer);
            intent.putExtra("count", checkPlanAdapter.getDatalist().size());
            intent.putExtra("data", (Serializable) databeanNoPass);
            intent.putExtra("isUnion", isUnion);
            intent.putExtra("checkresult", check_result.getText().toString());
            intent.putExtra("isNormal", isNormal);
            intent.putExtra("Parcelable", new SummarizeParcelable((int) taskId, resultC, resultSec, -1.0, -2.0, isCompelte));

            intent.putExtra("enterStatusType", enterStatusType);//被动巡查状态
            intent.putExtra("shUserList", userMap);
            intent.putExtra("unnormalType", unnormalType);
            startActivityForResult(intent, REQUEST_CODE_TO_INSPECTION_RESULT_ACTIVITY);
        }
    }

    /**
     * Runs only when jumpFromTask is set, so only screens opened through startActivity go on to
     * DoCheckActivity.
     */
    private void jump(String message) {
        LogUtils.i(TAG,
                new StringBuilder().append(
                        "jumpFromTask=").append(jumpFromTask).append(
                        ",jumpFromTask:").append(jumpFromTask ? "true" : "false").toString());
        if (jumpFromTask) {
            LogUtils.i(TAG, message);
            // Cleared before starting the next screen so the jump happens once.
            jumpFromTask = false;
            DoCheckActivity.startDoCheckActivity(this, 0, 1);
        }
    }

    private void finishActivity() {
        jump("finishActivity");
        finish();
    }

    /**
     * Returns 1 as soon as a row with an empty selection is found, otherwise 0. The loop stops one
     * short of the list adapter's count, leaving the last adapter entry unchecked.
     */
    private int getIsComplete() {
        int flag = 0;
        for (int i = 0; i < datalist.getAdapter().getCount() - 1; i++) {
            Databean data1 = (Databean) datalist.getAdapter().getItem(i);
            if (data1.getSelect().isEmpty()) {
                flag = 1;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // The system back key skips the exit dialog but still runs jump.
        jump("onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after super so the bound view fields are nulled as the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {// 当横竖屏切换时回调此方法
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Cannot be cancelled by the user; the dismiss calls in doResolveResult are what close it.
     */
    public void initUpLoadDialog() {
        upLoadDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("图片上传中...");
        upLoadDialog = builder.create();
        upLoadDialog.setCanceledOnTouchOutside(false);
        upLoadDialog.setCancelable(false);
    }

    /**
     * Builds a fresh dialog for each failure and keeps only the latest in upLoadFalureDialog.
     */
    public void showUpLoadFalureDialog() {
        upLoadFalureDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("图片上传失败!");
        upLoadFalureDialog = builder.create();
        upLoadFalureDialog.show();
    }

    AlertDialog upLoadFalureDialog;

    //显示退出确认框
    public void showIsSaveDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.view_uncheck_dialog, null);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_content.setText("退出页面，将无法保存当前数据！");
        // Here the negative button confirms the exit and the positive button cancels it.
        builder.setView(v)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishActivity();
                    }

                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private String isEnt;

    //企业巡查异常类型选择界面
    private void initExceptionTypeDialog() {
        exceptionTypeDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_selector_exception_type, null);
        RecyclerView rv_listdata = (RecyclerView) view.findViewById(R.id.rv_listdata);
        exceptionTypeDialog.setContentView(view);
        exceptionTypeDialog.setCanceledOnTouchOutside(false);
        exceptionTypeDialog.setCancelable(false);
        rv_listdata.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final SelectExceptionTypeApapter selectExceptionTypeApapter = new SelectExceptionTypeApapter(this, R.layout.item_exception_type_selector, exceptionTypeDataList);
        rv_listdata.setAdapter(selectExceptionTypeApapter);
        selectExceptionTypeApapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                Log.i("xss", "onItemClick: " + selectExceptionTypeApapter.getDatas().get(position).getExceptionTypeName());
                selectExceptionTypeApapter.getDatas().get(position).setChecked(true);
                exceptionTypeDescribe = selectExceptionTypeApapter.getDatas().get(position).getExceptionTypeName();
                unnormalType = selectExceptionTypeApapter.getDatas().get(position).getExceptionTypeId();
                for (int i = 0; i < selectExceptionTypeApapter.getDatas().size(); i++) {
                    if (i != position) {
                        selectExceptionTypeApapter.getDatas().get(i).setChecked(false);
                    }
                }
                selectExceptionTypeApapter.notifyDataSetChanged();
                exceptionTypeDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layout_hint1.setVisibility(View.VISIBLE);
                        tv_exception_type_describe.setText(exceptionTypeDescribe);
                    }
                });

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Returns null when neither location permission is granted; otherwise it returns the last
     * known GPS fix, falling back to the network fix. No new fix is requested, so the result can
     * be stale or null.
     */
    private Location getCurLocation(){
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location locationNow = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (locationNow==null){
            locationNow = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return locationNow;
    }
}
