/*
 * Wraps an inflated layout holding a LoadingView and an XRecyclerView into a reusable list page.
 * It works in one of two modes, chosen by the last setAbs... call and recorded in
 * isShowLoadAdapter. In plain mode a MpRecyclerViewAdapter is shown without pull-refresh or
 * load-more. In paging mode a MpLoadRecyclerViewAdapter drives refresh and load-more, and its
 * callbacks decide whether the loading, empty, no-network, error-message or list view is shown. An
 * adapter should be set before setViewGroup or requestRefresh; otherwise the empty view is shown.
 */
package com.brisaren.mplibrary.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brisaren.mplibrary.R;
import com.brisaren.mplibrary.ui.adapter.MpLoadRecyclerViewAdapter;
import com.brisaren.mplibrary.ui.adapter.MpRecyclerViewAdapter;
import com.brisaren.mplibrary.ui.view.LoadingView;
import com.brisaren.mplibrary.util.NetworkUtils;
import com.brisaren.mplibrary.util.ToastUtils;

/**
 *说明：列表页封装成通用页面
 */

public class RecyclerviewController{

    /**
     * Package-private, so classes in this package can reach the list directly.
     */
    XRecyclerView recyclerView;
    private MpRecyclerViewAdapter mAbsAdapter;
    private MpLoadRecyclerViewAdapter mAbsLoadAdapter;
    private ILoadAdapterListener mListener;
    private Context mContext;
    /**
     * Inflated without a parent; setViewGroup supplies its parent and layout params later.
     */
    private View container;
    LoadingView loadingView;
    private RecyclerView.LayoutManager mLayoutManager;
    //是否显示空视图
    private boolean isShowEmptyView = true;
    //是否显示分页控件
    private boolean isShowLoadAdapter = true;

    public RecyclerviewController(Context mContext) {
        this.mContext=mContext;
        initController(mContext);
    }

    public RecyclerviewController(Context mContext, RecyclerView.LayoutManager layoutManager) {
        this.mContext=mContext;
        mLayoutManager=layoutManager;
        initController(mContext);
    }

    /**
     * The views must be looked up before initLoadingView and initRecyclerView use them.
     */
    private void initController(final Context mContext) {
        container = LayoutInflater.from(mContext).inflate(R.layout.recycleview_controller, null);
        loadingView=(LoadingView)container.findViewById(R.id.loadingView);
        recyclerView=(XRecyclerView)container.findViewById(R.id.recyclerView);
        initLoadingView();
        initRecyclerView(mContext);
    }

    /**添加头部view*/
    public void addHeaderView(View view){
        if(recyclerView!=null) {
            recyclerView.addHeaderView(view);
        }
    }

    /**
     * 设置controller的父控件
     *
     * @param parent ViewGroup类型的父控件
     */
    public void setViewGroup(ViewGroup parent) {
        setViewGroup(parent, true);
    }

    /**
     * Moves the container into a new parent, optionally reloading straight away.
     */
    public void setViewGroup(ViewGroup parent, boolean isRequestRefresh) {
        if (parent == null || container == null) {
            return;
        }
        //注意：先将container从原来的父控件中移除，然后再添加到新的父控件中
        ViewGroup viewParent = (ViewGroup) container.getParent();
        if (viewParent != null) {
            // This removes every child of the old parent, not only the container.
            viewParent.removeAllViews();
        }
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isRequestRefresh) {
            //重新添加到父控件后，立即进行数据加载
            requestRefresh();
        }
    }

    /**
     * 初始化加载状态视图
     */
    private void initLoadingView() {
        // All three taps on the status view simply retry the load; setLoadingViewListener replaces
        // this listener.
        loadingView.setIClickListener(new LoadingView.IClickListener() {

            @Override
            public void clickNoNetwork() {
                //重新加载
                requestRefresh();
            }

            @Override
            public void clickEmpty() {
                //重新加载
                requestRefresh();
            }

            @Override
            public void clickMessage(String message) {
                //重新加载
                requestRefresh();
            }
        });
    }

    /**
     * A vertical LinearLayoutManager is created only when the constructor received none.
     */
    private void initRecyclerView(Context mContext) {
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(mContext);
            ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        }
        setLayoutManager(mLayoutManager);
        //设置刷新样式
        recyclerView.setRefreshProgressStyle(22);
        //设置加载更多样式
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
    }

    /**
     * 说明：设置列表布局
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置RecyclerViewAdapter
     *
     * @param adapter
     */
    public void setAbsRecyclerViewAdapter(MpRecyclerViewAdapter adapter) {
        // The mode switches even when the early return below fires.
        isShowLoadAdapter = false;
        if(mAbsAdapter != null && recyclerView.getAdapter() == adapter) {
            return;
        }
        mAbsAdapter = adapter;
        recyclerView.setAdapter(mAbsAdapter);
        // Turns off pull-refresh and load-more and drops any listener left by an earlier paging
        // adapter.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(null);
    }

    /**
     * 设置RecyclerViewAdapter
     *
     * @param adapter
     */
    public void setAbsLoadRecyclerViewAdapter(MpLoadRecyclerViewAdapter adapter) {
        setAbsLoadRecyclerViewAdapter(adapter, null);
    }

    public void setAbsLoadRecyclerViewAdapter(final MpLoadRecyclerViewAdapter adapter, final ILoadAdapterListener listener) {
        // Paging mode is recorded before the same-adapter check, mirroring the plain setter.
        isShowLoadAdapter = true;
        if(mAbsLoadAdapter != null && recyclerView.getAdapter() == adapter) {
            return;
        }
        mAbsLoadAdapter = adapter;
        recyclerView.setAdapter(mAbsLoadAdapter);
        //开启刷新加载更多
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Pulling down calls startRefresh; scrolling to the end calls startLoadMore.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }

            @Override
            public void onLoadMore() {
                startLoadMore();
            }
        });
        // The adapter reports page and request outcomes back here so the controller can update its
        // views.
        adapter.setListViewCallback(new MpLoadRecyclerViewAdapter.ListViewCallback() {

            @Override
            public void onNotLastPage(MpLoadRecyclerViewAdapter.ListViewCallback.ReqMode mode) {
                // The adapter's page state turns load-more on or off.
                recyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLastPage(MpLoadRecyclerViewAdapter.ListViewCallback.ReqMode mode) {
                recyclerView.setLoadingMoreEnabled(false);
            }

            @Override
            public void onPostRequest(MpLoadRecyclerViewAdapter.ListViewCallback.ReqMode mode) {
                // Ends only the spinner that matches the request that finished.
                switch (mode) {
                    case onRefresh:
                        recyclerView.refreshComplete();
                        break;
                    case onLoadMore:
                        recyclerView.loadMoreComplete();
                        break;
                    default:
                        break;
                }
                // An empty result shows the no-network or empty view. The listener is told the
                // page only when the list has data, or when isShowEmptyView is false.
                if (mAbsLoadAdapter.getList().size() == 0 && isShowEmptyView) {
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        showNoNetworkView();
                    } else {
                        showNoDataView();
                    }
                } else {
                    if (listener != null) {
                        listener.complete(mAbsLoadAdapter.getPage());
                    }
                    showListView();
                }
            }

            /**
             * 请求失败
             *
             * @param mode
             */
            @Override
            public void onError(MpLoadRecyclerViewAdapter.ListViewCallback.ReqMode mode, String errorMsg) {
                //当前列表没有数据时才显示错误页面（否则不显示）
                if(mAbsLoadAdapter.getList().size() == 0) {
                    //空数据默认显示重试页面
                    if(!NetworkUtils.isNetworkConnected(mContext)) {
                        // With an empty list, being offline takes precedence. Otherwise an empty
                        // message shows the empty view when that is enabled, and anything else
                        // shows the message layout.
                        showNoNetworkView();
                    }else if(TextUtils.isEmpty(errorMsg) && isShowEmptyView){
                        showNoDataView();
                    } else {
                        showErrorMessage(errorMsg);
                    }
                } else {
                    // When rows are already shown, the error is only toasted so the list stays
                    // visible.
                    ToastUtils.show(mContext,errorMsg);
                }
            }
        });
    }

    /**
     * 开始下一页
     */

    private void startLoadMore() {
        if (mAbsLoadAdapter != null) {
            mAbsLoadAdapter.onLoadMore();
        }
    }

    /**
     * Uses the full-page loader when the list is empty and the pull spinner when it has rows.
     */
    private void requestRefresh() {
        if (mAbsLoadAdapter != null) {
            if (mAbsLoadAdapter.getList().size() == 0) {
                showLoadingView();
            }else{
                recyclerView.setRefreshing(true);
            }
            // Offline, no request is sent; the view falls back to no-network or to the current
            // rows.
            if (NetworkUtils.isNetworkConnected(mContext)) {
                startRefresh();
            }else{
                if (mAbsLoadAdapter.getList().size() == 0) {
                    showNoNetworkView();
                }else{
                    showListView();
                }
            }
        } else if (mAbsAdapter != null) {
            // Plain mode makes no request and only reflects the current list.
            if (mAbsAdapter.getList().size() == 0) {
                showNoDataView();
            } else {
                showListView();
            }
        }else{
            // No adapter set yet, so the empty view is shown.
            showNoDataView();
        }
    }


    /**
     * In plain mode a refresh only re-renders the existing data.
     */
    public void startRefresh() {
        if (isShowLoadAdapter) {
            if (mAbsLoadAdapter != null) {
                mAbsLoadAdapter.onRefresh();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Like startRefresh(), but can first cover the list with the full-page loader.
     */
    public void startRefresh(boolean showLoadingView) {
        if (isShowLoadAdapter) {
            if (mAbsLoadAdapter != null) {
                if(showLoadingView) {
                    showLoadingView();
                }
                mAbsLoadAdapter.onRefresh();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the retry listener installed by initLoadingView.
     */
    public void setLoadingViewListener(LoadingView.IClickListener listener) {
        loadingView.setIClickListener(listener);
    }

    /**
     * Picks the visible view from the active adapter's list size. Only paging mode checks the
     * network, and when isShowEmptyView is false an empty list still shows the list view.
     */
    public void notifyDataSetChanged() {
        if (isShowLoadAdapter) {
            if (mAbsLoadAdapter != null) {
                if (mAbsLoadAdapter.getList().size() == 0 && isShowEmptyView) {
                    if (NetworkUtils.isNetworkConnected(mContext)) {
                        showNoDataView();
                    } else {
                        showNoNetworkView();
                    }
                } else {
                    showListView();
                    mAbsLoadAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (mAbsAdapter != null) {
                if (mAbsAdapter.getList().size() == 0 && isShowEmptyView) {
                    showNoDataView();
                } else {
                    showListView();
                    mAbsAdapter.notifyDataSetChanged();
                }
            }
        }
    }





    public void setEmptyText(int emptyStringId){
        if(loadingView!=null) {
            loadingView.setEmptyText(mContext.getString(emptyStringId));
        }
    }


    public void setEmptyView(View empyView){
        if(loadingView!=null) {
            loadingView.setEmptyView(empyView);
        }
    }

    public void showNoDataView() {
        // Each status view hides the list with INVISIBLE, so it keeps its layout space.
        loadingView.showEmptyLayout();
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public void showListView() {
        loadingView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // Also clears any load-more spinner left running.
        recyclerView.loadMoreComplete();
    }

    public void showLoadingView() {
        loadingView.showLoadLayout();
        recyclerView.setVisibility(View.INVISIBLE);
    }

    protected void showNoNetworkView() {
        loadingView.showNoNetworkLayout();
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示错误页面
     */
    public void showErrorMessage(String errorMsg) {
        loadingView.showMessageLayout(errorMsg);
        recyclerView.setVisibility(View.INVISIBLE);
    }


    /**
     * Receives the adapter's current page after a request that leaves the list non-empty.
     */
    public static interface ILoadAdapterListener {
        public void complete(int page);
    }

}
