/*
 * Shows a paged list of self-check hidden-danger records with a summary count line and pickers for
 * status, unit scope and area. initView reads the session region and department name, sets
 * defaults (status 1, isSelf 1, same-unit scope), wires pull-to-refresh and load-more, and
 * requests page 1. A page-1 list response rebuilds the adapter and triggers a count request; later
 * pages are appended. The count response fills the summary line and decides whether the department
 * and area selectors stay clickable. Every filter change resets mPage to 1 and re-requests, and
 * tapping a row opens the detail screen with that record's id.
 */
package com.brisaren.wxwp.ui.activity.hdmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 隐患列表
 */
@SuppressWarnings("unchecked")
public class SelfCheckHiddenDangerAct extends AbsActivity {

    //隐患
    private CommonInterfaceImp commonInterfaceImp;
    /**
     * Supplies the list and count URLs.
     */
    private ApiService apiService;
    private HDListAdapter hdListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CityPop cityPop;

    /**
     * One-based page number sent as "page". It is reset to 1 on refresh and on filter changes,
     * incremented before load-more, and decremented when a request fails.
     */
    private int mPage;
    /**
     * Region code sent as the list's "area" filter and, for non-same-unit scopes, as the count's
     * "region". It starts as the stored region, takes the code picked in the area popup, and
     * returns to region when the scope becomes all or same unit.
     */
    String area;
    /**
     * Stored region, never reassigned after initView; its length takes part in the
     * department-selector rule in the count handler.
     */
    private String region;
    private String deptName;
    /**
     * Area-selector state chosen by setUnitType and applied when the next count response arrives.
     */
    private boolean selectAreaAble;

    //统计
    int haveFinish;
    int waitForConfirm;
    int waitForUpdate;
    int total;

    /**
     * Request and result codes matched in onActivityResult.
     */
    static final int CALLBACK_CODE = 1000;
    static final int CALLBACK_RETURN_CODE = 100;
    static final int CALLBACK_COMFIR_CODE = 101;
    static final int CODE_TO_REGISTER = 2000;
    static final String TAG = "HiddenDanger";

    /**
     * Status filter sent as "status"; setCount and setHiddenDangerType know 1, 2 and 3, but the
     * status picker only sets 1 or 3.
     */
    int type;
    /**
     * Scope sent to both endpoints: 1 same unit, 2 subordinate units, 3 all (see setUnitType).
     */
    int isSelf;
    static final int UNITTYPE_SAME = 10;
    static final int UNITTYPE_UNDER = 11;
    /**
     * Picker scope: 0 for all, UNITTYPE_SAME or UNITTYPE_UNDER.
     */
    int unitType;
    /**
     * Both come from the count response, so they stay null until the first one arrives.
     */
    String rank;
    String rankName;

    AreaUtil areaUtil;

    @Override
    protected void setTitle() {
        title.setText("隐患问题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hidden_danger_selfcheck;
    }

    @Override
    protected void initView() {
        // Binding must happen first, because every later step touches bound views.
        ButterKnife.bind(this);

        mPage = 1;

        apiService = new ApiService();

        // area and region both read key "region", with an empty string when the key is absent.
        SharedPreferences sharedPreferences = getSharedPreferences("SessionId", MODE_PRIVATE);

        area = sharedPreferences.getString("region", "");
        region = sharedPreferences.getString("region", "");
        deptName = sharedPreferences.getString("fullName", "");

        cityPop = new CityPop();
        cityPop.initView(this, region);

        commonInterfaceImp = new CommonInterfaceImp();

        type = 1;
        isSelf = 1;
        selectAreaAble = false;
        areaUtil = new AreaUtil(this);
        // UNITTYPE_SAME matches isSelf = 1 above.
        unitType = UNITTYPE_SAME;
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 2000 ms on a Handler for the current thread. The null check
                // covers the activity having been unbound in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView == null) {
                            return;
                        }
                        mPage = 1;
                        doHiddenDangerRequset();
                        // refreshComplete gets the page size 20 and is called right after the
                        // request is issued, not when its response arrives.
                        recyclerView.refreshComplete(20);
                    }
                }, 2000);

            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView == null) {
                            return;
                        }
                        // The page advances before the request; the failure branch of the list
                        // callback steps it back, so a retry asks for the same page.
                        mPage++;
                        doHiddenDangerRequset();
                        recyclerView.refreshComplete(20);
                    }
                }, 1000);

            }
        });

        doHiddenDangerRequset();
    }

    @OnClick({R.id.title_back, R.id.hidden_danger_selector_type, R.id.hidden_danger_selector_dept, R.id.hidden_danger_selector_area})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Hides the soft keyboard before closing the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.hidden_danger_selector_type:
                showDangerStatusDialog();
                break;
            case R.id.hidden_danger_selector_dept:
                showUnitTypeDialog();
                break;
            case R.id.hidden_danger_selector_area:
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String regionName, String code) {
                        area = code;
                        // setTextSize is in sp. A name of 5 or more characters is shown at 10, and
                        // 4 or fewer at 15.
                        if (regionName.length() > 4) {
                            hidden_danger_selector_area.setTextSize(10);
                        } else {
                            hidden_danger_selector_area.setTextSize(15);
                        }
                        hidden_danger_selector_area.setText(regionName);
                        // A new area invalidates both the list and the counts, so paging restarts
                        // at 1 and both are re-requested.
                        mPage = 1;
                        getHiddenDangerCount();
                        doHiddenDangerRequset();
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
                break;
        }
    }

    CommonInterface getHiddenDangerInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> map) {
            // A null map means the request failed. The area selector is made unclickable and, on
            // page 3, mPage drops back to 2; page 1 stays at 1.
            if (map == null) {
                hidden_danger_selector_area.setClickable(false);
                ToastUtils.show(SelfCheckHiddenDangerAct.this, "网络请求失败!");
                if (mPage > 1) {
                    mPage--;
                }
                return;
            }
            ArrayList dataList = (ArrayList) map.get("rows");

            // A first page always builds a fresh layout manager and adapter, replacing any earlier
            // data. Load-more stays on only when the page is full: 20 rows keep it on, 15 turn it
            // off.
            if (mPage == 1) {
                // An empty first page swaps the list out for the centered hint;
                // doHiddenDangerRequset swaps them back on the next request.
                if (dataList.size() == 0) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_noDataHint.setVisibility(View.VISIBLE);
                    tv_noDataHint.setGravity(Gravity.CENTER);
                    tv_noDataHint.setText("暂时没有隐患信息");
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                hdListAdapter = new HDListAdapter(SelfCheckHiddenDangerAct.this, R.layout.item_hd_list_selfcheck_info, dataList, SelfCheckHiddenDangerAct.this);

                lRecyclerViewAdapter = new LRecyclerViewAdapter(hdListAdapter);
                recyclerView.setAdapter(lRecyclerViewAdapter);
                recyclerView.setLoadMoreEnabled(true);
                if (dataList.size() < 20) {
                    recyclerView.setLoadMoreEnabled(false);
                }

                hdListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The click position is one ahead of the data index, hence position - 1.
                        // The id arrives as a Double, so 123.0 becomes "123".
                        Map map = hdListAdapter.getDatas().get(position - 1);
                        doJumpToNext("" + ((Double) map.get("id")).longValue());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                lRecyclerViewAdapter.notifyDataSetChanged();

                //重新获取隐患计数
                getHiddenDangerCount();
            } else {
                // Later pages append to the existing adapter's data; a short page ends load-more.
                if (dataList.size() > 0) {
                    hdListAdapter.getDatas().addAll(dataList);
                    hdListAdapter.notifyDataSetChanged();
                }
                if (dataList.size() < 20) {
                    recyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    };

    /**
     * Builds the count request. "region" is sent only when area is non-empty and the scope is not
     * same unit; for example, scope 11 with area "320100" sends region=320100. isSelf is always
     * sent.
     */
    private void getHiddenDangerCount() {
        String getSelfCheckHiddenDangerCountUrl = apiService.getSelfCheckHiddenDangerCountUrl;
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(area)) {
            if (unitType != UNITTYPE_SAME) {
                params.put("region", area);
            }
        }
        params.put("isSelf", isSelf);
        commonInterfaceImp.getData(this, getHDCountInterface, params, getSelfCheckHiddenDangerCountUrl);
    }

    //隐患列表接口
    public void doHiddenDangerRequset() {
        // Clears any earlier empty-state hint before requesting, so the list area is visible while
        // loading.
        tv_noDataHint.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        String getSelfCheckHiddenDangerUrl = apiService.getSelfCheckHiddenDangerUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("pagesize", 20);
        params.put("status", type);
        params.put("isSelf", isSelf);
        // area is sent even when empty.
        params.put("area", area);
        commonInterfaceImp.getData(this, getHiddenDangerInterface, params, getSelfCheckHiddenDangerUrl);
    }

    private CommonInterface getHDCountInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> map) {
            // On failure the previous counts, rank and selector states are kept.
            if (map == null) {
                return;
            }
            // Numeric fields arrive as Double and are truncated to int.
            haveFinish = ((Double) map.get("haveFinish")).intValue();
            waitForConfirm = ((Double) map.get("waitForConfirm")).intValue();
            waitForUpdate = ((Double) map.get("waitForUpdate")).intValue();
            total = ((Double) map.get("total")).intValue();
            rank = (String) map.get("rank");
            rankName = (String) map.get("rankName");

            // The department selector is disabled for rank 街道, for a region longer than 6
            // characters, or for a 6-character region whose department name contains 派出所. No code
            // here re-enables it.
            if (rank.equals("街道") || region.length() > 6 || (region.length() == 6 && deptName.contains("派出所"))) {
                hidden_danger_selector_dept.setBackgroundResource(R.drawable.bg_gray_bule);
                hidden_danger_selector_dept.setTextColor(getResources().getColor(R.color.gray3));
                hidden_danger_selector_dept.setClickable(false);
            }

            // Applies the area-selector state chosen by the last scope change, now that rank is
            // known.
            setSelectAble(selectAreaAble);

            setCount(type, total, waitForConfirm, waitForUpdate, haveFinish);
        }
    };


    /**
     * The summary pairs the total with one count picked by type: 1 waitForUpdate, 2
     * waitForConfirm, 3 haveFinish. All three scopes format it the same way; any other type or
     * unitType leaves the text unchanged.
     */
    private void setCount(int type, int total, int waitForConfirm, int waitForUpdate, int haveFinish) {
        if (unitType == UNITTYPE_SAME) {
            switch (type) {
                case 1:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中待整改的隐患总数" + waitForUpdate + "个");
                    break;
                case 2:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中待确认的隐患总数" + waitForConfirm + "个");
                    break;
                case 3:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中已整改的隐患总数" + haveFinish + "个");
                    break;
            }
        } else if (unitType == UNITTYPE_UNDER) {
            switch (type) {
                case 1:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中待整改的隐患总数" + waitForUpdate + "个");
                    break;
                case 2:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中待确认的隐患总数" + waitForConfirm + "个");
                    break;
                case 3:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中已整改的隐患总数" + haveFinish + "个");
                    break;
            }
        } else if (unitType == 0) {
            switch (type) {
                case 1:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中待整改的隐患总数" + waitForUpdate + "个");
                    break;
                case 2:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中待确认的隐患总数" + waitForConfirm + "个");
                    break;
                case 3:
                    tv_count.setText("企业自查隐患总数" + total + "个，其中已整改的隐患总数" + haveFinish + "个");
                    break;
            }
        }
    }

    private void setSelectAble(boolean selectable) {
        // Rank 街道 always disables the area selector, whatever selectable says. rank stays null
        // until a count response sets it.
        if ("街道".equals(rank)) {
            hidden_danger_selector_area.setBackgroundResource(R.drawable.bg_gray_bule);
            hidden_danger_selector_area.setTextColor(getResources().getColor(R.color.gray3));
            hidden_danger_selector_area.setClickable(false);
        } else {
            // Outside rank 街道, selectable alone decides the colors and whether taps reach the area
            // popup.
            if (selectable) {
                hidden_danger_selector_area.setBackgroundResource(R.drawable.bg_white_bule);
                hidden_danger_selector_area.setTextColor(getResources().getColor(R.color.white));
                hidden_danger_selector_area.setClickable(true);
            } else {
                hidden_danger_selector_area.setBackgroundResource(R.drawable.bg_gray_bule);
                hidden_danger_selector_area.setTextColor(getResources().getColor(R.color.gray3));
                hidden_danger_selector_area.setClickable(false);
            }
        }
    }

    /**
     * Maps a picker scope to isSelf (0→3, UNITTYPE_SAME→1, UNITTYPE_UNDER→2), records whether the
     * area may be chosen, and requests list and counts. Any other code only resets mPage.
     */
    private void setUnitType(int code) {
        mPage = 1;
        switch (code) {
            case 0:
                isSelf = 3;
                hidden_danger_selector_dept.setText(R.string.hidden_danger_selector_unit_type_all);
                selectAreaAble = true;
                doHiddenDangerRequset();
                getHiddenDangerCount();
                break;
            case UNITTYPE_SAME:
                isSelf = 1;
                hidden_danger_selector_dept.setText(R.string.hidden_danger_selector_unit_type_1);
                selectAreaAble = false;
                doHiddenDangerRequset();
                getHiddenDangerCount();
                break;
            case UNITTYPE_UNDER:
                isSelf = 2;
                hidden_danger_selector_dept.setText(R.string.hidden_danger_selector_unit_type_2);
                selectAreaAble = true;
                doHiddenDangerRequset();
                getHiddenDangerCount();
                break;
        }
    }

    /**
     * Filled by the view binder at bind time and nulled by unbind in onDestroy.
     */
    @Bind(R.id.rv_datalist)
    LRecyclerView recyclerView;

    @Bind(R.id.tv_noDataHint)
    TextView tv_noDataHint;

    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.hidden_danger_selector_type)
    TextView hidden_danger_selector_type;

    @Bind(R.id.hidden_danger_selector_dept)
    TextView hidden_danger_selector_dept;

    @Bind(R.id.hidden_danger_selector_area)
    TextView hidden_danger_selector_area;

    @Bind(R.id.hidden_danger_tv_count)
    TextView tv_count;

    @Bind(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private void doJumpToNext(String id) {
        // The record id travels to the detail screen as a String extra named "id".
        Intent nextIntent = new Intent(this, SelfCheckHDDetailInfoAct.class);
        nextIntent.putExtra("id", id);
        startActivity(nextIntent);
    }

    private void setHiddenDangerType(int type) {
        // Labels the status selector for types 1–3; other values leave the label unchanged.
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
        }
    }

    /**
     * Scope picker. "全部" resets area to region and labels the area selector with rankName, which
     * is null before any count response. "本部门" resets area and shows "行政区划". "下级部门" keeps whatever
     * area is current. Each choice then goes through setUnitType and setSelectAble.
     */
    private void showUnitTypeDialog() {
        final ArrayList unitTypes = new ArrayList();
        unitTypes.add("全部");
        unitTypes.add("本部门");
        unitTypes.add("下级部门");

        OptionsPickerView<String> pvOptions = new OptionsPickerView
                .Builder(SelfCheckHiddenDangerAct.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into unitTypes, so the label is compared, not the index.
                String unitTypeName = (String) unitTypes.get(options1);
                if (unitTypeName.equals("全部")) {
                    unitType = 0;
                    area = region;
                    hidden_danger_selector_area.setText(rankName);
                    setUnitType(unitType);
                    doHiddenDangerRequset();
                    setSelectAble(true);
                } else if (unitTypeName.equals("本部门")) {
                    unitType = UNITTYPE_SAME;
                    area = region;
                    hidden_danger_selector_area.setText("行政区划");
                    setUnitType(unitType);
                    doHiddenDangerRequset();
                    setSelectAble(false);
                } else {
                    unitType = UNITTYPE_UNDER;
                    setUnitType(unitType);
                    doHiddenDangerRequset();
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

    /**
     * Status picker offering only 待整改 (type 1) and 已整改 (type 3); each choice restarts paging and
     * reloads list and counts.
     */
    private void showDangerStatusDialog() {
        final ArrayList status = new ArrayList();
        status.add("待整改");
        status.add("已整改");

        OptionsPickerView<String> pvOptions = new OptionsPickerView
                .Builder(SelfCheckHiddenDangerAct.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String statusName = (String) status.get(options1);
                mPage = 1;
                if (statusName.equals("待整改")) {
                    type = 1;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset();
                    getHiddenDangerCount();
                } else if (statusName.equals("已整改")) {
                    type = 3;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Under CALLBACK_CODE the extra picks the status to show next.
        if (requestCode == CALLBACK_CODE) {
            // CALLBACK_RETURN_CODE switches to status 1 and CALLBACK_COMFIR_CODE to status 3. A
            // missing extra reads as 0 and returns; any other value resets mPage without a
            // request.
            int callbackCode = data.getIntExtra("CallbackCode", 0);
            if (callbackCode == 0) {
                return;
            }
            mPage = 1;
            switch (callbackCode) {
                case CALLBACK_RETURN_CODE:
                    type = 1;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset();
                    break;
                case CALLBACK_COMFIR_CODE:
                    type = 3;
                    setHiddenDangerType(type);
                    doHiddenDangerRequset();
                    break;
            }
        } else if (requestCode == CODE_TO_REGISTER) {
            // A CODE_TO_REGISTER result reloads counts and the first page under the current
            // filters.
            mPage = 1;
            getHiddenDangerCount();
            doHiddenDangerRequset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so pending delayed refresh or load-more tasks
        // return without touching views.
        ButterKnife.unbind(this);
    }
}
