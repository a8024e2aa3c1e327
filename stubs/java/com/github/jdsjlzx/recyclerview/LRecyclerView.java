// Stands in for the LRecyclerView library's (com.github.jdsjlzx) LRecyclerView: a RecyclerView that calls
// its refresh listener when pulled down at the top, its load-more listener when scrolled to the end, and
// shows a footer line for loading, no more data and network errors (a tap on the last calls reload()).
// Its empty refresh header takes position 0 of the adapter, as in the library.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    protected boolean mPullRefreshEnabled = true;
    protected boolean mLoadMoreEnabled = true;
    protected boolean mRefreshing;
    protected boolean mLoading;
    private boolean mNoMore;
    private boolean mNetWorkError;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "已经全部为你加载完毕";
    private String mNoNetWorkHint = "网络不给力啊，点击再试一次吧";
    private final View mRefreshHeader;
    private final FrameLayout mFooter;
    private final TextView mFooterText;
    private float mDownY;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new View(context);
        mFooter = new FrameLayout(context);
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        int padding = dp(12);
        mFooterText.setPadding(padding, padding, padding, padding);
        mFooter.addView(mFooterText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNetWorkError && mNetWorkErrorListener != null) {
                    mNetWorkError = false;
                    mLoading = true;
                    updateFooter();
                    mNetWorkErrorListener.reload();
                }
            }
        });
        updateFooter();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setRefreshHeader(mRefreshHeader);
            ((LRecyclerViewAdapter) adapter).setLoadMoreFooter(mFooter);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Called after a failed request: the footer offers a retry that calls the listener's reload(). */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
        mNetWorkError = true;
        mLoading = false;
        updateFooter();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoading = false;
        }
        updateFooter();
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNoNetWorkHint = noNetWork;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoading = false;
        updateFooter();
    }

    /** Ends a refresh or a load-more; pageSize is the page length that the caller requested. */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoading = false;
        updateFooter();
    }

    protected void updateFooter() {
        String text = mNetWorkError ? mNoNetWorkHint
                : !mLoadMoreEnabled ? null
                : mLoading ? mLoadingHint
                : mNoMore ? mNoMoreHint : null;
        mFooterText.setText(text);
        mFooterText.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** Starts a refresh as a pull at the top does. */
    protected void startRefresh() {
        if (mRefreshListener == null || !mPullRefreshEnabled || mRefreshing) {
            return;
        }
        mRefreshing = true;
        mNoMore = false;
        mNetWorkError = false;
        updateFooter();
        mRefreshListener.onRefresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (ev.getRawY() - mDownY > dp(80) && !canScrollVertically(-1)) {
                    startRefresh();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager lm = getLayoutManager();
        Adapter adapter = super.getAdapter();
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mLoading || mRefreshing || mNoMore
                || mNetWorkError || lm == null || adapter == null || lm.getChildCount() == 0) {
            return;
        }
        // Only a scroll down that brings the last row into view loads more; a layout pass (dy 0) doesn't.
        View last = lm.getChildAt(lm.getChildCount() - 1);
        if (getChildAdapterPosition(last) == adapter.getItemCount() - 1 && dy > 0) {
            mLoading = true;
            updateFooter();
            mLoadMoreListener.onLoadMore();
        }
    }
}
