/*
 * Runs the second step of creating an electronic waybill inspection: the vehicle entries from the
 * previous step are shown in a fragment, and the user picks participating staff, adds images and a
 * remark, then submits. Pressing start checks that every entry has a checklist, opens a progress
 * dialog, uploads images first if there are any (interfaceImp answers through getImageBatchId),
 * and then commit builds the task map. The commitCheck callback either submits the next entry or
 * closes the dialog and opens the follow-up screen. Staff choices arrive through EventBus into
 * mPersonnelEvent, so initView must register the activity before any selection is made.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.department.Department;
import com.brisaren.wxwp.model.response.DepartmentResponse;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckDepartmentUtil;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckImageUtil;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowInterface;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowInterfaceImp;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckPersonnelEvent;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.ui.view.checkView.CheckSelectBar;
import com.brisaren.wxwp.utils.UIUtils;
import com.brisaren.wxwp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆第二部
 */

public class WaybillStepTwoAct extends AbsActivity implements CheckNowInterface {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.frame_layouts)
    FrameLayout frameLayouts;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.check_name)
    TextView checkName;
    @Bind(R.id.tv_4)
    TextView tv_4;
    @Bind(R.id.btn_start)
    Button btn_start;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_remark)
    EditText tvRemark;
    @Bind(R.id.btn_layout)
    LinearLayout btn_layout;
    @Bind(R.id.layout_people)
    LinearLayout layout_people;

    /**
     * Sent as isRandom; together with check_start it chooses the task status in commit, 1 only
     * when both are 1, otherwise 3.
     */
    private int check_type = 2;
    private int check_start = 2;//参检主体：1参检部门，2参检人员

    private String[] title_names = {"日常检查-联合", "日常检查-独立", "双随机检查-联合", "双随机检查-独立", "发起仓库检查", "发起工地检查", "发起电子运单检查"};
    private String[] lawName = {"参检人员", "参检部门", "执法人员"};
    private String[] commitName = {"开始检查", "提交检查任务，待参检部门确认"};

    /**
     * Makes the network calls; its results return through the CheckNowInterface methods below.
     */
    private CheckNowInterfaceImp interfaceImp;
    private CheckDepartmentUtil util;
    /**
     * Sent as jgmavin and mavin; initView sets both to empty strings.
     */
    private String jgMavin;
    /**
     * Kept at 0 by initView, so commit takes the danger type from the entry instead.
     */
    private int warehouseCategory;
    private CheckNowModel model;

    /**
     * Created on each start press and closed on error, on over-long remarks and after the last
     * entry is committed.
     */
    private DialogCallback dialogCallback;
    private CheckImageUtil checkImageUtil;
    /***
     * 执法部门和联合执法人员
     */
    private CheckPersonnelEvent mPersonnelEvent = new CheckPersonnelEvent("", "", "", "", 0);
    private List<EnterInfo> enterInfoList;
    private static final int CHECK_NOW_TYPE = 1;
    private static final int CHECK_NOW_START = 2;
    /**
     * Sent as dangerType for every task built here, whatever the entry's own danger type is.
     */
    private static final int CHECK_NOW_WAYBILL = 8;


    /**
     * Passed to the department list request when check_start is 1.
     */
    private int check_danger_type = 1;

    private String mavin;

    /**
     * Starts empty, so a submission with no images sends an empty attachBatchId; set from the
     * upload callback otherwise.
     */
    private String attachBatchId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.check_now_act;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("发起电子运单检查");
        tv_4.setVisibility(View.INVISIBLE);
    }


    /**
     * Binds views, registers for events, builds the helpers and reads the Serializable extra
     * "model"; an intent without extras or without that key fails here.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        util = new CheckDepartmentUtil(this, this);
        interfaceImp = new CheckNowInterfaceImp(this, getApplicationContext(), this);
        checkImageUtil = new CheckImageUtil(this, this, 3);
        checkImageUtil.init(recyclerView);
        model = (CheckNowModel) getIntent().getExtras().getSerializable("model");
        warehouseCategory = 0;
        check_type = 2;
        if (enterInfoList == null) {
            enterInfoList = new ArrayList<>();
        }
        // The list from the model replaces the one just created, so every later loop and get(0)
        // works on the model's entries and expects at least one.
        enterInfoList = model.getEnterInfoList();
        check_start = 2;
        check_danger_type = model.getDangerType();
        mavin = "";
        jgMavin = "";
        tvNumber.setVisibility(View.GONE);

        // The step bar is drawn with step 2 active among the three labels.
        frameLayouts.addView(CheckSelectBar.initView(getApplicationContext(), 2, "车辆录入", "创建任务", "开始检查"));

        // The fragment goes into R.id.frame_layout, which is a different id from the frameLayouts
        // holder of the step bar.
        showCheckFrag(new CheckWaybillFrag(model));
        UIUtils.setSoftKey(this, btn_layout);
    }


    private void showCheckFrag(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }


    /**
     * Back asks before leaving when isShow finds entered data; start submits; the people row opens
     * department or staff selection depending on check_start.
     */
    @OnClick({R.id.title_back, R.id.btn_start, R.id.layout_people})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            if (isShow()) {
                showIsSaveDataDialog();
            } else {
                finish();
            }
        } else if (id == R.id.btn_start) {

            // Every entry must have at least one checked checklist row; the first one without
            // stops the submit before the dialog opens.
            for (EnterInfo info : enterInfoList) {
                String[] ids = getCheckID(info);
                String bill = ids[0];
                if (TextUtils.isEmpty(bill)) {
                    ToastUtils.show(getApplicationContext(), "检查清单不能为空，请选择清单。");
                    return;
                }
            }

            dialogCallback = new DialogCallback(this, "提交检查...");
            dialogCallback.onStart();
            // With images the commit waits for the batch id from getImageBatchId; without them the
            // first entry is committed at once with the current attachBatchId.
            if (checkImageUtil.getImageItem() != null && checkImageUtil.getImageItem().size() > 0) {
                interfaceImp.getAttachBatchId(checkImageUtil.getImageItem());
            } else {
                String[] ids = getCheckID(enterInfoList.get(0));
                String bill = ids[0];
                commit(0, bill, attachBatchId, ids[1]);
            }

        } else if (id == R.id.layout_people) {
            // check_start is fixed at 2 by initView, so this row opens staff selection, seeded
            // with the current selection so it can be edited.
            if (check_start == 1) {
                interfaceImp.getCheckDepartmentList(check_danger_type);
            } else {
                /** 人员*/
                util.getCheckPersonnel(mPersonnelEvent.getSelectedLawer(), mPersonnelEvent.getLawerDeptId(), mPersonnelEvent.getLawerId());
            }
        }
    }

    /**
     * Receives staff choices posted on EventBus; type -1 clears the shown text and resets the
     * selection to an empty event.
     */
    @Subscribe
    public void onEvent(CheckPersonnelEvent mPersonnelEvent) {
        if (mPersonnelEvent.getType() == -1 || mPersonnelEvent == null) {
            tvPeople.setText("");
            this.mPersonnelEvent = new CheckPersonnelEvent("", "", "", "", 0);
            return;
        }
        this.mPersonnelEvent = mPersonnelEvent;
        tvPeople.setVisibility(View.VISIBLE);
        if (mPersonnelEvent.getType() == 1) {
            // For type 1 the second string from getLawerString is shown as HTML; other types show
            // the plain selected names.
            String[] people = CheckDepartmentUtil.getLawerString(mPersonnelEvent);
            String str = people[1].substring(0, people[1].length());
            tvPeople.setText(Html.fromHtml(str));
        } else {
            tvPeople.setText(mPersonnelEvent.getSelectedLawer());
        }
    }

    /**
     * Request code 101 reads "extra_image_items" and updates the image list with mode 2; 100 reads
     * "extra_result_items" with mode 1; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns null data, which leaves the images as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                ArrayList images = (ArrayList) data.getSerializableExtra("extra_image_items");
                checkImageUtil.updateImage(images, 2);
                break;

            case 100:
                ArrayList images2 = (ArrayList) data.getSerializableExtra("extra_result_items");
                checkImageUtil.updateImage(images2, 1);
                break;
        }

    }

    /**
     * Unregistering here pairs with the register in initView, so events stop reaching a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Hands the server's department rows to the selection helper.
     */
    @Override
    public void getCheckDepartmentList(DepartmentResponse response) {
        ArrayList<Department> list = response.getRows();
        util.getCheckDepartment(list);
    }

    /**
     * Upload finished: keeps the batch id and commits the first entry, index 0, with it.
     */
    @Override
    public void getImageBatchId(String batchId) {
        attachBatchId = batchId;
        String[] ids = getCheckID(enterInfoList.get(0));
        String bill = ids[0];
        commit(0, bill, attachBatchId, ids[1]);
    }

    /**
     * Called after each submit; numid is the index the callback reports, and while it is below the
     * entry count that entry is submitted next, reusing the attachBatchId from the map. For
     * example with two entries, numid 1 submits the second entry and numid 2 ends the chain.
     */
    @Override
    public void commitCheck(Map<String, Object> map, int numid, int planId, String planName) {
        int tag = enterInfoList.size();
        // When numid is past the end, index 0 is used only so getCheckID has a valid entry; its
        // ids are not sent in that branch.
        int einfoid = numid < tag ? numid : 0;
        String[] ids = getCheckID(enterInfoList.get(einfoid));
        String bill = ids[0];
        if (numid < tag) {

            String batchIdAll = "";
            if (map.get("attachBatchId") != null) {
                batchIdAll = (String) map.get("attachBatchId");
            }
            commit(numid, bill, batchIdAll, ids[1]);
        } else {
            // End of the chain: the dialog closes, a MessageEvent(-1) is posted, and the follow-up
            // screen is chosen from check_start and the entry count.
            dialogCallback.onFinish();

            EventBus.getDefault().post(new MessageEvent(-1));
            if (check_start == 1) {
                DoCheckActivity.startDoCheckActivity(this, 1, 0);
            } else {
                // A single entry opens the created plan by id and name; several entries open the
                // task list instead.
                if (enterInfoList.size() == 1) {
                    PlanCheckActivity.startActivity(this, planId, planName);
                } else {
                    if (check_start == 2) {
                        DoCheckActivity.startDoCheckActivity(this, 1, 1);
                    }
                }
            }
            ToastUtils.show(getApplicationContext(), "检查生成成功");
            finish();
        }
    }

    /**
     * Closes the progress dialog that start opened, so this callback expects dialogCallback to be
     * set already.
     */
    @Override
    public void showError(String msg) {
        dialogCallback.onFinish();
        ToastUtils.show(this, msg);
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Builds the request map for one task and sends it; enterId and names are the comma-joined
     * checklist ids and names from getCheckID.
     */
    private void commit(int numId, String enterId, String batchId, String names) {
        // A remark over 500 characters ends the submit here and closes the dialog, before any
        // request is sent.
        if (tvRemark.getText().toString().length() > 500) {
            dialogCallback.onFinish();
            ToastUtils.show(getApplicationContext(), "备注过长，请修改（小于500字）");
            return;
        }

        // Company name, times, vehicle and danger type are read from the first entry for every
        // numId.
        EnterInfo info = enterInfoList.get(0);
        String enterName = info.getEnterpriseName();

        // 去掉重复的部门id
        String lawlerDepId = mPersonnelEvent.getLawerDeptId();
        // Splits the department ids on commas and rebuilds the string from a HashSet, so "3,5,3"
        // becomes "3,5" or "5,3"; the order is not kept.
        if (!TextUtils.isEmpty(lawlerDepId)) {
            String[] deps = lawlerDepId.split(",");
            Set<String> depss = new HashSet<>();
            for (int i = 0; i < deps.length; i++) {
                depss.add(deps[i]);
            }
            lawlerDepId = "";
            for (String str : depss) {
                if (TextUtils.isEmpty(lawlerDepId)) {
                    lawlerDepId = str;
                } else {
                    lawlerDepId += "," + str;
                }
            }
        }


        // The first string from getLawerString is sent as lawer.
        String lawer = CheckDepartmentUtil.getLawerString(mPersonnelEvent)[0];

        String danger_id;
        // With warehouseCategory 0 the entry's danger type decides repertoryId below, through
        // danger_id.
        if (warehouseCategory != 0) {
            danger_id = warehouseCategory + "";
        } else {
            danger_id = info.getDangerType() + "";
        }


        // The start time is formatted once with getDateToString for the title and again with
        // getDateToStrings for taskStartTime.
        long start_time = info.getStart_time();
        String start_times = Utils.getDateToString(start_time);
        long end_time = info.getEnd_time();


        // 生成任务名称
        String task_title = "现场检查" + BasicParams.getCurDates().substring(2, start_times.length()) + "-" + enterName + "-" + info.getWaybillCarColor() + info.getWaybillCarId();

        Log.i("xss", "现场检查任务名: " + task_title);

        // The keys below are the fields of the submit request; attachBatchId must stay in the map
        // because commitCheck reads it back.
        Map<String, Object> map = new HashMap<>();
        map.put("attachBatchId", batchId);
        map.put("bill", enterId);
        map.put("checkNames", names);
        map.put("comName", enterName);
        map.put("companyId", 0);
        map.put("dangerType", CHECK_NOW_WAYBILL);
        map.put("editParam", 0);
        map.put("gdId", info.getGdId());
        // fullName carries the de-duplicated department ids and is sent only when departments are
        // the participants.
        if (check_start == 1) {
            map.put("fullName", lawlerDepId);
        }
        map.put("isRandom", check_type);
        map.put("isUnion", check_start);
        map.put("maiinTeamId", BasicParams.getDeptId(getApplicationContext()));
        map.put("mavin", mavin);
        map.put("jgmavin", jgMavin);
        map.put("platformType", 1);
        map.put("remark", tvRemark.getText().toString());
        // Any danger id containing the character 8 sends an empty repertoryId; others send the
        // entry's warehouse id.
        if (danger_id.contains("8")) {
            map.put("repertoryId", "");
        } else {
            map.put("repertoryId", info.getWarehouseId());
        }
        if (check_type == 1 && check_start == 1) {
            map.put("status", 1);
        } else {
            map.put("status", 3);
        }

        map.put("tableName", "BASIC_VEHICLE_QUALIFICATION");
        map.put("taskEndTime", Utils.getDateToStrings(end_time));
        map.put("taskMode", 1);
        map.put("taskStartTime", Utils.getDateToStrings(start_time));
        map.put("taskTitle", task_title);
        map.put("taskType", 1);
        map.put("lawer", lawer);
        // The result comes back through commitCheck or showError.
        interfaceImp.checkIndependent(map, numId, check_type);
    }

    /**
     * Confirms leaving with unsaved data: the negative button, labelled confirm, closes the
     * screen, while the positive button and cancelling only dismiss the dialog.
     */
    public void showIsSaveDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.view_uncheck_dialog, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText("退出页面，将无法保存当前填写数据！");
        builder.setView(view);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Joins the checked rows of an entry into comma-separated ids and names, using the relevance
     * id and name when the row is linked and the template id and name otherwise. Example: checked
     * rows "12"/"A" (linked) and template 7/"B" give {"12,7", "A,B"}; with no checked rows both
     * strings are empty.
     */
    private String[] getCheckID(EnterInfo info) {
        List<CheckInventorModel.RowsBean> mInvertory = info.getList();
        String ids = "";
        String names = "";
        for (CheckInventorModel.RowsBean sb : mInvertory) {
            String id = "";
            String name = "";
            // Unchecked rows add nothing, so an entry with none checked fails the empty check in
            // onClick.
            if (sb.isChecked()) {
                if (sb.isRelevance()) {
                    id = sb.getIsRelevanceID();
                    name = sb.getIsRelevanceName();
                } else {
                    id = sb.getTplId() + "";
                    name = sb.getTplName();
                }

                // The first id starts the string with no leading comma; each later one is appended
                // after a comma.
                if (TextUtils.isEmpty(ids)) {
                    ids = id;
                    names = name;

                } else {
                    ids += "," + id;
                    names += "," + name;
                }
            }
        }
        return new String[]{ids, names};
    }

    /**
     * Reports whether anything was entered: a checklist on any entry, images, a remark, or staff
     * chosen while check_type is 1.
     */
    public boolean isShow() {
        boolean isShow = false;
        for (EnterInfo info : enterInfoList) {
            String[] ids = getCheckID(info);
            String bill = ids[0];
            if (!TextUtils.isEmpty(bill)) {
                isShow = true;
                break;
            }
        }
        // check_type is 2 after initView, so a staff selection alone does not trigger the leave
        // dialog.
        if (!TextUtils.isEmpty(mPersonnelEvent.getSelectedLawer()) && check_type == 1) {
            isShow = true;
        }

        if (checkImageUtil.getImageItem() != null && checkImageUtil.getImageItem().size() > 0) {
            isShow = true;
        }

        if (tvRemark.getText().toString().length() > 0) {
            isShow = true;
        }
        return isShow;
    }

}
