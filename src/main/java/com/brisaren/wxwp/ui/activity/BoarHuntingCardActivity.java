/*
 * Shows a paged list of hunting licence records. initView binds the views and fetches the first 20
 * records. The success callback decrypts and parses the reply, builds an adapter, and hooks
 * refresh, load-more and item-click listeners onto the AutoListView. loadMore requests the next 20
 * by advancing an offset kept in the adapter, then appends the results. The title action opens
 * BoarHuntingRegisterActivity with request code 1011, and a RESULT_OK return reloads the first
 * page.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.BoarHuntingCardAdpater;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class BoarHuntingCardActivity extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.title_tv_tonext)
    TextView title_tv_tonext;

    @Bind(R.id.alv_boar_hunting_list)
    AutoListView alv_boar_hunting_list;

    @Bind(R.id.tv_boar_hunting_noDataHint)
    TextView tv_boar_hunting_noDataHint;

    static final String TAG="BOARHUNTINGLICENCE";

    /**
     * Only a Context is needed, because this screen reads no intent extras.
     */
    public static void startBoarHuntingCardActivity(Context context){
        Intent intent=new Intent(context,BoarHuntingCardActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void setTitle() {
        tv_title.setText(R.string.boar_huntingcard);
        title_tv_tonext.setVisibility(View.VISIBLE);
        // This title action is the button that opens the registration screen in onClick.
        title_tv_tonext.setText("登记");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boar_hunting;
    }

    @Override
    protected void initView() {
        // Binding must come before the first request, because its callback writes to the bound
        // views.
        ButterKnife.bind(this);
        getHuntingLienceList();
    }

    @OnClick({R.id.title_back_son,R.id.title_tv_tonext})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_back_son:
                finish();
                break;
            case R.id.title_tv_tonext:
                // Request code 1011 is matched in onActivityResult, which reloads the list after a
                // successful registration.
                startActivityForResult(new Intent(this,BoarHuntingRegisterActivity.class),1011);
                break;

        }
    }

    /**
     * Fetches the first page with limit 20 and offset 0. The token goes in both the body map and
     * the query string. The third argument passes "SESSION=<session id>".
     */
    private void getHuntingLienceList() {
        String requestUrl=new ApiService().boarHuntingLicenceListUrl + "?";
        Map<String,Object> params=new HashMap<>();
        params.put("access-token", BasicParams.getToken(this));
        params.put("limit", 20);
        params.put("offset", 0);

        // Only the token is appended to the query string here; limit and offset travel only in
        // params.
        requestUrl+=("access-token"+"="+BasicParams.getToken(this));

        OkHttp.postAsync(requestUrl, params, "SESSION" + "=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.i(TAG, "requestFailure: "+e.getMessage());
                ToastUtils.show(BoarHuntingCardActivity.this, "网络请求失败！");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The list is shown by default and hidden again further down if the page comes
                // back empty.
                tv_boar_hunting_noDataHint.setVisibility(View.GONE);
                alv_boar_hunting_list.setVisibility(View.VISIBLE);
                // The reply is SM4-decrypted before JSON parsing, and the expected shape is
                // data.list, a list of record maps.
                String decryptData= SecurityUtil.decryptSm4(result);
                Log.i(TAG, "requestSuccess: "+decryptData);
                Map<String, Map<String, ArrayList<Map<String,Object>>>>map= JsonUtils.parseJson(decryptData,Map.class);
                final ArrayList<Map<String,Object>>dataList=map.get("data").get("list");
                // A new adapter is built on every first-page load, so a refresh discards appended
                // pages along with the previous adapter's offset.
                final BoarHuntingCardAdpater adpater=new BoarHuntingCardAdpater(BoarHuntingCardActivity.this, (ArrayList) dataList);
                alv_boar_hunting_list.setAdapter(adpater);
                alv_boar_hunting_list.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh reloads page one, which replaces the adapter. onRefreshComplete
                        // is called as soon as the asynchronous request is sent.
                        getHuntingLienceList();
                        alv_boar_hunting_list.onRefreshComplete();
                    }
                });
                alv_boar_hunting_list.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        loadMore(adpater,alv_boar_hunting_list);
                    }
                });

                alv_boar_hunting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row positions are shifted by one, so position 1 maps to dataList index
                        // 0. The id is expected as a Double, so 12.0 becomes 12L.
                        long singleHuntingLienceInfoId=((Double)dataList.get(position-1).get("huntingLicenseInfoId")).longValue();
                        BoarHuntingLicenceDetailActivity.startBoarHuntingLicenceDetailActivity(BoarHuntingCardActivity.this,singleHuntingLienceInfoId);
                    }
                });
                // A missing or empty list swaps the list view for a centred no-data hint.
                if (dataList==null||dataList.size()<=0){
                    alv_boar_hunting_list.setVisibility(View.GONE);
                    tv_boar_hunting_noDataHint.setVisibility(View.VISIBLE);
                    alv_boar_hunting_list.setVisibility(View.GONE);
                    tv_boar_hunting_noDataHint.setGravity(Gravity.CENTER);
                }
                // A page shorter than 20 means no further pages, so load-more is turned off. For
                // example, 7 records disable it and 20 records leave it on.
                if(dataList==null||dataList.size()<20){
                    alv_boar_hunting_list.setLoadEnable(false);
                } else {
                    alv_boar_hunting_list.setLoadEnable(true);
                }
            }
        });
    }

    /**
     * 加载更多，分页，当达到listview底部时触发
     * @param adpater
     * @param listView
     */
    public void loadMore(final BoarHuntingCardAdpater adpater,final AutoListView listView){
        // The offset kept in the adapter grows by the page size, from 0 to 20 to 40. It is
        // advanced before the request and rolled back on failure, so a retry asks for the same
        // page.
        int page=adpater.getPage()+20;
        adpater.setPage(page);
        String requestUrl=new ApiService().boarHuntingLicenceListUrl + "?";
        Map<String,Object> params=new HashMap<>();
        params.put("access-token", BasicParams.getToken(this));
        params.put("limit", 20);
        params.put("offset", page);
        //拼接URL
        Set<String> keys=params.keySet();
        for (String key:keys){
            String value=params.get(key).toString();
            requestUrl=requestUrl + key +  "=" + value +"&";
        }
        requestUrl=requestUrl.substring(0,requestUrl.length()-1);

        OkHttp.postAsync(requestUrl, params, "SESSION" + "=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.i(TAG, "加载更多失败: "+e.getMessage());
                // Undoes the offset advance so the next load attempt asks for this page again.
                adpater.setPage(adpater.getPage()-20);
                listView.onLoadComplete();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptData= SecurityUtil.decryptSm4(result);
                Log.i(TAG, "加载更多: "+decryptData);
                Map<String, Map<String, ArrayList<Map<String,Object>>>>map= JsonUtils.parseJson(decryptData,Map.class);
                ArrayList<Map<String,Object>>dataList=map.get("data").get("list");
                // onLoadComplete is called only when records arrived; the new rows are appended to
                // the adapter's own list.
                if (dataList.size()>0){
                    adpater.getDataList().addAll(dataList);
                    adpater.notifyDataSetChanged();
                    listView.onLoadComplete();
                }
                // A short page switches off further loading; the field is the same view passed in
                // as listView.
                if(dataList.size()<20){
                    alv_boar_hunting_list.setLoadEnable(false);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any non-OK result, such as a cancelled registration, returns before the reload and
        // before super is called.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1011:
                getHuntingLienceList();
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
