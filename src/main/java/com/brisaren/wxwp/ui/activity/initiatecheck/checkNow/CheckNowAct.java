/*
 * Turns a prepared set of inspection targets into check tasks on the server, sending one request
 * per task. initView reads a serialized CheckNowModel from the intent. From its type, check type
 * and danger type it sets the counts, the expert strings and the selection bar. The start button
 * checks the checklists and participants, uploads any images through interfaceImp, and then calls
 * commit for index 0. Each server reply comes back through commitCheck with an index; while that
 * index is below the task count, commitCheck calls commit again, and after that it navigates and
 * finishes. Participant choices arrive as CheckPersonnelEvent over EventBus.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.ExpertModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.OrganizationModel;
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

public class CheckNowAct extends AbsActivity implements CheckNowInterface {


    private static final int CHECK_NOW_TYPE = 1; //随机
    private static final int CHECK_NOW_START = 2; //单独、联合
    /**
     * Warehouse (31) and construction-site (32) danger types; commit sends both to the server as
     * 3.
     */
    private static final int CHECK_NOW_WAREHOUSE = 31;
    private static final int CHECK_NOW_CONSTRUCTION = 32;
    private static final int CHECK_NOW_WAYBILL = 8; //电子运单
    /**
     * Warehouse subtypes that setTitle titles the same way as CHECK_NOW_WAREHOUSE.
     */
    private static final int CHECK_NOW_WAREHOUSE_TYPE_QZ = 40;
    private static final int CHECK_NOW_WAREHOUSE_TYPE_WH = 41;
    private static final int CHECK_NOW_WAREHOUSE_TYPE_YH = 42;
    private static final int CHECK_NOW_WAREHOUSE_TYPE_XSA = 43;
    private static final int CHECK_NOW_WAREHOUSE_TYPE_CROSSBOW = 44;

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


    private CheckImageUtil checkImageUtil;
    private CheckDepartmentUtil util;

    /**
     * check_type comes from model.getType(): 2 is a daily check, 1 is double-random. check_start
     * comes from model.getCheckType(): 1 is joint, 2 is independent.
     */
    private int check_type = CHECK_NOW_START;
    private int check_start = CHECK_NOW_START;
    /**
     * Holds model.getDangerType(), which selects the title, the count wording, the selection bar
     * and the task-name suffix.
     */
    private int check_danger_type = 1;
    /**
     * A nonzero value makes the screen count warehouses and replaces the entry's danger type in
     * commit.
     */
    private int warehouseCategory;

    /**
     * Experts joined as "name-phone" with commas; jgMavin does the same for organizations. Both
     * are sent unchanged with every task.
     */
    private String mavin;
    private String jgMavin;

    private CheckNowModel model;
    /**
     * In daily mode only element 0 is used, and its enterprise list gives the tasks. In random
     * mode each element is one task.
     */
    private List<EnterInfo> enterInfoList;
    private CheckNowInterfaceImp interfaceImp;


    private String[] title_names = {"日常检查-联合", "日常检查-独立", "双随机检查-联合", "双随机检查-独立", "发起仓库检查", "发起工地检查", "发起电子运单检查"};
    private String[] lawName = {"参检人员", "参检部门", "执法人员"};
    private String[] commitName = {"开始检查", "提交检查任务，待参检部门确认"};

    /**
     * An empty placeholder, so the getters return empty strings before any participant has been
     * chosen. onEvent replaces it.
     */
    private CheckPersonnelEvent mPersonnelEvent = new CheckPersonnelEvent("", "", "", "", 0);
    /**
     * Stays empty unless getImageBatchId stores the id returned by the image upload.
     */
    private String attachBatchId = "";

    /**
     * Created on each submission. It is closed by showError, by the remark-length check, or after
     * the last reply.
     */
    private DialogCallback dialogCallback;


    @Override
    protected int getLayoutId() {
        return R.layout.check_now_act;
    }


    /**
     * Chooses the title, the participant label and the button text from the mode fields. The
     * branches are tested in order, so a daily joint check wins over the danger-type branches.
     * Example: check_type 2, check_start 2 and danger type 32 give 发起工地检查, with the label 参检人员 and
     * the button text 开始检查.
     */
    @Override
    protected void setTitle() {
        String ls_title;
        String findex;
        String ls_btntitle;

        if (check_type == CHECK_NOW_START && check_start == CHECK_NOW_TYPE) {
            findex = lawName[1];
            ls_title = title_names[0];
            ls_btntitle = commitName[1];
        } else if (check_type == CHECK_NOW_START && (check_danger_type == CHECK_NOW_WAREHOUSE
                || check_danger_type == CHECK_NOW_WAREHOUSE_TYPE_QZ || check_danger_type == CHECK_NOW_WAREHOUSE_TYPE_WH
                || check_danger_type == CHECK_NOW_WAREHOUSE_TYPE_YH || check_danger_type == CHECK_NOW_WAREHOUSE_TYPE_XSA
                || check_danger_type == CHECK_NOW_WAREHOUSE_TYPE_CROSSBOW)) {
            ls_title = title_names[4];
            findex = lawName[0];
            ls_btntitle = commitName[0];
            // Only the joint daily branch and the random branches leave tv_4 visible.
            tv_4.setVisibility(View.INVISIBLE);
        } else if (check_type == CHECK_NOW_START && check_danger_type == CHECK_NOW_CONSTRUCTION) {
            ls_title = title_names[5];
            findex = lawName[0];
            ls_btntitle = commitName[0];
            tv_4.setVisibility(View.INVISIBLE);
        } else if (check_type == CHECK_NOW_TYPE && check_start == CHECK_NOW_TYPE) {
            ls_title = title_names[2];
            findex = lawName[2];
            ls_btntitle = commitName[1];
        } else if (check_type == CHECK_NOW_TYPE && check_start == CHECK_NOW_START) {
            ls_title = title_names[3];
            findex = lawName[2];
            ls_btntitle = commitName[0];
        } else {
            if (check_danger_type == CHECK_NOW_WAYBILL) {
                ls_title = title_names[6];
            } else {
                ls_title = title_names[1];
            }
            findex = lawName[0];
            ls_btntitle = commitName[0];
            tv_4.setVisibility(View.INVISIBLE);
        }
        // When the model carries a repertoryId, the title is always title_names[1], whichever
        // branch matched above.
        if (model != null) {
            if (!TextUtils.isEmpty(model.getRepertoryId())) {
                tvTitle.setText(title_names[1]);
            } else {
                tvTitle.setText(ls_title);
            }
        } else {
            tvTitle.setText(ls_title);
        }

        checkName.setText(findex);
        btn_start.setText(ls_btntitle);
    }

    @Override
    protected void initView() {
        // Fields must be bound before anything below touches a view.
        ButterKnife.bind(this);
        // Registration lets onEvent receive participant selections; onDestroy unregisters.
        EventBus.getDefault().register(this);
        util = new CheckDepartmentUtil(this, this);
        interfaceImp = new CheckNowInterfaceImp(this, getApplicationContext(), this);

        checkImageUtil = new CheckImageUtil(this, this, 3);
        checkImageUtil.init(recyclerView);


        // The extras must hold a serialized CheckNowModel under "model", because every mode field
        // below is read from it.
        model = (CheckNowModel) getIntent().getExtras().getSerializable("model");
        warehouseCategory = 0;
        warehouseCategory = model.getWarehouseCategory();
        check_type = model.getType();
        enterInfoList = new ArrayList<>();
        enterInfoList = model.getEnterInfoList();
        check_start = model.getCheckType();
        check_danger_type = model.getDangerType();

        String number_msg = "";

        // The count is the number of entries, not enterprises. Example: 3 entries with danger type
        // 31 give "检查仓库共计 3 家".
        if (check_danger_type == CHECK_NOW_WAREHOUSE || warehouseCategory != 0) {
            number_msg = "检查仓库共计 " + model.getEnterInfoList().size() + " 家";
        } else if (check_danger_type == CHECK_NOW_CONSTRUCTION) {
            number_msg = "检查工地共计 " + model.getEnterInfoList().size() + " 家";
        } else {
            number_msg = "检查企业共计 " + model.getEnterInfoList().size() + " 家";
        }

        // Example: expert A with phone 123 and expert B with no phone build "A-123,B,". The
        // trailing comma is then cut off, giving "A-123,B".
        mavin = "";
        List<ExpertModel> expertList = model.getExpertList();
        if (expertList != null) {
            for (int i = 0; i < expertList.size(); i++) {
                String name = "";
                if (expertList.get(i).getTelephone() != null) {
                    name = expertList.get(i).getName() + "-" + expertList.get(i).getTelephone();
                } else {
                    name = expertList.get(i).getName();
                }
                mavin = mavin + name + ",";
            }
        }
        if (mavin.length() > 0) {
            mavin = mavin.substring(0, mavin.length() - 1);
        }

        jgMavin = "";
        List<OrganizationModel> organizationList = model.getOrganizationList();
        if (organizationList != null) {
            for (int i = 0; i < organizationList.size(); i++) {
                String name = "";
                if (organizationList.get(i).getPhone() != null) {
                    name = organizationList.get(i).getThirdPartyName() + "-" + organizationList.get(i).getPhone();
                } else {
                    name = organizationList.get(i).getThirdPartyName();
                }
                jgMavin = jgMavin + name + ",";
            }
        }
        if (jgMavin.length() > 0) {
            jgMavin = jgMavin.substring(0, jgMavin.length() - 1);
        }


        tvNumber.setText(number_msg);

        // Daily checks let the user pick participants by tapping layout_people. Random checks lock
        // that row and show the officers that came with the model.
        if (check_type == CHECK_NOW_START) {

            layout_people.setClickable(true);

            if (check_danger_type == CHECK_NOW_WAREHOUSE || warehouseCategory != 0) {
                frameLayouts.addView(CheckSelectBar
                        .initView(getApplicationContext(), 2, "选择仓库", "创建任务", "开始检查"));
            } else if (check_danger_type == CHECK_NOW_CONSTRUCTION) {
                frameLayouts.addView(CheckSelectBar
                        .initView(getApplicationContext(), 2, "选择工地", "创建任务", "开始检查"));
            } else {
                // A waybill check that already has a repertoryId labels its first step 运单详情
                // instead of 选择企业.
                if (check_danger_type == CHECK_NOW_WAYBILL) {
                    if (!TextUtils.isEmpty(model.getRepertoryId())) {
                        frameLayouts.addView(CheckSelectBar
                                .initView(getApplicationContext(), 2, "运单详情", "创建检查任务", "开始检查"));
                    } else {
                        frameLayouts.addView(CheckSelectBar
                                .initView(getApplicationContext(), 2, "选择企业", "创建任务", "开始检查"));
                    }
                } else {
                    frameLayouts.addView(CheckSelectBar
                            .initView(getApplicationContext(), 2, "选择企业", "创建任务", "开始检查"));
                }

            }
        } else {
            layout_people.setClickable(false);
            tvPeople.setVisibility(View.VISIBLE);
            // The element at index 0 is shown as HTML, index 1 is stored as the selected officer
            // and index 2 as the department.
            String[] s = CheckDepartmentUtil.getLawerName(model.getLawerList());
            mPersonnelEvent.setSelectedLawer(s[1]);
            mPersonnelEvent.setLawerDept(s[2]);
            mPersonnelEvent.setLawerDeptId(model.getDeptId());

            tvPeople.setText(Html.fromHtml(s[0]));

            frameLayouts.addView(CheckSelectBar
                    .initView(getApplicationContext(), 2, "参数设置", "创建任务", "开始检查"));
        }

        // The check fragment goes into R.id.frame_layout, while the step bar above was added to
        // frameLayouts.
        showCheckFrag(new CheckCommonFrag(model));

        UIUtils.setSoftKey(this, btn_layout);

    }

    private void showCheckFrag(Fragment frag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, so a later call swaps the content
        // rather than stacking it.
        transaction.replace(R.id.frame_layout, frag);
        transaction.commit();
    }


    @OnClick({R.id.title_back, R.id.btn_start, R.id.layout_people})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // isShow reports unsaved input; only then does the user get a confirmation before
                // leaving.
                if (isShow()) {
                    showIsSaveDataDialog();
                } else {
                    finish();
                }
                break;
            case R.id.btn_start:

                // Every entry needs at least one checked checklist. The first entry without one
                // stops the submission with a toast.
                for (EnterInfo item : enterInfoList) {
                    String[] s = getCheckID(item);
                    if (TextUtils.isEmpty(s[0])) {
                        ToastUtils.show(getApplicationContext(), "检查清单不能为空，请选择清单。");
                        return;
                    }
                }

                //日常独立检查的时候无需选择参检人员
                if (check_type == CHECK_NOW_START && check_start == CHECK_NOW_START) {

                } else {
                    //联合检查 和 双随机的时候 判断
                    if (TextUtils.isEmpty(mPersonnelEvent.getSelectedLawer())) {
                        // Joint checks pick departments and the others pick people, so the
                        // missing-selection message differs.
                        if (check_start == CHECK_NOW_TYPE) {
                            ToastUtils.show(getApplicationContext(), "参检部门不能为空，请选择。");
                        } else {
                            ToastUtils.show(getApplicationContext(), "参检人员不能为空，请选择。");
                        }
                        return;
                    }
                }

                // The progress dialog opens before any request goes out.
                dialogCallback = new DialogCallback(this, "提交检查...");
                dialogCallback.onStart();

                // With images, commit waits for the upload and is started from getImageBatchId.
                // Without images, index 0 is committed at once with the current attachBatchId.
                if (checkImageUtil.getImageItem() != null && checkImageUtil.getImageItem().size() > 0) {
                    interfaceImp.getAttachBatchId(checkImageUtil.getImageItem());
                } else {
                    String[] s = getCheckID(enterInfoList.get(0));
                    commit(0, s[0], attachBatchId, s[1]);
                }
                break;
            case R.id.layout_people:
                // For joint checks the department list is fetched first and arrives in
                // getCheckDepartmentList. Otherwise the personnel picker opens with the current
                // selection.
                if (check_start == CHECK_NOW_TYPE) {
                    interfaceImp.getCheckDepartmentList(check_danger_type);
                } else {
                    util.getCheckPersonnel(mPersonnelEvent.getSelectedLawer(), mPersonnelEvent.getLawerDeptId(), mPersonnelEvent.getLawerId());
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(CheckPersonnelEvent event) {
        if (event.getType() == -1 || event == null) {
            tvPeople.setText("");
            mPersonnelEvent = new CheckPersonnelEvent("", "", "", "", 0);
        } else {
            mPersonnelEvent = event;
            tvPeople.setVisibility(View.VISIBLE);

            if (event.getType() == 1) {
                String[] s = CheckDepartmentUtil.getLawerString(event);
                String substringAud = s[1].substring(0, s[1].length());
                tvPeople.setText(Html.fromHtml(substringAud));
            } else {
                tvPeople.setText(event.getSelectedLawer());
            }
        }
    }

    @Override
    public void getCheckDepartmentList(DepartmentResponse depts) {
        ArrayList<Department> departments = depts.getRows();
        util.getCheckDepartment(departments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data, as from a picker closed without a result, leaves the images unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Code 100 reads "extra_result_items" and updates in mode 1; code 101 reads
            // "extra_image_items" and updates in mode 2.
            case 100:
                ArrayList images = (ArrayList) data
                        .getSerializableExtra("extra_result_items");
                checkImageUtil.updateImage(images, 1);
                break;
            case 101:
                ArrayList ima = (ArrayList) data
                        .getSerializableExtra("extra_image_items");
                checkImageUtil.updateImage(ima, 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here stop later events from reaching views that have been
        // torn down.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getImageBatchId(String batchID) {
        attachBatchId = batchID;
        String[] s = getCheckID(enterInfoList.get(0));
        commit(0, s[0], attachBatchId, s[1]);
    }

    @Override
    public void commitCheck(Map<String, Object> map, int index, int type, String nameType) {
        int size;
        String[] s;
        if (check_type == CHECK_NOW_START) { //日常检查的时候循环的是 企业
            size = enterInfoList.get(0).getEnterpriseIds().size();
            s = getCheckID(enterInfoList.get(0));
        } else {
            size = enterInfoList.size();
            s = getCheckID(enterInfoList.get(index < size ? index : 0));
        }

        if (index < size) { //循环向后台请求
            String bill = s[0];
            String attach = map.get("attachBatchId") != null ? (String) map.get("attachBatchId") : "";
            String checkNames = s[1];
            commit(index, bill, attach, checkNames);
        } else { //请求全部结束
            dialogCallback.onFinish();
            EventBus.getDefault().post(new MessageEvent(-1));
            if (check_start == CHECK_NOW_TYPE) { //联合检查
                DoCheckActivity.startDoCheckActivity(this, 1, 0);
            } else { //独立检查的时候
                // A single target goes straight to PlanCheckActivity. A daily check with several
                // enterprises in its one entry goes to DoCheckActivity instead.
                if (enterInfoList.size() == 1) { //点填检查  独立检查 一个企业 直接到计划详情界面
                    if (check_type == CHECK_NOW_START) {
                        if (enterInfoList.get(0).getEnterpriseIds().size() == 1) {
                            PlanCheckActivity.startActivity(this, type, nameType);
                        } else {
                            DoCheckActivity.startDoCheckActivity(this, 1, 0);
                        }
                    } else {
                        PlanCheckActivity.startActivity(this, type, nameType);
                    }
                } else { //多个企业
                    if (check_start == CHECK_NOW_START) {
                        DoCheckActivity.startDoCheckActivity(this, 1, 1);
                    }
                }
            }
            ToastUtils.show(getApplicationContext(), "检查生成成功");
            finish();
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String msg) {
        dialogCallback.onFinish();
        ToastUtils.show(this, msg);
    }

    /**
     * Builds the parameter map for the task at index and sends it. The reply goes to commitCheck
     * or showError.
     */
    private void commit(final int index, String bill, String attachBatchId, String checkNames) {
        // A remark over 500 characters stops the whole chain and closes the dialog before anything
        // is sent.
        if (tvRemark.getText().toString().length() > 500) {
            ToastUtils.show(getApplicationContext(), "备注过长，请修改（小于500字）");
            dialogCallback.onFinish();
            return;
        }

        String taskStartTimes;
        String taskEndTimes;
        String corporateName;
        String taskTitle;
        String corporateId;
        String lawer;
        String deptId;
        String typename;
        EnterInfo enterInfo;

        if (check_type == CHECK_NOW_START) {
            enterInfo = enterInfoList.get(0);
            List<String> enterpriseName = enterInfo.getEnterpriseNames();
            List<String> enterpriseIds = enterInfo.getEnterpriseIds();

            // Warehouse and construction checks take the name at index from the comma-separated
            // getEnterpriseName string, not from the name list.
            if (check_danger_type == CHECK_NOW_WAREHOUSE || check_danger_type == CHECK_NOW_CONSTRUCTION) {
                String[] s = enterInfo.getEnterpriseName().split(",");
                corporateName = s[index];
            } else {
                corporateName = enterpriseName.get(index);
            }

            corporateId = enterpriseIds.get(index);
            deptId = mPersonnelEvent.getLawerDeptId();
            if (!TextUtils.isEmpty(deptId)) {
                // Removes duplicate department ids. Example: "3,5,3" becomes "3,5", in HashSet
                // iteration order, so the order is not kept.
                String[] split = deptId.split(",");

                Set<String> set = new HashSet<>();
                for (int j = 0; j < split.length; j++) {
                    set.add(split[j]);
                }
                String str = "";
                for (String id : set) {
                    if (TextUtils.isEmpty(str)) {
                        str = id;
                    } else {
                        str = str + "," + id;
                    }
                }

                deptId = str;

            }

            // Defaults to the first string from getLawerString; joint checks replace it with the
            // selected officer text.
            lawer = CheckDepartmentUtil.getLawerString(mPersonnelEvent)[0];
            if (check_start == CHECK_NOW_TYPE) {
                lawer = mPersonnelEvent.getSelectedLawer();
                typename = "-普通联合检查";
            } else {
                if (check_danger_type == CHECK_NOW_WAYBILL) {
                    if (TextUtils.isEmpty(model.getRepertoryId())) {
                        typename = "-电子运单检查(未出具电子运单)";
                    } else {
                        typename = "-电子运单检查(出具电子运单)";
                    }
                } else {
                    typename = "-普通独立检查";
                }

            }
        } else {
            // Random checks map one entry to one task, and the officer field carries the
            // department text.
            enterInfo = enterInfoList.get(index);
            corporateName = enterInfo.getEnterpriseName();
            corporateId = enterInfo.getEnterpriseId() + "";
            lawer = mPersonnelEvent.getLawerDept();
            deptId = mPersonnelEvent.getLawerDeptId();
            typename = check_start == CHECK_NOW_TYPE ? "-双随机联合检查" : "-双随机独立检查";
            String mainTeamId = BasicParams.getDeptId(getApplicationContext()) + "";
            // Random joint checks remove this user's own department. Example: own id "7" and
            // "7,9,7,12" give "9,12"; if nothing is left the result is "".
            if (check_start == CHECK_NOW_TYPE && check_type == CHECK_NOW_TYPE) {
                String[] split = deptId.split(",");

                List<String> list = new ArrayList<String>();
                for (int j = 0; j < split.length; j++) {
                    list.add(split[j]);
                }

                for (int j = list.size() - 1; j >= 0; j--) {
                    if (list.get(j).equals(mainTeamId)) {
                        list.remove(j);
                    }
                }
                String str = "";
                for (int j = 0; j < list.size(); j++) {
                    str = str + list.get(j) + ",";
                }
                deptId = str.length() > 0 ? str.substring(0, str.length() - 1) : str;

            }
        }

        // A nonzero warehouseCategory is used in place of the entry's own danger type.
        int category = warehouseCategory != 0 ? warehouseCategory : enterInfo.getDangerType();
        long start_time = enterInfo.getStart_time();
        taskStartTimes = Utils.getDateToString(start_time);
        long end_time = enterInfo.getEnd_time();
        taskEndTimes = Utils.getDateToStrings(end_time);
        // The title joins part of the current date string (from index 2 up to the length of the
        // start-time string), the company name and the mode suffix.
        taskTitle = BasicParams.getCurDates().substring(2, taskStartTimes.length()) + corporateName + typename;

        Map<String, Object> params = new HashMap<>();
        params.put("attachBatchId", attachBatchId);
        params.put("bill", bill);
        params.put("checkNames", checkNames);
        params.put("comName", corporateName);
        params.put("companyId", corporateId);
        // Warehouse 31 and construction 32 are sent as 3; every other category, including 40 to
        // 44, is sent as is.
        category = category != 31 && category != 32 ? category : 3;
        params.put("dangerType", category + "");
        params.put("editParam", 0);
        // Daily checks store gd ids as a comma list aligned with the enterprise index, so the
        // element at index is taken; random checks send the whole value.
        params.put("gdId", check_type == CHECK_NOW_START && enterInfo.getGdId() != null
                ? enterInfo.getGdId().split(",")[index] : enterInfo.getGdId());
        // The department list is only sent for joint checks.
        if (check_start == CHECK_NOW_TYPE) {
            params.put("fullName", deptId);
        }
        // The raw mode values are sent as the random and union flags.
        params.put("isRandom", check_type);
        params.put("isUnion", check_start);
        params.put("maiinTeamId", BasicParams.getDeptId(getApplicationContext()));
        params.put("mavin", mavin);
        params.put("jgmavin", jgMavin);
        params.put("platformType", 1);
        params.put("remark", tvRemark.getText().toString());
        // Any category whose digits include 8 takes repertoryId from the model. All others use the
        // task's warehouse id.
        if ((category + "").contains("8")) {
            params.put("repertoryId", model.getRepertoryId());
        } else {
            params.put("repertoryId", check_type == CHECK_NOW_START && enterInfo.getWarehouseId() != null
                    ? enterInfo.getWarehouseId().split(",")[index] : enterInfo.getWarehouseId());
        }
        // Random joint tasks get status 1; every other mode gets 3.
        if (check_type == CHECK_NOW_TYPE && check_start == CHECK_NOW_TYPE) {
            params.put("status", 1);
        } else {
            params.put("status", 3);
        }
        params.put("tableName", enterInfo.getTableName());
        params.put("taskEndTime", taskEndTimes);
        params.put("taskMode", 1);
        // The start time here uses getDateToStrings, the same formatter as the end time, not the
        // one used for the title.
        params.put("taskStartTime", Utils.getDateToStrings(start_time));
        params.put("taskTitle", taskTitle);
        params.put("taskType", 1);
        params.put("lawer", lawer);

        interfaceImp.checkIndependent(params, index, check_type);
    }


    /**
     * 确定 sits on the negative button and leaves the screen; 取消 and cancelling the dialog only
     * close it.
     */
    public void showIsSaveDataDialog() {
        AlertDialog.Builder errDialog = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.view_uncheck_dialog, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText("退出页面，将无法保存当前填写数据！");
        errDialog.setView(view)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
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
        })
                .create()
                .show();
    }

    /**
     * Joins the checked rows into {ids, names}. Related rows use their relevance id and name; the
     * others use the template id and name. Example: checked template 4 "A" and related "r1" "B"
     * give {"4,r1", "A,B"}. With nothing checked both strings are empty, which onClick rejects.
     */
    private String[] getCheckID(EnterInfo info) {
        String ids = "";
        String names = "";

        List<CheckInventorModel.RowsBean> rows = info.getList();

        for (int i = 0; i < rows.size(); i++) {
            CheckInventorModel.RowsBean bean = rows.get(i);
            if (bean.isChecked()) {
                String id;
                String name;
                if (bean.isRelevance()) {
                    id = bean.getIsRelevanceID();
                    name = bean.getIsRelevanceName();
                } else {
                    id = "" + bean.getTplId();
                    name = bean.getTplName();
                }

                if (TextUtils.isEmpty(ids)) {
                    ids = id;
                    names = name;
                } else {
                    ids = ids + "," + id;
                    names = names + "," + name;
                }

            }
        }
        return new String[]{ids, names};
    }

    /**
     * True when leaving would lose input: any selected checklist, officers chosen in random mode,
     * attached images, or remark text.
     */
    public boolean isShow() {
        for (EnterInfo item : enterInfoList) {
            String[] s = getCheckID(item);
            if (!TextUtils.isEmpty(s[0])) {
                return true;
            }
        }

        if (!TextUtils.isEmpty(mPersonnelEvent.getSelectedLawer()) && check_type == CHECK_NOW_TYPE) {
            return true;
        }

        if (checkImageUtil.getImageItem() != null && checkImageUtil.getImageItem().size() > 0) {
            return true;
        }
        if (tvRemark.getText().toString().length() > 0) {
            return true;
        }
        return false;
    }

}
