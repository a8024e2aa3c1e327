/*
 * A LinearLayout that shows the paged list of pending checks for the department id stored in
 * shared preferences, always requesting list type 2 through CheckListInterfaceImp. initView issues
 * the first page request and wires pull-to-refresh and load-more, both of which change mPage
 * before asking again. Results come back through the CheckListInterface callback
 * getCheckListData(ArrayList), which reads the same mPage to decide whether to replace or append
 * rows. mPage must therefore be updated before each request, or the response would be merged the
 * wrong way. A network error installs a reload action that repeats the request for the current
 * page.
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
import com.brisaren.wxwp.ui.activity.mycheck.StartCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckReceivingAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterfaceImp;

import java.util.ArrayList;
import java.util.List;

/**
 * 待检View
 */

public class WaitCheckView extends LinearLayout implements CheckListInterface {
    private LRecyclerView checkedList;
    private CheckReceivingAdapter checkReceivingAdapter;
    /**
     * Current page, starting at 1. Set by refresh and load-more, and read by getCheckListData to
     * choose between replacing and appending.
     */
    private int mPage = 1;
    /**
     * Department id read once in initView (0 when the preference is absent) and sent as a string
     * with every request.
     */
    private long userDeptId;
    private CheckListInterfaceImp interfaceImp = new CheckListInterfaceImp();
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private TextView noDataHint;
    private ProgressBar progressTip;


    public WaitCheckView(Context context) {
        super(context);
        initView();
    }

    public WaitCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WaitCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static WaitCheckView showView(Context context) {
        return new WaitCheckView(context);
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.check_stay_view, this, true);
        checkedList = (LRecyclerView) view.findViewById(R.id.view_checked_list);
        checkedList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkedList.setFooterViewHint("拼命加载中...", "没有更多数据了", "网络不给力啊，点击再试一次吧");
        noDataHint = (TextView) view.findViewById(R.id.noCheckedDataHint);
        progressTip = (ProgressBar) view.findViewById(R.id.checked_progressTip);
        // The preference file and key share the same name, and 0 is the default when nothing has
        // been stored yet.
        userDeptId = getContext().getSharedPreferences("noMaiinTeamId", Context.MODE_PRIVATE).getLong("noMaiinTeamId", 0);
        // First load: page 1 of list type 2, with the result delivered to this view's
        // getCheckListData.
        interfaceImp.getCheckReceivingData(getContext(), this, userDeptId + "", mPage,2);
        checkedList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh or load-more waits one second on a new Handler before requesting,
                // and then reports the refresh as finished with a page size of 20.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        interfaceImp.getCheckReceivingData(getContext(), WaitCheckView.this, userDeptId + "", mPage,2);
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
                        // Advancing the page first makes the callback append the response instead
                        // of replacing the list.
                        mPage++;
                        interfaceImp.getCheckReceivingData(getContext(), WaitCheckView.this, userDeptId + "", mPage,2);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });


    }

    @Override
    public void getCheckListData(ArrayList<Confirmed> list) {
        // && binds tighter than ||, so this reads as (non-empty list) or (any page after the
        // first). Only page 1 with a null or empty list reaches the no-data branch.
        if (list != null && list.size() != 0 || mPage != 1) {
            checkedList.setVisibility(VISIBLE);
            noDataHint.setVisibility(GONE);
            if (mPage == 1) {
                // The adapter is created lazily on the first non-empty page 1. Later refreshes
                // reuse it and swap its backing list contents in place.
                if (checkReceivingAdapter == null) {
                    checkReceivingAdapter = new CheckReceivingAdapter(getContext(), 0, list);
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(checkReceivingAdapter);
                    checkedList.setAdapter(lRecyclerViewAdapter);
                } else {
                    checkReceivingAdapter.getDatas().clear();
                    checkReceivingAdapter.getDatas().addAll(list);
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // An empty later page marks the footer as "no more" instead of appending. For
                // example, a load-more to page 3 that returns zero rows stops further paging.
                if (mPage > 1 && list.size() == 0) {
                    checkedList.setNoMore(true);
                } else {
                    checkReceivingAdapter.getDatas().addAll(list);
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
            }
        } else {
            checkedList.setVisibility(GONE);
            noDataHint.setVisibility(VISIBLE);
            noDataHint.setGravity(Gravity.CENTER);
        }
        progressTip.setVisibility(GONE);
        // no adapter exists yet when the first page came back empty
        if (lRecyclerViewAdapter == null) {
            return;
        }
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Confirmed confirmed = checkReceivingAdapter.getDatas().get(position);
                // The start and end times are cut to their first ten characters before being
                // passed on.
                StartCheckActivity.startActivity(getContext(), confirmed.getTaskTitle(), confirmed.getEnterpriseName(), confirmed.getTaskId(), confirmed.getTaskStartTime().substring(0, 10), confirmed.getTaskEndTime().substring(0, 10));
            }


        });


    }

    /**
     * This view handles only Confirmed lists, so the StayReply variant of the callback has no
     * effect here.
     */
    @Override
    public void getCheckListData(List<StayReply> list) {

    }


    @Override
    public void networkError() {
        // A reload retries the page that failed (mPage is left unchanged), after the same
        // one-second delay.
        checkedList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interfaceImp.getCheckReceivingData(getContext(), WaitCheckView.this, userDeptId + "", mPage,2);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }
}
