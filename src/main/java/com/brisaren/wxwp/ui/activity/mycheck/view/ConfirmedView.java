/*
 * A list panel that pages through records from CheckListInterfaceImp.getCheckReceivingData,
 * passing 1 as the last argument and the department id stored under the userDeptId preference. It
 * shows them in an LRecyclerView, or shows a centred hint when the first page is empty. initView
 * inflates the layout, requests page 1 and wires pull-to-refresh and load-more; each sets mPage
 * and then requests again after one second. Results come back through
 * getCheckListData(ArrayList<Confirmed>), which reads mPage to replace or append rows. A tapped
 * row opens ConfirmedActivity with that record's task details, and networkError installs a retry
 * for the current page.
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
import com.brisaren.wxwp.ui.activity.mycheck.ConfirmedActivity;
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckReceivingAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterfaceImp;

import java.util.ArrayList;
import java.util.List;

public class ConfirmedView extends LinearLayout implements CheckListInterface {
    private TextView noDataHint;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CheckReceivingAdapter checkReceivingAdapter;
    private LRecyclerView checkedList;
    private ProgressBar progressTip;
    private long userDeptId;
    /**
     * Page of the latest request, starting at 1; the result callback depends on it, so refresh and
     * load-more change it before asking for data.
     */
    private int mPage = 1;
    private CheckListInterfaceImp interfaceImp = new CheckListInterfaceImp();

    public ConfirmedView(Context context) {
        super(context);
        initView();
    }

    public ConfirmedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ConfirmedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static ConfirmedView showView(Context context) {
        return new ConfirmedView(context);
    }

    public void initView() {

        // Inflating with this view as root and attachToRoot true returns this view, so the views
        // below are found among its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.check_stay_view, this, true);
        checkedList = (LRecyclerView) view.findViewById(R.id.view_checked_list);
        checkedList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkedList.setFooterViewHint("拼命加载中...", "没有更多数据了", "网络不给力啊，点击再试一次吧");
        noDataHint = (TextView) view.findViewById(R.id.noCheckedDataHint);
        progressTip = (ProgressBar) view.findViewById(R.id.checked_progressTip);
        // The id falls back to 0 when absent and is sent as its decimal text, so 7 is sent as "7".
        userDeptId = getContext().getSharedPreferences("userDeptId", Context.MODE_PRIVATE).getLong("userDeptId", 0);
        // Requested during construction, so the view begins loading as soon as any constructor
        // runs.
        interfaceImp.getCheckReceivingData(getContext(), ConfirmedView.this, userDeptId + "", mPage, 1);
        checkedList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second on the Handler of the calling thread before requesting;
                // refreshComplete is called right after the request is issued rather than when
                // data returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back to page 1 so the callback clears and refills the rows instead of
                        // appending.
                        mPage = 1;
                        interfaceImp.getCheckReceivingData(getContext(), ConfirmedView.this, userDeptId + "", mPage, 1);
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
                        // Incremented before the request, so a load-more from page 1 asks for page
                        // 2 and the callback appends its rows.
                        mPage++;
                        interfaceImp.getCheckReceivingData(getContext(), ConfirmedView.this, userDeptId + "", mPage, 1);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void getCheckListData(ArrayList<Confirmed> data) {
        // && groups before ||, so any page after the first keeps the list visible; only a null or
        // empty page 1 switches to the hint.
        if (data != null && data.size() != 0 || mPage != 1) {
            checkedList.setVisibility(View.VISIBLE);
            noDataHint.setVisibility(View.GONE);
            if (mPage == 1) {
                // Both adapters are made once, on the first non-empty page 1; after that, page-1
                // results empty the existing row list and refill it.
                if (checkReceivingAdapter == null) {
                    checkReceivingAdapter = new CheckReceivingAdapter(getContext(), 0, data);
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(checkReceivingAdapter);
                    checkedList.setAdapter(lRecyclerViewAdapter);
                } else {
                    checkReceivingAdapter.getDatas().clear();
                    checkReceivingAdapter.getDatas().addAll(data);
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // An empty later page sets the footer to no-more and leaves the rows; a non-empty
                // page is appended after them.
                if (mPage > 1 && data.size() == 0) {
                    checkedList.setNoMore(true);
                } else {
                    checkReceivingAdapter.getDatas().addAll(data);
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
            // Re-set after every result so that positions map onto the adapter's current rows.
            lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Confirmed confirmed = checkReceivingAdapter.getDatas().get(position);
                    // Both times must be at least ten characters long, because only their first
                    // ten characters are passed on.
                    ConfirmedActivity.startActivity(getContext(), confirmed.getTaskTitle(), confirmed.getEnterpriseName(),
                            Integer.valueOf(confirmed.getTaskId()), Integer.valueOf(confirmed.getId()), confirmed.getFullName(), confirmed.getTaskStartTime().substring(0,10),
                            confirmed.getTaskEndTime().substring(0,10));
                }
            });
        }
    }

    @Override
    public void getCheckListData(List<StayReply> data) {

    }

    @Override
    public void networkError() {
        // Registers the footer's retry, which requests the unchanged mPage again after one second
        // so the failed page is not skipped.
        checkedList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interfaceImp.getCheckReceivingData(getContext(), ConfirmedView.this, userDeptId + "", mPage, 1);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }
}
