/*
 * Shows a paged, pull-to-refresh list of hazardous-goods enterprises, filtered by area, goods
 * type, tache code and enterprise category, and opens the search, favorites and detail screens.
 * Filter state lives in fields (mArea, mTypeCode, mTacheCode, tagCode, sign, mPage). A filter
 * change resets mPage to 1 and asks JurisdictionListImp for page 1 with the current values.
 * Results return through the JurisdictionListInterface callbacks: getListData fills or extends the
 * list, getCityNumber sets the total label, onError shows the error layer, and getAreaListData
 * rebuilds the popups and attaches their listeners. initView has to run before any click, so that
 * the popups, the adapter and the list listeners already exist.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.query.JurisdictionEnterpriseBean;
import com.brisaren.wxwp.ui.activity.EnterpriseInfoDetailActivity;
import com.brisaren.wxwp.ui.activity.EnterpriseSearchActivity;
import com.brisaren.wxwp.ui.activity.MyFavoriteActivity;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.widget.city_pop.CityPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JurisdictionListAct extends AbsActivity implements JurisdictionListInterface {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_mycollect)
    ImageView ivMycollect;
    @Bind(R.id.jurisdiction_tv_searchforarea)
    TextView TvSearchforarea;
    @Bind(R.id.jurisdiction_tv_searchfortype)
    TextView TvSearchfortype;
    @Bind(R.id.jurisdiction_tv_searchforEnterType)
    TextView jurisdiction_tv_searchforEnterType;
    @Bind(R.id.ll_selectorbar)
    LinearLayout llSelectorbar;
    @Bind(R.id.error_btn_retry)
    Button errorBtnRetry;
    @Bind(R.id.rl_error)
    RelativeLayout rlError;
    @Bind(R.id.jurisdiction_tv_totalEnter)
    TextView TvTotalEnter;
    @Bind(R.id.pull_refresh_list)
    LRecyclerView pullRefreshList;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_enterprise)
    TextView tvEnterprise;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.rl_load)
    RelativeLayout rlLoad;

    /**
     * The initial value is replaced in initView by the stored "region" string, which is empty if
     * none is saved. Later it is changed by area choices and by getCityNumber, and it is sent as
     * the area argument of most list requests.
     */
    public String mArea="0";//市/区Id
    public String mCityName="福建省";//市/区Name
    public String mTypeName="";//标签类型Name
    public int mTypeCode=0;//标签类型Code
    public int mTacheCode=0;//标签环节Code
    /**
     * The 1-based page of the latest request. getListData treats 1 as "replace the list" and
     * anything larger as "append", and onError steps it back after a failed load-more.
     */
    private int mPage=1;
    private   CityListSelectPop popupWindowArea;
    private   TypeListSelectPop popupWindowType;
    /**
     * Set from mTypeName through CommonUtils in the type popup listener and sent with every
     * request; it stays 0 until a type is chosen.
     */
    private int tagCode;
    private int isCompany=1;//1图标是已选中的图片，2是微选中的图片
    private int isEnterprise=1;//1图标是已选中的图片，2是微选中的图片
    //省市区选择弹窗
    private CityPop cityPop;
    private JurisdictionListAdapter jurisdictionListAdapter;
    private JurisdictionListImp jurisdictionListImp=new JurisdictionListImp(this);
    private String deptName;
    private      PopupWindow popupEnterType;
    /**
     * Matched in onActivityResult to tell a return from the favorites screen apart from a return
     * from the detail screen, which uses 1001.
     */
    private int TO_FAVORITE_ACTIVITY_REQUEST_CODE=100;
    //sign表示企业类型，0表示全部，1表示地固有，2表示分公司
    private int sign=0;
    @Override
    protected int getLayoutId() {
        return R.layout.jurisdiction_list_act;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("危险物品企业列表");
    }

    @Override
    protected void initView() {
        // Binding happens first because every line below uses bound fields.
        ButterKnife.bind(this);
        // 读取地区数据
        SharedPreferences sharedPreferences = getSharedPreferences("SessionId", MODE_PRIVATE);
        mArea=sharedPreferences.getString("region","");
        //用户的单位名称
        deptName=sharedPreferences.getString("fullName","");
        cityPop = new CityPop();
        cityPop.initView(this,mArea);

        //企业的类型，地固有和分公司
        initPopupEnterType();
        //企业列表刷新加载框架
        pullRefreshList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ArrayList<Map<String, Object>> cityDatas = new ArrayList<Map<String,Object>>();
        ArrayList<Map<String, Object>> areasDatas = new ArrayList<Map<String,Object>>();
        //企业信息列表适配器
        jurisdictionListAdapter= new JurisdictionListAdapter(getApplicationContext(), 0, new ArrayList<JurisdictionEnterpriseBean>());
        //区域选择弹窗
        popupWindowArea=new CityListSelectPop(this,getApplicationContext(), cityDatas,areasDatas, TvSearchforarea);
        //类型选择弹窗
        popupWindowType = new TypeListSelectPop(this,getApplicationContext(), JurisdictionListType.initData(getApplicationContext()),new ArrayList<>(), TvSearchfortype);

        // Passed the area label view; the results come back later through this activity's
        // interface callbacks.
        jurisdictionListImp.getUserRank(this,TvSearchforarea);

        //地固有和分公司筛选的标题
        jurisdiction_tv_searchforEnterType.setText("企业类别");

        /**
         * 列表是否刷新和加载
         */
        //下拉刷新最底层的一层控件
        pullRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs after a 1 s delay. The null check covers an activity that was
                // destroyed meanwhile, since unbind nulls pullRefreshList.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(pullRefreshList==null){
                            return;
                        }
                        mPage=1;
                        // Refresh always reloads page 1 with the current filters, so the response
                        // replaces the list rather than appending to it.
                        jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,1,tagCode);
                        pullRefreshList.refreshComplete(20);
                    }
                }, 1000);


            }
        });
        /**
         * 上啦加载
         */
        pullRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request so that getListData sees mPage>1
                        // and appends the response. If the request fails, onError lowers it again:
                        // after page 3 loads, a failed load of page 4 puts mPage back to 3, so the
                        // next attempt asks for page 4 again.
                        mPage++;
                        jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,mPage,tagCode);
                        pullRefreshList.refreshComplete(20);
                    }
                }, 1000);



            }
        });

    }
    @OnClick({R.id.jurisdiction_tv_searchforEnterType,R.id.title_back,R.id.jurisdiction_tv_searchforarea,R.id.iv_search,
    R.id.jurisdiction_tv_searchfortype,R.id.tv_enterprise,R.id.tv_company,R.id.iv_mycollect})
    public void onClick(View view) {
        // Every view bound with onClick arrives here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.title_back:
                //退出当前类
                finish();
                break;
            case R.id.jurisdiction_tv_searchforarea://查询各地市/区企业显示弹窗
                // Choosing an area resets paging, empties the visible list at once and requests
                // page 1 for the chosen code, so no stale rows stay on screen while the request
                // runs.
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String areaName, String areaCode) {
                        mPage=1;
                        mCityName=areaName;
                        mArea = areaCode;
                        TvSearchforarea.setText(areaName);
                        jurisdictionListAdapter.getDatas().clear();
                        jurisdictionListAdapter.notifyDataSetChanged();
                        jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,areaCode,sign,1,tagCode);
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
                break;
            //各危险品类型弹窗内容
            case R.id.jurisdiction_tv_searchfortype:

                // Tapping the label toggles the type popup, which opens below the selector bar.
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                } else {
                    popupWindowType.showAsDropDown(findViewById(R.id.ll_selectorbar));
                    popupWindowType.setAnimationStyle(-1);
                    // The activity window is dimmed to 70% opacity behind the popup; this branch
                    // does not restore it.
                    WindowManager.LayoutParams lp=getWindow().getAttributes();
                    lp.alpha=0.7f;
                    getWindow().setAttributes(lp);
                }
                break;
            case R.id.iv_search:
                //危险品企业的查询页面

                Intent searchIntent=new Intent(JurisdictionListAct.this,EnterpriseSearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.jurisdiction_tv_searchforEnterType:

               //企业的类别提示
                if(popupEnterType==null){
                    initPopupEnterType();
                }
                if(popupEnterType.isShowing()){
                    popupEnterType.dismiss();
                }else{

                    popupEnterType.showAsDropDown(findViewById(R.id.ll_selectorbar));
                }

                break;
            case R.id.tv_enterprise:
                // The two toggles combine into sign. Both on gives 0, only tvEnterprise on gives
                // 1, and only tvCompany on gives 2. For example, starting with both on (sign 0), a
                // tap here sets isEnterprise to 2 while isCompany stays 1, so sign becomes 2.
                if(isEnterprise==1){
                    isEnterprise=2;
                    Drawable drawableLeft=getResources().getDrawable(R.mipmap.weixuanze);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvEnterprise.setCompoundDrawables(drawableLeft, null, null, null);
                    if(isCompany==1){
                        sign=2;
                    }else {
                        sign=0;
                    }
                }else {
                    isEnterprise=1;
                    Drawable drawableLeft=getResources().getDrawable(R.mipmap.yixuanze);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvEnterprise.setCompoundDrawables(drawableLeft, null, null, null);
                    if(isCompany==1){
                        sign=0;
                    }else {
                        sign=1;
                    }
                }
                // When both toggles are off, the filter falls back to all (0) instead of
                // requesting an empty category.
                if(isCompany==2&&isEnterprise==2){
                    sign=0;
                }
                mPage=1;
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,1,tagCode);
                break;
            case R.id.tv_company:
                // This mirrors the tvEnterprise branch with the roles swapped. Starting with both
                // on, a tap here leaves only tvEnterprise on, so sign becomes 1.
                if(isCompany==1){
                    isCompany=2;
                    Drawable drawableLeft=getResources().getDrawable(R.mipmap.weixuanze);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvCompany.setCompoundDrawables(drawableLeft, null, null, null);
                    if(isEnterprise==1){
                        sign=1;
                    }else {
                        sign=0;
                    }
                }else {
                    isCompany=1;
                    Drawable drawableLeft=getResources().getDrawable(R.mipmap.yixuanze);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvCompany.setCompoundDrawables(drawableLeft, null, null, null);
                    if(isEnterprise==1){
                        sign=0;
                    }else {
                        sign=2;
                    }
                }
                if(isCompany==2&&isEnterprise==2){
                    sign=0;
                }
                mPage=1;
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,1,tagCode);
                break;
            case R.id.iv_mycollect:
                //我的收藏
                Intent myfavoriteIntent=new Intent(JurisdictionListAct.this,MyFavoriteActivity.class);
                // The result is handled in onActivityResult, which reloads page 1 when the
                // favorites screen returns RESULT_OK.
                startActivityForResult(myfavoriteIntent,TO_FAVORITE_ACTIVITY_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound fields become null after this, so a late callback has to check them before use.
        ButterKnife.unbind(this);
    }

    @Override
    public void getAreaListData(final ArrayList<Map<String, Object>> cityDatas, ArrayList<Map<String, Object>> areasDatas) {

        // Both popups are rebuilt with the loaded area data, and the placeholder instances from
        // initView are dropped.
        popupWindowArea=new CityListSelectPop(this,getApplicationContext(), cityDatas,areasDatas, TvSearchforarea);
        popupWindowType = new TypeListSelectPop(this,getApplicationContext(), JurisdictionListType.initData(getApplicationContext()),new ArrayList<>(), TvSearchfortype);
        // The activity is passed both as the context and as the callback that receives the result.
        jurisdictionListImp.getUserArea(this,this);


        //危险品类型点击响应
        popupWindowType.setOnClickTypeListener(new TypeListSelectPop.OnClickTypeListener() {
            @Override
            public void onType(int typeCode,int tacheCode,String typeName) {
                mPage=1;
                mTypeCode=typeCode;
                mTacheCode=tacheCode;
                mTypeName=typeName;

                // tagCode depends on the type name, so it is recomputed on every type choice and
                // then sent with each later request.
                tagCode=CommonUtils.getInstance().getTacheTagCode(mTypeName);

                Log.i("xss", "onType: "+

                        mTypeCode+"\n"+
                        mTacheCode+"\n"+
                        mTypeName+"\n"+
                        tagCode);

                // The list is cleared before the request, so the response is shown on its own
                // rather than after the old rows; mPage is already 1, so it replaces the list.
                jurisdictionListAdapter.getDatas().clear();
                jurisdictionListAdapter.notifyDataSetChanged();
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,typeCode,tacheCode,mArea,sign,1,tagCode);
            }
        });
        //各个地市列表点击响应
        popupWindowArea.setOnClickCityListener(new CityListSelectPop.OnClickCityListener() {
            @Override
            public void onCity(String areasId, String cityName) {
                mPage=1;
                mCityName=cityName;
                mArea=areasId;
                jurisdictionListAdapter.getDatas().clear();
                jurisdictionListAdapter.notifyDataSetChanged();
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,areasId,sign,1,tagCode);
            }
        });

    }

    @Override
    public void getListData(List<JurisdictionEnterpriseBean> data) {
        rlError.setVisibility(View.GONE);
        // Page 1 builds a new adapter around data and installs it. From then on the field points
        // at that adapter, and both the item click and later appends read from it.
        if(mPage==1){
            if(data.size()==0){
                pullRefreshList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }else {
                pullRefreshList.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                jurisdictionListAdapter = new JurisdictionListAdapter(getApplicationContext(), 0, data);
                LRecyclerViewAdapter bidListAdapter = new LRecyclerViewAdapter(jurisdictionListAdapter);
                pullRefreshList.setAdapter(bidListAdapter);

                bidListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent=new Intent(JurisdictionListAct.this, EnterpriseInfoDetailActivity.class);
                        // The position indexes the current adapter's list and selects the
                        // enterprise id and attention status passed to the detail screen. That
                        // screen's result is handled under request code 1001.
                        intent.putExtra("enterpriseId",jurisdictionListAdapter.getDatas().get(position).getEnterpriseId());
                        intent.putExtra("attentionStatus",jurisdictionListAdapter.getDatas().get(position).getAttentionStatus());
                        startActivityForResult(intent,1001);

                        }

                });
            }
            // A response of fewer than 20 items is treated as the last page. For example, page 1
            // returning 7 items shows them and turns off loading more.
            if(data.size()<20){
                pullRefreshList.setNoMore(true);
            }
        }else {
            // Later pages append to the existing list. A null response is ignored here, and mPage
            // keeps its raised value.
            if(data==null){
                return;
            }
            if(data.size()<20){
                pullRefreshList.setNoMore(true);
            }
            jurisdictionListAdapter.getDatas().addAll(data);
            jurisdictionListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getCityNumber(int totalNums, String mArea) {
        // The area passed back is stored before the null check, so later requests use it even if
        // the views are already unbound.
        this.mArea=mArea;
        if(TvTotalEnter==null){
            return;
        }
        //各城市企业的数量
        if(!TextUtils.isEmpty(mTypeName)){
            // The label reads as city, then " - " and the type name if one is chosen, then the
            // count. For example, 12 enterprises gives "<city> - <type>共有企业 12 家".
            TvTotalEnter.setText(mCityName+" - "+mTypeName+"共有企业 "+totalNums+" 家");
        }else {
            TvTotalEnter.setText(mCityName+"共有企业 "+totalNums+" 家");
        }

        if(pullRefreshList!=null){
            // Loading more is turned back on after a new total arrives, undoing a setNoMore(true)
            // left by the previous query's last page.
            pullRefreshList.setNoMore(false);
        }
        if(jurisdictionListAdapter!=null){
            jurisdictionListAdapter.notifyDataSetChanged();
        }



    }

    @Override
    public void onError() {
        // Only a failed load-more rolls the page back, and page 1 stays at 1.
        if(mPage>1){
            mPage--;
        }
        rlError.setVisibility(View.VISIBLE);
        // The total label is reset to zero along with showing the error layer.
        TvTotalEnter.setText(mCityName+"共有企业 0 家");

    }

    @Override
    public void getFirstAreaName(String province) {
        mCityName=province;
    }


    /**
     * 当从详情界面或收藏界面返回到列表界面的时候，重新请求并加载列表
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001){
            if(resultCode == RESULT_OK){
                //重新获取列表数据，更新部分内容
                mPage=1;
                // Returning from the detail screen with RESULT_OK reloads page 1 with the current
                // filters, so changes made there show up in the list.
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,1,tagCode);
                jurisdictionListAdapter.notifyDataSetChanged();
            }
        }else if(requestCode == TO_FAVORITE_ACTIVITY_REQUEST_CODE){
            if(resultCode==RESULT_OK){
                mPage=1;
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,1,tagCode);
                jurisdictionListAdapter.notifyDataSetChanged();
            }
        }

    }
    //企业类别
    private void initPopupEnterType(){
        // The category popup is built once and reused. Its three options each set sign, reset
        // mPage, request the list, recolor the labels and close the popup.
        popupEnterType=new PopupWindow(JurisdictionListAct.this);
        View v= LayoutInflater.from(this).inflate(R.layout.popup_jurisdiction_enter_type,null);
        final TextView tv_type_all= (TextView) v.findViewById(R.id.tv_type_all);
        final TextView tv_type_local= (TextView) v.findViewById(R.id.tv_type_local);
        final TextView tv_type_branch= (TextView) v.findViewById(R.id.tv_type_branch);
        // "All" starts highlighted to match the initial sign of 0.
        tv_type_all.setTextColor(getResources().getColor(R.color.blue13));
        popupEnterType.setContentView(v);
        popupEnterType.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupEnterType.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable combined with setFocusable(true) lets the popup close when the
        // user taps outside it or presses back.
        popupEnterType.setBackgroundDrawable(new PaintDrawable());
        popupEnterType.setFocusable(true);
        // This full screen width replaces the WRAP_CONTENT width set above, because the last
        // setWidth call wins.
        int width = ScreenUtils.getScreenWidth(this);
        popupEnterType.setWidth(width);
        tv_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPage is reset before the request and passed as its page number, so the request
                // is for page 1 and the response replaces the list.
                sign=0;
                mPage=1;
                //初始化加载
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,mPage,tagCode);
                // The chosen option is colored blue13 and the other two black2, so exactly one
                // option looks selected.
                tv_type_all.setTextColor(getResources().getColor(R.color.blue13));
                tv_type_local.setTextColor(getResources().getColor(R.color.black2));
                tv_type_branch.setTextColor(getResources().getColor(R.color.black2));
                popupEnterType.dismiss();
            }
        });
        tv_type_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Local" maps to sign 1, which matches the existing comment on sign.
                sign=1;
                mPage=1;
                //初始化加载
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,mPage,tagCode);
                tv_type_all.setTextColor(getResources().getColor(R.color.black2));
                tv_type_local.setTextColor(getResources().getColor(R.color.blue13));
                tv_type_branch.setTextColor(getResources().getColor(R.color.black2));
                popupEnterType.dismiss();
            }
        });
        tv_type_branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Branch" maps to sign 2, which is the same value the toggles produce when only
                // tvCompany is on.
                sign=2;
                mPage=1;
                //初始化加载
                jurisdictionListImp.getJurisdictionListData(JurisdictionListAct.this,mTypeCode,mTacheCode,mArea,sign,mPage,tagCode);
                tv_type_all.setTextColor(getResources().getColor(R.color.black2));
                tv_type_local.setTextColor(getResources().getColor(R.color.black2));
                tv_type_branch.setTextColor(getResources().getColor(R.color.blue13));
                popupEnterType.dismiss();
            }
        });
    }
}
