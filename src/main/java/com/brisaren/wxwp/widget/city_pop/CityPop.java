/*
 * Builds a bottom popup with province, city, area and row wheels for picking a place from
 * city_data.json, and reports the chosen name and code through OnCityPopButtonListener. initView
 * parses the JSON once. For a given code it flattens the matching cities, areas and rows into
 * three lists of one-key maps keyed by the parent's name, adding synthetic "全市" and "全区" entries
 * as leading choices. showCityPop must follow initView: it shows the popup, and selectProvince,
 * selectCity, selectArea and selectRow cascade to fill each wheel. onChanged refills the lower
 * wheels when a wheel moves, and confirming turns the wheel positions into a "name,code" string
 * via getCityName.
 */
package com.brisaren.wxwp.widget.city_pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.brisaren.wxwp.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnWheelChangedListener so the city and area wheels can refill the wheels below them.
 */
public class CityPop implements OnWheelChangedListener {

    private RelativeLayout mRelativeTitleBg;
    private TextView mTvTitle, mTvOK, mTvCancel;
    private WheelView mViewProvince, mViewCity, mViewDistrict, mViewDistrict2;

    private PopupWindow mPopwindow;

    private CityConfig config;

    /**
     * Names currently shown as selected on the city and area wheels; onChanged filters areas by
     * mCity.
     */
    private String mCity, mArea;

    /**
     * Parsed data tree, loaded by the first initView and reused by later calls, which only rebuild
     * the three lists.
     */
    private CityInfoBean cityInfoBean = null;

    private OnCityPopButtonListener cityListener;
    /**
     * Each entry is a one-key map from a parent's name to one child, and cities all use the key
     * "福建省". Entries for every parent sit in one flat list in insertion order. The select methods
     * filter by key to fill a wheel, so a wheel position counts only the matching entries.
     */
    private List<Map<String, CityInfoBean.ChildrenBeanXXX>> mCityMapList;
    private List<Map<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX>> mAreaMapList;
    private List<Map<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX>> mRowMapList;

    /**
     * Scratch references to the map being appended; a new map is created for every entry so list
     * entries never share one.
     */
    private HashMap<String, CityInfoBean.ChildrenBeanXXX> mCityMap;
    private HashMap<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX> mAreaMap;
    private HashMap<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX> mRowMap;
    /**
     * Code from the last initView; getCityName uses its length and content to decide how the area
     * position maps to data.
     */
    private String mCode;

    private Context mContext;

    /**
     * Must run before showCityPop, since it sets the context, data and config. The JSON is parsed
     * only while cityInfoBean is null; later calls clear and refill the lists from the same tree,
     * so the wheels follow the new code.
     */
    public void initView(Context context, String code) {
        mCode = code;
        mContext = context;
        if (cityInfoBean == null) {
            String JsonData = CityUtils.getJson(context, "city_data.json");
            Gson gson = new Gson();
            // 宽松模式解析
            JsonReader reader = new JsonReader(new StringReader(JsonData));
            // Lenient mode lets Gson accept JSON that strict parsing would reject.
            reader.setLenient(true);
            cityInfoBean = gson.fromJson(reader, CityInfoBean.class);

            config = new CityConfig.Builder()
                    .title("选择城市")
                    .build();

            mCityMapList = new ArrayList<>();
            mAreaMapList = new ArrayList<>();
            mRowMapList = new ArrayList<>();
        } else {
            mCityMapList.clear();
            mAreaMapList.clear();
            mRowMapList.clear();
        }

        for (CityInfoBean.ChildrenBeanXXX cityBean : cityInfoBean.getChildren()) {
            // Cities without any areas never reach the wheels.
            if (cityBean.getChildren() == null || cityBean.getChildren().size() == 0) continue;
            // A code shorter than 4 characters, such as an empty one, lists every city with all
            // its areas and rows, because setCityCode then receives an empty code.
            if (code.length() < 4) {
                mCityMap = new HashMap<>();
                mCityMap.put("福建省", cityBean);
                mCityMapList.add(mCityMap);
                setCityCode(cityBean, "");
                continue;
            }

            // An href must be longer than 2 characters to match, so very short hrefs do not match
            // by substring. The "350128" entry and the codes under it are left out here and
            // handled only by the branch below.
            if (cityBean.getHref().length() > 2 && code.contains(cityBean.getHref())
                    && !cityBean.getHref().equals("350128") && !code.contains("350128")) {
                mCityMap = new HashMap<>();
                mCityMap.put("福建省", cityBean);
                mCityMapList.add(mCityMap);
                setCityCode(cityBean, code);
            }
            // Only this branch adds the "350128" city; setCityCode then lists all of its areas,
            // since its checks also accept codes containing that substring.
            if (code.contains("350128") && cityBean.getHref().equals("350128")) {
                mCityMap = new HashMap<>();
                mCityMap.put("福建省", cityBean);
                mCityMapList.add(mCityMap);
                setCityCode(cityBean, code);
            }

        }
    }

    /**
     * Adds one city's areas to mAreaMapList, and their rows via setAreaCode, narrowing by code. An
     * empty code or one shorter than 6 characters gives a leading "全市" entry plus every area that
     * has rows. A code of 6 or more characters keeps only areas whose href occurs inside it,
     * unless it contains "350128", which lists everything as a short code does.
     */
    public void setCityCode(CityInfoBean.ChildrenBeanXXX cityBean, String code) {
        List<CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX> areaBeans = cityBean.getChildren();
        // The synthetic "全市" entry reuses the city href so that choosing it reports the city; no
        // such entry is made for a city named "全省".
        if ((code.length() < 6 && !cityBean.getName().equals("全省")) || code.contains("350128")) {
            mAreaMap = new HashMap<>();
            CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX areaBean = new CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX();
            areaBean.setName("全市");
            areaBean.setHref(cityBean.getHref());
            mAreaMap.put(cityBean.getName(), areaBean);
            mAreaMapList.add(mAreaMap);
            // For a code longer than 2 characters, setAreaCode adds a "全区" row keyed "全市" when the
            // code has at most 9 characters; with an empty code the "全市" entry gets no rows.
            if (code.length() > 2) {
                setAreaCode(areaBean, code);
            }
        }
        for (CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX areaBean : areaBeans) {
            // Areas whose child list is null are left off the wheel.
            if (areaBean.getChildren() == null) continue;

            if (code.length() < 6 || code.contains("350128")) {
                mAreaMap = new HashMap<>();
                mAreaMap.put(cityBean.getName(), areaBean);
                mAreaMapList.add(mAreaMap);
                // An empty code makes setAreaCode list every row of the area.
                setAreaCode(areaBean, "");
            } else {
                // Substring match: an area is kept when its href occurs anywhere in code.
                if (code.contains(areaBean.getHref())) {
                    mAreaMap = new HashMap<>();
                    mAreaMap.put(cityBean.getName(), areaBean);
                    mAreaMapList.add(mAreaMap);
                    setAreaCode(areaBean, code);
                }
            }
        }
    }

    /**
     * Appends one area's rows to mRowMapList, keyed by the area name. A code of at most 9
     * characters first gets a "全区" row carrying the area's code. A shorter code keeps every row,
     * and a code of 9 or more keeps only rows whose href occurs in it. Example: a 9-character code
     * gives "全区" plus the matching rows; a 10-character code gives the matching rows alone.
     */
    public void setAreaCode(CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX areaBean, String code) {
        List<CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX> rowBeans = areaBean.getChildren();
        CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX allBean = new CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX();
        if (code.length() <= 9) {
            mRowMap = new HashMap<>();
            allBean.setName("全区");
            allBean.setHref(areaBean.getCode());
            mRowMap.put(areaBean.getName(), allBean);
            mRowMapList.add(mRowMap);
        }
        // The synthetic "全市" area from setCityCode was given no rows, so it stops after the
        // optional "全区" entry.
        if (areaBean.getName().equals("全市")) return;
        for (CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX rowBean : rowBeans) {
            if (code.length() < 9) {
                mRowMap = new HashMap<>();
                mRowMap.put(areaBean.getName(), rowBean);
                mRowMapList.add(mRowMap);
            } else {
                if (code.contains(rowBean.getHref())) {
                    mRowMap = new HashMap<>();
                    mRowMap.put(areaBean.getName(), rowBean);
                    mRowMapList.add(mRowMap);
                }
            }
        }
    }


    /**
     * The popup is built only when initView has loaded data; otherwise the listener is stored and
     * nothing is shown.
     */
    public void showCityPop(OnCityPopButtonListener cityPopButtonListener) {
        cityListener = cityPopButtonListener;
        if (cityInfoBean != null) {
            initCityPop();
        }
    }


    /**
     * 初始化地址选择
     */
    @SuppressLint("InflateParams")
    private void initCityPop() {
        // Inflated with a null root, so the popup size comes from the PopupWindow constructor
        // rather than the layout's root parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_citypicker, null);
        mViewProvince = view.findViewById(R.id.id_province);
        mViewCity = view.findViewById(R.id.id_city);
        mViewDistrict = view.findViewById(R.id.id_district);
        mViewDistrict2 = view.findViewById(R.id.id_district2);
        mRelativeTitleBg = view.findViewById(R.id.rl_title);
        mTvOK = view.findViewById(R.id.tv_confirm);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvCancel = view.findViewById(R.id.tv_cancel);

        // The province wheel gets no listener since it holds one fixed entry; city and area
        // changes refill the wheels below through onChanged.
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mViewDistrict2.addChangingListener(this);

        mPopwindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopwindow.setAnimationStyle(R.style.AnimBottom);
        mPopwindow.setBackgroundDrawable(new ColorDrawable());
        mPopwindow.setTouchable(true);
        // Touches outside do not dismiss it; being focusable, it receives key input while shown.
        mPopwindow.setOutsideTouchable(false);
        mPopwindow.setFocusable(true);
        // Dismissal restores the window background alpha to fully opaque.
        mPopwindow.setOnDismissListener((PopupWindow.OnDismissListener)
                () -> CityUtils.setBackgroundAlpha(mContext, 1.f));
        if (!mPopwindow.isShowing()) {
            mPopwindow.showAtLocation(view,
                    Gravity.BOTTOM, 0, 0);
        }

        mTvCancel.setOnClickListener(v -> cityListener.onCancel());

        // getCityName yields "name,code"; the two parts go to onSure as name then code, and an
        // empty result sends nothing.
        mTvOK.setOnClickListener(v -> {
            String cityCode = getCityName();
            if (cityCode != null && !TextUtils.isEmpty(cityCode)) {
                String[] code = cityCode.split(",");
                cityListener.onSure(code[0], code[1]);
            }
        });

        // Fills the wheels after the popup is shown, starting from the fixed province.
        selectProvince();

    }

    private String getCityCode() {
        int pCurrent = mViewCity.getCurrentItem();
        if (mCityMapList.size() == 1 && pCurrent == 1) {
            int pCurrent2 = mViewDistrict.getCurrentItem();
            if (mAreaMapList != null && mAreaMapList.size() == 1 && pCurrent2 == 1) {
                if (mRowMapList != null) {
                    mRowMapList.size();
                }
            } else {
                if (mAreaMapList.size() <= 1) {
                    return "福建省,35";
                }
                getCityName();
            }
            return "";
        }
        return "福建省,35";
    }

    /**
     * Turns the current wheel positions into "name,code" at the level that decides the choice. A
     * city with exactly one area reports "福建省" with the city href. A "全市" area, or row position 0,
     * reports the city or the area itself. Otherwise the row at that position among the area's
     * shown rows is used.
     */
    private String getCityName() {
        if (mCityMapList == null || mCityMapList.size() == 0) return "";
        int Current = mViewCity.getCurrentItem();
        CityInfoBean.ChildrenBeanXXX bean = null;
        if (mCityMapList != null && Current <= mCityMapList.size()) {
            bean = mCityMapList.get(Current).get("福建省");
            if (bean.getChildren().size() == 1) {
                return "福建省" + "," + bean.getHref();
            }
        }
        int Current2 = mViewDistrict.getCurrentItem();
        CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX bean2 = null;
        if (bean != null && bean.getChildren() != null && Current2 <= bean.getChildren().size()) {
            // For short codes, or ones containing "350128", the district position indexes the
            // city's data children directly.
            if (mCode.length() < 6 || mCode.contains("350128")) {
                bean2 = bean.getChildren().get(Current2);
            } else {
                // For longer codes the district position does not index the children directly, so
                // the child whose href mCode contains is used, and the last match wins.
                for (CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX children : bean.getChildren()) {
                    if (children.getHref() != null && mCode.contains(children.getHref())) {
                        bean2 = children;
                    }
                }
                if (bean2 == null) {
                    bean2 = bean.getChildren().get(Current2 + 1);
                }
            }

            // The "全市" entry reports the city's own name and href.
            if (bean2.getName().equals("全市")) return bean.getName() + "," + bean.getHref();

            int Current3 = mViewDistrict2.getCurrentItem();
            if (bean2 == null || bean2.getChildren() == null || Current3 > bean2.getChildren().size()) {
                // An area without rows reports its own name, falling back to the city href when
                // the area href is empty.
                return bean2.getName() + "," + (TextUtils.isEmpty(bean2.getHref()) ? bean.getHref() : bean2.getHref());
            }

            // Row position 0 always reports the area itself.
            if (Current3 == 0) return bean2.getName() + "," + bean2.getHref();

            // The position indexes the rows shown for this area, including the leading "全区" slot.
            CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX bean3 = getShownRow(bean2.getName(), Current3);
            if (bean3.getName().equals("全区")) return bean2.getName() + "," + bean2.getHref();

            if (bean3 != null) {
                return bean3.getName() + "," + bean3.getHref();
            }
            return "";

        } else {
            return bean.getName() + "," + bean.getHref();
        }
    }

    /**
     * Rebuilds the row wheel's list for one area by collecting, in insertion order, every
     * mRowMapList entry keyed by its name, and returns the entry at position. Example: entries
     * "全区", A, B for the area with position 2 give B.
     */
    private CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX getShownRow(String area, int position) {
        List<CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX> rowBeans = new ArrayList<>();
        for (Map<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX> data : mRowMapList) {
            if (data.get(area) != null) {
                rowBeans.add(data.get(area));
            }
        }
        return rowBeans.get(position);
    }

    /**
     * Reuses the context stored by an earlier initView and rebuilds the lists for a new code
     * without parsing the JSON again.
     */
    public void setCode(String code) {
        initView(mContext, code);
    }

    /**
     * 选择省
     */
    private void selectProvince() {
        // The province wheel shows only this entry, the same key every mCityMapList entry uses.
        String provinceStrs[] = new String[]{"福建省"};// 需要显示的数据
        // 设置滚轮适配器
        ArrayWheelAdapter<String> proAdapter = new ArrayWheelAdapter<>(mContext,
                provinceStrs);
        mViewProvince.setViewAdapter(proAdapter);
        // The custom item layout applies only when both the layout and text view id differ from
        // CityConfig.NONE; otherwise the default item layout is used.
        if (config.getCustomItemLayout() != CityConfig.NONE
                && config.getCustomItemTextViewId() != CityConfig.NONE) {
            proAdapter.setItemResource(config.getCustomItemLayout());
            proAdapter.setItemTextResource(config.getCustomItemTextViewId());
        } else {
            proAdapter.setItemResource(R.layout.default_item_city);
            proAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        }

        // 配置控件属性
        mViewProvince.setVisibleItems(config.getVisibleItems());// 可见项数
        mViewProvince.setCyclic(false);// 是否允许滚动循环
        mViewProvince.setDrawShadows(config.isDrawShadows());// 是否绘制阴影
        // 设置分割线颜色
        mViewProvince.setLineColorStr(config.getLineColor());
        // 设置分割线高度
        mViewProvince.setLineWidth(config.getLineHeigh());
        // 初始化默认选择
        // 获取默认选中城市
        String province = "福建省", city = "", district = "";
        // Empty city and district make the lower wheels default to their first entries.
        selectCity(province, city, district);
    }


    /**
     * 选择市
     *
     * @param province 省份
     * @param city     默认城市
     * @param district 默认县区
     */
    private void selectCity(String province, String city, String district) {
        // With no cities, the lower wheels are left unfilled.
        if (mCityMapList == null || mCityMapList.size() == 0) return;

        List<String> cityList = new ArrayList<>();
        for (Map<String, CityInfoBean.ChildrenBeanXXX> cityItem : mCityMapList) {
            // Every city entry shares the province key, so the names come out in the order
            // initView added them.
            cityList.add(cityItem.get(province).getName());
        }

        String citiesStrs[] = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            citiesStrs[i] = cityList.get(i);
        }

        // 设置滚轮适配器
        if (citiesStrs.length > 0) {
            ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<>(mContext,
                    citiesStrs);
            mViewCity.setViewAdapter(cityAdapter);
            if (config.getCustomItemLayout() != CityConfig.NONE
                    && config.getCustomItemTextViewId() != CityConfig.NONE) {
                cityAdapter.setItemResource(config.getCustomItemLayout());
                cityAdapter.setItemTextResource(config.getCustomItemTextViewId());
            } else {
                cityAdapter.setItemResource(R.layout.default_item_city);
                cityAdapter.setItemTextResource(R.id.default_item_city_name_tv);
            }
        }

        // 配置控件属性
        mViewCity.setVisibleItems(config.getVisibleItems());
        mViewCity.setCyclic(false);
        mViewCity.setDrawShadows(config.isDrawShadows());
        mViewCity.setLineColorStr(config.getLineColor());
        mViewCity.setLineWidth(config.getLineHeigh());
        // An empty default falls back to the first city, whose areas then fill the next wheel.
        city = TextUtils.isEmpty(city) ? cityList.get(0) : city;
        // 初始化默认选择
        selectArea(city, district);
    }

    /**
     * 选择县区
     *
     * @param city     城市
     * @param district 默认县区
     */
    private void selectArea(String city, String district) {
        // Stored first so that onChanged can rebuild this same area list when the area wheel
        // moves.
        mCity = city;
        if (mAreaMapList == null && mAreaMapList.size() == 0) return;

        List<String> areaList = new ArrayList<>();
        for (Map<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX> areaItem : mAreaMapList) {
            // The flat list holds the areas of every city, and only those keyed by this city's
            // name are shown, so wheel position n is the n-th match.
            if (areaItem.get(city) == null) continue;
            areaList.add(areaItem.get(city).getName());
        }

        String areaStrs[] = new String[areaList.size()];
        for (int i = 0; i < areaList.size(); i++) {
            areaStrs[i] = areaList.get(i);
        }

        // 设置滚轮适配器
        if (areaStrs.length >= 0) {
            ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<>(mContext,
                    areaStrs);
            mViewDistrict.setViewAdapter(areaAdapter);
            // The area wheel returns to the top whenever its city changes.
            mViewDistrict.setCurrentItem(0, true);
            if (config.getCustomItemLayout() != CityConfig.NONE
                    && config.getCustomItemTextViewId() != CityConfig.NONE) {
                areaAdapter.setItemResource(config.getCustomItemLayout());
                areaAdapter.setItemTextResource(config.getCustomItemTextViewId());
            } else {
                areaAdapter.setItemResource(R.layout.default_item_city);
                areaAdapter.setItemTextResource(R.id.default_item_city_name_tv);
            }
        }

        // 配置控件属性
        mViewDistrict.setVisibleItems(config.getVisibleItems());
        mViewDistrict.setCyclic(false);
        mViewDistrict.setDrawShadows(config.isDrawShadows());
        mViewDistrict.setLineColorStr(config.getLineColor());
        mViewDistrict.setLineWidth(config.getLineHeigh());
        // The first area becomes the default so that the row wheel gets filled; with no areas,
        // district stays as passed.
        district = TextUtils.isEmpty(district) && areaList.size() > 0 ? areaList.get(0) : district;
        selectRow(district);
    }

    private void selectRow(String area) {
        // Remembers the area whose rows are shown.
        mArea = area;
        if (mRowMapList == null && mRowMapList.size() == 0) return;

        List<String> rowList = new ArrayList<>();
        for (Map<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX> rowItem : mRowMapList) {
            if (rowItem.get(area) == null) continue;
            // Rows with an empty name still take a slot, which keeps wheel positions aligned with
            // getShownRow.
            if (TextUtils.isEmpty(rowItem.get(area).getName())) {
                rowList.add("");
            } else {
                rowList.add(rowItem.get(area).getName());
            }
        }
        String rowStrs[] = new String[rowList.size()];
        for (int i = 0; i < rowList.size(); i++) {
            rowStrs[i] = rowList.get(i);
        }
        // 设置滚轮适配器
        if (rowStrs.length >= 0) {
            ArrayWheelAdapter<String> rowAdapter = new ArrayWheelAdapter<>(mContext,
                    rowStrs);
            mViewDistrict2.setViewAdapter(rowAdapter);
            // The row wheel resets to its first entry, which getCityName reports as the area
            // itself.
            mViewDistrict2.setCurrentItem(0);
            if (config.getCustomItemLayout() != CityConfig.NONE
                    && config.getCustomItemTextViewId() != CityConfig.NONE) {
                rowAdapter.setItemResource(config.getCustomItemLayout());
                rowAdapter.setItemTextResource(config.getCustomItemTextViewId());
            } else {
                rowAdapter.setItemResource(R.layout.default_item_city);
                rowAdapter.setItemTextResource(R.id.default_item_city_name_tv);
            }
        }

        // 配置控件属性
        mViewDistrict2.setVisibleItems(config.getVisibleItems());
        mViewDistrict2.setCyclic(false);
        mViewDistrict2.setDrawShadows(config.isDrawShadows());
        mViewDistrict2.setLineColorStr(config.getLineColor());
        mViewDistrict2.setLineWidth(config.getLineHeigh());
    }

    /**
     * Cascades a wheel change: a new city refills the area and row wheels from their first
     * entries, and a new area refills the row wheel. Row wheel moves need no work here, because
     * getCityName reads the positions on confirm.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewCity) {// 选择市滚轮
            // 滚轮选择的市名
            if (mCityMapList == null || (newValue > mCityMapList.size())) return;

            // newValue indexes mCityMapList directly because the city wheel lists every entry in
            // order.
            String city = mCityMapList.get(newValue).get("福建省").getName();
            selectArea(city, "");

        } else if (wheel == mViewDistrict) {// 选择县区滚轮
            // 滚轮选择的县区名
            if (mAreaMapList == null || (newValue > mAreaMapList.size())) return;

            // Rebuilds the same filtered list that selectArea showed for mCity, so newValue maps
            // to the area under the wheel.
            List<CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX> areaBeans = new ArrayList<>();
            for (Map<String, CityInfoBean.ChildrenBeanXXX.ChildrenBeanXX> data : mAreaMapList) {
                if (data.get(mCity) != null) {
                    areaBeans.add(data.get(mCity));
                }
            }
            selectRow(areaBeans.get(newValue).getName());
        }
    }

    /**
     * Does nothing when the popup was never built.
     */
    public void popwindowDiss() {
        if (mPopwindow != null) {
            mPopwindow.dismiss();
        }
    }

    /**
     * Callbacks for the popup buttons; onSure receives the two halves of the "name,code" string
     * from getCityName.
     */
    public interface OnCityPopButtonListener {
        void onCancel();

        void onSure(String cityName, String cityCode);
    }

}
