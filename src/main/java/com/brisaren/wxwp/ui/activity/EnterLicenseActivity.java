/*
 * Shows a paged list of one enterprise's administrative licences and opens a detail screen for the
 * tapped row. initView reads the enterprise id from the launching intent, takes the list URL from
 * ApiService, installs the pull-to-refresh and load-more listeners, and asks for page 1. Each
 * request goes through CommonInterfaceImp, which answers through getDataListInterface with a map
 * whose "body" holds the rows. The shared mPage decides what an answer means: page 1 builds a
 * fresh adapter, and later pages append to it. Pages hold 20 rows, and a page shorter than that
 * turns further loading off.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.boarhuntinglicense.BoarHuntingLicense;
import com.brisaren.wxwp.ui.Adapter.EnterLicenseAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业行政许可证列表界面
 */

public class EnterLicenseActivity extends AbsActivity {
    static final String TAG = "EnterLicenseList";

    @Bind(R.id.tv_title)                         TextView               title;
    @Bind(R.id.enter_license_dataList)           LRecyclerView          alv_enterLicense;
    @Bind(R.id.enter_license_Tip)                ProgressBar            pb_tip;                 //提示加载等待ProgressBar
    @Bind(R.id.enter_license_noDataHint)         TextView               tv_noDataHint;          //无数据时提示文本控件

    static final int GET_LICENSELIST_CODE = 1001;
    static final int GET_MORELIST_CODE = 1010;
    //数据
    private int mPage;                                              //当前页
    long entId;                                                     //企业ID

    //数据列表适配器
    EnterLicenseAdapter enterLicenseAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    //数据访问相关
    String getListUrl = null;
    CommonInterfaceImp commonInterfaceImp;

    /**
     * Callback for every list request; a null map means the request failed.
     */
    CommonInterface getDataListInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> data) {
            if (data == null) {//获取接口数据失败
                ToastUtils.show(EnterLicenseActivity.this,"网络请求失败！");
                // Rolls back the page counter of a failed load-more so the next pull asks for the
                // same page again. For example, if page 2 fails, mPage returns to 1 and the next
                // load-more requests 2. Page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
                return;
            }
            // Page 1, whether from start-up or pull-to-refresh, replaces the whole list with a new
            // layout manager, adapter and wrapper, so earlier rows are dropped.
            if (mPage == 1) {
                ArrayList datalist = (ArrayList) data.get("body");
                // A response without a "body" list is only logged, and the screen stays as it was.
                if(datalist == null){
                    Log.e(TAG,"获取列表错误！");
                    return;
                }

                LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false);
                alv_enterLicense.setLayoutManager(manager);
                enterLicenseAdapter = new EnterLicenseAdapter(EnterLicenseActivity.this, R.layout.item_enter_license, datalist);

                lRecyclerViewAdapter = new LRecyclerViewAdapter(enterLicenseAdapter);
                alv_enterLicense.setAdapter(lRecyclerViewAdapter);

                //设置无数据提示
                if(datalist.size() <= 0) {
                    alv_enterLicense.setVisibility(View.GONE);
                    setNodataHintVisibility(true,null);
                }

                enterLicenseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        List<Map<String, Object>> maps = enterLicenseAdapter.getDatas();
                        // The list is indexed with position - 1, so a click at position 1 reads
                        // the first row. Every field below comes from that same row.
                        String name = (String) maps.get(position-1).get("name");                //证件名称
                        String issueOffice = (String) enterLicenseAdapter.getDatas().get(position-1).get("issueOffice");       //发证机关
                        String registerCenter = (String) enterLicenseAdapter.getDatas().get(position-1).get("registerCenter"); //登记中心
                        String expiryDate = (String) enterLicenseAdapter.getDatas().get(position-1).get("expiryDate");          //有效期
                        ArrayList license_infolist = (ArrayList)enterLicenseAdapter.getDatas().get(position-1).get("param"); //证件信息列表
                        Map<String, Object> attach = (Map<String,Object>) enterLicenseAdapter.getDatas().get(position-1).get("attach");       //附件[证件图片]
                        // Numeric fields arrive as Double and are cut to int, e.g. 45.0 becomes
                        // 45. The isValid and licenseType keys must be present for the unboxing to
                        // succeed.
                        int isValid = ((Double) enterLicenseAdapter.getDatas().get(position-1).get("isValid")).intValue();                //证件有效 1   过期 0

                        int licenseType = ((Double) enterLicenseAdapter.getDatas().get(position-1).get("licenseType")).intValue();   //证件类型 45 年检年审 44 登记中心
                        Map<String,Object> annInfo = (Map) enterLicenseAdapter.getDatas().get(position-1).get("annInfo");

                        // The row's fields are packed into a serializable BoarHuntingLicense and
                        // sent, together with isValid and licenseType, in a bundle. The detail
                        // screen reads these under the same keys.
                        BoarHuntingLicense license = new BoarHuntingLicense(name, issueOffice, registerCenter, license_infolist, expiryDate, attach,annInfo);

                        Bundle bundleExtra = new Bundle();
                        bundleExtra.putSerializable("license_info", license);
                        bundleExtra.putInt("isValid", isValid);
                        bundleExtra.putInt("licenseType",licenseType);
                        EnterLicenseDetailActivity.startEnterLicenseDetailActivity(EnterLicenseActivity.this, bundleExtra);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
                // Fewer than the requested 20 rows means this is the last page; e.g. 13 rows on
                // page 1 turns load-more off at once.
                if(datalist.size() < 20) {
                    alv_enterLicense.setNoMore(true);
                }
            } else {
                //更多页
                ArrayList datalist = (ArrayList) data.get("body");
                // Later pages add their rows to the adapter's own list in place and then redraw.
                // For example, 20 rows on page 1 and 7 on page 2 show 27 rows and stop further
                // loading.
                if(datalist.size() > 0) {

                    enterLicenseAdapter.getDatas().addAll(datalist);
                    enterLicenseAdapter.notifyDataSetChanged();
                }

                if(datalist.size() < 20) {
                    alv_enterLicense.setNoMore(true);
                }
            }
        }
    };

    /**
     * Launches the list for one enterprise; the id travels under "entId", the key that
     * readExtraData reads.
     */
    public static void startEnterLicenseActivity(Context context, long entId) {
        Intent intent = new Intent(context, EnterLicenseActivity.class);
        intent.putExtra("entId",entId);
        context.startActivity(intent);
    }

    private void readExtraData() {
        // An intent without the extra yields id 0.
        this.entId = getIntent().getLongExtra("entId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_license;
    }

    @Override
    protected void setTitle() {
        title.setText("行政许可");
    }

    @Override
    protected void initView() {
        // Binding must come before any use of the annotated views, which the listener setup below
        // and the callback rely on.
        ButterKnife.bind(this);

        commonInterfaceImp = new CommonInterfaceImp();
        // Starts at page 1 so the first answer builds the adapter.
        mPage = 1;

        //获取启动参数
        readExtraData();

        //获取列表接口地址
        ApiService apiService = new ApiService();
        getListUrl= apiService.getEnterLicenseListUrl;

        //列表下拉刷新设置
        alv_enterLicense.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, so the answer rebuilds the list instead of appending
                // to it.
                mPage = 1;
                getEnterLiecnseList();
                alv_enterLicense.refreshComplete(20);
            }
        });

        //列表上拉加载设置
        alv_enterLicense.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request because getEnterLiecnseList sends
                // whatever mPage holds.
                mPage++;
                getEnterLiecnseList();
                alv_enterLicense.refreshComplete(20);
            }
        });

        //获取企业许可证信息
        getEnterLiecnseList();
    }

    /**
     * 点击结果
     */
    @OnClick({R.id.title_back })
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back) {
            this.finish();
        }
    }

    /**
     * Sends the current mPage, a page size of 20 and the enterprise id. The answer arrives later
     * in getDataListInterface, which reads mPage again to tell the first page from later ones.
     */
    public void getEnterLiecnseList() {
        Map<String,Object> params = new HashMap<>();
        params.put("page", mPage);
        // This size must match the 20 the callback compares against, or the end of the list is
        // misjudged.
        params.put("pagesize", 20);
        params.put("entId", entId);

        commonInterfaceImp.getData(EnterLicenseActivity.this, getDataListInterface, params, getListUrl);
    }


    /**
     * Shows or hides the empty-list hint, centring it when shown. A null or empty text keeps the
     * hint's current text, so the call with null only changes visibility.
     */
    private void setNodataHintVisibility(boolean visibility, String text) {
        if(!TextUtils.isEmpty(text)){
            tv_noDataHint.setText(text);
        }
        if(visibility) {
            tv_noDataHint.setVisibility(View.VISIBLE);
            tv_noDataHint.setGravity(Gravity.CENTER);
        } else {
            tv_noDataHint.setVisibility(View.GONE);
        }
    }
}
