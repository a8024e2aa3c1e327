/*
 * A vertical list panel that loads paged records through CheckListInterfaceImp for the department
 * id stored under the noMaiinTeamId preference. It shows them in an LRecyclerView, or shows a
 * centred no-data hint when the first page is empty. initView inflates the layout, requests page 1
 * and wires pull-to-refresh and load-more; both set mPage and then request again after a
 * one-second delay. Results arrive in getCheckListData(ArrayList<Confirmed>), which reads mPage to
 * decide whether rows are replaced or appended, so mPage must be updated before each request.
 * networkError only installs a retry for the current page, and tapping a row opens CheckResultAct
 * with that row's task id.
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
import com.brisaren.wxwp.ui.activity.mycheck.adapter.CheckReceivingAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterface;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckListInterfaceImp;

import java.util.ArrayList;
import java.util.List;

public class CheckedView extends LinearLayout implements CheckListInterface {
    private TextView noDataHint;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CheckReceivingAdapter checkReceivingAdapter;
    private LRecyclerView checkedList;
    private ProgressBar progressTip;
    private long userDeptId;
    /**
     * Page number of the latest request, starting at 1; refresh resets it, load-more raises it,
     * retry keeps it, and getCheckListData reads it to choose between replacing and appending
     * rows.
     */
    private int mPage = 1;
    private CheckListInterfaceImp interfaceImp = new CheckListInterfaceImp();

    public CheckedView(Context context) {
        super(context);
        initView();
    }

    public CheckedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static CheckedView showView(Context context) {
        return new CheckedView(context);
    }

    public void initView() {

        // With attachToRoot true the layout is added to this LinearLayout and inflate returns this
        // view, so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.check_stay_view, this, true);
        checkedList = (LRecyclerView) view.findViewById(R.id.view_checked_list);
        checkedList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkedList.setFooterViewHint("拼命加载中...", "没有更多数据了", "网络不给力啊，点击再试一次吧");
        noDataHint = (TextView) view.findViewById(R.id.noCheckedDataHint);
        progressTip = (ProgressBar) view.findViewById(R.id.checked_progressTip);
        // Falls back to 0 when nothing is stored; the long is sent as its decimal text, so 42
        // becomes "42".
        userDeptId = getContext().getSharedPreferences("noMaiinTeamId", Context.MODE_PRIVATE).getLong("noMaiinTeamId", 0);
        // Every constructor reaches this call, so a load starts as soon as the view is created.
        interfaceImp.getCheckReceivingData(getContext(), CheckedView.this, userDeptId + "", mPage, 3);
        checkedList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request runs one second later on the Handler of the thread that invoked this
                // callback; refreshComplete is called right after the request is issued, not when
                // its result comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 before requesting makes the callback clear the rows and
                        // refill them instead of appending.
                        mPage = 1;
                        interfaceImp.getCheckReceivingData(getContext(), CheckedView.this, userDeptId + "", mPage, 3);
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
                        // Raised before the request, so when page 2 comes back mPage already reads
                        // 2 and the callback appends.
                        mPage++;
                        interfaceImp.getCheckReceivingData(getContext(), CheckedView.this, userDeptId + "", mPage, 3);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void getCheckListData(ArrayList<Confirmed> data) {
        // Because && binds tighter than ||, the list is shown when data has rows or when this is
        // not page 1: an empty page 1 shows the hint, while an empty page 3 keeps the list and
        // marks the end.
        if (data != null && data.size() != 0 || mPage != 1) {
            checkedList.setVisibility(View.VISIBLE);
            noDataHint.setVisibility(View.GONE);
            if (mPage == 1) {
                // The wrapper adapter is made only on the first non-empty page 1; later page-1
                // results reuse it and swap the contents of its existing row list.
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
                // An empty later page leaves the rows untouched and switches the footer to its
                // no-more state; otherwise the new rows go after the existing ones.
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
            // Set again after every result; position indexes the adapter's current row list, so a
            // tap reflects the latest replace or append.
            lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Confirmed confirmed = checkReceivingAdapter.getDatas().get(position);
                    CheckResultAct.startCheckResultAct(getContext(), confirmed.getTaskId());
                }
            });
        }
    }

    @Override
    public void getCheckListData(List<StayReply> data) {

    }

    @Override
    public void networkError() {
        // Only registers what the footer's retry does; the retry repeats the request for the
        // unchanged mPage, so a failed page is fetched again rather than skipped.
        checkedList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interfaceImp.getCheckReceivingData(getContext(), CheckedView.this, userDeptId + "", mPage, 3);
                        checkedList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }
}
