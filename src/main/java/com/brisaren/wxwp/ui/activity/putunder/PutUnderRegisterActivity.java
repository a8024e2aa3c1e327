/*
 * Lets a user file a report against an enterprise. Choosing an item type starts async posts that
 * load the units that can receive the report and the lead department id, and it unlocks the
 * enterprise search, receiving-unit and check-result dialogs. On submit the form is validated and
 * then either committed at once, or first given an attachment batch id with the picked images
 * uploaded one by one, committing through the handler after the last upload succeeds. Every
 * request sends the session cookie and decrypts the reply with SM4 before parsing JSON. Most state
 * lives in fields written by network callbacks and dialog listeners and read later by
 * putunderCommit, so a commit sends whatever those callbacks had stored at that moment.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.department.Department;
import com.brisaren.wxwp.model.response.DepartmentResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.BaseMapAdapter;
import com.brisaren.wxwp.ui.Adapter.CheckResultSelectAdapter;
import com.brisaren.wxwp.ui.activity.CompletedActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckImageUtil;
import com.brisaren.wxwp.ui.fragment.putunder.PutUnderSolvedListFragment;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PutUnderRegisterActivity extends AbsActivity {
    private static final int SELECT_PICTURE = 0x0000;
    /**
     * Request code sent with the camera permission request in initView.
     */
    private static final int SELECT_CAMER = 0x0001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_putunderregister;
    }

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;

    @Bind(R.id.title_back)
    ImageView back;

    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.putunderRegister_tv_itemType)
    TextView tv_itemType;

    @Bind(R.id.putunderRegister_tv_org_informed)
    TextView tv_informed;

    @Bind(R.id.putunderRegister_tv_org_inform)
    TextView tv_inform;

    @Bind(R.id.putunderRegister_tv_problemdesc)
    EditText tv_problemDesc;
    @Bind(R.id.putunderRegister_tv_org_result)
    TextView tv_org_result;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    int selectPicIndex = 0;

    /**
     * Batch id the uploaded images belong to. It is 0 without images, is set by getAttachBatchId,
     * is sent with every commit, and is reset to 0 when the user continues with a new entry.
     */
    public long attachBatchId = 0l;
    private long[] attachIds = null;
    private long attachId = 0;

    /**
     * Names offered in the item type chooser, narrowed in initView by the user's department type
     * and the incoming bizType; selectedId is the index chosen there, -1 for none.
     */
    String[] itemTypes = null;
    int selectedId = -1;
    String itemType;
    /**
     * flags[i] is the ticked state of departments[i] in the receiving-unit dialog and
     * departmentCodes[i] is its id. getDepartMentList fills all three together, so they stay
     * index-aligned. They are null until its first reply arrives.
     */
    boolean[] flags = null;
    /**
     * 0 means no item type is chosen, and onClick refuses the dialogs and the submit while it is
     * 0; values 1 to 7 come from the names in showItemTypeDialog or from
     * BasicParams.getDangerType.
     */
    int itemTypeId = 0;
    /**
     * Reported enterprise, taken from the intent extras or picked in showDept; an id of 0 blocks
     * submission.
     */
    String informedEnterpriseName = null;
    long informedEnterpriseNameId;
    /**
     * Comma-joined ids of the ticked receiving units, null until the dialog is first confirmed. It
     * is required on submit except in the region case.
     */
    String informEnterpriseNameId;
    String[] departments = null;
    int[] departmentCodes = null;
    private String deptName,region;

    long teamId; // 报告单位Id
    int leadDepartId;//主管单位id
    /**
     * checkName and checkResult collect the chosen check result titles and task ids,
     * comma-separated; while empty they are left out of the commit.
     */
    String checkName, checkResult, departmentCodeResult, informEnterpriseName;
    String inspectTime;
    String reportTime;

    /**
     * True when the extra is absent; decides whether a successful commit refreshes the solved list
     * fragment.
     */
    boolean isFromList = true;
    private CheckImageUtil checkImageUtil;
    private ApiService apiService;
    String bizType;
    /**
     * Check result rows for the dialog. It starts empty, is replaced by each search reply in
     * showCheckResult, and the dialog's commit button indexes into it.
     */
    ArrayList<Map> mapData;
    CheckResultSelectAdapter adapter;
    @Bind(R.id.tv_isneed)
    TextView tv_isNeed;
    String titleName = null;

    /**
     * Starts the screen with no extras, so readExtraData leaves the enterprise name null with id
     * 0, bizType null and isFromList true.
     */
    public static void startPutUnderRegisterActivity(Context context) {
        context.startActivity(new Intent(context, PutUnderRegisterActivity.class));
    }

    /**
     * Missing extras give null strings, id 0 and isFromList true. initView calls this after the
     * image grid is set up and before it shows the enterprise name.
     */
    public void readExtraData() {
        Intent intent = getIntent();
        informedEnterpriseName = intent.getStringExtra("enterName");
        informedEnterpriseNameId = intent.getLongExtra("enterId", 0);
        bizType = intent.getStringExtra("bizType");
        isFromList = intent.getBooleanExtra("formList", true);
        LogUtils.i("------", "readExtraData: " + informedEnterpriseName);
    }

    @Override
    protected void setTitle() {
        title.setText("发通报");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        apiService = new ApiService();
        // The camera permission is requested if missing. On API 23 and up, each missing storage
        // permission triggers a request for both storage permissions.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    SELECT_CAMER);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            //申请READ_EXTERNAL_STORAGE和WRITE_EXTERNAL_STORAGE相关权限
            String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            for (String str : PERMISSIONS_STORAGE) {
                if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE, 101);
                }
            }
        }
        // The images picked in this grid are what the submit path uploads.
        checkImageUtil = new CheckImageUtil(this, this, 4);
        checkImageUtil.init(recyclerView);
        readExtraData();
        // Region code and unit name of the logged-in user, empty if not stored. The same test in
        // onClick decides whether receiving units are optional. For example, a region of length 7
        // hides tv_isNeed, while a region of length 6 hides it only when the unit name contains
        // 派出所.
        SharedPreferences personalInfo = getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        region = personalInfo.getString("region","");
        deptName = personalInfo.getString("fullName","");
        if(region.length()>6||(region.length() == 6&&deptName.contains("派出所"))){
            tv_isNeed.setVisibility(View.INVISIBLE);
        }
        if (informedEnterpriseName != null) {
            tv_informed.setText(informedEnterpriseName);
        }
        // The department type decides which item types this user may report on.
        int deptType = (int) CommonUtils.getInstance().getDeptType(this);
        attachIds = new long[]{0l, 0l, 0l, 0l};
        mapData = new ArrayList<>();
        itemTypes = CommonUtils.getInstance().itemTypeFilter(deptType);
        // bizType is a string of type numbers. Each replace rewrites every occurrence of 9, 10 or
        // 11 in it to 1 before it is split into indexes, and the names of those types are then
        // passed with itemTypes through CommonUtils.filter.
        if (bizType != null) {
            if (bizType.contains("9")) {
                bizType = bizType.replace("9", "1");
            }
            if (bizType.contains("10")) {
                bizType = bizType.replace("10", "1");
            }
            if (bizType.contains("11")) {
                bizType = bizType.replace("11", "1");
            }
            int[] bizTypeIndexs = CommonUtils.getInstance().splitStringToIntArray(bizType);
            String[] bizTypeNames = CommonUtils.getInstance().changeDangerTypeToDangerTypeName(bizTypeIndexs);
            itemTypes = CommonUtils.getInstance().filter(itemTypes, bizTypeNames);
        }
        // With exactly one allowed type, it is preselected and its departments and lead department
        // are loaded without showing the chooser. Otherwise the chooser opens at once.
        if (itemTypes.length == 1) {
            tv_itemType.setText(itemTypes[0]);
            itemTypeId = BasicParams.getDangerType(itemTypes[0]);
            selectedId = 0;
            getDepartMentList(itemTypeId);
            getLeadDepartId(itemTypeId);
        } else {
            // selectedId is still -1 here, so the chooser opens with nothing ticked.
            showItemTypeDialog(selectedId);
        }
        // Empty check selections make putunderCommit leave checkName and checkResult out.
        checkName = "";
        checkResult = "";
        // Fills teamId in the background; a commit sent before this reply arrives carries teamId
        // 0.
        getCurrentUser();
    }

    /**
     * 自定义事件
     */
    @OnClick({R.id.title_back, R.id.putunderRegister_ll_itemType, R.id.putunderRegister_ll_org_inform,
            R.id.putunderRegister_ll_org_informed, R.id.putunderRegister_ll_problemdesc, R.id.putunderRegister_btn_inform, R.id.putunderRegister_ll_result})
    public void onClick(View v) {
        // Every dialog except the item type chooser needs itemTypeId first, because its list is
        // loaded per item type. putunderRegister_ll_problemdesc reaches this method but matches no
        // case.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.putunderRegister_ll_itemType:
                showItemTypeDialog(selectedId);
                break;
            case R.id.putunderRegister_ll_org_informed:
                if (itemTypeId == 0) {
                    ToastUtils.show(this, R.string.hint_select_itemType1);
                } else {
                    showDept(tv_informed);
                }
                break;
            case R.id.putunderRegister_ll_org_inform:
                if (itemTypeId == 0) {
                    ToastUtils.show(this, R.string.hint_select_itemType1);
                } else {
                    // A new dialog is built on each click from the current departments and flags,
                    // so earlier ticks show again.
                    showDepartmentDialog().show();
                }
                break;
            case R.id.putunderRegister_ll_result:
                if (itemTypeId == 0) {
                    ToastUtils.show(this, R.string.hint_select_itemType1);
                } else {
                    showCheckResultDialog(mapData);
                }
                break;
            // Checks run in order: item type, enterprise, receiving units (skipped in the region
            // case), then description. The first failure shows its hint and stops the submit.
            case R.id.putunderRegister_btn_inform:
                if (itemTypeId == 0) {
                    ToastUtils.show(this, R.string.hint_select_itemType);
                    return;
                } else if (informedEnterpriseNameId == 0) {
                    ToastUtils.show(this, R.string.putunder_hint2);
                    return;
                } else if (region.length() > 6||(region.length() == 6&& deptName.contains("派出所"))) {//社区不选择主管单位
                    Log.i("xss", "乡镇级通报");
                } else {
                   if (informEnterpriseNameId == null || informEnterpriseNameId.isEmpty()) {
                        ToastUtils.show(this, R.string.putunder_hint1);
                        return;
                    }
                }
                 if (tv_problemDesc.getText().toString().isEmpty() || tv_problemDesc.getText().toString() == null) {
                    ToastUtils.show(this, R.string.putunder_hint3);
                    return;
                } else if (tv_problemDesc.getText().toString().length() > 100) {
                    ToastUtils.show(this, R.string.hint_content_overNumberLimit);
                    return;
                }
                // With images, the commit happens only after getAttachBatchId and the whole upload
                // chain finish; without images it is sent at once.
                if (checkImageUtil.getImageItem() != null && checkImageUtil.getImageItem().size() > 0) {
                    getAttachBatchId(checkImageUtil.getImageItem());
                } else {
                    putunderCommit();
                }
                break;
        }
    }

    /**
     * 选择物品类型
     */
    public void showItemTypeDialog(int selidex) {
        // Any negative index becomes -1, which AlertDialog treats as no item ticked.
        if (selidex < 0) selidex = -1;

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("请选择物品类别");
        adb.setSingleChoiceItems(itemTypes, selidex, onItemTypeClickListener);

        // Sets the label from itemType, which is null until an item is tapped, so confirming
        // without ever tapping leaves the label empty. The name is then mapped to its id 1 to 7; a
        // name outside the list keeps the previous itemTypeId. Only a nonzero id reloads the
        // receiving units and the lead department, whose replies replace departments, flags and
        // codes.
        adb.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tv_itemType.setText(itemType);
                        if (tv_itemType.getText().equals("枪支弹药")) {
                            itemTypeId = 1;
                        }
                        if (tv_itemType.getText().equals("危险化学品")) {
                            itemTypeId = 2;
                        }
                        if (tv_itemType.getText().equals("民爆物品")) {
                            itemTypeId = 3;
                        }
                        if (tv_itemType.getText().equals("放射性物品")) {
                            itemTypeId = 4;
                        }
                        if (tv_itemType.getText().equals("烟花爆竹")) {
                            itemTypeId = 5;
                        }
                        if (tv_itemType.getText().equals("硝酸铵复混肥")) {
                            itemTypeId = 6;
                        }
                        if (tv_itemType.getText().equals("散装汽油")) {
                            itemTypeId = 7;
                        }
                        if (itemTypeId != 0) {
                            getDepartMentList(itemTypeId);
                            getLeadDepartId(itemTypeId);
                        }
                        dialog.dismiss();
                    }
                });

        AlertDialog ad = adb.create();

        ad.show();
    }

    /**
     * 物品类型选择监听Listener
     */
    DialogInterface.OnClickListener onItemTypeClickListener = new DialogInterface.OnClickListener() {
        // Only records the tapped item; nothing is applied until the confirm button.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            itemType = itemTypes[which];
            selectedId = which;
        }
    };

    /**
     * Reads bean.deptId from the reply, parsed as a Double and narrowed to long, into teamId. A
     * failure is ignored and leaves teamId as it was.
     */
    public void getCurrentUser() {
        String url = apiService.getUserIdUrl;
        Map params = new HashMap<>();
        params.put("param", 1);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                Map resultmap = JsonUtils.parseJson(result, Map.class);
                Map datamap = (Map) resultmap.get("bean");
                teamId = ((Double) datamap.get("deptId")).longValue();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 通过物品类型获取主管单位Id
     */
    public void getLeadDepartId(int dangerType) {
        // The reply's leadDepartId, parsed as a Double, is narrowed to int and later sent with the
        // commit. On failure the previous value stays, which is 0 at start.
        String url = apiService.putunderDetailUrl;
        Map params = new HashMap();
        params.put("dangerType", dangerType);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("leadDepartId", result);
                Map map = JsonUtils.parseJson(result, Map.class);
                leadDepartId = (int) ((Double) map.get("leadDepartId")).longValue();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 通过物品类型获取接收通报单位
     */
    public void getDepartMentList(int dangerType) {
        // Only the first page of 20 receiving units is requested. On failure, flags and departments
        // become empty.
        String url = apiService.putunderInstitutionalSelectionUrl;
        Map params = new HashMap();
        params.put("dangerType", dangerType);
        params.put("page", "1");
        params.put("pagesize", "20");
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException io) {
                LogUtils.i("post--->" + url, "requestFailure: " + io);
                flags = new boolean[0];
                departments = new String[0];
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "department: " + result);
                DepartmentResponse response = JsonUtils.parseJson(result, DepartmentResponse.class);
                // The arrays are sized to the row count and filled in row order, so index i means
                // the same unit in all three. The fresh arrays also drop any earlier ticks.
                departments = new String[response.getRows().size()];
                flags = new boolean[response.getRows().size()];
                departmentCodes = new int[response.getRows().size()];
                for (int i = 0; i < response.getRows().size(); i++) {
                    flags[i] = false;
                    departments[i] = response.getRows().get(i).getFullName();
                    departmentCodes[i] = response.getRows().get(i).getId();
                }
            }
        });
    }

    /**
     * Shown after a successful commit with the server's message. It cannot be cancelled, so the
     * user must either leave or start a new entry.
     */
    public void isContiuneDialog(String remsg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(PutUnderRegisterActivity.this);
        dialog.setCancelable(false);
        dialog.setMessage(remsg);
        dialog.setPositiveButton("退出登记", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setNegativeButton("继续登记", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears what a new entry must choose again: images, item type, batch id,
                // enterprise, receiving units and description. checkName, checkResult,
                // tv_org_result, departments and flags are not reset here, so ticks from the last
                // entry still show in the receiving-unit dialog.
                batchIds = "";
                if (checkImageUtil != null && checkImageUtil.getImageItem().size() > 0) {
                    checkImageUtil.updateImage(new ArrayList<ImageItem>(), 2);
                }
                itemTypeId = 0;
                attachBatchId = 0l;

                tv_itemType.setText("");
                informedEnterpriseNameId = 0;
                tv_informed.setText("");
                informEnterpriseNameId = null;
                tv_problemDesc.setText("");
                tv_inform.setText("");
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * 选择接收通报单位
     */
    public Dialog showDepartmentDialog() {
        // Returns the dialog without showing it; onClick shows it.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("请选择接收通报单位");
        adb.setMultiChoiceItems(departments, flags, onMutilChoiceClickListener);

        adb.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Joins the ticked names and ids. Example: flags [true,false,true], names
                        // [A,B,C] and codes [11,22,33] build "A,C," and "11,33,", which the
                        // trailing-comma trim turns into "A,C" and "11,33".
                        String str = "";
                        String codeStr = "";
                        if (flags != null && flags.length > 0) {
                            for (int i = 0; i < flags.length; i++) {
                                if (flags[i]) {
                                    str = str + departments[i] + ",";
                                    codeStr = codeStr + departmentCodes[i] + ",";
                                }
                            }
                        }

                        if (str.length() > 0) {
                            tv_inform.setText(str.substring(0, str.length() - 1));
                            informEnterpriseName = str.substring(0, str.length() - 1);
                            departmentCodeResult = codeStr.substring(0, codeStr.length() - 1);

                        } else {
                            // With nothing ticked the ids become an empty string, which the submit
                            // check treats like null; informEnterpriseName keeps its previous
                            // names.
                            tv_inform.setText("");
                            departmentCodeResult = "";
                        }
                        informEnterpriseNameId = departmentCodeResult;
                        dialog.dismiss();
                    }
                });
        return adb.create();
    }

    /**
     * 多选departmentName监听Listener
     */
    DialogInterface.OnMultiChoiceClickListener onMutilChoiceClickListener = new DialogInterface.OnMultiChoiceClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            // Writes straight into flags, so ticks survive between openings until
            // getDepartMentList replaces the array.
            flags[which] = isChecked;
        }
    };

    /**
     * Opens a searchable, paged list of enterprises for the current item type. Picking one sets
     * informedEnterpriseName and its id, shows the name in the given view and closes the dialog.
     */
    private void showDept(TextView textView) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        final View enterListView = View.inflate(this, R.layout.view_deptsel_dialog, null);

        final BaseMapAdapter troubleManageAdapter = new BaseMapAdapter(new ArrayList<Map>(), this, "enterpriseName");
        final EditText enttext = (EditText) enterListView.findViewById(R.id.search_enttext);
        final AutoListView ent_dataList = (AutoListView) enterListView.findViewById(R.id.ent_datalist);
        final TextView ent_noDataHint = (TextView) enterListView.findViewById(R.id.ent_noDataHint);
        /** 查询项监听事件*/
        enttext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getEntList(1, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
            }
        });

        /** 虚拟键盘监听事件*/
        enttext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Consumes the search action and the Enter key so the keyboard does nothing more; the
            // search already ran on the text change.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }
                return false;
            }
        });

        AlertDialog entListDialog = adb.setView(enterListView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).create();

        entListDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM after show lets the search field in this custom dialog
        // bring up the soft keyboard.
        entListDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        AlertDialog finalEntListDialog = entListDialog;
        // Reaching the end loads the next page (type 2), and pull to refresh reloads page 1.
        ent_dataList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                getEntList(2, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
            }
        });
        ent_dataList.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEntList(1, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
            }
        });

        ent_dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the list wrapping its adapter in a HeaderViewListAdapter,
                // whose getItem takes the raw position and returns the row map.
                Map map = (Map) ((HeaderViewListAdapter) parent.getAdapter()).getItem(position);
                informedEnterpriseName = (String) map.get("enterpriseName");
                informedEnterpriseNameId = ((Double) map.get("enterpriseId")).longValue();
                Log.i("xss", "onItemClick: " + informedEnterpriseNameId);
                textView.setText(informedEnterpriseName);
                finalEntListDialog.dismiss();
            }
        });
        // Loads the first page with the empty search text as soon as the dialog is shown.
        getEntList(1, ent_dataList, troubleManageAdapter, enttext, ent_noDataHint);
    }

    /**
     * Type 1 loads page 1 and replaces the rows; any other type asks for the adapter's page plus
     * one and appends. The page is advanced before the request and stepped back on failure, so
     * page 3 becomes 4 for the request and returns to 3 if it fails.
     */
    private void getEntList(final Integer type, final AutoListView ent_dataList, final BaseMapAdapter troubleManageAdapter, final EditText enttext, TextView ent_noDataHint) {
        int page = type;
        if (type != 1) {
            page = troubleManageAdapter.getPage() + 1;
        }
        troubleManageAdapter.setPage(page);
        final String url = apiService.entListUrl;
        Map params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", "20");
        params.put("dangerType", itemTypeId);
        params.put("enterpriseName", enttext.getText());
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post----------->", "requestFailure: " + e);
                if (type != 1) {
                    troubleManageAdapter.setPage(troubleManageAdapter.getPage() - 1);
                }
                ent_dataList.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->", "requestSecuss: " + result);
                Map resultmap = JsonUtils.parseJson(result, Map.class);
                List datalist = (List) resultmap.get("rows");
                // A full reload resets the adapter, reattaches it and takes the total count from
                // the reply; a further page only adds rows and notifies the adapter.
                if (type == 1) {
                    troubleManageAdapter.setDatalist(datalist);
                    ent_dataList.setAdapter(troubleManageAdapter);
                    ent_dataList.setIsLoading(false);
                    Integer dataCounts = ((Double) resultmap.get("total")).intValue();
                    troubleManageAdapter.setDataCount(dataCounts);
                    ent_dataList.onRefreshComplete();
                } else {
                    troubleManageAdapter.getDatalist().addAll(datalist);
                    troubleManageAdapter.notifyDataSetChanged();
                    ent_dataList.setIsLoading(false);
                }
                if (datalist.size() < 20) {
                    ent_dataList.setIsLoading(false);
                }
            }
        });
    }

    /**
     * Both dates are today in yyyy-MM-dd format. Ids are sent as strings, while attachBatchId goes
     * as a number and is 0 without images. mgtDepartNames and mgtDepartIds may still be null in
     * the region case.
     */
    public void putunderCommit() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        inspectTime = dateFormat.format(now);
        reportTime = dateFormat.format(now);
        String url = apiService.PutunderRegisterUrl;
        Map params = new HashMap();
        if (!checkName.equals("")) {
            params.put("checkName", checkName);
        }
        if (!checkResult.equals("")) {
            params.put("checkResult", checkResult);
        }
        // Checked again because this method is also reached through the handler once the upload
        // chain ends.
        if (TextUtils.isEmpty(tv_problemDesc.getText().toString())) {
            ToastUtils.show(getApplicationContext(), R.string.hint_content_null);
            return;
        }
        params.put("dangerType", "" + itemTypeId);
        params.put("entId", "" + informedEnterpriseNameId);
        params.put("inspectTime", inspectTime);
        params.put("inspectType", "1");
        params.put("leadDepartId", leadDepartId + "");
        params.put("mgtDepartNames", informEnterpriseName);
        params.put("mgtDepartIds", informEnterpriseNameId);
        params.put("problem", tv_problemDesc.getText().toString());
        params.put("reportTime", reportTime);
        params.put("teamId", teamId + "");
        params.put("attachBatchId", attachBatchId);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException io) {
                LogUtils.i("post-->" + url, "requestFailure: " + io);
                ToastUtils.show(PutUnderRegisterActivity.this, io.toString());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("post--->" + url, "requestSuccess: " + result);
                Map resultMap = JsonUtils.parseJson(result, Map.class);
                // Code "0000" means success: the solved list is refreshed if this screen came from
                // it and the fragment still exists, and then the continue-or-exit dialog shows the
                // server's desc. Any other code only shows desc as a toast.
                if (resultMap.get("code").equals("0000")) {
                    if (isFromList && PutUnderSolvedListFragment.instance != null) {
                        PutUnderSolvedListFragment.instance.solvedRefreshList();
                    }
                    isContiuneDialog((String) resultMap.get("desc"));
                } else
                    ToastUtils.show(PutUnderRegisterActivity.this, (String) resultMap.get("desc"));
            }
        });
    }

    /**
     * Searches check results for the current item type by task title and asks for the first 20
     * rows. Each reply replaces mapData. Since every keystroke sends a request, whichever reply
     * arrives last decides the rows.
     */
    private void showCheckResult(String erpCode) {
        String url = apiService.CheckResultUrl;
        Map params = new HashMap();
        params.put("dangerType", itemTypeId);
        params.put("page", "1");
        params.put("pagesize", "20");
        if (erpCode != null) {
            params.put("taskTitle", erpCode);
        }
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(getApplicationContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("检查结果", result);
                Map resultmap = JsonUtils.parseJson(result, Map.class);
                ArrayList<Map> data = (ArrayList<Map>) resultmap.get("rows");
                mapData = data;
                // adapter is the one created by the check result dialog; its rows are swapped only
                // when it already holds a list.
                if (adapter.getDatalist() != null) {
                    adapter.setDatalist(mapData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests the next page of check results. The adapter's page is advanced first, for example
     * from 1 to 2, and stepped back on failure; rows from the reply are appended to the adapter's
     * list.
     */
    public void loadMore(CheckResultSelectAdapter adapter, AutoListView alv, String erpCode) {
        int page = adapter.getPage() + 1;
        adapter.setPage(page);
        String url = apiService.CheckResultUrl;
        Map params = new HashMap();
        params.put("dangerType", itemTypeId);
        params.put("page", page + "");
        params.put("pagesize", "20");
        if (erpCode != null) {
            params.put("taskTitle", "");
        }
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                adapter.setPage(adapter.getPage() - 1);
                alv.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("检查结果", result);
                Map resultmap = JsonUtils.parseJson(result, Map.class);
                ArrayList<Map> data = (ArrayList<Map>) resultmap.get("rows");
                if (data.size() > 0) {
                    adapter.getDatalist().addAll(data);
                    adapter.notifyDataSetChanged();
                    alv.setIsLoading(false);
                }
                if (data.size() < 20) {
                    alv.setIsLoading(false);
                }
            }
        });
    }

    /**
     * Shows check results for selection with search and load-more, with pull to refresh turned
     * off. Tapping a row opens its details in CompletedActivity, and the commit button copies the
     * adapter's chosen rows into checkName, checkResult and the label.
     */
    public void showCheckResultDialog(final ArrayList<Map> datalist) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.dialog_checkresultdetail, null);
        adb.setView(dialogView);
        AutoListView alv = (AutoListView) dialogView.findViewById(R.id.dialog_checkresult_alv);
        TextView dialog_checkresult_cancel = (TextView) dialogView.findViewById(R.id.dialog_checkresult_cancel);
        TextView dialog_checkresult_commit = (TextView) dialogView.findViewById(R.id.dialog_checkresult_commit);
        EditText search = (EditText) dialogView.findViewById(R.id.dialog_checkresult_searchText);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showCheckResult(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });
        adapter = new CheckResultSelectAdapter(this, datalist);
        alv.setAdapter(adapter);
        alv.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMore(adapter, alv, titleName);
            }
        });
        alv.setRefreshEnable(false);
        alv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map row = (Map) parent.getItemAtPosition(position);
                // attachBatchId is optional in a row and falls back to 0. taskId and isUnion are
                // read as Double and narrowed to int.
                int attachId = row.get("attachBatchId") != null ? ((Double) row.get("attachBatchId")).intValue() : 0;
                CompletedActivity.startCompletedActivity(PutUnderRegisterActivity.this, ((Double) row.get("taskId")).intValue(), (String) row.get("taskTitle"), "", ((Double) row.get("isUnion")).intValue(), attachId);
            }
        });
        // Fewer than 20 initial rows means there is no further page, so load-more is turned off;
        // 12 rows, for example, disables it.
        if (datalist.size() < 20)
            alv.setLoadEnable(false);
        final AlertDialog finalAlertDialog = adb.create();
        dialog_checkresult_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
            }
        });
        dialog_checkresult_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds both lists from scratch, using the values of adapter.getChioce() as
                // indexes into mapData. Chosen indexes 0 and 2 with titles A and C give checkName
                // "A,C," and the label "A,C"; checkResult keeps its trailing comma. With nothing
                // chosen both become empty and the label keeps its old text.
                checkName = "";
                checkResult = "";
                Map<Integer, Integer> map = adapter.getChioce();
                if (map.size() > 0) {
                    for (Integer key : map.keySet()) {
                        int index = map.get(key);
                        checkName += mapData.get(index).get("taskTitle") + ",";
                        checkResult += mapData.get(index).get("taskId") + ",";
                    }
                    tv_org_result.setText(checkName.substring(0, checkName.length() - 1));
                }
                finalAlertDialog.dismiss();
            }
        });
        finalAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result without an intent is ignored, whatever its code.
        if (data == null) {
            return;
        }
        ArrayList<ImageItem> images;
        switch (requestCode) {
            case 100:
                // 添加图片返回
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                checkImageUtil.updateImage(images, 1);
                break;
            // 101 carries the edited image list under another key and is passed on with mode 2.
            case 101:
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                checkImageUtil.updateImage(images, 2);
                break;
        }
    }

    /**
     * Shows a progress dialog, asks the server for a new attachBatchId, and then starts the upload
     * chain at index 0 with an empty id list. On failure the dialog closes with a toast and
     * nothing is committed.
     */
    public void getAttachBatchId(final List<ImageItem> images) {
        final DialogCallback dialogCallback = new DialogCallback(this, "正在上传图片...");
        dialogCallback.onStart();
        String url = apiService.workDetailUrl;
        Map<String, String> params = new HashMap();
        params.put("id", "");
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(getApplicationContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException io) {
                ToastUtils.show(getApplicationContext(), "上传附近图片失败");
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) {
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("getAttachBatchSuccess", "requestSuccess: " + result);
                Map map = JsonUtils.parseJson(result, Map.class);
                // The id is narrowed through int before it is stored in the long field.
                attachBatchId = ((Double) map.get("attachBatchId")).intValue();
                batchIds = "";
                getCheckImageID(attachBatchId + "", images, batchIds, 0, dialogCallback);
            }
        });
    }

    /**
     * Comma-joined attach ids from the current upload chain, for example "501,502". It is reset
     * before each chain and by the continue button.
     */
    private String batchIds = "";

    /**
     * Uploads images one at a time. Each upload runs on its own thread, and the next upload is
     * started from that thread only after the server answers "0000", so uploads never overlap.
     * When the index passes the last image, the form is committed. A non-"0000" code ends the
     * chain and closes the progress dialog without committing; so do an upload without an answer
     * and an image that cannot be read, which also say so.
     */
    private void getCheckImageID(final String attachBatchId, final List<ImageItem> images, final String batchId, final int index, final DialogCallback dialogCallback) {
        // When index equals the image count (3 of 3, for example), every upload has succeeded and
        // the commit runs.
        if (index >= images.size()) {
            Message message = new Message();
            message.what = 1;
            // handleMessage is called directly rather than posted, so putunderCommit runs on the
            // current thread, which is the upload thread once any image has been sent.
            handler.handleMessage(message);
            dialogCallback.onFinish();
            return;
        }
        // Shown when the chain ends on an image that cannot be read or an upload without an answer.
        final Runnable failed = new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getApplicationContext(), "上传附近图片失败");
            }
        };
        String path = images.get(index).path;
        // The image is decoded at 480 by 800 only to check that it can be read; the upload sends
        // the original file.
        Bitmap bitmap = BimapUtil.getBitmapFromUrl(path, 480, 800);
        if (bitmap != null) {
            final File file = new File(path);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = CommonUtils.getInstance().upLoadFile(file, "" + attachBatchId);
                    if (!TextUtils.isEmpty(result)) {
                        Map resultMap = JsonUtils.parseJson(result, Map.class);
                        String code = (String) resultMap.get("code");
                        if (code.equals("0000")) {
                            int attachId = ((Double) (((Map) (((ArrayList) resultMap.get("fileList")).get(0))).get("attachId"))).intValue();
                            // The first id starts the list and later ones are appended after a
                            // comma, so ids 501 and then 502 give "501,502". batchId holds the
                            // value batchIds had when this call began.
                            if (TextUtils.isEmpty(batchId))
                                batchIds = attachId + "";
                            else
                                batchIds += "," + attachId;
                            getCheckImageID(attachBatchId, images, batchIds, index + 1, dialogCallback);
                        } else {
                            dialogCallback.onFinish();
                        }
                    } else {
                        // The upload got no answer: the chain ends and the user is told.
                        dialogCallback.onFinish();
                        runOnUiThread(failed);
                    }
                }
            }).start();
        } else {
            // The image cannot be read (deleted or unreadable): the chain ends and the user is told.
            dialogCallback.onFinish();
            runOnUiThread(failed);
        }
    }

    /**
     * Message 1 triggers putunderCommit; any other code gets only the default handling.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                putunderCommit();
            }
            super.handleMessage(msg);
        }
    };
}
