/*
 * Shows a pull-to-refresh, paged list of StayReply tasks and lets the user open or delete one, the
 * same way as the inspection list but with its own adapter and detail screen. initView reads the
 * department id as a long, converts it to a decimal string and requests page 1 through
 * CheckListInterfaceImp with a last argument of 1, passing this view as the receiver.
 * getCheckListData(List) fills CheckStayAdapter on page 1 and appends on later pages. Refresh,
 * load-more and network-error reload reuse the same request after 1000 ms and share mPage.
 * Deleting posts the task id and asks CheckInspectionFragment.instance to refresh this list on
 * code "0000".
 */
package com.brisaren.wxwp.ui.activity.mycheck.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.plan.Confirmed;
import com.brisaren.wxwp.model.bean.plan.StayReply;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.mycheck.CheckInspectionFragment;
import com.brisaren.wxwp.ui.activity.mycheck.StayReplyActivity;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckStayAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterfaceImp;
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

public class StayReplyView extends LinearLayout implements CheckListInterface {

    private LRecyclerView checkedList;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private TextView noDataHint;
    private ProgressBar progressTip;
    private CheckListInterfaceImp interfaceImp;
    /**
     * 1-based page number: refresh sets it to 1, each load-more adds 1, and a network reload keeps
     * it as it is.
     */
    private int mPage = 1;
    private long userDeptId;//用户账号对应的部门id
    /**
     * Null until the first non-empty page-1 response; later page-1 responses refill its data list
     * instead of building a new adapter.
     */
    private CheckStayAdapter checkStayAdapter;

    public StayReplyView(Context context) {
        super(context);
        // Assigned before initView, which sends the first request through it.
        interfaceImp = new CheckListInterfaceImp();
        initView();
    }

    public StayReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interfaceImp = new CheckListInterfaceImp();
        initView();
    }

    public StayReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interfaceImp = new CheckListInterfaceImp();
        initView();

    }

    /**
     * Same as the one-argument constructor, so the first request is already sent when this
     * returns.
     */
    public static StayReplyView showView(Context context) {
        return new StayReplyView(context);
    }

    public void initView() {
        // Uses the same layout and view ids as the inspection list; attachToRoot true makes the
        // returned view this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.check_stay_view, this, true);

        checkedList = (LRecyclerView) view.findViewById(R.id.view_checked_list);
        checkedList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkedList.setFooterViewHint("拼命加载中...", "没有更多数据了", "网络不给力啊，点击再试一次吧");
        noDataHint = (TextView) view.findViewById(R.id.noCheckedDataHint);
        progressTip = (ProgressBar) view.findViewById(R.id.checked_progressTip);

        // Defaults to 0 when the preference is missing, so the request then carries the string
        // "0".
        userDeptId = getContext().getSharedPreferences("userDeptId", Context.MODE_PRIVATE).getLong("userDeptId", 0);
        // The long is turned into its decimal string by the concatenation before it is sent.
        interfaceImp.getCheckInspectioData(getContext(), this, userDeptId + "", mPage, 1);

        checkedList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Posted to the calling thread's looper and run 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 tells getCheckListData to clear the old rows and replace them.
                        mPage = 1;
                        interfaceImp.getCheckInspectioData(getContext(), StayReplyView.this, userDeptId + "", mPage, 1);
                        // Called right after the request is issued rather than when its response
                        // arrives.
                        checkedList.refreshComplete(20);
                    }
                }, 1000);

            }
        });

        checkedList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With mPage above 1, the next response is appended, or marks the footer
                        // as having no more data if it is empty.
                        mPage = mPage + 1;
                        interfaceImp.getCheckInspectioData(getContext(), StayReplyView.this, userDeptId + "", mPage, 1);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void getCheckListData(ArrayList<Confirmed> confirmeds) {

    }

    @Override
    public void getCheckListData(List<StayReply> replies) {
        // Null or empty rows count as "no data" only on page 1; on a later page an empty list goes
        // to the append branch.
        if ((replies == null || replies.size() == 0) && mPage == 1) {
            checkedList.setVisibility(GONE);
            noDataHint.setVisibility(VISIBLE);
            noDataHint.setGravity(Gravity.CENTER);
        } else {
            checkedList.setVisibility(VISIBLE);
            noDataHint.setVisibility(GONE);
            if (mPage == 1) {
                if (checkStayAdapter == null) {
                    // Built once, from the first non-empty page-1 rows; the wrapper adapter is
                    // what the list is attached to.
                    checkStayAdapter = new CheckStayAdapter(getContext(), 0, replies);
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(checkStayAdapter);
                    checkedList.setAdapter(lRecyclerViewAdapter);
                } else {
                    // Clearing and refilling the existing data list keeps the same adapters
                    // attached.
                    checkStayAdapter.getDatas().clear();
                    checkStayAdapter.getDatas().addAll(replies);
                }

                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // An empty later page switches the footer to no-more-data; any other page is
                // appended to the current rows.
                if (mPage > 1 && replies.size() == 0) {

                    checkedList.setNoMore(true);
                } else {

                    checkStayAdapter.getDatas().addAll(replies);

                }

                lRecyclerViewAdapter.notifyDataSetChanged();
            }

        }

        progressTip.setVisibility(GONE);
        // No adapter means only empty first pages have arrived, so there is nothing to attach
        // listeners to.
        if (lRecyclerViewAdapter == null) {
            return;
        }

        // Listeners are attached again on every response and read checkStayAdapter at click time,
        // so a position maps to the current rows.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                StayReply stayReply = checkStayAdapter.getDatas().get(pos);
                // Start and end times are trimmed to their first 10 characters; the agree and
                // disagree counts and the full name are passed along as they are.
                StayReplyActivity.startActivity(getContext(),
                        stayReply.getTaskTitle(), stayReply.getEnterprisename(),
                        stayReply.getTaskId(), stayReply.getTaskStartTime().substring(0, 10),
                        stayReply.getTaskEndTime().substring(0, 10),
                        stayReply.getAgreeCount(), stayReply.getDisagreeCount(),
                        stayReply.getFullname(), stayReply.getAttachBatchId());
            }
        });
        lRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int pos) {
                // The id is read at long-press time, so a later confirm deletes the item that was
                // pressed.
                final int taskId = checkStayAdapter.getDatas().get(pos).getTaskId();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("确定删除该任务?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        doDeleteTask(taskId);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
    }

    public void doDeleteTask(int taskId) {
        // Sends the task id together with a "SESSION=" string built from the stored session id; a
        // failed request is only logged.
        String delTaskUrl = new ApiService().delTaskUrl;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("taskId", taskId);
        OkHttp.postAsync(delTaskUrl, paramsMap, "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("delSuccess", "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The body is SM4-decrypted, then its JSON "code" is read; only "0000" shows the
                // toast and triggers the refresh.
                String r = SecurityUtil.decryptSm4(result);
                LogUtils.i("delSuccess", r);
                String code = (String) JsonUtils.parseJson(r, Map.class).get("code");
                if (code.equals("0000")) {
                    ToastUtils.show(getContext(), "任务删除成功！");
                    // Refreshes through the fragment's static instance, using the method meant for
                    // this reply list.
                    CheckInspectionFragment.instance.refreshForStayReplyView();
                }
            }
        });
    }

    @Override
    public void networkError() {
        // Installs the retry handler only; reload requests the current mPage again without
        // changing it.
        checkedList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        interfaceImp.getCheckInspectioData(getContext(), StayReplyView.this, userDeptId + "", mPage, 1);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);

            }
        });
    }
}
