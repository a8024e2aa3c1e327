/*
 * Extends the list adapter with paged loading driven by a caller-supplied request. onRefresh and
 * onLoadMore pick the page number and send onNewRequest(page) with a RequestResult subscriber. On
 * success that subscriber turns the response into a page list and reports last-page status through
 * ListViewCallback. A refresh then replaces the data and a load-more appends it. The page counter
 * is shared state: a load-more that fails with a business error steps it back.
 */
package com.brisaren.mplibrary.ui.adapter;

import android.content.Context;

import com.brisaren.mplibrary.AbsSubsribe;
import com.brisaren.mplibrary.R;

import java.util.List;

/**
 * @description RecyclerViewAdapter基类，增加了通过RecyclerView列表加载数据的回调功能
 */
public abstract class MpLoadRecyclerViewAdapter<T, K> extends MpRecyclerViewAdapter<T> {
    /**
     * Starts at 0, and onRefresh sets it to 1, so the first page requested is 1. Example: refresh
     * gives 1, loadMore gives 2, and if that load-more fails it returns to 1.
     */
    private int page = 0;
    /**
     * Must be set before any request completes, because RequestResult calls it without a null
     * check.
     */
    private ListViewCallback listViewCallback;

    public void setListViewCallback(ListViewCallback listViewCallback) {
        this.listViewCallback = listViewCallback;
    }

    public MpLoadRecyclerViewAdapter(Context context) {
        super(context);
    }

    /**
     * Builds the request for the given page. Its request method receives the subscriber that
     * handles the response.
     */
    public abstract IRequest onNewRequest(int page);

    public abstract List<T> buildPageFrom(K baseResponse);

    public abstract boolean isLastPage(K baseResponse);

    public void onRefresh() {
        page = 1;
        // A refresh always goes back to page 1, and its result replaces the adapter data through
        // setData.
        onNewRequest(page).request(new RequestResult(ListViewCallback.ReqMode.onRefresh));
    }

    public void onLoadMore() {
        // Incremented before the request is sent. onBusinessError rolls it back for a load-more.
        page++;
        onNewRequest(page).request(new RequestResult(ListViewCallback.ReqMode.onLoadMore));
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private class RequestResult extends AbsSubsribe<K> {

        private ListViewCallback.ReqMode reqMode;

        public RequestResult(ListViewCallback.ReqMode reqMode) {
            this.reqMode = reqMode;
        }

        @Override
        public void onSuccess(K baseResponse) {
            // A null response is reported through onError with the listview_load_fail string and
            // appends nothing, but onPostRequest below still runs.
            if (baseResponse == null) {
                listViewCallback.onError(reqMode, mContext.getString(R.string.listview_load_fail));
            } else {
                List<T> pageList = buildPageFrom(baseResponse);
                // The last-page callback fires before the page is applied to the adapter.
                if (isLastPage(baseResponse)) {
                    listViewCallback.onLastPage(reqMode);
                } else {
                    listViewCallback.onNotLastPage(reqMode);
                }
                if (reqMode == ListViewCallback.ReqMode.onRefresh) {
                    setData(pageList);
                } else {
                    append(pageList);
                }
            }
            // Runs only on the success path. onBusinessError calls onError but not onPostRequest.
            listViewCallback.onPostRequest(reqMode);
        }

        @Override
        public void onBusinessError(int code, String message) {
            // Only a load-more is rolled back, so that retrying asks for the same page. A refresh
            // stays on page 1.
            if (reqMode == ListViewCallback.ReqMode.onLoadMore) {
                page--;
            }
            listViewCallback.onError(reqMode, message);
        }
    }

    /**通过该接口的回调处理加载是否是最后一页、错误信息、请求网络后处理相应的状态*/
    public interface ListViewCallback {
        void onLastPage(ReqMode reqMode);
        void onNotLastPage(ReqMode reqMode);
        void onError(ReqMode reqMode, String eMsg);
        void onPostRequest(ReqMode reqMode);

        public enum ReqMode {
            onRefresh, onLoadMore
        }
    }

    /**获取网络请求的接口*/
    public interface IRequest<T> {
        void request(AbsSubsribe<T> subscriber);
    }
}
