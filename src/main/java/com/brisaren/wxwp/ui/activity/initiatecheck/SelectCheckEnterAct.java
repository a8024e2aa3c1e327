/*
 * Lets the user pick one or more enterprises to inspect from a paged, filterable server list, then
 * passes the picks to CheckNowAct. Startup reads the intent extras and stored session values,
 * builds the filter popup, and asks the server for the user's rank; that reply sets areaCode and
 * triggers the first list load. Every list load goes through getEnterList, which builds request
 * parameters from the shared filter fields (mPage, areaCode, tagCode, rangeParam, dateParam,
 * enterpriseName) and passes this activity to CommonInterfaceImp, whose reply arrives in getData.
 * Area picks, the filter popup, search text, pull-to-refresh and load-more each change those
 * fields and reset or advance mPage before calling getEnterList.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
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
import com.brisaren.wxwp.model.bean.DangerTypeItem;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.PopupDangerTypeAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.InitiateCheckSelectEnterAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.imp.AreaSelectInterface;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.ui.view.checkView.CheckSelectBar;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.SoftKeyBoardListener;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择检查企业
 */

public class SelectCheckEnterAct extends AbsActivity implements CommonInterface ,AreaSelectInterface{
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_sponsor_examine;//双随机模式
    @Bind(R.id.fl_step_layout)
    FrameLayout fl_step_layout;//步骤栏布局
    @Bind(R.id.tv_sort_area)
    TextView tv_sort_area;//按辖区筛选
    @Bind(R.id.tv_sort_other)
    TextView tv_sort_other;//按其他条件筛选
    @Bind(R.id.tv_enter_info)
    TextView tv_enter_info;//可检查的从业单位数量
    @Bind(R.id.iv_enter_search)
    ImageView iv_enter_search;//可检查的从业单位弹出输入框
    @Bind(R.id.et_enter_search)
    EditText et_enter_search;//可检查的从业单位筛选输入框
    @Bind(R.id.rlv_list_enter)
    LRecyclerView rlv_list_enter;//企业列表
    @Bind(R.id.tv_next_step)
    TextView tv_next_step;//下一步
    @Bind(R.id.tv_nodatahint)
    TextView tv_nodatahint;
    private ApiService apiService;
    DialogCallback dialogCallback;
    /**
     * One-based page number sent as "page". Any new query sets it back to 1, load-more adds 1, and
     * getData subtracts 1 again when a later page fails.
     */
    int mPage;
    CommonInterfaceImp commonInterfaceImp;
    /**
     * Empty when the history filter is "all" or nothing is selected; otherwise it holds the one
     * selected history code as text.
     */
    private String dateParam;//日期筛选参数
    /**
     * Comma-joined codes of the selected range entries, or empty when none is selected or the
     * joined string starts with "0".
     */
    private String rangeParam;//企业范围筛选参数
    private int checkType;//检查类别类型
    private int dangerType;//责任主体类别
    private String dangerTypeName;//检查类别名称
    private String deptName;
    private ArrayList<DangerTypeItem> checkRecordStatusList;//初始检查历史筛选数据
    private PopupDangerTypeAdapter checkEnterRangerAdapter;//检查企业范围筛选
    private PopupDangerTypeAdapter checkRecordStatusAdapter;//检查历史筛选
    private PopupWindow popEnterRange;//可检查的从业单位筛选框
    InitiateCheckSelectEnterAdapter initiateCheckSelectEnterAdapter;//企业列表适配器
    private String enterpriseName;//企业名称搜索框
    private String link;
    private String rank;//用户类别
    private String region;
    private String area;//用户所属机构
    /**
     * Fixed to "1" or "2" for dangerType 21 or 22. For other types it stays null until the first
     * filter submit, which rebuilds it.
     */
    private String tagCode;//标签权限编码
    /**
     * Stays null until the rank reply or an area pick sets it. getRequestParams sends it as
     * "area".
     */
    private String areaCode;//区域编码
    private CityPop cityPop;
    AreaUtil areaUtil;
    /**
     * The danger type is stored under the key "dangetType", and getExtraData reads the same key;
     * both spellings must stay in step.
     */
    public static void startSelectCheckEnterAct(Context context, int checkType, int dangerType, String dangerTypeName) {
        Intent intent = new Intent(context, SelectCheckEnterAct.class);
        intent.putExtra("checkType", checkType);
        intent.putExtra("dangetType", dangerType);
        intent.putExtra("dangerTypeName", dangerTypeName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_initiate_check_select_enter;
    }

    /**
     * A missing int extra reads as 0, and a missing name reads as null.
     */
    private void getExtraData(){
        Intent intent = getIntent();
        checkType = intent.getIntExtra("checkType", 0);
        dangerType = intent.getIntExtra("dangetType", 0);
        dangerTypeName = intent.getStringExtra("dangerTypeName");
    }
    /**
     * A checkType of 2 selects the independent-check title; any other value, including the default
     * 0, selects the joint-check title.
     */
    @Override
    protected void setTitle() {
        if (checkType == 2) {
            tv_title.setText("发起独立检查");
        } else {
            tv_title.setText("发起联合检查");
        }
        tv_sponsor_examine.setVisibility(View.VISIBLE);
        tv_sponsor_examine.setText("双随机模式");
    }

    @Override
    protected void initView() {
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this);
        // Registering here pairs with the unregister call in onDestroy and lets onEvent receive
        // MessageEvent posts.
        EventBus.getDefault().register(this);
        apiService = new ApiService();
        dialogCallback = new DialogCallback(this, "请稍后......");
        // Must run before the region choice below, because that choice reads dangerType.
        getExtraData();
        // The "SessionId" preferences supply the user's region and full department name; the rank
        // reply reads region from the same store again.
        SharedPreferences preferences = getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        //该类别使用全省区域编码
        if(dangerType==8){
            region= "35";
        }else {
            region = preferences.getString("region", "");
        }
        deptName = preferences.getString("fullName", "");

        cityPop = new CityPop();
        cityPop.initView(this,region);
        // The list is not loaded directly here; the rank reply sets areaCode first and then
        // schedules the first getEnterList.
        getHiddenDangerCount();
        initData();
        commonInterfaceImp = new CommonInterfaceImp();
        // After a one-second delay this resets to page 1 and reloads. refreshComplete(20) runs as
        // soon as the request is sent, not when the reply arrives.
        rlv_list_enter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage=1;
                        getEnterList();
                        rlv_list_enter.refreshComplete(20);
                    }
                }, 1000);
            }
        });

        // Advances to the next page. If the reply is null, getData steps mPage back so the same
        // page is asked for again on the next attempt.
        rlv_list_enter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage += 1;
                        getEnterList();
                        rlv_list_enter.refreshComplete(20);
                    }
                }, 1000);

            }
        });

        et_enter_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every text change restarts from page 1 with the new name, so each keystroke sends
            // its own request.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterpriseName = s.toString();
                mPage=1;
                getEnterList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hides the next-step button while the soft keyboard is up and shows it again when the
        // keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_next_step.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_next_step.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initData() {

        // Fixed history options with codes 0 to 4. Code 0 ("all units") starts out selected, and
        // both the reset action and updateCheckStutas rely on it sitting at index 0.
        checkRecordStatusList = new ArrayList<>();
        checkRecordStatusList.add(new DangerTypeItem("全部单位",0,true));
        checkRecordStatusList.add(new DangerTypeItem("超过1个月未被检查",1,false));
        checkRecordStatusList.add(new DangerTypeItem("超过3个月未被检查",2,false));
        checkRecordStatusList.add(new DangerTypeItem("从未被检查",3,false));
        checkRecordStatusList.add(new DangerTypeItem("近期被检查",4,false));

        areaUtil=new AreaUtil(this);
        rlv_list_enter.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The step bar shows step 1 of the three labelled steps.
        fl_step_layout.addView(CheckSelectBar.initView(getApplicationContext(), 1, "选择企业","创建任务","检查任务"));
        mPage=1;
        dateParam="";
        rangeParam="";
        link="";
        // Only dangerType 21 and 22 get a starting tag code; other types leave tagCode null here.
        if(dangerType==21){
            tagCode="1";
        }else if(dangerType==22){
            tagCode="2";
        }
        // Builds popEnterRange. onClick's filter button uses it, so it must exist before any
        // click.
        initEnterRange();
    }

    //获取企业列表
    public void getEnterList() {

        // Each load shows the list and hides the empty hint first; getData hides the list again if
        // page 1 comes back empty.
        rlv_list_enter.setVisibility(View.VISIBLE);
        tv_nodatahint.setVisibility(View.GONE);
        String url = apiService.enterListUrl;
        Map<String, Object> params = getRequestParams();
        commonInterfaceImp.getData(SelectCheckEnterAct.this, this, params, url);
    }

    /**
     * The "pagesize" of 20 must match the short-page checks in getData. A null or empty search
     * name is sent as "". EnterpriseRole maps dangerType 31 or 32 to 3, 21 or 22 to 2, and passes
     * any other value through unchanged; for example, 8 is sent as 8.
     */
    private Map<String, Object> getRequestParams() {

        Map<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("pagesize", 20);
        params.put("isApp", 1);
        params.put("tagCode",tagCode);
        params.put("TacheName",rangeParam);
        params.put("dateParam",dateParam);
        if(!TextUtils.isEmpty(enterpriseName)){
            params.put("enterpriseName",enterpriseName);
        }else {
            params.put("enterpriseName","");
        }
        if(dangerType==31||dangerType==32){
            params.put("EnterpriseRole", 3);
        }else if(dangerType==21||dangerType==22){
            params.put("EnterpriseRole", 2);
        }else {
            params.put("EnterpriseRole", dangerType);
        }

        params.put("area",areaCode);
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getData(Map<String, Object> o) {
        dialogCallback.onFinish();
        if (o == null) {
            ToastUtils.show(SelectCheckEnterAct.this,"网络请求失败！");
            if (mPage > 1) {
                mPage -= 1;
            }
            return;
        }
        // The cast requires the parsed "total" to arrive as a Double.
        int total=((Double) o.get("total")).intValue();
        tv_enter_info.setText("可检查的从业单位"+total+"家（可多选）");
        List<Map<String, Object>> maps = (List<Map<String, Object>>)o.get("rows");
        for (int i=0;i<maps.size();i++){
            maps.get(i).put("isSelected",false);
        }
        // A new adapter on page 1 drops every earlier row and selection, so changing any filter
        // clears what the user had ticked.
        if(mPage==1){
            rlv_list_enter.setNoMore(false);
            initiateCheckSelectEnterAdapter = new InitiateCheckSelectEnterAdapter(this,
                    R.layout.item_initiate_check_select_enter, (List) maps);
            LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(initiateCheckSelectEnterAdapter);
            rlv_list_enter.setAdapter(mLRecyclerViewAdapter);
            if(maps.size() <= 0){
                rlv_list_enter.setVisibility(View.GONE);
                tv_nodatahint.setVisibility(View.VISIBLE);
                tv_nodatahint.setGravity(Gravity.CENTER);
            }
            // 20 must match "pagesize" in getRequestParams. A short page means the server has no more
            // rows.
            if (maps.size() < 20) {
                rlv_list_enter.setNoMore(true);
            }
        }else {
            // An empty later page, or one shorter than 20 rows, marks the end of the list.
            if(maps.size()>0){
                initiateCheckSelectEnterAdapter.getDatas().addAll(maps);
                if (maps.size() < 20) {
                    rlv_list_enter.setNoMore(true);
                }
            }else {
                rlv_list_enter.setNoMore(true);
            }
            initiateCheckSelectEnterAdapter.notifyDataSetChanged();
        }

        // The listener is attached again on every reply because page 1 creates a new adapter that
        // has none.
        initiateCheckSelectEnterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<Map<String, Object>> maps1 = (List) initiateCheckSelectEnterAdapter.getDatas();
                // The code treats the click position as one past the data index, so position-1
                // picks the tapped row; the tap flips that row's "isSelected" flag.
                boolean aBoolean = (boolean) maps1.get(position-1).get("isSelected");
                if(aBoolean){
                    initiateCheckSelectEnterAdapter.getDatas().get(position-1).put("isSelected",false);
                }else {
                    initiateCheckSelectEnterAdapter.getDatas().get(position-1).put("isSelected",true);
                }
                initiateCheckSelectEnterAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_sort_area, R.id.tv_sort_other, R.id.iv_enter_search, R.id.tv_next_step,R.id.tv_sponsor_examine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // onSure stores the second value as the request's area code and shows the first value
            // on the button, then reloads from page 1.
            case R.id.tv_sort_area://城市选择

                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String big, String small) {
                        areaCode=small;
                        tv_sort_area.setText(big);
                        mPage=1;
                        dialogCallback.onStart();
                        getEnterList();
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
                break;
            case R.id.tv_sort_other:
                popEnterRange.showAsDropDown(tv_sort_other);
                break;
            // Toggles between the search box and the count label. The hide path waits 500 ms,
            // matching the animation duration, before swapping visibility so the slide-out can
            // play.
            case R.id.iv_enter_search:
                if (tv_enter_info.isShown()) {
                    Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_right_in);
                    translateAnimation.setDuration(500);
                    et_enter_search.setVisibility(View.VISIBLE);
                    et_enter_search.startAnimation(translateAnimation);
                    tv_enter_info.setVisibility(View.GONE);
                } else {
                    Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_right_out);
                    translateAnimation.setDuration(500);
                    et_enter_search.startAnimation(translateAnimation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_enter_search.setVisibility(View.GONE);

                            tv_enter_info.setVisibility(View.VISIBLE);

                        }
                    }, 500);
                }
                break;

            case R.id.tv_next_step:
                ArrayList<EnterInfo> selectList=new ArrayList<>();
                // Collects the ticked rows from every loaded page. The adapter is null only if no
                // reply has arrived yet, which leads to the empty-selection toast.
                if(null!=initiateCheckSelectEnterAdapter){
                    for (int i = 0; i < initiateCheckSelectEnterAdapter.getDatas().size(); i++) {
                        boolean selected = (boolean) initiateCheckSelectEnterAdapter.getDatas().get(i).get("isSelected");
                        if (selected) {
                            String enterpriseName = (String) initiateCheckSelectEnterAdapter.getDatas().get(i).get("enterpriseName");
                            // The id arrives as a double in the parsed map and is converted to
                            // long.
                            long enterpriseId= Double.valueOf((double) initiateCheckSelectEnterAdapter.getDatas().get(i).get("enterpriseId")).longValue();
                            EnterInfo enterInfo=new EnterInfo(enterpriseName,enterpriseId,dangerType);
                            enterInfo.setList(new ArrayList<>());
                            selectList.add(enterInfo);
                        }
                    }
                }

                // With nothing ticked, the user gets a toast and stays on this screen.
                if(selectList.size()<=0){
                    ToastUtils.show(SelectCheckEnterAct.this, "请先选择一家需要检查的企业");
                    return;
                }

                Bundle bundle=new Bundle();
                CheckNowModel model=new CheckNowModel();
                model.setEnterInfoList(selectList);
                // Type 2 goes to CheckNowAct along with the check and danger type values this
                // screen was started with.
                model.setType(2);
                model.setCheckType(checkType);
                model.setDangerType(dangerType);
                model.setDangerTypeName(dangerTypeName);
                bundle.putSerializable("model",model);
                Intent intent=new Intent(getApplicationContext(), CheckNowAct.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.tv_sponsor_examine://双随机抽查
                startActivity(new Intent(SelectCheckEnterAct.this, InitiateDsCheckAct.class));
                // This activity's own onEvent also handles -1 by finishing, as does any other
                // registered subscriber that checks for -1; the finish() below closes this screen
                // either way.
                EventBus.getDefault().post(new MessageEvent(-1));
                finish();
                break;
        }
    }
    //检查隐患公司数据
    private void getHiddenDangerCount() {
        String url= apiService.getHiddenDangerCountUrl;
        Map  params=new HashMap();
        params.put("isSelf",1);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.i("log----------", "requestFailure: "+e.getMessage());
                ToastUtils.show(SelectCheckEnterAct.this,"网络请求失败！");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String plainText = SecurityUtil.decryptSm4(result);
                Log.i("rankqueset", "getCount: " + plainText);
                Map map = JsonUtils.parseJson(plainText, Map.class);
                rank = (String) map.get("rank");
                SharedPreferences sharedPreferences = getSharedPreferences("SessionId", Context.MODE_PRIVATE);
                // 街道、乡镇、多区域或派出所用户固定为本辖区，不可切换区域
                if (rank.equals("街道") || rank.equals("乡镇") || region.length() > 6 || (region.length() == 6 && deptName.contains("派出所"))) {
                    area = (String) map.get("rankName");
                    String regions = sharedPreferences.getString("region", "");
                    tv_sort_area.setText(area);
                    // Making the button unclickable stops cityPop from opening, so the area stays
                    // fixed for these users.
                    tv_sort_area.setClickable(false);
                    tv_sort_area.setTextColor(getResources().getColor(R.color.gray1));
                    // For dangerType 8 the area code is always "35"; for other types it is the
                    // region stored in preferences.
                    if (dangerType==8){
                        areaCode="35";
                    }else {
                        areaCode=regions;
                    }
                    mPage=1;
                } else {
                    if (dangerType==8){
                        area = (String) map.get("福建省");
                        areaCode="35";
                    }else {
                        area = (String) map.get("rankName");
                        areaCode = sharedPreferences.getString("region", "");
                    }
                    mPage=1;
                }
                // Shows the wait dialog now and loads page 1 after one second; getData closes the
                // dialog.
                dialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getEnterList();
                    }
                }, 1000);
            }
        });
    }


    //初始化企业范围筛选数据
    private void initEnterRange() {

        String [] names=null;
        String [] codes=null;
        if(dangerType==31||dangerType==32){
            names = CommonUtils.getInstance().getEnterRange(3);
            codes = CommonUtils.getInstance().getEnterRangeCode(3);
        }else{
            names= CommonUtils.getInstance().getEnterRange(dangerType);
            codes = CommonUtils.getInstance().getEnterRangeCode(dangerType);
        }
        popEnterRange=new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_selector_enter_range, null);
         RecyclerView rlv_enter_range = (RecyclerView) view.findViewById(R.id.rlv_enter_range);//检查范围初始窗口布局filterView;
         RecyclerView rlv_check_record = (RecyclerView) view.findViewById(R.id.rlv_check_record);//检查历史初始窗口布局filterView;
         TextView tv_reset = (TextView) view.findViewById(R.id.tv_reset);//重置
         TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);//确定

        popEnterRange.setContentView(view);
        popEnterRange.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popEnterRange.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popEnterRange.setBackgroundDrawable(new PaintDrawable());
        // These later calls override the earlier WRAP_CONTENT size, so the popup ends up half the
        // screen height and the full screen width.
        popEnterRange.setHeight(ScreenUtils.getSreenHeight(this)*3/6);
        popEnterRange.setFocusable(true);
        popEnterRange.setWidth(ScreenUtils.getScreenWidth(this));
        rlv_check_record.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.VERTICAL,false));
        rlv_enter_range.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.VERTICAL,false));
        List<DangerTypeItem> checkEnterRangeList=new ArrayList<>();
        for (int i=0;i<names.length;i++){
            checkEnterRangeList.add(new DangerTypeItem(names[i],Integer.parseInt(codes[i]),false));
        }
        // Entry 0 starts selected and works as the "all" option in updateEnterRangeStatus and
        // reset.
        checkEnterRangeList.get(0).setSelected(true);
        //检查范围Adapter
        checkEnterRangerAdapter = new PopupDangerTypeAdapter(this, R.layout.item_select_dangertype, checkEnterRangeList);
        rlv_enter_range.setAdapter(checkEnterRangerAdapter);
        checkEnterRangerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Range entries are multi-select; a tap flips the entry, then
                // updateEnterRangeStatus enforces the rule that entry 0 excludes all the others.
                if (checkEnterRangerAdapter.getDatas().get(position).isSelected()) {
                    checkEnterRangerAdapter.getDatas().get(position).setSelected(false);
                } else {
                    checkEnterRangerAdapter.getDatas().get(position).setSelected(true);
                }
                updateEnterRangeStatus(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //检查历史Adapter
        checkRecordStatusAdapter = new PopupDangerTypeAdapter(this, R.layout.item_select_dangertype, checkRecordStatusList);
        rlv_check_record.setAdapter(checkRecordStatusAdapter);
        checkRecordStatusAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // History entries are single-select; a tap flips the entry, then updateCheckStutas
                // clears every other entry.
                if (checkRecordStatusAdapter.getDatas().get(position).isSelected()) {
                    checkRecordStatusAdapter.getDatas().get(position).setSelected(false);
                } else {
                    checkRecordStatusAdapter.getDatas().get(position).setSelected(true);
                }
                updateCheckStutas(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only restores the "all" entries in both lists; nothing reloads until the
                // user presses submit.
                checkRecordStatusAdapter.getDatas().get(0).setSelected(true);
                checkEnterRangerAdapter.getDatas().get(0).setSelected(true);
                updateCheckStutas(0);
                updateEnterRangeStatus(0);
            }
        });

        //确定
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateParam="";
                // Takes the last selected history code. Because updateCheckStutas allows at most
                // one selection, that is the only one.
                for (int i = 0; i < checkRecordStatusAdapter.getDatas().size(); i++) {
                    if (checkRecordStatusAdapter.getDatas().get(i).isSelected()) {
                        dateParam = "" + checkRecordStatusAdapter.getDatas().get(i).getDangerTypeCode();
                    }
                }

                // Among codes 0 to 4, only code 0 ("all") contains "0", so selecting it means no
                // date filter.
                if (dateParam.contains("0")) {
                    dateParam="";
                }
                rangeParam="";
                // For dangerType 21 or 22 tagCode keeps its fixed value from initData. For other
                // types it is cleared and rebuilt from the selections below.
                if(dangerType!=21&&dangerType!=22){
                    tagCode="";
                }
                for (int i = 0; i < checkEnterRangerAdapter.getDatas().size(); i++) {
                    if (checkEnterRangerAdapter.getDatas().get(i).isSelected()) {
                        // For dangerType 21 or 22 every selected code goes into rangeParam. For
                        // other types, an entry whose name has a nonzero tache tag code adds that
                        // tag code to tagCode, and any other entry adds its own code to
                        // rangeParam. For example, tag entries 4 and 6 plus a plain entry with
                        // code 5 give tagCode "4,6" and rangeParam "5" once the trailing commas
                        // are trimmed.
                        if(dangerType==21||(dangerType==22)){
                            rangeParam+=checkEnterRangerAdapter.getDatas().get(i).getDangerTypeCode()+",";
                        }else {
                            if (CommonUtils.getInstance().getTacheTagCode(checkEnterRangerAdapter.getDatas().get(i).getDangerTypeName()) != 0) {
                                tagCode += CommonUtils.getInstance().getTacheTagCode(checkEnterRangerAdapter.getDatas().get(i).getDangerTypeName())+",";
                            } else {
                                rangeParam += checkEnterRangerAdapter.getDatas().get(i).getDangerTypeCode()+",";
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(tagCode)){
                    if(dangerType!=21&&(dangerType!=22)){
                        tagCode=tagCode.substring(0,tagCode.length()-1);
                    }
                }
                if(!TextUtils.isEmpty(rangeParam)){
                    rangeParam =rangeParam.substring(0,rangeParam.length()-1);
                    // Selecting only entry 0 (code 0) gives "0," which trims to "0" and is then
                    // cleared, so "all" sends no range filter.
                    if (rangeParam.contains("0") && rangeParam.indexOf("0") == 0) {
                        rangeParam="";
                    }
                }
                dialogCallback.onStart();

                mPage=1;
                // The popup closes at once and the list reloads from page 1 after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getEnterList();
                    }
                }, 500);

                popEnterRange.dismiss();

            }

        });

    }

    /**
     * Keeps entry 0 exclusive. Selecting entry 0 clears all the others; selecting any other entry
     * clears entry 0. If the user deselects everything, nothing is selected again automatically,
     * and submit then sends an empty range.
     */
    private void updateEnterRangeStatus(int position) {

        //点击全部单位，设为选中，其他的设为未选中
        if (position == 0 && checkEnterRangerAdapter.getDatas().get(position).isSelected()) {
            for (int i = 1; i < checkEnterRangerAdapter.getDatas().size(); i++) {
                checkEnterRangerAdapter.getDatas().get(i).setSelected(false);
            }
        }
        //其他项选中时，全部单位变为未选中
        for (int i = 1; i < checkEnterRangerAdapter.getDatas().size(); i++) {
            if (checkEnterRangerAdapter.getDatas().get(i).isSelected()) {
                checkEnterRangerAdapter.getDatas().get(0).setSelected(false);
            }
        }
        checkEnterRangerAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps at most one history entry selected. Tapping the selected entry again leaves none
     * selected, which submit sends as an empty dateParam.
     */
    private void updateCheckStutas(int position) {
        for (int i = 0; i < checkRecordStatusAdapter.getDatas().size(); i++) {
            if (i != position) {
                checkRecordStatusAdapter.getDatas().get(i).setSelected(false);
            }
        }
        checkRecordStatusAdapter.notifyDataSetChanged();
    }
    /**
     * A MessageEvent carrying -1 closes this screen; the sponsor-examine click posts that value.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage()==-1){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds or calls into the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Area callback from AreaSelectInterface: shows the chosen name, converts it to a code through
     * AreaUtil, and reloads from page 1 with the wait dialog shown.
     */
    @Override
    public void doSelectArea(String name) {
        tv_sort_area.setText(name);
        areaCode = areaUtil.getAreaCode(name);
        mPage=1;
        dialogCallback.onStart();
        getEnterList();
    }
}
