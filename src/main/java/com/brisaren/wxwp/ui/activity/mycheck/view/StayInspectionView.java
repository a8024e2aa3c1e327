/*
 * Shows a pull-to-refresh, paged list of StayReply tasks inside a LinearLayout and lets the user
 * open or delete an entry. Construction inflates the layout and at once asks CheckListInterfaceImp
 * for page 1, passing this view as the CheckListInterface receiver with a last argument of 2. Rows
 * come back through getCheckListData(List), which builds, replaces or extends the adapter data.
 * Refresh, load-more and network-error reload all issue the same request after a 1000 ms delay and
 * share the mPage counter. A long press offers deletion, which posts the task id and, on code
 * "0000", asks CheckInspectionFragment.instance to refresh this list.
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
import com.brisaren.wxwp.ui.activity.mycheck.StayInspectionActivity;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckInspectionAdapter;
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

public class StayInspectionView extends LinearLayout implements CheckListInterface {

    private LRecyclerView checkedList;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private TextView noDataHint;
    private ProgressBar progressTip;
    private CheckListInterfaceImp interfaceImp;
    /**
     * 1-based page of the latest request: refresh resets it to 1 and load-more adds 1, so refresh
     * then two load-mores leaves it at 3 and the next response is appended as page 3.
     */
    private int mPage = 1;
    /**
     * Read once in initView from the "fullName" preference, so it is an empty string when that key
     * is absent.
     */
    private String userDeptId;
    /**
     * Null until the first non-empty page-1 response; after that its data list is cleared and
     * refilled in place rather than replaced.
     */
    private CheckInspectionAdapter checkInspectionAdapter;

    public StayInspectionView(Context context) {
        super(context);
        // Must be assigned before initView, because initView sends the first request through it.
        interfaceImp = new CheckListInterfaceImp();
        initView();
    }

    public StayInspectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interfaceImp = new CheckListInterfaceImp();
        initView();
    }

    public StayInspectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interfaceImp = new CheckListInterfaceImp();
        initView();

    }

    /**
     * Same as the one-argument constructor, so the page-1 request is already under way when this
     * returns.
     */
    public static StayInspectionView showView(Context context) {
        return new StayInspectionView(context);
    }

    public void initView() {
        // With attachToRoot true the returned view is this layout, so the lookups below search its
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.check_stay_view, this, true);

        checkedList = (LRecyclerView) view.findViewById(R.id.view_checked_list);
        checkedList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Footer texts for the loading, no-more-data and network-failure (tap to retry) states.
        checkedList.setFooterViewHint("拼命加载中...", "没有更多数据了", "网络不给力啊，点击再试一次吧");
        noDataHint = (TextView) view.findViewById(R.id.noCheckedDataHint);
        progressTip = (ProgressBar) view.findViewById(R.id.checked_progressTip);

        userDeptId = getContext().getSharedPreferences("fullName", Context.MODE_PRIVATE).getString("fullName", "");

        // First page request; progressTip is hidden only once a response reaches getCheckListData.
        interfaceImp.getCheckInspectioData(getContext(), this, userDeptId, mPage, 2);

        checkedList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A no-argument Handler posts to the calling thread's looper, so the request runs
                // there after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes getCheckListData replace the list contents instead
                        // of appending to them.
                        mPage = 1;
                        interfaceImp.getCheckInspectioData(getContext(), StayInspectionView.this, userDeptId + "", mPage, 2);
                        // refreshComplete(20) runs as soon as the request is issued, not from the
                        // response callback.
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
                        // Incremented before the request so that getCheckListData sees mPage > 1
                        // and appends the rows.
                        mPage = mPage + 1;
                        interfaceImp.getCheckInspectioData(getContext(), StayInspectionView.this, userDeptId + "", mPage, 2);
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
        // Page 1 with null or no rows swaps the list for the centred empty hint; an empty later
        // page goes to the else branch instead.
        if ((replies == null || replies.size() == 0) && mPage == 1) {
            checkedList.setVisibility(GONE);
            noDataHint.setVisibility(VISIBLE);
            noDataHint.setGravity(Gravity.CENTER);
        } else {
            checkedList.setVisibility(VISIBLE);
            noDataHint.setVisibility(GONE);
            if (mPage == 1) {
                if (checkInspectionAdapter == null) {
                    // The first non-empty page 1 builds the inner adapter and its
                    // LRecyclerViewAdapter wrapper and attaches the wrapper once.
                    checkInspectionAdapter = new CheckInspectionAdapter(getContext(), 0, replies);
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(checkInspectionAdapter);
                    checkedList.setAdapter(lRecyclerViewAdapter);
                } else {
                    // Later page-1 responses reuse the same adapters and swap the data in place,
                    // so the attached wrapper stays valid.
                    checkInspectionAdapter.getDatas().clear();
                    checkInspectionAdapter.getDatas().addAll(replies);
                }

                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // A later page with no rows switches the footer to its no-more-data state;
                // otherwise the rows are added after the existing ones.
                if (mPage > 1 && replies.size() == 0) {

                    checkedList.setNoMore(true);
                } else {

                    checkInspectionAdapter.getDatas().addAll(replies);

                }

                lRecyclerViewAdapter.notifyDataSetChanged();
            }

        }

        progressTip.setVisibility(GONE);

        // Returns only when no adapter was ever built, that is, when every response so far was an
        // empty page 1.
        if (lRecyclerViewAdapter == null) {
            return;
        }

        // Listeners are set again on every response, replacing the previous ones. They read
        // checkInspectionAdapter at click time, so a position maps to the current data.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                StayReply stayReply = checkInspectionAdapter.getDatas().get(pos);
                boolean isRandom = false;
                // Either flag equal to 1 sets isRandom, e.g. isUnion 0 and israndom 1 gives true;
                // both flags other than 1 give false.
                if ((stayReply.getIsUnion() == 1) || (stayReply.getIsrandom() == 1)) {
                    isRandom = true;
                }
                // Start and end times are cut to their first 10 characters before they are passed
                // to the detail screen.
                StayInspectionActivity.startActivity(getContext(),
                        stayReply.getTaskTitle(), stayReply.getEnterprisename(),
                        stayReply.getTaskId(), stayReply.getTaskStartTime().substring(0, 10),
                        stayReply.getTaskEndTime().substring(0, 10),
                        stayReply.getAttachBatchId(), isRandom);
            }
        });
        lRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int pos) {
                // The task id is read when the long press happens, so confirming later deletes the
                // pressed item even if the list reloads in between.
                final int taskId = checkInspectionAdapter.getDatas().get(pos).getTaskId();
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
        // Posts the task id with a "SESSION=" string built from the stored session id; a failed
        // request is only logged.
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
                // The response body is SM4-decrypted before its JSON "code" is read; only "0000"
                // brings the toast and the refresh, and other codes do nothing.
                String r = SecurityUtil.decryptSm4(result);
                LogUtils.i("delSuccess", r);
                String code = (String) JsonUtils.parseJson(r, Map.class).get("code");
                if (code.equals("0000")) {
                    ToastUtils.show(getContext(), "任务删除成功！");
                    // Reloading goes through the fragment's static instance rather than through
                    // this view's own request.
                    CheckInspectionFragment.instance.refreshForStayInspectionView();
                }
            }
        });
    }

    @Override
    public void networkError() {
        // Only installs the reload listener; the retry requests the current mPage unchanged, so a
        // failed load-more fetches the same page again.
        checkedList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        interfaceImp.getCheckInspectioData(getContext(),
                                StayInspectionView.this, userDeptId + "", mPage, 2);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);

            }
        });
    }
}
