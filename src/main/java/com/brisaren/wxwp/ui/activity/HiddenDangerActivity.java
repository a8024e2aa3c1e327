/*
 * Shows a paged list of hidden-danger records that can be filtered by status, unit scope and area,
 * with a summary line of counts above it. initView reads the region and department name from the
 * SessionId preferences and sets the default filters (type 1, same unit, isSelf 1). It then sends
 * a count request and the first list request. Page 1 goes through CommonInterfaceImp with
 * getParams and is handled by getHiddenDangerInterface, which rebuilds the adapter and asks for
 * fresh counts. Later pages are fetched by loadMore directly with OkHttp, decrypted with SM4 and
 * appended. The pickers and the area popup change the shared fields type, unitType, isSelf and
 * area, then reload the list and the counts.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.JsonBean;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.HiddenDangerAdapter;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonFileReader;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;

/**
 * 隐患问题页面
 */

public class HiddenDangerActivity extends AbsActivity {

    /**
     * unitType value for lower-level units. setUnitType maps it to isSelf 2, and setCount uses the
     * 下级部门 wording for it.
     */
    static final int UNITTYPE_UNDER = 11;//单位类型下级部门
    /**
     * Default unitType. It maps to isSelf 1, and while it is set getHiddenDangerCount leaves out
     * the region parameter.
     */
    static final int UNITTYPE_SAME = 10;//单位类型本部门
    static final String TAG = "HiddenDanger";

    @Bind(R.id.title_tv_hiddenRiskregister)
    TextView title_tv_hiddenRiskregister;//登记隐患入口

    @Bind(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.hidden_danger_selector_type)//隐患状态
            TextView hidden_danger_selector_type;

    @Bind(R.id.hidden_danger_selector_dept)//单位状态
            TextView hidden_danger_selector_dept;

    @Bind(R.id.hidden_danger_selector_area)//区域选择
            TextView hidden_danger_selector_area;


    @Bind(R.id.hidden_danger_tv_count)//隐患总数
            TextView tv_count;

    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.rv_datalist)//隐患展示列表
            LRecyclerView recyclerView;

    @Bind(R.id.tv_noDataHint)
    TextView tv_noDataHint;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    HiddenDangerAdapter hiddenDangerAdapter;
    private CityPop cityPop;

    /**
     * Status filter. The pickers and onActivityResult only set 1 (pending rectification) or 3
     * (rectified), while getParams and setCount also handle 2.
     */
    int type;//隐患状态
    int total;//隐患总条数
    int waitForConfirm;//隐患待确认条数
    int waitForUpdate;//隐患待整改条数
    int haveFinish;//已整改

    private String region;//部门区域
    private String deptName;//部门名称
    /**
     * Current area filter. It starts as the session region, is replaced by the id chosen in the
     * city popup, and is reset to region by the 全部 and 本部门 choices.
     */
    String area;
    String areaName;
    /**
     * One of UNITTYPE_SAME, UNITTYPE_UNDER or 0 for all. It selects the wording in setCount and
     * decides whether getHiddenDangerCount sends the region.
     */
    int unitType;//单位状态
    private boolean selectAreaAble;//是否可选区域

    /**
     * Filled from the count response. rank is dereferenced in setSelectAble and initJsonData,
     * which therefore can only run after a count response has arrived.
     */
    String rank;
    String rankName;

    private CommonInterfaceImp commonInterfaceImp;
    private ApiService apiService;
    private Dialog dialog;
    private View inflate;
    AreaUtil areaUtil;
    /**
     * Delays the refresh and load-more work. onDestroy removes its pending callbacks so they do
     * not run against a destroyed activity.
     */
    private final Handler handler = new Handler();


    /**
     * Picker data built by initJsonData: provinces, then one list of city names per province, then
     * one list of area names per city. The three lists line up by province and city index.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public static void startHiddenDangerActivity(Context context) {
        Intent intent = new Intent(context, HiddenDangerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hidden_danger;
    }

    @Override
    protected void setTitle() {
        title.setText("隐患问题");
    }

    /**
     * The order matters: apiService, the preference fields and commonInterfaceImp must be set
     * before getHiddenDangerCount and doHiddenDangerRequset run, because both read them.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        apiService = new ApiService();
        SharedPreferences preferences = getSharedPreferences("SessionId", MODE_PRIVATE);
        // Both fields read the same "region" key. area is the changeable filter, while region
        // keeps the session's own value so area can be reset to it later.
        area = preferences.getString("region", "");
        region = preferences.getString("region", "");
        deptName = preferences.getString("fullName", "");
        cityPop = new CityPop();
        cityPop.initView(this, region);

        commonInterfaceImp = new CommonInterfaceImp();
        type = 1;
        isSelf = 1;
        selectAreaAble = false;
        areaUtil = new AreaUtil(this);
        unitType = UNITTYPE_SAME;
        getHiddenDangerCount();
        title_tv_hiddenRiskregister.setVisibility(View.VISIBLE);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay, page 1 is reloaded with the current type. refreshComplete
                // is called as soon as the request is sent, not when its response arrives, and it
                // passes 20, the same page size getParams requests.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doHiddenDangerRequset(type);
                        recyclerView.refreshComplete(20);
                    }
                }, 2000);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a 1000 ms delay, the next page is fetched. This reads hiddenDangerAdapter,
                // so it depends on a first list response having already created the adapter.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore(hiddenDangerAdapter);
                        recyclerView.refreshComplete(20);
                    }
                }, 1000);
            }
        });
        doHiddenDangerRequset(1);
    }

    @OnClick({R.id.title_back, R.id.title_tv_hiddenRiskregister, R.id.hidden_danger_selector_type, R.id.hidden_danger_selector_dept, R.id.hidden_danger_selector_area})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);                //隐藏软键盘
                finish();
                break;
            }
            case R.id.title_tv_hiddenRiskregister: {
                // The registration screen is opened with CODE_TO_REGISTER. When it returns
                // RESULT_OK, onActivityResult reloads both the counts and the list.
                startActivityForResult(new Intent(this, HiddenRiskRegisterActivity.class), CODE_TO_REGISTER);
            }
            break;
            case R.id.hidden_danger_selector_type:
                showDangerStatusDialog();
                break;
            case R.id.hidden_danger_selector_dept: {
                showUnitTypeDialog();
                break;
            }
            case R.id.hidden_danger_selector_area: {
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String areaText, String areaId) {
                        area = areaId;
                        // Longer area names are drawn smaller: a 5-character name is shown at size
                        // 10, and a 4-character one at size 15.
                        if (areaText.length() > 4) {
                            hidden_danger_selector_area.setTextSize(10);
                        } else {
                            hidden_danger_selector_area.setTextSize(15);
                        }
                        hidden_danger_selector_area.setText(areaText);
                        // A new area changes both the count filter and the list filter, so both
                        // are requested again.
                        getHiddenDangerCount();
                        doHiddenDangerRequset(type);
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
            }
            break;
        }
    }

    /**
     * 获取各项隐患总数
     */
    private CommonInterface getHDCountInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> map) {
            if (map == null) {
                return;
            } else {
                // Each count is cast to Double and truncated to int. The map must hold a Double
                // under every one of these keys, because a missing key makes the unboxing throw.
                haveFinish = ((Double) map.get("haveFinish")).intValue();
                waitForConfirm = ((Double) map.get("waitForConfirm")).intValue();
                waitForUpdate = ((Double) map.get("waitForUpdate")).intValue();
                total = ((Double) map.get("total")).intValue();

                rank = ((String) map.get("rank"));
                rankName = ((String) map.get("rankName"));

                // The unit selector is greyed out and disabled when rank is 街道, when the session
                // region id is longer than 6 characters, or when it is exactly 6 characters and
                // the department name contains 派出所. For example, a 9-character region disables it
                // whatever the rank is.
                if (rank.equals("街道") || region.length() > 6 || (region.length() == 6 && deptName.contains("派出所"))) {
                    hidden_danger_selector_dept.setBackgroundResource(R.drawable.bg_gray_bule);
                    hidden_danger_selector_dept.setTextColor(getResources().getColor(R.color.gray3));
                    hidden_danger_selector_dept.setClickable(false);
                }
                // The area selector state, the picker data and the count text all depend on rank,
                // rankName and the counts just stored, so these calls must come after the
                // assignments above.
                setSelectAble(selectAreaAble);
                initJsonData();
                setCount(type, total, waitForConfirm, waitForUpdate, haveFinish);
            }
        }

    };

    private void getHiddenDangerCount() {
        String getHiddenDangerCountUrl = apiService.getHiddenDangerCountUrl;
        Map<String, Object> map = new HashMap<>();
        // region is sent only when area is non-empty and the scope is not the same unit. The
        // same-unit count therefore ignores any selected area.
        if (!TextUtils.isEmpty(area) && unitType != UNITTYPE_SAME) {
            map.put("region", area);
        }
        map.put("isSelf", isSelf);
        commonInterfaceImp.getData(HiddenDangerActivity.this, getHDCountInterface, map, getHiddenDangerCountUrl);
    }


    /**
     * 获取隐患数据回调接口
     */
    CommonInterface getHiddenDangerInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> map) {
            if (map == null) {
                // A failed list request also disables the area selector, and nothing re-enables it
                // until setSelectAble runs again.
                hidden_danger_selector_area.setClickable(false);
                ToastUtils.show(HiddenDangerActivity.this, "网络请求失败!");
                return;
            }

            // The response must contain rows. The cast assumes an ArrayList of maps, and a missing
            // key causes a NullPointerException at size().
            final ArrayList<Map<String, Object>> mapList = (ArrayList<Map<String, Object>>) map.get("rows");

            // An empty page hides the whole swipe layout and shows the hint instead.
            // doHiddenDangerRequset makes the layout visible again on the next request.
            if (mapList.size() == 0) {
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_noDataHint.setVisibility(View.VISIBLE);
                tv_noDataHint.setGravity(Gravity.CENTER);
                tv_noDataHint.setText("暂时没有隐患信息");
            } else {
                tv_noDataHint.setVisibility(View.GONE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Each page-1 response creates a new adapter and wrapper, which discards any pages
            // that loadMore had appended.
            hiddenDangerAdapter = new HiddenDangerAdapter(getApplicationContext(), R.layout.item_hidden_danger, mapList);
            lRecyclerViewAdapter = new LRecyclerViewAdapter(hiddenDangerAdapter);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            recyclerView.setLoadMoreEnabled(true);//是否开启加载更多
            // Fewer than 20 rows marks the last page, so load more is turned off. Exactly 20 rows
            // leaves it on even when nothing else remains.
            if (mapList.size() < 20) {
                recyclerView.setLoadMoreEnabled(false);
            }
            hiddenDangerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The listener's position is lowered by one before mapList is indexed:
                    // position 1 opens mapList item 0.
                    doJumpToNext(type, mapList, position - 1);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });//添加监听事件
            lRecyclerViewAdapter.notifyDataSetChanged();
            // Every successful list response sends a fresh count request.
            getHiddenDangerCount();
        }
    };

    /**
     * 获取请求数据参数
     *
     * @param type 隐患状态
     * @param page 页数
     */
    private Map<String, Object> getParams(int type, int page) {
        Map<String, Object> map = new HashMap<>();
        // Page 1 is sent as the string "1", later pages as an int. pagesize is always the string
        // "20".
        if (page != 1) {
            map.put("page", page);
        } else {
            map.put("page", "1");
        }
        map.put("pagesize", "20");
        map.put("isSelf", isSelf);
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        // type 1 uses the reform query with dorectify 1, type 2 uses the same query with status 3,
        // and type 3 uses the corrected query. Any other type sends no queryname.
        if (type == 1) //根据不同隐患状态设置参数
        {
            map.put("dorectify", 1);
            map.put("queryname", "twHiddenDangerInfoDao.queryPageForReform");
        } else if (type == 2) {
            map.put("queryname", "twHiddenDangerInfoDao.queryPageForReform");
            map.put("status", 3);
        } else if (type == 3) {
            map.put("queryname", "twHiddenDangerInfoDao.queryPageForCorrected");
        }
        return map;
    }

    /**
     * 执行请求通用方法
     */
    public void doHiddenDangerRequset(int type) {
        // The list container is shown again in case an earlier empty result hid it. This method
        // always requests page 1.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        String url = apiService.checkurl;
        Map<String, Object> map = getParams(type, 1);
        commonInterfaceImp.getData(HiddenDangerActivity.this, getHiddenDangerInterface, map, url);
    }

    private void loadMore(final HiddenDangerAdapter adapter) {
        // The adapter's page counter is advanced before the request is sent, so repeated calls ask
        // for successive pages. On failure it is stepped back: if page 2 fails, the counter
        // returns to 1.
        final int page = adapter.getPage() + 1;
        adapter.setPage(page);
        // The session id is passed to postAsync as a "SESSION=<id>" string.
        OkHttp.postAsync(apiService.checkurl, getParams(type, page), "" + "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                adapter.setPage(page - 1);
                ToastUtils.show(HiddenDangerActivity.this, "网络请求失败!");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The response body is SM4-encrypted and is decrypted before parsing. An exception
                // while decrypting or parsing propagates out of requestSuccess.
                String decyptText = SecurityUtil.decryptSm4(result);
                LogUtils.i("page:" + page, "LoadMoreReport: " + decyptText);
                Map<String, ArrayList<Map<String, Object>>> loadMap = JsonUtils.parseJson(decyptText, Map.class);
                ArrayList<Map<String, Object>> datas = loadMap.get("rows");
                if (datas.size() > 0) {
                    adapter.getDatas().addAll(datas);
                    adapter.notifyDataSetChanged();
                }
                // The same rule as the first page applies: a short page turns load more off.
                if (datas.size() < 20) {
                    recyclerView.setLoadMoreEnabled(false);
                }
            }
        });
    }

    /**
     * 设置隐患选择器状态
     *
     * @param type 选择状态
     */
    private void setHiddenDangerType(int type) {
        // Values other than 1, 2 and 3 leave the label unchanged.
        switch (type) {
            case 1:
                hidden_danger_selector_type.setText(R.string.hidden_danger_selector_type_1);
                break;
            case 2:
                hidden_danger_selector_type.setText(R.string.hidden_danger_selector_type_2);
                break;
            case 3:
                hidden_danger_selector_type.setText(R.string.hidden_danger_selector_type_3);
                break;
            default:
                break;
        }
    }

    /**
     * Scope code sent with every request: 1 for the same unit, 2 for lower units, 3 for all.
     * setUnitType sets it; initView starts it at 1.
     */
    int isSelf;

    /**
     * 设置单位状态选择器的状态
     */
    private void setUnitType(int unitType) {
        // Each case sets isSelf, the label and selectAreaAble, then reloads the list and the
        // counts. Values other than 10, 11 and 0 change nothing.
        switch (unitType) {
            case UNITTYPE_SAME:
                isSelf = 1;
                hidden_danger_selector_dept.setText(R.string.hidden_danger_selector_unit_type_1);
                selectAreaAble = false;
                doHiddenDangerRequset(type);
                getHiddenDangerCount();
                break;
            case UNITTYPE_UNDER:
                isSelf = 2;
                hidden_danger_selector_dept.setText(R.string.hidden_danger_selector_unit_type_2);
                selectAreaAble = true;
                doHiddenDangerRequset(type);
                getHiddenDangerCount();
                break;
            case 0:
                isSelf = 3;
                hidden_danger_selector_dept.setText(R.string.hidden_danger_selector_unit_type_all);
                selectAreaAble = true;
                doHiddenDangerRequset(type);
                getHiddenDangerCount();
                break;
            default:
                break;
        }
    }

    /**
     * Request and result codes used by onActivityResult. The returned CallbackCode extra is
     * compared with 100 and 101.
     */
    static final int CALLBACK_CODE = 1000;
    static final int CALLBACK_RETURN_CODE = 100;
    static final int CALLBACK_COMFIR_CODE = 101;
    static final int CODE_TO_REGISTER = 2000;

    /**
     * 点击跳转
     *
     * @param type     隐患状态
     * @param mapList  显示数据列表
     * @param position 点击位置
     */
    private void doJumpToNext(int type, List<Map<String, Object>> mapList, int position) {
        Bundle bundle = new Bundle();
        Map<String, Object> map = mapList.get(position);
        // attachId and platformType are optional in a row. When they are missing, 0 and -1 are
        // sent.
        long attachId = 0;
        if (map.get("attachId") != null) {
            attachId = ((Double) map.get("attachId")).longValue();
        }
        int platform = -1;
        if (map.get("platformType") != null) {
            platform = ((Double) map.get("platformType")).intValue();
        }
        // Only types 1 and 3 open a detail screen; any other type returns without navigating.
        switch (type) {
            case 1: //隐患整改详情
                bundle.putString("enterpriseName", (String) map.get("enterpriseName"));
                bundle.putString("existProblem", (String) map.get("existProblem"));
                bundle.putString("fullName", (String) map.get("fullName"));
                // id, status and userId are required here, because a missing one makes the Double
                // unboxing throw.
                bundle.putInt("id", ((Double) map.get("id")).intValue());
                bundle.putString("limitTime", (String) map.get("limitTime"));
                bundle.putString("planName", (String) map.get("planName"));
                bundle.putString("rectityRequest", (String) map.get("rectityRequest"));
                bundle.putInt("status", ((Double) map.get("status")).intValue());
                bundle.putInt("userId", ((Double) map.get("userId")).intValue());
                bundle.putString("sentDept", ((String) map.get("sentDept")));
                bundle.putString("DANGER_NAME", ((String) map.get("dangerName")));
                bundle.putLong("attachBatchId", attachId);
                bundle.putInt("platform", platform);
                HiddenRiskDetailActivity.startHiddenRiskDetailActivity(HiddenDangerActivity.this, bundle);
                break;
            case 3://已整改详情
                bundle.putString("planName", (String) map.get("planName"));
                bundle.putString("enterpriseName", (String) map.get("enterpriseName"));
                bundle.putString("limitTime", (String) map.get("limitTime"));
                bundle.putString("existProblem", (String) map.get("existProblem"));
                bundle.putString("fullName", (String) map.get("fullName"));
                bundle.putString("rectityRequest", (String) map.get("rectityRequest"));
                bundle.putString("sentDept", (String) map.get("sentDept"));
                bundle.putInt("id", ((Double) map.get("id")).intValue());
                bundle.putString("DANGER_NAME", ((String) map.get("dangerName")));
                bundle.putInt("type", 0);
                bundle.putInt("platform", platform);
                AlreadyRectificationDetailActivity.startAlreadyRectificationDetailActivity(HiddenDangerActivity.this, bundle);
                break;
        }
    }

    /**
     * 设置隐患总数显示
     */
    private void setCount(int type, int total, int waitForConfirm, int waitForUpdate, int haveFinish) {
        // The prefix comes from unitType (same unit, lower units or all), and the second number
        // from type: 1 uses waitForUpdate, 2 waitForConfirm, 3 haveFinish. For example, unitType
        // 10, type 3, total 8 and haveFinish 5 give 本部门隐患总数8个，其中已整改的隐患总数5个.
        if (unitType == UNITTYPE_SAME) {
            switch (type) {
                case 1:
                    tv_count.setText("本部门隐患总数" + total + "个，其中待整改的隐患总数" + waitForUpdate + "个");
                    break;
                case 2:
                    tv_count.setText("本部门隐患总数" + total + "个，其中待确认的隐患总数" + waitForConfirm + "个");
                    break;
                case 3:
                    tv_count.setText("本部门隐患总数" + total + "个，其中已整改的隐患总数" + haveFinish + "个");
                    break;
                default:
                    break;
            }
        } else if (unitType == UNITTYPE_UNDER) {
            switch (type) {
                case 1:
                    tv_count.setText("下级部门隐患总数" + total + "个，其中待整改的隐患总数" + waitForUpdate + "个");
                    break;
                case 2:
                    tv_count.setText("下级部门隐患总数" + total + "个，其中待确认的隐患总数" + waitForConfirm + "个");
                    break;
                case 3:
                    tv_count.setText("下级部门隐患总数" + total + "个，其中已整改的隐患总数" + haveFinish + "个");
                    break;
                default:
                    break;
            }
        } else if (unitType == 0) {
            switch (type) {
                case 1:
                    tv_count.setText("全部隐患总数" + total + "个，其中待整改的隐患总数" + waitForUpdate + "个");
                    break;
                case 2:
                    tv_count.setText("全部隐患总数" + total + "个，其中待确认的隐患总数" + waitForConfirm + "个");
                    break;
                case 3:
                    tv_count.setText("全部隐患总数" + total + "个，其中已整改的隐患总数" + haveFinish + "个");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置区域选择是否可用
     *
     * @param selectAble
     */
    private void setSelectAble(boolean selectAble) {
        // A 街道 rank always locks the area selector, whatever selectAble says. Otherwise selectAble
        // alone chooses the enabled or the grey style.
        if (rank.equals("街道")) {
            hidden_danger_selector_area.setBackgroundResource(R.drawable.bg_gray_bule);
            hidden_danger_selector_area.setTextColor(getResources().getColor(R.color.gray3));
            hidden_danger_selector_area.setClickable(false);
        } else if (selectAble) {
            hidden_danger_selector_area.setBackgroundResource(R.drawable.bg_white_bule);
            hidden_danger_selector_area.setTextColor(getResources().getColor(R.color.white));
            hidden_danger_selector_area.setClickable(true);
        } else {
            hidden_danger_selector_area.setBackgroundResource(R.drawable.bg_gray_bule);
            hidden_danger_selector_area.setTextColor(getResources().getColor(R.color.gray3));
            hidden_danger_selector_area.setClickable(false);
        }
    }

    private void showUnitTypeDialog() {
        final ArrayList<String> unitTypes = new ArrayList<>();
        unitTypes.add("全部");
        unitTypes.add("本部门");
        unitTypes.add("下级部门");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = unitTypes.get(options1);
                // Both 全部 and 本部门 reset area to the session region, while 下级部门 keeps the area that
                // was last chosen.
                if (tx.equals("全部")) {
                    unitType = 0;
                    area = region;
                    hidden_danger_selector_area.setText(rankName);
                    // setUnitType already reloads the list and the counts, so the next line sends
                    // a second list request with the same parameters.
                    setUnitType(unitType);
                    doHiddenDangerRequset(type);
                    setSelectAble(true);
                } else if (tx.equals("本部门")) {
                    unitType = UNITTYPE_SAME;
                    area = region;
                    hidden_danger_selector_area.setText("行政区划");
                    setUnitType(unitType);
                    doHiddenDangerRequset(type);
                    setSelectAble(false);
                } else {
                    unitType = UNITTYPE_UNDER;
                    setUnitType(unitType);
                    doHiddenDangerRequset(type);
                    setSelectAble(true);
                }
            }
        })
                .setTitleText("部门选择器")
                .setDividerColor(Color.GRAY)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.balck1))
                .setTextColorOut(getResources().getColor(R.color.balck1))
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(unitTypes);
        pvOptions.show();
    }

    private void showDangerStatusDialog() {
        final ArrayList<String> status = new ArrayList<>();
        status.add("待整改");
        status.add("已整改");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = status.get(options1);
                // Only types 1 and 3 are offered here. Each choice updates the label, then reloads
                // the list and the counts.
                if (tx.equals("待整改")) {
                    type = 1;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset(type);
                    getHiddenDangerCount();
                } else if (tx.equals("已整改")) {
                    type = 3;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset(type);
                    getHiddenDangerCount();
                }
            }
        })
                .setTitleText("隐患状态")
                .setTextColorCenter(getResources().getColor(R.color.balck1))
                .setTextColorOut(getResources().getColor(R.color.balck1))
                .setDividerColor(Color.GRAY)
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(status);
        pvOptions.show();
    }

    /**
     * 区域选择
     */

    private void initJsonData() {//解析数据
        // Reads province_data.json from the app's assets.
        String JsonData = JsonFileReader.getJson(this, "province_data.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        // options1Items is the same list object as jsonBean. Removing entries that are not 福建省
        // therefore also limits the loop below to that province.
        options1Items = jsonBean;
        for (int i = options1Items.size() - 1; i >= 0; i--) {
            if (!options1Items.get(i).getName().equals("福建省")) {
                options1Items.remove(i);
            }
        }
        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                // For a 市级 rank, only the city whose name equals rankName is kept; any other rank
                // keeps every city.
                if (rank.equals("市级") && !cityName.equals(rankName)) {
                    continue;
                }
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }


            /**
             * 添加省份数据
             */


            options2Items.add(cityList);


            // options2Items and options3Items get one entry per remaining province, in the same
            // order as options1Items.
            options3Items.add(province_AreaList);
        }
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each array element is converted by Gson into a JsonBean. On any failure the error is
            // printed and the entries parsed so far are returned, so bad input gives a partial or
            // empty list.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override//当回调到本页面的时候执行
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CALLBACK_CODE) {
            // A CallbackCode of 100 switches the list to type 1, and 101 switches it to type 3. A
            // missing extra reads as 0 and is ignored, and this path does not reload the counts.
            int callbackCode = data.getIntExtra("CallbackCode", 0);
            if (callbackCode == 0) {
                return;
            }
            switch (callbackCode) {
                case CALLBACK_RETURN_CODE: {
                    type = 1;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset(type);
                    break;
                }
                case CALLBACK_COMFIR_CODE: {
                    type = 3;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset(type);
                    break;
                }
            }
        } else if (requestCode == CODE_TO_REGISTER) {

            // After a registration, both the counts and the current list are reloaded.
            getHiddenDangerCount();
            doHiddenDangerRequset(type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending refresh and load-more runnables are dropped before the views are unbound, so
        // they cannot touch fields that are now null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
