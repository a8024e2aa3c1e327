/*
 * Collects enterprise search filters (name, city, district, enterprise type and a registration
 * date range) through dialogs and hands them to SearchResultActivity as a SearchItem. initView
 * binds the views, loads the type labels and codes from resources, and starts an asynchronous area
 * request. That request's SM4-decrypted JSON fills the city-to-districts and city-to-code maps,
 * and the city and district dialogs read those maps, so they rely on the request having finished.
 * Dialog listeners write shared fields (areaId, enterpriseName, itemTypeId, selectedId and the
 * calendars), and the search click reads them back. Picked dates go through a Handler that formats
 * them into their text views and rejects an end date earlier than the start.
 */
package com.brisaren.wxwp.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.item.SearchItem;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * 企业结果查询页面
 */
@SuppressLint("ValidFragment")
public class EnterpriseQueryActivity extends AbsActivity {

    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.enter_query_tv_enterName)
    TextView tv_enterName;
    @Bind(R.id.enter_query_tv_cityLevel)
    TextView tv_cityLevel;
    @Bind(R.id.enter_query_tv_districtLevel)
    TextView tv_districtLevel;
    @Bind(R.id.enter_query_tv_enterType)
    TextView tv_enterType;
    @Bind(R.id.enter_query_tv_registrationStartTime)
    TextView tv_registrationStartTime;
    @Bind(R.id.enter_query_tv_registrationEndTime)
    TextView tv_registrationEndTime;
    private String[] cityArray;// 城市数组
    private String[] regionArray;// 区域数组
    private static int timeType = 0;
    /**
     * Index 1 holds the start date and index 2 the end date, matching the type that onClick passes
     * to selectDate; each starts at the moment the activity object is created.
     */
    private Calendar[] canlendar = {Calendar.getInstance(Locale.CHINA), Calendar.getInstance(Locale.CHINA), Calendar.getInstance(Locale.CHINA)};
    /**
     * Filled by getArea: each city name maps to its list of district maps, which showCityDialog
     * reads by the "NAME" and "CODE" keys.
     */
    private Map<String, ArrayList<Map>> cityAndRegionMap;// 城市和区域的集合
    /**
     * City name to numeric code; the code becomes areaId when a city is the last area picked.
     */
    private Map<String, Integer> cityMap;   //城市和城市对应ID的集合
    private String currSelectedCity;// 被选中的城市
    String endDate;
    /**
     * Parallel to regionArray: regionsId[i] is the code of district regionArray[i].
     */
    private String[] regionsId;// 区域数组对应id数组

    /**
     * itemTypes and itemTypesCode are read as parallel arrays, so one dialog index picks both a
     * label and its code; the two resources must match in length and order.
     */
    String[] itemTypes = null;
    int[] itemTypesCode = null;
    /**
     * -1 means no type chosen yet; it is passed as the checked item, so the dialog opens with no
     * row marked.
     */
    int selectedId = -1;
    /**
     * 0 is the starting value, meaning no type picked; the search sends -1 in that case.
     */
    int itemTypeId = 0;
    String startDate = null;
    Date checkStartDate = null;
    Date checkEndDate = null;
    String enterpriseName = null;
    /**
     * Holds whichever area was picked last: a city code from showProvinceDialog or a district code
     * from showCityDialog. A district pick overrides its city, and a new city pick resets it to
     * the city code.
     */
    private String areaId;

    @Override
    protected void setTitle() {

        title.setText(R.string.query_title_company);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_query;
    }

    @Override
    protected void initView() {
        // Binding goes through the ViewBinder, so every @Bind field is null until this line.
        ButterKnife.bind(this);
        Resources resources = getResources();
        // The labels fill the type dialog, and itemTypesCode supplies the code stored for each
        // index.
        itemTypes = resources.getStringArray(R.array.dangerType);
        itemTypesCode = resources.getIntArray(R.array.dangerTypeCode);
        //获取城市数据
        getArea();
    }

    @OnClick({R.id.title_back, R.id.enter_query_ll_enterName, R.id.enter_query_ll_cityLevel, R.id.enter_query_ll_districtLevel, R.id.enter_query_ll_enterType, R.id.enter_query_ll_registrationStartTime, R.id.enter_query_ll_registrationEndTime, R.id.enter_query_btn_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.enter_query_ll_enterName:
                // 显示输入企业名称对话框
                showInputDialog(enterpriseName);
                break;
            case R.id.enter_query_ll_cityLevel:
                //选择城市
                showProvinceDialog();
                break;
            case R.id.enter_query_ll_districtLevel:
                //选择区域
                showCityDialog();
                break;
            case R.id.enter_query_ll_enterType:
                //企业类型
                showItemTypeDialog(selectedId);
                break;
            case R.id.enter_query_ll_registrationStartTime:
                //登记开始时间
                selectDate(1, R.id.enter_query_tv_registrationStartTime);
                break;
            case R.id.enter_query_ll_registrationEndTime:
                //登记结束时间
                selectDate(2, R.id.enter_query_tv_registrationEndTime);
                break;
            case R.id.enter_query_btn_search:
                // Each unset filter is sent as an empty string, and an unset type as role -1, so a
                // search with nothing picked sends area "", name "", both dates "" and role -1.
                SearchItem searchItem = new SearchItem();
                //选择的地区
                if (areaId != null && !areaId.isEmpty()) {
                    searchItem.setArea(areaId);
                } else {
                    searchItem.setArea("");
                }
                //企业名称
                if (enterpriseName != null && !enterpriseName.isEmpty()) {
                    searchItem.setEnterpriseName(enterpriseName);
                } else {
                    searchItem.setEnterpriseName("");
                }
                //起始时间
                startDate = tv_registrationStartTime.getText().toString();
                endDate = tv_registrationEndTime.getText().toString();
                if (startDate != null && !startDate.isEmpty()) {
                    searchItem.setStartDate(startDate);
                } else {
                    searchItem.setStartDate("");
                }
                //结束时间
                if (endDate != null && !endDate.isEmpty()) {
                    searchItem.setEndDate(endDate);
                } else {
                    searchItem.setEndDate("");
                }
                // A picked type sends its resource code, and the starting 0 sends -1.
                if (itemTypeId != 0) {
                    searchItem.setEnterpriseRole(itemTypeId);
                } else {
                    searchItem.setEnterpriseRole(-1);
                }
                SearchResultActivity.startSearchResultActiviy(this, 1, searchItem);
                break;
        }
    }

    /**
     * 选择城市对话框
     */
    public void showProvinceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.query_all);
        // The checked row is always 0, so the first city appears marked whatever was chosen
        // before; cityArray's order comes from getArea's HashMap keys.
        builder.setSingleChoiceItems(cityArray, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 记录被选中的城市
                tv_cityLevel.setText(cityArray[which]);
                currSelectedCity = cityArray[which];
                // Stores the city's integer code as a string, so code 5 becomes "5". The district
                // text is reset because areaId no longer refers to a district.
                areaId = cityMap.get(currSelectedCity).toString();
                tv_districtLevel.setText(R.string.query_all);
                dialog.dismiss();

            }
        });
        builder.create().show();

    }

    /**
     * 选择区域对话框
     */
    public void showCityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The district arrays are rebuilt from the current city on every opening; with no city
        // chosen both arrays are empty and the dialog lists no rows.
        if (currSelectedCity != null) {
            ArrayList<Map> regionArrayList = cityAndRegionMap.get(currSelectedCity);
            regionArray = new String[regionArrayList.size()];
            regionsId = new String[regionArrayList.size()];
            // Both loops walk the same list, so names and codes stay index-aligned for the click
            // handler below.
            for (int i = 0; i < regionArray.length; i++) {
                regionArray[i] = regionArrayList.get(i).get("NAME").toString();
            }
            for (int j = 0; j < regionsId.length; j++) {
                regionsId[j] = regionArrayList.get(j).get("CODE").toString();
            }
        } else {
            regionArray = new String[]{};
            regionsId = new String[]{};
        }
        builder.setTitle("全部");// 设置AlertDialog的标题
        builder.setSingleChoiceItems(regionArray, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_districtLevel.setText(regionArray[which]);
                // The district code replaces the city code set by showProvinceDialog.
                areaId = regionsId[which];
                LogUtils.i("idididid" + areaId);
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * 选择物品种类对话框
     *
     * @param selected 当前选中的下标
     */
    public void showItemTypeDialog(int selected) {
        int currentSelected = selected;
        // A negative index is normalized to -1, which the dialog treats as no checked row: -5
        // becomes -1, while 2 marks row 2.
        if (currentSelected < 0) {
            currentSelected = -1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择物品种类");
        builder.setSingleChoiceItems(itemTypes, currentSelected, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_enterType.setText(itemTypes[which]);
                // Both the code and the index are kept: the code goes into the search, and the
                // index marks the same row when the dialog reopens.
                itemTypeId = itemTypesCode[which];
                selectedId = which;
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 显示日期选择对话框
     *
     * @param type 显示开始还是结束时间
     */
    private void selectDate(final int type, final int resourceId) {
        // The picker opens on the date held by this type's calendar, so it shows the last pick or,
        // at first, today. The listener copies the picked date into that calendar and posts
        // resourceId as the message code, which the handler uses to choose the text view to
        // update.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 更新Calendar
                canlendar[type].set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
                canlendar[type].set(Calendar.MONTH, monthOfYear);
                switch (type) {
                    case 1:// 起始时间
                        canlendar[type].set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        handler.sendEmptyMessage(resourceId);
                        break;
                    case 2:// 结束时间
                        canlendar[type].set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        handler.sendEmptyMessage(resourceId);
                        break;
                }
            }
        }, canlendar[type].get(Calendar.YEAR), canlendar[type].get(Calendar.MONTH),
                canlendar[type].get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Created without a Looper argument, the Handler uses the looper of the thread building the
     * activity, so the text updates run on the main thread; msg.what carries a view id, not a
     * command.
     */
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case R.id.enter_query_tv_registrationStartTime:// 登记开始时间
                    // The start date is written without comparing it to an existing end date;
                    // "yyyy-MM-dd" gives the zero-padded form the search later sends.
                    tv_registrationStartTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(canlendar[1].getTime()));
                    break;
                case R.id.enter_query_tv_registrationEndTime:// 登记结束时间
                    // Only year, month and day are overwritten, so each calendar keeps the time of
                    // day it was created with. Index 2 was created after index 1, so picking the
                    // same day for both passes this check. If no start was picked, the check is
                    // skipped.
                    if (!TextUtils.isEmpty(tv_registrationStartTime.getText())
                            && canlendar[2].getTime().before(canlendar[1].getTime())) {
                        ToastUtils.show(EnterpriseQueryActivity.this, "结束时间不能早于开始时间");
                    } else {
                        // On rejection the earlier end text stays, but canlendar[2] keeps the
                        // rejected date, so the next picker opens on it.
                        tv_registrationEndTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(canlendar[2].getTime()));
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 输入企业名称对话框
     */
    private void showInputDialog(String enterName) {
        // builder.show() creates and shows the dialog in one step; the returned instance is kept
        // so the layout's own buttons can dismiss it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.view_dialog, null);
        builder.setView(view).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        final AlertDialog finalAlertDialog = builder.show();

        // These lookups are made on the inflated dialog view, so R.id.tv_title finds the dialog's
        // title and not the activity's title bar that shares the id.
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("请输入企业名称");

        final EditText et_number = (EditText) view.findViewById(R.id.et_number);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btn_off = (Button) view.findViewById(R.id.btn_off);

        // Prefills the field with the current name, so reopening edits the previous value.
        if (enterName != null) {
            et_number.setText(enterName);
        }

        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_number.getText().toString().trim();
                // Input is trimmed first, so blank or whitespace-only text clears the name to null
                // and the search then sends "".
                if (TextUtils.isEmpty(s)) {
                    tv_enterName.setText("");
                    enterpriseName = null;
                    finalAlertDialog.dismiss();
                } else {
                    tv_enterName.setText(s);
                    enterpriseName = s;
                }
                finalAlertDialog.dismiss();
            }
        });

    }

    public void getArea() {

        // Posts param=1 with the session id as a SESSION cookie. A failure is only logged, which
        // leaves cityArray and the maps unset.
        String getAreaUrl = new ApiService().getAreaUrl;
        Map<String, Object> parames = new HashMap<>();
        parames.put("param", 1);
        OkHttp.postAsync(getAreaUrl, parames,
                "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.i("area", "requestFailure: " + e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // The response body is SM4-encrypted and is decrypted before JSON parsing.
                        String originStr = SecurityUtil.decryptSm4(result);
                        LogUtils.i("area", "requestSuccess: " + originStr);
                        Map<String, ArrayList> areaMap = JsonUtils.parseJson(originStr, Map.class);
                        ArrayList<Map> areas = areaMap.get("resultList");
                        cityAndRegionMap = new HashMap<>();
                        cityMap = new HashMap<>();
                        for (int i = 0; i < areas.size(); i++) {
                            // Each entry's district list sits under the key "cityMap:", read
                            // exactly as spelled.
                            ArrayList<Map> mapArrayList = (ArrayList<Map>) areas.get(i).get("cityMap:");
                            // The code is parsed from its string form as a double and then
                            // truncated, so a value printed as 12.0 becomes 12.
                            Integer code = Double.valueOf(areas.get(i).get("code").toString()).intValue();
                            String city = areas.get(i).get("city").toString();
                            cityAndRegionMap.put(city, mapArrayList);
                            cityMap.put(city, code);
                        }
                        // cityArray follows the HashMap key order, not the order of the response,
                        // and a repeated city name keeps only its last entry.
                        Object[] cities = cityMap.keySet().toArray();
                        cityArray = new String[cities.length];
                        for (int i = 0; i < cities.length; i++) {
                            cityArray[i] = cities[i].toString();
                        }
                    }
                });
    }

}
