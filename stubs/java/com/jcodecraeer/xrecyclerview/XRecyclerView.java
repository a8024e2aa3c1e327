// Stands in for com.jcodecraeer:xrecyclerview's XRecyclerView: wraps the adapter it is given with its
// header views and a load-more footer, and calls its LoadingListener on a pull at the top (refresh) and
// at the end of the list (load more). Built on the LRecyclerView stand-in.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends LRecyclerView {
    private final List<View> mHeaderViews = new ArrayList<>();
    private Adapter mInnerAdapter;
    private LRecyclerViewAdapter mWrapAdapter;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.addHeaderView(view);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mInnerAdapter = adapter;
        mWrapAdapter = adapter == null ? null : new LRecyclerViewAdapter(adapter);
        if (mWrapAdapter == null) {
            super.setAdapter(null);
            return;
        }
        for (View header : mHeaderViews) {
            mWrapAdapter.addHeaderView(header);
        }
        super.setAdapter(mWrapAdapter);
    }

    /** The adapter that was set, without the headers and footer around it. */
    @Override
    public Adapter getAdapter() {
        return mInnerAdapter;
    }

    public void setLoadingListener(final LoadingListener listener) {
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        setOnLoadMoreListener(listener == null ? null : new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    /** Shows the list as refreshing; the caller starts the request itself. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public void refreshComplete() {
        refreshComplete(0);
    }

    public void loadMoreComplete() {
        refreshComplete(0);
    }

    // The look of the refresh header and footer: this stand-in draws neither spinner nor arrow.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
