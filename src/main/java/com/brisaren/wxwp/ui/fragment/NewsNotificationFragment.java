/*
 * Shows news notices loaded from the server and filters them live as the user types in a search
 * box. initView binds the views, sends the request and connects the search box to the adapter's
 * filter. The response is decrypted, parsed into NewsBlogResponse and shown through
 * NewsBlogAdapter, which is kept in a field so later typing can filter it. The clear button
 * empties the search box, which in turn sends the empty text to the filter through the text
 * watcher. Tapping a row opens NewsDetailActivity with the row's id and the first ten characters
 * of its issue date.
 */
package com.brisaren.wxwp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.newsblog.NewsBlog;
import com.brisaren.wxwp.model.response.NewsBlogResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.NewsBlogAdapter;
import com.brisaren.wxwp.ui.activity.NewsDetailActivity;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.DeCodeUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 新闻通告
 */
public class NewsNotificationFragment extends Fragment {


  ArrayList<NewsBlog> listData;//datasource
  @Bind(R.id.search_edittext) EditText searchText;//SearchEditText
  @Bind(R.id.list_news_notice) ListView newsData;//NewsData
  /**
   * Null until the first successful response, so typing before the list loads filters nothing.
   */
  NewsBlogAdapter newsBlogAdapter;
  public NewsNotificationFragment() {

  }

  public static NewsNotificationFragment getNewsNotificationFragment() {
    return new NewsNotificationFragment();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_newsblog, null);
    initView(view);
    return view;
  }

  public void initView(View view) {
    ButterKnife.bind(this, view);
    listData = new ArrayList<>();
    doLoadNewsBlog();
    searchText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (newsBlogAdapter != null) {
          // Every change refilters with the whole current text, not just the typed characters.
          newsBlogAdapter.getFilter().filter(s);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for IME actions, hence the check. && binds tighter than ||, so either
        // Send or an Enter key event is consumed, and nothing further happens because filtering is
        // already live.
        if (actionId == EditorInfo.IME_ACTION_SEND
            || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
          return true;

        }
        return false;
      }
    });
  }

  public void doLoadNewsBlog() {
    String url = new ApiService().checkurl;
    Map<String, String> map = new HashMap<>();
    map.put("page","1");
    map.put("pagesize", "20");
    // Same request as the laws list except for the query name: page 1, at most 20 rows.
    map.put("queryname","NoticeInfoMapper.queryForPage");
    map.put("status", "1");
    OkHttp.postAsync(url, map, "SESSION="+CommonUtils.getInstance().getSessionId(getContext()),new OkHttp.DataCallBack() {
      @Override public void requestFailure(Request request, IOException e) {
        if (getContext() != null) {
          ToastUtils.show(getContext(), "网络请求失败！");
        }
      }

      @Override public void requestSuccess(String json) throws Exception {
        json = SecurityUtil.decryptSm4(json);
        LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(json));
        final NewsBlogResponse newsBlogResponse = JsonUtils.parseJson(json,NewsBlogResponse.class);
        listData = newsBlogResponse.getRows();

        // Kept in the field so the text watcher can reach its filter.
        newsBlogAdapter = new NewsBlogAdapter(getContext(), listData);
        newsData.setAdapter(newsBlogAdapter);
        newsData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The id comes from listData and the date from newsBlogResponse, which are the same
            // list at this point. substring(0,10) needs an issue date of at least ten characters,
            // and the trailing 0 differs from the laws list's 2.
            NewsDetailActivity.startNewsDetailActivity(getContext(),
                    listData.get(position).getId(),
                    newsBlogResponse.getRows().get(position).getIssueDate().substring(0,10),0);
          }
        });
      }
    });
  }

  @OnClick(R.id.newsNotification_search_delete) public void onClick(View view) {
    switch (view.getId()){
      case R.id.newsNotification_search_delete:
        // Setting empty text fires onTextChanged, which passes the empty string to the adapter's
        // filter.
        searchText.setText("");
        break;
    }
  }
}
