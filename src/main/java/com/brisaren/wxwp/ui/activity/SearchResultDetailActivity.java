/*
 * Shows the detail page for one search result, opened through the static launcher with a search
 * type, a long key and a table string. initView binds views, reads those extras and, only for
 * search type 2, starts two asynchronous POST requests carrying the session id. The first fills
 * the header labels and values, and the second fills the list with name entries. Each response is
 * SM4-decrypted and then parsed as JSON into a map. Both callbacks write into bound views, so
 * binding must finish before any request starts.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.SearchResultDetailInfoAdapter;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SearchResultDetailActivity extends AbsActivity {

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.searchResult_iv_titleIcon)
    ImageView searchResult_iv_titleIcon;
    @Bind(R.id.searchResult_tv_titleName)
    TextView searchResult_tv_titleName;
    @Bind(R.id.searchResult_tv_name1)
    TextView searchResult_tv_name1;
    @Bind(R.id.searchResult_tv_name2)
    TextView searchResult_tv_name2;
    @Bind(R.id.searchResult_tv_name3)
    TextView searchResult_tv_name3;
    @Bind(R.id.searchResult_tv_val1)
    TextView searchResult_tv_val1;
    @Bind(R.id.searchResult_tv_val2)
    TextView searchResult_tv_val2;
    @Bind(R.id.searchResult_tv_val3)
    TextView searchResult_tv_val3;
    @Bind(R.id.searchresult_detail_infolist)
    ListView searchresult_detail_infolist;
    /**
     * Search type 2 is the only value that triggers loading; any other value leaves the views
     * empty. This includes the default 0 that readExtra uses when the extra is missing.
     */
    private static int TYPE_PERMISSION=2;
    int searchType;
    long pathKey;
    String queryname;
    String tableObj;

    /**
     * Created on the first successful detail response and reused after that.
     */
    SearchResultDetailInfoAdapter adapter;

    /**
     * The extra keys written here must match the keys readExtra reads, or the detail page receives
     * the defaults instead.
     */
    public  static void startSearchResultDetailActivity(Context mContext, int type, long key, String tabvar){
        Intent intent=new Intent(mContext ,SearchResultDetailActivity.class);
        intent.putExtra("searchType", type);
        intent.putExtra("pathKey", key);
        intent.putExtra("tableObj", tabvar);
        mContext.startActivity(intent);
    }

    /**
     * 获取intent 传递过来的数据
     */
    public void readExtra() {
        Intent intent = getIntent();
        // A missing extra falls back to 0 for the type and the key, and to null for the table
        // string, which is then sent as-is in both requests.
        searchType = intent.getIntExtra("searchType", 0);
        pathKey = intent.getLongExtra("pathKey", 0);
        tableObj = intent.getStringExtra("tableObj");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sreachresult_detail;
    }

    @Override
    protected void initView() {
        // Binding comes first because both request callbacks and the screen title write into the
        // bound fields.
        ButterKnife.bind(this);
        //获取intent传递过来数据
        readExtra();
        //根据查询类别执行查询
        if(searchType==TYPE_PERMISSION){
            // The two requests run independently and may complete in either order; each writes
            // only to its own views.
            doLoadPermissionTitleDetailInfo();
            doLoadPermissionDetailInfo();
        }
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is routed here, and it closes this screen.
            case R.id.title_back:
                SearchResultDetailActivity.this.finish();
                break;
        }
    }

    @Override
    protected void setTitle() {

    }
    /**
     * 加载详细页面头部title数据
     */
    public void doLoadPermissionTitleDetailInfo() {
        // The header request sends the key, a fixed query name and the table string under the key
        // tabVar, along with a session string of the form SESSION=<id>.
        String url=new ApiService().GETJURISDICTION_DETAILS_TITLE_URL;
        final Map<String,Object> param =new HashMap<>();
        param.put("pathKey",pathKey);
        param.put("queryname","LicenseMapper.getLicenseInfoById");
        param.put("tabVar",tableObj);
        String session = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url,param ,session, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The response body is ciphertext; it is decrypted with SM4 first and the plain
                // text is then parsed as a JSON object.
                String info = SecurityUtil.decryptSm4(result);
                LogUtils.i("permissionTitle", "requestSuccess: " + info);
                Map<String,Object> retinfo=JsonUtils.parseJson(info,Map.class);
               //以下设置详情页面头部内容
                searchResult_iv_titleIcon.setImageResource(R.mipmap.classification);
                searchResult_tv_name1.setText("行政区划");
                searchResult_tv_name2.setText("所属类别");
                searchResult_tv_name3.setText("单位名称");
                // Each value is cast to String, so a JSON field that parses to a number or an
                // object would fail the cast.
                searchResult_tv_titleName.setText((String) retinfo.get("LICENSE_NAME"));
                searchResult_tv_val1.setText((String) retinfo.get("AREANAME"));
                searchResult_tv_val2.setText((String) retinfo.get("ENTERPRISE_ROLE_NAME"));
                searchResult_tv_val3.setText((String) retinfo.get("ENTERPRISE_NAME"));
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }
    /**
     * 加载详细页面
     */
    public void doLoadPermissionDetailInfo() {
        // The screen title is set right away, before the response arrives.
        title.setText("许可证详情");
        String url=new ApiService().permissionDetailUrl;
        final Map<String,Object> param =new HashMap<>();
        param.put("pathKey",pathKey);
        // This request sends the table string under the key tableObj, unlike the header request,
        // which sends it under tabVar.
        param.put("tableObj",tableObj);
        String session = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url,param ,session, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String info = SecurityUtil.decryptSm4(result);
                LogUtils.i("post--->" + url, "requestSuccess: " + info);
                Map<String,Object> retinfo=JsonUtils.parseJson(info,Map.class);
                // retList is read as a list of string maps, each with at least a "name" entry.
                List<Map<String,String>> retlist= (List<Map<String, String>>) retinfo.get("retList");
                //运行时可能有remove操作，因此要用for循环遍历
                for(int i=retlist.size()-1;i>=0;i--){
                    if(retlist.get(i).get("name").equals("行政区划"))
                        retlist.remove(i);
                }
                // Only the first response installs an adapter; a later response with a non-null
                // adapter leaves the shown list unchanged.
                if(adapter==null){
                    adapter = new SearchResultDetailInfoAdapter(SearchResultDetailActivity.this, (ArrayList) retlist);
                    searchresult_detail_infolist.setAdapter(adapter);
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

}
