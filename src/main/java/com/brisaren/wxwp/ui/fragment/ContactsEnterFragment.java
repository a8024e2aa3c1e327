/*
 * Shows a searchable, paged list of enterprises in an LRecyclerView with pull-to-refresh and
 * load-more. getDataList sends the current mPage, enterpriseName and area through
 * CommonInterfaceImp and hands the reply to the handler as a Message tagged with the request's
 * query generation and page. The handler discards replies from an older generation, builds a new
 * adapter for page 1 and appends rows for later pages. The refresh, load-more and search-box
 * listeners only adjust mPage and enterpriseName before calling getDataList, so those assignments
 * must come first.
 */
package com.brisaren.wxwp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.ui.Adapter.EnterListAdapter;
import com.brisaren.wxwp.utils.CommonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactsEnterFragment extends AbsFragment {

    @Bind(R.id.rlv_datakist)
    LRecyclerView rlv_datakist;
    @Bind(R.id.contacts_enter_Tip)
    ProgressBar contacts_enter_Tip;
    @Bind(R.id.contacts_enter_noDataHint)
    TextView contacts_enter_noDataHint;
    @Bind(R.id.contacts_et_searchforEnter)
    TextView contacts_et_searchforEnter;
    @Bind(R.id.contacts_ib_delete)
    ImageButton contacts_ib_delete;
    private ApiService apiService;
    EnterListAdapter adapter;
    CommonInterfaceImp commonInterfaceImp;
    /**
     * Page the next request asks for; 1 starts a new list and higher values append to it.
     */
    private int mPage;
    /**
     * Raised for each page-1 request; later pages reuse it. A reply whose generation is not
     * current is dropped, so a slower earlier search or refresh cannot replace or extend a newer
     * list.
     */
    private int mQueryGeneration;
    LinearLayoutManager linearLayoutManager;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * null means the request carries no enterpriseName key.
     */
    String enterpriseName = null;
    String area = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts_enter;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        apiService = new ApiService();
        contacts_enter_Tip.setVisibility(View.GONE);
        commonInterfaceImp = new CommonInterfaceImp();
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlv_datakist.setLayoutManager(linearLayoutManager);
        mPage = 1;
        // CALL_PHONE is requested when not granted, and loading carries on without waiting for the
        // answer.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有打电话权限，申请该权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE},1);

        }
        // The "region" value from the "SessionId" preferences, or an empty string when unset,
        // becomes the area filter.
        area = getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("region", "");
        getDataList();
        rlv_datakist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the list restarts at page 1; refreshComplete(20) is called
                // right after getDataList returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getDataList();
                        rlv_datakist.refreshComplete(20);
                    }
                }, 500);
            }
        });

        rlv_datakist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The request records mPage, which the handler uses to decide between
                        // replacing the list and appending to it, so it must be set before the request.
                        mPage += 1;
                        getDataList();
                        rlv_datakist.refreshComplete(20);
                    }
                }, 500);
            }
        });
        contacts_et_searchforEnter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit resets to page 1, which starts a new generation in getDataList, so
                // replies for earlier keystrokes are dropped. The two branches differ only in the
                // filter: empty text sends no enterpriseName.
                if (s.length() > 0) {
                    contacts_ib_delete.setVisibility(View.VISIBLE);
                    enterpriseName = s.toString();
                    mPage = 1;
                    rlv_datakist.removeAllViews();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getDataList();
                } else {
                    contacts_ib_delete.setVisibility(View.GONE);
                    enterpriseName = null;
                    mPage = 1;
                    rlv_datakist.removeAllViews();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getDataList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.arg1 != mQueryGeneration) {
                    return;
                }
                int requestPage = msg.arg2;
                Map<String, Object> dataMap = (Map<String, Object>) msg.obj;
                // A failed request or null rows means there is no usable data. This is reported,
                // a failed later page is requested again next time, and the current list stays.
                ArrayList arrayList = dataMap == null ? null : (ArrayList) dataMap.get("rows");
                if (arrayList == null) {
                    Log.i("xss", "getDataError! ");
                    ToastUtils.show(getContext(), "网络请求失败！");
                    // Only a page that is still the current one is rolled back: if mPage is 3 and
                    // page 3 fails, mPage returns to 2 so the next load-more asks for 3 again; a
                    // failed page 1 leaves mPage at 1.
                    if (requestPage > 1 && requestPage == mPage) {
                        mPage -= 1;
                    }
                } else {
                    if (requestPage == 1) {
                        // A page-1 reply replaces the adapter, its LRecyclerViewAdapter wrapper
                        // and its click listener with fresh ones over these rows.
                        adapter = new EnterListAdapter(getContext(), R.layout.item_contacts_enterlist, arrayList);
                        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                        rlv_datakist.setAdapter(lRecyclerViewAdapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // The click position is one more than the row's index in
                                // getDatas(), hence position - 1; an empty or missing contactTel
                                // shows a toast instead of the call dialog.
                                String contactTel = (String) ((Map<String, Object>) adapter.getDatas().get(position - 1)).get("contactTel");
                                if (!TextUtils.isEmpty(contactTel)) {
                                    CommonUtils.getInstance().showCallPhoneDialog(getContext(), contactTel);
                                }else {
                                    ToastUtils.show(getContext(), "该企业暂时没有联系方式");
                                }
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                        // Fewer than 20 rows ends paging: 20 rows keep load-more on, 19 turn it
                        // off. An empty first page also shows the no-data hint.
                        if (arrayList.size() < 20) {
                            rlv_datakist.setNoMore(true);
                        }
                        if (arrayList.size() == 0) {
                            contacts_enter_noDataHint.setVisibility(View.VISIBLE);
                            contacts_enter_noDataHint.setGravity(Gravity.CENTER);
                            contacts_enter_noDataHint.setText("没有查找到相关数据~");
                        } else {
                            contacts_enter_noDataHint.setVisibility(View.GONE);
                        }
                    } else {
                        // A later page appends its rows; an empty or short page marks the end of
                        // the list.
                        if (arrayList.size() > 0) {
                            adapter.getDatas().addAll(arrayList);
                            adapter.notifyDataSetChanged();
                        } else {
                            rlv_datakist.setNoMore(true);
                        }
                        if (arrayList.size() < 20) {
                            rlv_datakist.setNoMore(true);
                        }

                    }
                }
            }
        }
    };

    @OnClick(R.id.contacts_ib_delete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contacts_ib_delete:
                // When the box had text, setText("") fires the watcher, which resets to page 1 and
                // reloads with no filter; this assignment matches what the watcher sets.
                enterpriseName = null;
                contacts_et_searchforEnter.setText("");
                break;
        }
    }

    private void getDataList() {
        // The end-of-list flag is cleared on every request and set again only by the handler after
        // a short or empty page.
        rlv_datakist.setNoMore(false);
        String checkurl = apiService.checkurl;
        Map<String, Object> formMap = new HashMap<>();
        // page and pagesize go as strings; queryname names the query the server runs.
        formMap.put("page", "" + mPage);
        formMap.put("pagesize", "20");
        formMap.put("queryname", "BasicEnterpriseInfoMapper.queryComList");
        if (enterpriseName != null) {
            formMap.put("enterpriseName", enterpriseName);
        }
        if (area != null) {
            formMap.put("area", area);
        }
        // Only page-1 requests start a new generation, so load-more pages stay valid for the list
        // they extend.
        if (mPage == 1) {
            mQueryGeneration += 1;
        }
        // Generation and page are copied into finals at send time; the reply is judged by these,
        // not by the fields, which may have changed meanwhile.
        final int requestGeneration = mQueryGeneration;
        final int requestPage = mPage;
        // Results go to the handler as what=1 with the request's generation and page.
        commonInterfaceImp.getData(getContext(), new CommonInterface() {
            @Override
            public void getData(Map<String, Object> data) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = requestGeneration;
                message.arg2 = requestPage;
                message.obj = data;
                handler.sendMessage(message);
            }
        }, formMap, checkurl);
    }
}
