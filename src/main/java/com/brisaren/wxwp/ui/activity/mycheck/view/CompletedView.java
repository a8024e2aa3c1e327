/*
 * A list panel that pages through records fetched by CheckListInterfaceImp.getCheckInspectioData.
 * The records are keyed by the text stored under the fullName preference and are shown in an
 * LRecyclerView, or as a centred hint when the first page is empty. initView inflates the layout,
 * requests page 1 and attaches refresh and load-more handlers, which update mPage and then request
 * again after one second. Results come back as a List<StayReply> through the second
 * getCheckListData overload, which uses mPage to decide between replacing and appending rows.
 * networkError installs a retry for the current page, and tapping a row opens CheckResultAct with
 * its task id.
 */
package com.brisaren.wxwp.ui.activity.mycheck.view;

import android.content.Context;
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
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.plan.Confirmed;
import com.brisaren.wxwp.model.bean.plan.StayReply;
import com.brisaren.wxwp.ui.activity.mycheck.CheckResultAct;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckInspectionAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterfaceImp;

import java.util.ArrayList;
import java.util.List;

public class CompletedView extends LinearLayout implements CheckListInterface {
    private TextView noDataHint;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CheckInspectionAdapter checkInspectionAdapter;
    private LRecyclerView checkedList;
    private ProgressBar progressTip;
    /**
     * Holds text from the fullName preference, or the default "" when the key is missing;
     * appending "" in the later calls leaves a String unchanged, so every request sends the same
     * value.
     */
    private String userDeptId;
    /**
     * Current page, starting at 1 and shared by refresh, load-more, retry and the result callback;
     * it must be set before each request because the callback reads it.
     */
    private int mPage = 1;
    private CheckListInterfaceImp interfaceImp = new CheckListInterfaceImp();


    public CompletedView(Context context) {
        super(context);
        initView();
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static CompletedView showView(Context context) {
        return new CompletedView(context);
    }


    public void initView() {
        // Attaching to this view makes inflate return this view itself, so the findViewById calls
        // look among the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.check_stay_view, CompletedView.this, true);
        checkedList = (LRecyclerView) view.findViewById(R.id.view_checked_list);
        checkedList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkedList.setFooterViewHint("拼命加载中...", "没有更多数据了", "网络不给力啊，点击再试一次吧");
        noDataHint = (TextView) view.findViewById(R.id.noCheckedDataHint);
        progressTip = (ProgressBar) view.findViewById(R.id.checked_progressTip);
        userDeptId = getContext().getSharedPreferences("fullName", Context.MODE_PRIVATE).getString("fullName", "");
        // The first page is requested during construction, whichever constructor is used.
        interfaceImp.getCheckInspectioData(getContext(), CompletedView.this, userDeptId, mPage, 3);
        checkedList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Delays each refresh request by one second; refreshComplete follows straight
                // after the request is issued and does not wait for the result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        interfaceImp.getCheckInspectioData(getContext(), CompletedView.this, userDeptId + "", mPage, 3);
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
                        // Raised before requesting, so the callback sees a page above 1 and
                        // appends instead of replacing.
                        mPage++;
                        interfaceImp.getCheckInspectioData(getContext(), CompletedView.this, userDeptId + "", mPage, 3);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }

    /**
     * This view takes its results only through the List<StayReply> overload below; this one has no
     * body.
     */
    @Override
    public void getCheckListData(ArrayList<Confirmed> data) {

    }

    @Override
    public void getCheckListData(List<StayReply> data) {
        // && is evaluated before ||, so the list stays visible for any page after the first even
        // when empty; only an empty or null page 1 shows the hint.
        if (data != null && data.size() != 0 || mPage != 1) {
            checkedList.setVisibility(View.VISIBLE);
            noDataHint.setVisibility(View.GONE);
            if (mPage == 1) {
                // The first non-empty page 1 creates both adapters once; later page-1 results
                // clear that adapter's row list and refill it, keeping the same adapter attached.
                if (checkInspectionAdapter == null) {
                    checkInspectionAdapter = new CheckInspectionAdapter(getContext(), 0, data);
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(checkInspectionAdapter);
                    checkedList.setAdapter(lRecyclerViewAdapter);
                } else {
                    checkInspectionAdapter.getDatas().clear();
                    checkInspectionAdapter.getDatas().addAll(data);
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // Reaching this branch means mPage is above 1, so an empty page marks the footer
                // as no-more and keeps the rows; a non-empty page is appended.
                if (mPage > 1 && data.size() == 0) {
                    checkedList.setNoMore(true);
                } else {
                    checkInspectionAdapter.getDatas().addAll(data);
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
            }
        } else {
            checkedList.setVisibility(View.GONE);
            noDataHint.setVisibility(View.VISIBLE);
            noDataHint.setGravity(Gravity.CENTER);
        }
        progressTip.setVisibility(View.GONE);
        // no adapter exists yet when the first page came back empty
        if (lRecyclerViewAdapter != null) {
            // Reinstalled on each result; the tapped position is looked up in the adapter's
            // current rows, so appended pages are included.
            lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    StayReply stayReply = checkInspectionAdapter.getDatas().get(position);
                    CheckResultAct.startCheckResultAct(getContext(), stayReply.getTaskId());
                }
            });
        }
    }

    @Override
    public void networkError() {
        // Registers only the footer's retry action, which re-requests the current mPage after one
        // second without changing it.
        checkedList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interfaceImp.getCheckInspectioData(getContext(), CompletedView.this, userDeptId + "", mPage, 3);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }
}
