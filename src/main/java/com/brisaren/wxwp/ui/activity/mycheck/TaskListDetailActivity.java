/*
 * Shows the result items of one check task and opens a print preview of them. initView binds the
 * views, reads taskId and checkType from the launching Intent and starts getTaskList. getTaskList
 * posts the task id with the session id, decrypts and parses the reply, numbers and reorders the
 * items, then fills the list and legend and saves the header values. onClick later reuses
 * taskListDetail and those saved values to build the Bundle for CheckPrinterAct, so the preview
 * reflects whatever the last successful load stored.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.TaskListAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.model.DataBean;
import com.brisaren.wxwp.ui.activity.mycheck.printer.CheckPrinterAct;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 任务查看详情
 */
public class TaskListDetailActivity extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView title;
    /**
     * Id of the task to load; readExtra sets it to 0 when the Intent carries none.
     */
    int taskId;
    @Bind(R.id.task_list)
    ListView task_list;
    @Bind(R.id.taskCount)
    TextView taskCount;
    @Bind(R.id.tv_icon_noinvolving)
    TextView icon_noinvolving;
    @Bind(R.id.tv_icon_notsatisfied)
    TextView icon_notsatisfied;
    @Bind(R.id.tv_icon_satisfied)
    TextView icon_satisfied;
    @Bind(R.id.ll_icon_desc)
    LinearLayout ll_icon_desc;
    @Bind(R.id.title_tv_puunderregister)
    TextView titleTvPuunderregister;
    /**
     * Check type forwarded to the print preview; it is 2 unless the launcher supplies one.
     */
    private int checkType;
    /**
     * Item count of the loaded list, set only when the reply also contains a task object.
     */
    private int check_number;
    private String dept_name;
    private String ent_name;
    private String task_start_time;
    private String task_end_time;
    /**
     * Starts empty so onClick can run before a load finishes; getTaskList replaces it with the
     * list from the reply.
     */
    private ArrayList<Map> taskListDetail = new ArrayList<Map>();
    static final String TAG = "TaskListDetail";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tasklist_detail;
    }

    /**
     * Launches without a check type, so readExtra falls back to 2.
     */
    public static void startTaskListDetailActivity(Context context, int taskId) {
        Intent intent = new Intent(context, TaskListDetailActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * 带检查类型启动
     *
     * @param context
     * @param taskId
     * @param checkType 检查类型
     */
    public static void startTaskListDetailActivity(Context context, int taskId, int checkType) {
        Intent intent = new Intent(context, TaskListDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("checkType", checkType);
        context.startActivity(intent);
    }

    public void readExtra() {
        Intent intent = getIntent();
        taskId = intent.getIntExtra("taskId", 0);
        checkType = intent.getIntExtra("checkType", 2);
    }

    @Override
    protected void setTitle() {
        title.setText("检查详情");
        titleTvPuunderregister.setVisibility(View.VISIBLE);
        titleTvPuunderregister.setText("打印预览");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // readExtra overwrites this right away, and a missing extra also yields 2.
        checkType = 2;
        readExtra();
        // Must run after readExtra because the request body is built from taskId.
        getTaskList();
    }



    public void getTaskList() {

        // The loading dialog opened here is closed in both callbacks, on success through the
        // finally block.
        final DialogCallback dialogCallback = new DialogCallback(this, "数据加载中...");
        dialogCallback.onStart();
        String url = new ApiService().taskListDetailURL;

        Map param = new HashMap();
        // taskId is sent as a string, while showAll and param are sent as integers.
        param.put("taskId", taskId + "");

        param.put("showAll", 1);
        param.put("param", 1);

        OkHttp.postAsync(url, param, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "requestFailure: " + e.getMessage());
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The finally block closes the dialog even when the reply has no list or parsing
                // throws.
                try {

                // The reply is passed through SecurityUtil.decryptSm4 before it is parsed as JSON.
                String valueMap = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "requestSuccess: " + valueMap);
                Map<String, Object> data = JsonUtils.parseJson(valueMap, Map.class);
                // A reply without a list leaves the screen as it was, apart from closing the
                // dialog.
                if (data == null || data.get("list") == null) {
                    return;
                }
                taskListDetail = (ArrayList<Map>) data.get("list");

                int fulfilnum = 0;//满足项数
                int dissNum = 0;//未满足项数
                int notInvolveNum = 0;//不涉及项数
                Map task = (Map) data.get("task");
                if (task != null) {
                    if (task.get("FULFILNUM") != null) {
                        // The counts are cast through double, so the parsed map must hold them as
                        // Double. For example, 5.0 becomes 5, and any other numeric type throws
                        // ClassCastException.
                        fulfilnum = (int) (double) task.get("FULFILNUM");
                    }
                    if (task.get("DISSNUM") != null) {
                        dissNum = (int) (double) task.get("DISSNUM");//未满足项数
                    }
                    if (task.get("NOTINVOLVENUM") != null) {
                        notInvolveNum = (int) (double) task.get("NOTINVOLVENUM");
                    }
                    //用来打印预览 取这些值
                    dept_name = (String) task.get("DEPT_NAME");
                    ent_name = (String) task.get("ENT_NAME");
                    task_start_time = (String) task.get("TASK_START_TIME");
                    task_end_time = (String) task.get("TASK_END_TIME");
                    // check_number counts every item, not only the rows that are later sent to the
                    // preview.
                    check_number = taskListDetail.size();
                }


                // Numbering happens before the reorder, so each row keeps its position in the
                // server list. For rows A("0"), B("1"), C("0"), the numbers 1, 2 and 3 stay with
                // A, B and C.
                for (int i = 0; i < taskListDetail.size(); i++) {
                    Map temp = taskListDetail.get(i);
                    temp.put("number", (i + 1) + "");
                }

                // The backward pass moves every row whose ROWRESULT is not "0" into
                // unSatisfiedList in reverse order, and the next loop appends those rows back in
                // their original order. So A, B, C becomes A, C, B, with the "0" rows first. A row
                // without ROWRESULT throws NullPointerException.
                ArrayList<Map> unSatisfiedList = new ArrayList<Map>();
                //把未满足的提到前面显示
                for (int i = taskListDetail.size() - 1; i >= 0; i--) {
                    Map temp = taskListDetail.get(i);
                    if (!((String) temp.get("ROWRESULT")).equals("0")) {
                        unSatisfiedList.add(taskListDetail.get(i));
                        // Removing at i while walking downward leaves the indexes still to be
                        // visited unchanged.
                        taskListDetail.remove(i);
                    }
                }
                for (int i = unSatisfiedList.size() - 1; i >= 0; i--) {
                    taskListDetail.add(unSatisfiedList.get(i));
                }

                TaskListAdapter adapter = new TaskListAdapter(TaskListDetailActivity.this, TaskListDetailActivity.this, taskListDetail);
                task_list.setAdapter(adapter);

                // The total is the size of the list shown, while the failure count is DISSNUM from
                // the reply.
                taskCount.setText("本次检查结果共" + adapter.getDataList().size() + "项，共" + dissNum + "项未通过，如下：");
                // The legend block is hidden only when all three counts are zero; the icons below
                // are only ever switched to visible here.
                if (fulfilnum == 0 && dissNum == 0 && notInvolveNum == 0) {
                    //所有图标都不显示就隐藏整块图例说明
                    ll_icon_desc.setVisibility(View.GONE);
                }
                //满足图例不为0显示
                if (fulfilnum != 0) {
                    icon_satisfied.setVisibility(View.VISIBLE);
                }
                //未满足图例不为0显示
                if (dissNum != 0) {
                    icon_notsatisfied.setVisibility(View.VISIBLE);
                }
                //不涉及图例不为0显示
                if (notInvolveNum != 0) {
                    icon_noinvolving.setVisibility(View.VISIBLE);
                }
                } finally {
                    dialogCallback.onFinish();
                }
            }
        });
    }

    /**
     * 返回回退，打印预览
     *
     * @param view
     */
    @OnClick({R.id.title_back, R.id.title_tv_puunderregister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Only rows whose ROWRESULT equals "0" are copied into the preview data, and an empty
            // taskListDetail gives an empty list.
            case R.id.title_tv_puunderregister://点击了打印预览，跳转到CheckPrinterAct
                ArrayList<Map> data = new ArrayList<Map>();
                if (taskListDetail != null && taskListDetail.size() > 0) {
                    for (Map temp : taskListDetail) {
                        //不满足才能打印
                        if (((String) temp.get("ROWRESULT")).equals("0")) {
                            data.add(temp);
                        }
                    }
                }

                DataBean dataBean = new DataBean();
                dataBean.setData(data);
                Bundle bundle = new Bundle();
                bundle.putString("ent_name", ent_name);
                // When no task has been loaded, both times are null and the text becomes "null 至
                // null".
                bundle.putString("check_time", task_start_time + " 至 " + task_end_time);
                bundle.putString("dept_name", dept_name);
                bundle.putInt("check_number", check_number);
                // check_number is the full item count, even though data holds only the filtered
                // rows.
                bundle.putInt("check_type", checkType);
                bundle.putSerializable("data", dataBean);
                Intent intent = new Intent(getApplicationContext(), CheckPrinterAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }

    }

}
