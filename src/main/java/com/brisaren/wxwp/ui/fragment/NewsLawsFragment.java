/*
 * Shows laws and regulations from the server as a list. Each row shows a category label, the text
 * and the issue date. onCreateView inflates the layout, then initView binds the views and sends
 * the request at once. The response is decrypted with SecurityUtil.decryptSm4, parsed into
 * LawResponse and handed to the inner LawsAdapter. Tapping a row opens NewsDetailActivity with
 * that row's id and issue date.
 */
package com.brisaren.wxwp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.newsblog.LawBlog;
import com.brisaren.wxwp.model.response.LawResponse;
import com.brisaren.wxwp.net.OkHttp;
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
 * 法律法规
 */
public class NewsLawsFragment extends Fragment {


  /**
   * Starts as an empty list in initView and is replaced entirely by the rows of a successful
   * response.
   */
  ArrayList<LawBlog> listData;//数据源

  @Bind(R.id.search_edittext_laws) EditText searchText;//输入框
  @Bind(R.id.list_news_notice_laws) ListView newsData;//列表

  public NewsLawsFragment() {

  }

  public static NewsLawsFragment getNewsNotificationFragment() {
    return new NewsLawsFragment();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_newsblog_laws, null);
    initView(view);
    return view;
  }

  public void initView(View view) {
    ButterKnife.bind(this, view);
    listData = new ArrayList<>();
    doLoadNewsBlog();
  }

  public void doLoadNewsBlog() {
    String url = new ApiService().checkurl;
    Map<String, String> map = new HashMap<>();
    // Only page 1 with pagesize 20 is asked for, so at most the first 20 records are fetched; no
    // later page is requested.
    map.put("page", "1");
    map.put("pagesize", "20");
    map.put("queryname", "LawRegulationInfoMapper.queryForPage");
    map.put("status", "1");
    OkHttp.postAsync(url, map,
        "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
          @Override public void requestFailure(Request request, IOException e) {
            // getContext is null once the fragment is detached, so the toast is shown only while
            // it is still attached.
            if (getContext() != null) {
              ToastUtils.show(getContext(), "网络请求失败！");
            }
          }

          @Override public void requestSuccess(String json) throws Exception {
            // The body is decrypted first; logging and JsonUtils both work on the plain text.
            json = SecurityUtil.decryptSm4(json);
            // DeCodeUtils.decode is applied only to the logged text; the parser receives json
            // unchanged.
            LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(json));
            final LawResponse lawResponse = JsonUtils.parseJson(json,LawResponse.class);
            listData = lawResponse.getRows();
            LawsAdapter adapter = new LawsAdapter(getContext(), listData);
            newsData.setAdapter(adapter);
            // Clicks index into lawResponse's rows, the same list the adapter shows. The final 2
            // is passed where NewsNotificationFragment passes 0.
            newsData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsDetailActivity.startNewsDetailActivity(getContext(),
                        lawResponse.getRows().get(position).getId(),
                        lawResponse.getRows().get(position).getIssueDate(),2);
              }
            });
          }
        });
  }

  /**
   * Holds the given list by reference. getItemId returns the position itself, so ids are not
   * stable across data changes.
   */
  public class LawsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<LawBlog> datalist;

    public LawsAdapter(Context context, ArrayList<LawBlog> datalist) {
      inflater = LayoutInflater.from(context);
      this.datalist = datalist;
    }

    @Override public int getCount() {
      return datalist.size();
    }

    @Override public Object getItem(int position) {
      return datalist.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    /**
     * Cached on each row through setTag, so findViewById runs only when a row is first inflated,
     * not when it is recycled.
     */
    private class LawBlogViewHolder {
      TextView blogText;//内容
      TextView blogDate;//时间
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      LawBlogViewHolder holder;
      if (convertView == null) {
        holder = new LawBlogViewHolder();
        convertView = inflater.inflate(R.layout.item_newsblog, null);
        holder.blogText = (TextView) convertView.findViewById(R.id.newsblog_text);
        holder.blogDate = (TextView) convertView.findViewById(R.id.newsblog_date);
        convertView.setTag(holder);
      } else {
        holder = (LawBlogViewHolder) convertView.getTag();
      }
      // Codes "1" to "7" become bracketed category labels, and any other value is printed as it
      // is. For example, "3" gives "[民爆物品]" followed by the law text. A replaced label matches no
      // later code, so at most one replacement applies. sort must be non-null here.
      String sort = datalist.get(position).getSort();
      if (sort.equals("1")) sort = "[枪支弹药]";
      if (sort.equals("2")) sort = "[危险化学品]";
      if (sort.equals("3")) sort = "[民爆物品]";
      if (sort.equals("4")) sort = "[放射性物品]";
      if (sort.equals("5")) sort = "[烟花爆竹]";
      if (sort.equals("6")) sort = "[硝酸钠复混肥]";
      if (sort.equals("7")) sort = "[散装汽油]";
      holder.blogText.setText(sort + datalist.get(position).getLawRegul());
      holder.blogDate.setText(datalist.get(position).getIssueDate());
      return convertView;
    }
  }
}
