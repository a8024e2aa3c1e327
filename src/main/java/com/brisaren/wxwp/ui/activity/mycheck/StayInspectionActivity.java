/*
 * Shows the details of an inspection task before it is carried out and lets the user start it. A
 * caller opens it through the static startActivity helper, and readIntent reads those extras back
 * inside initView. initView then fills the header and fires three independent asynchronous posts
 * for the task's content list, its department and staff details, and its attachments; their
 * responses can land in any order. Every response is SM4-decrypted with SecurityUtil before JSON
 * parsing. getFile fills bigFileBitmap, which onClick later indexes when a thumbnail is tapped,
 * and the start button hands the task to PlanCheckActivity and closes this screen.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.plan.Qarticulars;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.view.ListViewForScrollView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class StayInspectionActivity extends AbsActivity implements View.OnClickListener {

    private static final String TAG = "StayInspectionActivity";
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.btn_startcheck)
    Button startCheck;
    @Bind(R.id.plan_check_date)
    TextView planCheckDate;
    @Bind(R.id.plan_check_person)
    TextView planCheckPerson;
    @Bind(R.id.plan_check_describ)
    TextView planCheckDescrib;
    @Bind(R.id.plan_check_union_fullName)
    TextView plan_check_union_fullName;
    @Bind(R.id.plan_check_union_deptName)
    TextView plan_check_union_deptName;
    @Bind(R.id.plan_check_startTime)
    TextView plan_check_startTime;
    @Bind(R.id.plan_check_endTime)
    TextView plan_check_endTime;
    @Bind(R.id.tv_files)
    TextView tv_files;
    @Bind(R.id.ll_files)
    LinearLayout ll_files;
    @Bind(R.id.plan_check_union_inspectionPerson)
    TextView tv_inspectionPerson;

    @Bind(R.id.check_list)
    ListViewForScrollView dataList;

    @Bind(R.id.rl_pic1)
    RelativeLayout rl_pic1;
    @Bind(R.id.rl_pic2)
    RelativeLayout rl_pic2;
    @Bind(R.id.rl_pic3)
    RelativeLayout rl_pic3;
    @Bind(R.id.rl_pic4)
    RelativeLayout rl_pic4;
    @Bind(R.id.fujian_Pic1)
    ImageView iv_pic1;
    @Bind(R.id.fujian_Pic2)
    ImageView iv_pic2;
    @Bind(R.id.fujian_Pic3)
    ImageView iv_pic3;
    @Bind(R.id.fujian_Pic4)
    ImageView iv_pic4;
    @Bind(R.id.ll_fujian)
    LinearLayout ll_fujian;
    @Bind(R.id.sv_check)
    ScrollView sv_check;

    @Bind(R.id.layout_ds_expert)
    LinearLayout layout_ds_expert;
    @Bind(R.id.layout_ds_organizition)
    LinearLayout layout_ds_organizition;
    @Bind(R.id.tv_expert)
    TextView tv_expert;
    @Bind(R.id.tv_organizition)
    TextView tv_organizition;

    /**
     * These are parallel four-slot lists filled in initView: index 0 holds iv_pic1 and rl_pic1,
     * and so on up to index 3 with iv_pic4 and rl_pic4.
     */
    List<ImageView> imageList;
    List<RelativeLayout> imageLayoutList;
    /**
     * Holds the large version of each attachment that loaded, in the same order as the thumbnails
     * shown, so index n is what a tap on thumbnail slot n opens.
     */
    List<Bitmap> bigFileBitmap;

    String titleName;
    String companyName;
    String startTime;
    String endTime;
    /**
     * taskId is sent as a string in the request bodies, and attachBatchId selects the attachment
     * batch in getFile. Both are 0 when their extra is absent.
     */
    int taskId;
    long attachBatchId;

    private ApiService apiService;

    List datadetail;
    private boolean isUnion;

    /**
     * Reads titleName, so it shows the plan name only once readIntent has run. A missing
     * "PlanName" extra leaves titleName null, which TextView shows as empty text.
     */
    @Override
    public void setTitle() {
        title.setText(titleName);
    }

    /**
     * Keys here must match those written by startActivity below. Missing strings come back null,
     * missing taskId and attachBatchId come back as 0, and isUnion comes back false.
     */
    public void readIntent() {

        Intent intent = getIntent();


        titleName = intent.getStringExtra("PlanName");
        // companyName is taken from the "PlanDate" extra, which startActivity fills from its
        // PlanDate argument.
        companyName = intent.getStringExtra("PlanDate");
        taskId = intent.getIntExtra("taskId", 0);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        attachBatchId = intent.getLongExtra("attachBatchId", 0);
        isUnion = intent.getBooleanExtra("isUnion", false);
    }

    /**
     * Builds the intent with exactly the keys readIntent reads. isUnion is only carried through
     * here and handed on to PlanCheckActivity by StartCheck.
     */
    public static void startActivity(Context context, String PlanName, String PlanDate, int taskId, String startTime, String endTime, long attachBatchId, boolean isUnion) {
        Intent intent = new Intent(context, StayInspectionActivity.class);
        intent.putExtra("PlanName", PlanName);
        intent.putExtra("PlanDate", PlanDate);
        intent.putExtra("taskId", taskId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("attachBatchId", attachBatchId);
        intent.putExtra("isUnion", isUnion);
        context.startActivity(intent);
    }

    /**
     * Order matters here. ButterKnife.bind must come first because the list building and header
     * text below read bound fields. readIntent must run before the requests because they send
     * taskId and attachBatchId.
     */
    @Override
    public void initView() {


        ButterKnife.bind(this);
        datadetail = new ArrayList();
        apiService = new ApiService();
        readIntent();
        bigFileBitmap = new ArrayList<>();
        imageList = new ArrayList<>();
        // Slots are added in order 1 to 4, so getFile can show the i-th loaded attachment in slot
        // i.
        imageList.add(iv_pic1);
        imageList.add(iv_pic2);
        imageList.add(iv_pic3);
        imageList.add(iv_pic4);
        imageLayoutList = new ArrayList<>();
        imageLayoutList.add(rl_pic1);
        imageLayoutList.add(rl_pic2);
        imageLayoutList.add(rl_pic3);
        imageLayoutList.add(rl_pic4);
        // A null companyName becomes an empty string; an empty one stays empty.
        if (companyName == null || companyName.isEmpty()) {
            companyName = "";
        }

        // String concatenation turns a missing extra into the literal text null after each label.
        planCheckDate.setText("检查标题：" + titleName);
        plan_check_startTime.setText("计划开始时间：" + startTime);
        plan_check_endTime.setText("计划结束时间：" + endTime);
        //获取内容清单
        getTaskList();
        //获取参检部门
        getCheckDepartment();
        //获取附件
        getFile();
    }

    /**
     * 根据任务获取参检部门
     */
    public void getCheckDepartment() {
        // Posts taskId as a string under the current session cookie. The failure callback does
        // nothing, so a failed request leaves the department and staff rows as the layout sets
        // them.
        String url = apiService.particulars;
        Map map = new HashMap();
        map.put("taskId", taskId + "");
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(StayInspectionActivity.this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String s) throws Exception {
                s = SecurityUtil.decryptSm4(s);
                LogUtils.i(TAG + url, "参检部门TitleData: " + s);
                final Qarticulars qarticulars = JsonUtils.parseJson(s, Qarticulars.class);

                // The inspection person row is shown only for a non-empty LAWER value. A union
                // check hides it again in the UI block below, so for IS_UNION 1 it always ends
                // hidden.
                String lawer = qarticulars.getLAWER();
                if (!TextUtils.isEmpty(lawer)) {
                    tv_inspectionPerson.setVisibility(View.VISIBLE);
                    tv_inspectionPerson.setText("参检人员：" + lawer);
                }

                qarticulars.getDANGER_TYPE();


                // The remaining updates run inside runOnUiThread, so they happen on the main
                // thread in the order written.
                StayInspectionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        planCheckPerson.setText("检查对象：" + qarticulars.getProjectName());
                        // IS_UNION 1 shows the lead department and the participating departments
                        // and hides the plain department line. IS_UNION 2 puts the department in
                        // planCheckDescrib and hides the union rows. Any other value matches no
                        // case and leaves those views untouched.
                        switch (qarticulars.getIS_UNION()) {
                            case 1://联合检查
                                plan_check_union_fullName.setVisibility(View.VISIBLE);
                                plan_check_union_deptName.setVisibility(View.VISIBLE);


                                plan_check_union_fullName.setText("牵头检查部门：" + qarticulars.getFULL_NAME());
                                plan_check_union_deptName.setText("参检部门：" + qarticulars.getDepts());
                                planCheckDescrib.setVisibility(View.GONE);
                                tv_inspectionPerson.setVisibility(View.GONE);
                                break;
                            case 2://普通检查
                                planCheckDescrib.setText("检查部门 : " + qarticulars.getFULL_NAME());
                                plan_check_union_fullName.setVisibility(View.GONE);
                                plan_check_union_deptName.setVisibility(View.GONE);

                                break;
                        }
                        // Each expert block appears only for a non-null value, so an empty string
                        // still shows the block with blank text, while null leaves the block as
                        // the layout sets it.
                        if (qarticulars.getMAVIN() != null) {
                            layout_ds_expert.setVisibility(View.VISIBLE);
                            tv_expert.setText(qarticulars.getMAVIN());
                        }
                        if (qarticulars.getJGMAVIN() != null) {
                            layout_ds_organizition.setVisibility(View.VISIBLE);
                            tv_organizition.setText(qarticulars.getJGMAVIN());
                        }


                    }
                });

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_startcheck;
    }

    @OnClick({R.id.title_back, R.id.btn_startcheck, R.id.fujian_Pic1, R.id.fujian_Pic2, R.id.fujian_Pic3, R.id.fujian_Pic4})
    @Override
    public void onClick(View view) {
        // A thumbnail tap opens the large bitmap at that slot's index. This lines up because
        // getFile appends to bigFileBitmap and to its thumbnail list together, and a slot only
        // becomes visible once its bitmap is set. For example, tapping fujian_Pic3 opens
        // bigFileBitmap.get(2), the third attachment that loaded.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fujian_Pic1:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(0));
                break;
            case R.id.fujian_Pic2:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(1));
                break;
            case R.id.fujian_Pic3:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(2));
                break;
            case R.id.fujian_Pic4:
                CommonUtils.getInstance().showPicDialog(this, bigFileBitmap.get(3));
                break;
            case R.id.btn_startcheck:
                StartCheck();
                break;
            default:
                break;
        }
    }

    public void StartCheck() {

        // Passes the task id as a long under "TaskId", unlike the int "taskId" this screen reads.
        // It also passes the plan name, isUnion and the fixed TypeTAG value 22.
        Intent intent = new Intent(this, PlanCheckActivity.class);
        intent.putExtra("PlanName", titleName);
        intent.putExtra("TaskId", (long) taskId);
        intent.putExtra("TypeTAG", 22);
        intent.putExtra("isUnion", isUnion);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the check screen
        // skips past it.
        finish();

    }

    /**
     * Adapts the raw list of maps from the task-list response; each map is expected to carry its
     * text under "CONTENT".
     */
    public class CheckListAdapter extends BaseAdapter {

        List<Map> list;
        LayoutInflater inflater;

        public CheckListAdapter(Context context, List list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so convertView is never reused. Rows are
            // numbered from 1, so position 0 shows "1-" before its content.
            convertView = inflater.inflate(R.layout.item_check_list, null);
            TextView currentnumber = (TextView) convertView.findViewById(R.id.item_check_currentnumber);
            TextView tv = (TextView) convertView.findViewById(R.id.item_check_data);

            currentnumber.setText((position + 1) + "-");
            tv.setText((String) list.get(position).get("CONTENT"));
            return convertView;
        }

    }

    public void getTaskList() {

        // Sends taskId with showAll and param both set to 1, then reads the "list" array from the
        // decrypted JSON. On failure the message is only logged and the list stays empty.
        String url = apiService.taskListDetailURL;
        Map map = new HashMap();
        map.put("taskId", taskId + "");
        map.put("showAll", 1);
        map.put("param", 1);
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(StayInspectionActivity.this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(final Request request, final IOException e) {
                LogUtils.i("----", "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String s) throws Exception {
                s = SecurityUtil.decryptSm4(s);

                LogUtils.i("----", "requestSuccess: " + s);

                final Map result = JsonUtils.parseJson(s, Map.class);
                final List list = (List) result.get("list");
                CheckListAdapter adapter = new CheckListAdapter(StayInspectionActivity.this, list);
                dataList.setAdapter(adapter);
                // Runs after setAdapter, so the adapter it reads from is the one just set.
                CommonUtils.getInstance().setListViewHeightBasedOnChildren(dataList);
            }
        });
    }

    public void getFile() {
        // attachBatchId is sent both in the query string and in the body map.
        String url = apiService.getFileUrl + "?attachBatchId=" + attachBatchId;
        Map map = new HashMap();
        map.put("attachBatchId", attachBatchId);
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String s) throws Exception {

                s = SecurityUtil.decryptSm4(s);
                LogUtils.i("attachBatchId", "requestSuccess: " + s);

                Map map = JsonUtils.parseJson(s, Map.class);
                final List<Map> attList = (List) map.get("attList");


                // A null or empty attList hides the file-name row. Otherwise the names are joined
                // with commas and the trailing comma is cut off; for example, a.jpg and b.pdf
                // build "a.jpg,b.pdf," which becomes "a.jpg,b.pdf".
                if (attList != null) {
                    if (attList.size() <= 0) {
                        ll_files.setVisibility(View.GONE);
                    } else {
                        ll_files.setVisibility(View.VISIBLE);
                        String files = "";
                        for (int i = 0; i < attList.size(); i++) {
                            files += (attList.get(i).get("attachOriName") + ",");
                        }
                        tv_files.setText(files.substring(0, files.length() - 1));
                    }
                } else {
                    ll_files.setVisibility(View.GONE);
                }

                List<Bitmap> bm = new ArrayList<>();
                for (int a = 0; attList != null && a < attList.size(); a++) {
                    // The cast expects the parser to give JSON numbers as Double, and intValue
                    // truncates, so 1234.0 becomes 1234.
                    int attId = ((Double) attList.get(a).get("attachId")).intValue();
                    String name = (String) attList.get(a).get("attachName");
                    Bitmap smlbitmap = CommonUtils.getInstance().loadFile(attId, name);
                    // A null thumbnail is retried once. If it is still null, the attachment is
                    // skipped for both lists, so they stay the same length and aligned by index.
                    if (smlbitmap == null) {
                        smlbitmap = CommonUtils.getInstance().loadFile(attId, name);
                    }
                    if (smlbitmap == null) {
                        continue;
                    }
                    // When no large version loads, the thumbnail doubles as the large image, so a
                    // tap still has something to show.
                    Bitmap bigBitmap = CommonUtils.getInstance().loadBigFile(attId, name);
                    if (bigBitmap == null) {
                        bigBitmap = smlbitmap;
                    }

                    bm.add(smlbitmap);
                    bigFileBitmap.add(bigBitmap);
                }

                if (bm.size() != 0) {
                    ll_fujian.setVisibility(View.VISIBLE);
                    // With one bitmap only slot 1 is shown. Otherwise the loop fills slots in
                    // order up to four, so a fifth loaded attachment gets no slot even though its
                    // large bitmap is still stored.
                    if (bm.size() == 1) {
                        rl_pic1.setVisibility(View.VISIBLE);
                        iv_pic1.setImageBitmap(bm.get(0));
                    } else {
                        for (int i = 0; i < bm.size() && i < imageList.size(); i++) {

                            imageLayoutList.get(i).setVisibility(View.VISIBLE);
                            imageList.get(i).setImageBitmap(bm.get(i));
                        }
                    }
                } else {
                    // Hides the attachment area when no bitmap loaded, which includes the case
                    // where attList was null.
                    ll_fujian.setVisibility(View.GONE);
                }


            }
        });
    }
}
