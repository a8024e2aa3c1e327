/*
 * Lists the signed-in reader's messages page by page, with pull-to-refresh and load-more, and
 * opens a detail screen for a tapped message. initView reads saved session values through
 * initData, wires the list, and loads page 1 unless the region and department check shows only the
 * hint. getMessageList posts the request, and the callback turns success or failure into a Handler
 * message, so all list and hint updates run in handleMessage. mPage is shared state: refresh sets
 * it to 1, load-more raises it, and a failed request steps it back. When a detail screen returns
 * RESULT_OK the list reloads from page 1.
 */
package com.brisaren.wxwp.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity;
import com.brisaren.wxwp.ui.activity.messagepush.MessageListApdapter;
import com.brisaren.wxwp.ui.activity.messagepush.MessageModel;
import com.brisaren.wxwp.ui.activity.messagepush.MessageProjectTypeModel;
import com.brisaren.wxwp.ui.activity.messagepush.ReplaceInfoAct;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.brisaren.wxwp.utils.JsonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNewsFragment extends AbsFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rlv_dataList)
    LRecyclerView rlvDataList;
    private MessageListApdapter messageListApdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int mPage;
    @Bind(R.id.tv_nodata_hint)
    TextView tvNodataHint;
    //接口封装
    private ApiService apiService;
    private NetWorkPresenter netWorkPresenter;

    private long userId;
    /**
     * Sent as readerType with both the list request and the read-mark request.
     */
    private final int USER_TYPE = 3;
    /**
     * Read from preferences in initData; its length decides in initView whether any request is
     * made.
     */
    private String region;
    private String deptName;
    @Bind(R.id.title_back)
    ImageView titleBack;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because initData writes to tvTitle and the steps below use
        // titleBack and rlvDataList.
        ButterKnife.bind(this, view);
        apiService = new ApiService();
        titleBack.setVisibility(View.GONE);
        initData();
        netWorkPresenter = new NetWorkPresenter();
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlvDataList.setLayoutManager(linearLayoutManager);
        //<editor-fold desc="下拉刷新监听">
        rlvDataList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms later on handler. refreshComplete(20) is called right
                // after the request is posted, not when the response arrives.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mPage = 1;
                        getMessageList();
                        rlvDataList.refreshComplete(20);
                    }
                }, 500);
            }
        });
        //</editor-fold>

        //<editor-fold desc="加载更多监听">
        rlvDataList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The page is raised before the request; if the request fails, the failure
                        // case steps it back.
                        mPage = mPage + 1;
                        getMessageList();
                        rlvDataList.refreshComplete(20);
                    }
                }, 500);
            }
        });
        //</editor-fold>
        if (region.length() <= 6 && !deptName.contains("派出所")) {
            // Reached when the saved region has at most six characters and deptName does not
            // contain 派出所. For example, a missing region reads as empty (length 0), so unless the
            // department name contains that text no request is sent and only the hint shows.
            tvNodataHint.setVisibility(View.VISIBLE);
            tvNodataHint.setText("您暂时没有消息可以查看");
            tvNodataHint.setGravity(Gravity.CENTER);
        } else {
            getMessageList();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed refresh and load-more runnables and queued responses, so none of
        // them run against views that ButterKnife.unbind is about to null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    private void initData() {
        mPage = 1;
        tvTitle.setText("消息");
        // Keys missing from the "SessionId" preferences give an empty region and department name
        // and a userId of 0.
        SharedPreferences shared = getContext().getSharedPreferences("SessionId", getContext().MODE_PRIVATE);
        region = shared.getString("region", "");
        userId = shared.getLong("userId", 0);
        deptName = shared.getString("fullName", "");

    }

    private void getMessageList() {
        // Resets the hint and the no-more flag so that load-more works again after an earlier
        // empty or short page.
        tvNodataHint.setVisibility(View.GONE);
        rlvDataList.setNoMore(false);
        String url = apiService.getHomeNewsListUrl;
        Map<String, Object> params = new HashMap<>();
        // The page size of 20 matches the size < 20 checks in handleMessage that mark the last
        // page.
        params.put("pageSize", 20);
        params.put("page", mPage);
        params.put("readerId", userId);
        params.put("readerType", USER_TYPE);
        netWorkPresenter.postUrl(url, params, getMessListIF);
    }

    NetWorkInterface getMessListIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String body) {
            // Only passes the raw body on as what = 1; parsing happens later in handleMessage.
            Log.i("xss", "onSuccess: " + body);
            Message message = new Message();
            message.what = 1;
            message.obj = body;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String error) {
            Log.e("xss", "failure! ");
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    };
    /**
     * Created without a Looper, so it delivers on the thread that constructs the fragment, and it
     * is the same thread that runs the delayed refresh and load-more runnables.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (rlvDataList == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    MessageModel model = JsonUtils.parseJson((String) msg.obj, MessageModel.class);
                    // A null model or body stops here without changing the list, the hint or
                    // mPage.
                    if (model == null) {
                        Log.e("error", "model error!");
                        return;
                    }
                    final List<MessageModel.Message> dataList = model.getBody();
                    if (dataList == null) {
                        Log.e("error", "data error!");
                        return;
                    }
                    // An empty first page clears the list, shows the hint and returns.
                    if (dataList.size() == 0 && mPage == 1) {
                        if (messageListApdapter != null) {
                            messageListApdapter.getDatas().clear();
                            lRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        tvNodataHint.setVisibility(View.VISIBLE);
                        tvNodataHint.setText("暂时没有收到任何消息通知");
                        return;
                    }
                    // Page 1 always builds a new adapter, which is how a refresh discards old
                    // items. For example, 15 items on page 1 fill the list and set no-more,
                    // because 15 < 20.
                    if (mPage == 1) {
                        messageListApdapter = new MessageListApdapter(getContext(), R.layout.item_home_news, dataList);
                        lRecyclerViewAdapter = new LRecyclerViewAdapter(messageListApdapter);
                        rlvDataList.setAdapter(lRecyclerViewAdapter);
                        if (dataList.size() < 20) {
                            rlvDataList.setNoMore(true);
                        }
                        messageListApdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                                // position is shifted by one for the list header
                                int index = i - 1;
                                final List<MessageModel.Message> dataList = messageListApdapter.getDatas();
                                // The business code picks the target. Two codes open
                                // ReplaceInfoAct with type 2 and five open it with type 1. Any
                                // other code parses datajson as MessageProjectTypeModel and opens
                                // TaskDetailsActivity with its taskId and enterpriseName. Every
                                // branch uses request code 2001 and then marks the message read.
                                String code = dataList.get(index).getBuscode();
                                if (code.equals("MB-02-30-98") || code.equals("MB-02-60-98")) {
                                    String jsonStr = messageListApdapter.getDatas().get(index).getDatajson();
                                    Intent intent = new Intent(getContext(), ReplaceInfoAct.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("dataStr", jsonStr);
                                    startActivityForResult(intent, 2001);
                                    long id = messageListApdapter.getDatas().get(index).getId();
                                    readMessage(id);
                                } else if (code.equals("MB-02-20-98") || code.equals("MB-02-40-98")
                                        || code.equals("MB-02-45-98") || code.equals("MB-02-50-98")
                                        || code.equals("MB-02-70-98")) {
                                    String jsonStr = messageListApdapter.getDatas().get(index).getDatajson();
                                    Intent intent = new Intent(getContext(), ReplaceInfoAct.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("dataStr", jsonStr);
                                    startActivityForResult(intent, 2001);
                                    long id = messageListApdapter.getDatas().get(index).getId();
                                    readMessage(id);
                                } else {
                                    String jsonStr = messageListApdapter.getDatas().get(index).getDatajson();
                                    MessageProjectTypeModel projectTypeModel = JsonUtils.parseJson(jsonStr, MessageProjectTypeModel.class);
                                    long projectId = projectTypeModel.getTaskId();
                                    String projectName = projectTypeModel.getEnterpriseName();
                                    Intent taskDetailsIntent = new Intent(getContext(), TaskDetailsActivity.class);
                                    taskDetailsIntent.putExtra("id", projectId);
                                    taskDetailsIntent.putExtra("entername", projectName);
                                    startActivityForResult(taskDetailsIntent, 2001);
                                    long id = messageListApdapter.getDatas().get(index).getId();
                                    readMessage(id);
                                }

                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                                return false;
                            }
                        });
                    } else {
                        // An empty later page only sets no-more; mPage keeps its raised value. For
                        // example, after 40 items, an empty page 3 leaves mPage at 3.
                        if (dataList.size() == 0) {
                            rlvDataList.setNoMore(true);
                            return;
                        }
                        // Appends to the list held by the inner adapter, then notifies the
                        // wrapping LRecyclerViewAdapter so that the header and footer positions
                        // stay in step.
                        messageListApdapter.getDatas().addAll(dataList);
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        if (dataList.size() < 20) {
                            rlvDataList.setNoMore(true);
                        }
                    }
                    break;
                case 2:
                    // A failed later page steps back so the next load-more asks for the same page
                    // again. For example, load-more sets 3, the request fails, and mPage goes back
                    // to 2. On page 1 it stays at 1.
                    if (mPage > 1) {
                        mPage = mPage - 1;
                    }
                    ToastUtils.show(getContext(), "网络请求失败");
                    break;
            }
        }
    };

    /**
     * Posts a read mark for one message id. The response is only logged, and the list is not
     * redrawn here; it reloads only through onActivityResult.
     */
    private void readMessage(long id) {
        String url = apiService.getReadHomeNewsUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("readerId", userId);
        params.put("readerType", USER_TYPE);
        params.put("messageId", id);
        netWorkPresenter.postUrl(url, params, readMessageIF);

    }

    NetWorkInterface readMessageIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String body) {
            Log.i("xss", "onSuccess: " + body);
        }

        @Override
        public void onFailure(String error) {
            Log.e("xss", "readError");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the opened screen returned RESULT_OK. It reloads from
        // page 1.
        if (requestCode == 2001) {
            // 2001 is the request code used by every branch of the item click handler.
            if (resultCode == getActivity().RESULT_OK) {
                mPage = 1;
                getMessageList();
            }
        }
    }
}
