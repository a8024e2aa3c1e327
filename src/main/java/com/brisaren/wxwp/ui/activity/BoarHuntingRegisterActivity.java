/*
 * Collects a boar-hunting record on a form and posts it to the server. initView reads a stored
 * region, prepares the city popup and the three-level area lists, starts a user-info request that
 * fills registrat, and hides the save button while the soft keyboard is up. onClick routes taps:
 * text fields get focus through the handler, date fields open a DatePickerDialog whose result
 * comes back through the handler, and save validates the form and then posts it. The handler, the
 * calendars and registrat are the state these paths share.
 */
package com.brisaren.wxwp.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.JsonBean;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonFileReader;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.SoftKeyBoardListener;
import com.brisaren.wxwp.utils.WidgetUtils;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;

public class BoarHuntingRegisterActivity extends AbsActivity {
    public static final String TAG = "BoarHuntingRegister";
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.boarhunting_register_tv_area)
    TextView boarhunting_register_tv_area;
    @Bind(R.id.boarhunting_register_tv_huntdept)
    EditText boarhunting_register_tv_huntdept;
    @Bind(R.id.boarhunting_register_tv_huntnumber)
    EditText boarhunting_register_tv_huntnumber;
    @Bind(R.id.boarhunting_register_tv_huntCode)
    EditText boarhunting_register_tv_huntCode;
    @Bind(R.id.boarhunting_register_tv_huntdate)
    TextView boarhunting_register_tv_huntdate;
    @Bind(R.id.boarhunting_register_tv_checkdate)
    TextView boarhunting_register_tv_checkdate;
    @Bind(R.id.boarhunting_register_tv_huntplace)
    EditText boarhunting_register_tv_huntplace;
    @Bind(R.id.boarhunting_register_tv_trulyhuntnumber)
    EditText boarhunting_register_tv_trulyhuntnumber;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.boarhunting_register_tv_save)
    TextView tv_save;

    /**
     * Indexed by date type: selectDate and the handler use index 1 for the hunting date and 2 for
     * the check date. Each picker therefore reopens on the date last chosen for its own field.
     */
    private Calendar[] canlendar = {Calendar.getInstance(Locale.CHINA), Calendar.getInstance(Locale.CHINA),
            Calendar.getInstance(Locale.CHINA)};

    /**
     * It is static, so all instances share it. The handler sets it to 1 or 2 just before reading
     * canlendar at that index.
     */
    private static int timeType;
    private CityPop cityPop;//地区选择
    /**
     * Holds the last area chosen through the city popup or the picker. save reads the area from
     * the TextView instead.
     */
    private String area;
    private String region;
    /**
     * Holds the registering user's name, filled asynchronously by getUserDetailInfo. It stays null
     * until that response is parsed, and save sends whatever it holds at that moment.
     */
    private String registrat;

    /**
     * These are three parallel picker levels. options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the districts of that city, so
     * all three lists must keep the same indices.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Runs on the main thread. It receives date results keyed by the date view's id, and focus
     * requests under code 1111, which onClick sends with the tapped EditText as obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.boarhunting_register_tv_huntdate://打猎日期
                    // Clears focus from the text fields first, so no input field keeps the cursor
                    // after a date is picked.
                    clearFocus();
                    timeType = 1;
                    // Formats the calendar just written by selectDate as yyyy-MM-dd. save later
                    // turns this text back into a date with CommonUtils.getStringToDate.
                    boarhunting_register_tv_huntdate.setText(new SimpleDateFormat("yyyy-MM-dd").format(canlendar[timeType].getTime()));
                    break;
                case R.id.boarhunting_register_tv_checkdate://检查日期
                    clearFocus();
                    timeType = 2;
                    boarhunting_register_tv_checkdate.setText(new SimpleDateFormat("yyyy-MM-dd").format(canlendar[timeType].getTime()));
                    break;
                case 1111://软键盘弹出
                    // Turns off focus on the area view and three of the fields; setETFocusAndIMM
                    // then turns it back on for the tapped field alone. Nothing here re-enables
                    // the others, so each one regains focus only when it is tapped.
                    setWidgetsFocusable(false);
                    Object obj = msg.obj;
                    setETFocusAndIMM((EditText) obj, "MSG_REFRESH:" + msg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boar_hunting_register;
    }

    @Override
    protected void setTitle() {
        tv_title.setText(R.string.hunting_information_collection_title);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Reads the region from the SessionId preferences; a missing key gives an empty string.
        SharedPreferences pref = getSharedPreferences("SessionId", MODE_PRIVATE);
        region = pref.getString("region","");

        cityPop = new CityPop();
        cityPop.initView(this, "");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口

        //获取用户信息
        getUserDetailInfo();

        // Fills the picker lists from the bundled asset, so they are ready before any picker is
        // shown.
        initJsonData();

        // The save button is gone while the soft keyboard is visible and comes back when the
        // keyboard hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_save.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_save.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.boarhunting_register_tv_area, R.id.title_back_son, R.id.boarhunting_register_tv_save, R.id.boarhunting_register_tv_checkdate, R.id.boarhunting_register_tv_huntdate, R.id.boarhunting_register_tv_huntCode, R.id.boarhunting_register_tv_huntnumber, R.id.boarhunting_register_tv_huntdept, R.id.boarhunting_register_tv_huntplace})
    public void onClick(View view) {
        // For these four fields, focus is requested through the handler rather than directly, so
        // it runs after this click has been handled. Each tap also replaces the field's editor
        // action listener with a new one.
        if (view.getId() == R.id.boarhunting_register_tv_huntdept
                || view.getId() == R.id.boarhunting_register_tv_huntnumber
                || view.getId() == R.id.boarhunting_register_tv_huntCode
                || view.getId() == R.id.boarhunting_register_tv_huntplace) {
            //解决软键盘不弹出现象
            //获得焦点，显示软键盘
            Message msg = handler.obtainMessage();
            msg.what = 1111;
            msg.obj = view;
            handler.sendMessage(msg);

                ((EditText) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        LogUtils.i(TAG, "ime action key:" + actionId);
                        // Only these close the keyboard; any other action is left to the default
                        // handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                            LogUtils.i(TAG, "Hide soft imput window, ime action key:" + actionId);
                            WidgetUtils.hideSoftInputWindow(BoarHuntingRegisterActivity.this, v);
                            return true;
                        }
                        return false;
                    }
                });
        }

        switch (view.getId()) {
            case R.id.boarhunting_register_tv_area:// 地区
                // On confirm, the callback writes both the visible text and area, then closes the
                // popup. Cancel only closes it, so the previous area stays.
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String citys, String areaCode) {
                        boarhunting_register_tv_area.setText(citys);
                        area = citys;
                        Log.i(TAG, "onSure: "+area);
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
                break;
            case R.id.boarhunting_register_tv_huntdate://打猎日期
                // Type 1 selects canlendar[1]. The view id is passed back to the handler so it
                // knows which text to set.
                selectDate(1, R.id.boarhunting_register_tv_huntdate);

                break;
            case R.id.boarhunting_register_tv_checkdate://检查日期
                selectDate(2, R.id.boarhunting_register_tv_checkdate);
                break;
            case R.id.boarhunting_register_tv_save://保存
                // Clicks are turned off before save, and each way out of save turns them back on:
                // a failed check, a network failure, or any server reply. A second tap therefore
                // cannot post again while a request is pending.
                tv_save.setClickable(false);
                save();
                break;
            case R.id.title_back_son:
                finish();
                break;
        }
    }

    /*
       设置焦点并且弹出软键盘
    */
    private void setETFocusAndIMM(TextView editText, String tag) {
        LogUtils.i(TAG, tag);
        // 获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        // The keyboard is requested only after the field holds focus, because showSoftInput acts
        // on the focused view.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 2);
    }

    private void setWidgetsFocusable(boolean isFoucable) {
        // Only the area view and three fields are toggled here. The hunting unit and actual count
        // fields keep whatever focusability they had.
        boarhunting_register_tv_area.setFocusable(isFoucable);
        boarhunting_register_tv_huntnumber.setFocusable(isFoucable);
        boarhunting_register_tv_huntCode.setFocusable(isFoucable);
        boarhunting_register_tv_huntplace.setFocusable(isFoucable);
    }

    //显示省市县三级联动选择器
    private void showPickerView() {// 弹出选择器
        // The three selected positions are read back through the parallel lists, each index used
        // at the same depth in options1Items, options2Items and options3Items.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);

                String str = "";
                // The shown text depends on whether a whole-province or whole-city entry was
                // picked. If the joined text contains 全省 the province name is shown, if it
                // contains 全市 the city name, otherwise the district name.
                if(tx.contains("全省")){
                    str = options1Items.get(options1).getPickerViewText()  ;
                }else if(tx.contains("全市")){
                    str = options2Items.get(options1).get(options2)  ;
                }else{
                    str = options3Items.get(options1).get(options2).get(options3);
                }
                boarhunting_register_tv_area.setText(str);
                // area always takes the district entry, even when the shown text is the province
                // or city name.
                area = options3Items.get(options1).get(options2).get(options3);
                Log.i(TAG, "onOptionsSelect1: "+area);
            }
        })
                .setOutSideCancelable(false)
                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setContentTextSize(13)
                .build();

        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    //解析地区json数据
    private void initJsonData() {//解析数据

        // Reads the province file from assets; parseData turns its JSON array into JsonBean
        // entries.
        String JsonData = JsonFileReader.getJson(this,"province_data.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /*
          * 添加省份数据，只保留福建省
          *
          * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
          * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // options1Items and jsonBean are the same list, so this removal also shrinks jsonBean. The
        // loop walks backwards so that removing index i does not shift entries still to be
        // checked. Only entries named 福建省 remain.
        for (int i = options1Items.size() - 1; i >= 0; i--) {  // 遍历list，i为list的下标
            if (!options1Items.get(i).getName().equals("福建省")) {
                options1Items.remove(i);
            }
        }

        // Because jsonBean now holds only the kept provinces, this loop builds exactly one city
        // list and one district list per kept province. That keeps all three levels index-aligned
        // with options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }
    //Gson 解析
    public ArrayList<JsonBean> parseData(String result) {
        // On any parse error the stack trace is printed and the entries read so far are returned.
        // A file that is not a JSON array therefore gives an empty list and an empty picker.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is turned back into a JSON string and mapped to a JsonBean by
                // Gson.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    //选择日期
    @SuppressLint({"InflateParams", "StringFormatInvalid"})
    private void selectDate(final int type, int resourceid) {
        // The dialog opens on the stored calendar for this type, so reopening it shows the last
        // chosen date.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                canlendar[type].set(Calendar.YEAR, year);
                // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored without
                // adjustment.
                canlendar[type].set(Calendar.MONTH, monthOfYear);
                canlendar[type].set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Log.i(TAG, "onDateSet: "+year+monthOfYear+dayOfMonth);
                // The view id is posted as the message code, and the handler formats and shows the
                // date.
                handler.sendEmptyMessage(resourceid);
            }
        }, canlendar[type].get(Calendar.YEAR), canlendar[type].get(Calendar.MONTH), canlendar[type].get(Calendar.DAY_OF_MONTH)).show();
    }

    //保存数据
    public void save() {
        // Required fields are checked first, then lengths. Either failure re-enables the button
        // and sends nothing.
        if (!checkIsNeed()) {
            tv_save.setClickable(true);
            return;
        }
        if (checkIsNumberOver()) {
            tv_save.setClickable(true);
            return;
        }
        String registerUrl = new ApiService().boarHuntingLicenceRegisterUrl;

        Map<Object, Object> params = new HashMap<>();
        // The token goes both in the body and, below, in the query string.
        params.put("access-token", BasicParams.getToken(this));
        params.put("approvalNumberHunting", boarhunting_register_tv_huntnumber.getText());//批准猎捕数量
        params.put("area", boarhunting_register_tv_area.getText().toString());//区域
        params.put("huntingUnit", boarhunting_register_tv_huntdept.getText());//狩猎单位

        // Optional fields are added only when non-empty, so a blank field sends no key at all. The
        // actual hunting count is sent as a long.
        if (!TextUtils.isEmpty(boarhunting_register_tv_trulyhuntnumber.getText().toString())) {
            params.put("huntingCount", Long.parseLong(boarhunting_register_tv_trulyhuntnumber.getText().toString()));//狩猎数量
        }

        if (!TextUtils.isEmpty(boarhunting_register_tv_huntCode.getText().toString())) {
            params.put("huntingPermitNo", boarhunting_register_tv_huntCode.getText().toString());//狩猎许可号
        }

        if (!TextUtils.isEmpty(boarhunting_register_tv_huntplace.getText().toString())) {
            params.put("huntingPlace", boarhunting_register_tv_huntplace.getText().toString());//狩猎地点
        }

        if (!TextUtils.isEmpty(boarhunting_register_tv_huntdate.getText().toString())) {
            // Date texts in yyyy-MM-dd form are converted by CommonUtils.getStringToDate before
            // they are sent.
            params.put("huntingTime", CommonUtils.getStringToDate(boarhunting_register_tv_huntdate.getText().toString()));//狩猎时间
        }
        if (!TextUtils.isEmpty(boarhunting_register_tv_checkdate.getText().toString())) {
            params.put("inspectionTime", CommonUtils.getStringToDate(boarhunting_register_tv_checkdate.getText().toString()));//检验时间
        }
        params.put("registrat", registrat);//登记人

        String urlStr = registerUrl + "?access-token=" + BasicParams.getToken(this);

        // The session id goes with the request as a SESSION cookie string.
        OkHttp.postAsync(urlStr, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                tv_save.setClickable(true);
                Log.i(TAG, "requestFailure: "+e.getMessage());
                ToastUtils.show(BoarHuntingRegisterActivity.this,e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                tv_save.setClickable(true);
                // The reply body is decrypted with SecurityUtil.decryptSm4 before it is parsed as
                // a JSON map.
                String response = SecurityUtil.decryptSm4(result);
                Log.i(TAG, "requestSuccess: "+response);
                Map jsonObject = com.brisaren.wxwp.utils.JsonUtils.parseJson(response, Map.class);
                // A reply with no code field is only logged, and the screen stays open.
                if (jsonObject.get("code") == null) {
                    Log.i(TAG, "getCodeFail! ");
                    return;
                }
                // The code value is read as a Double, and 0 means the record was saved. Any other
                // value shows the server's message and keeps the form open for correction.
                if (((Double) jsonObject.get("code")).intValue() == 0) {
                    Log.i(TAG, "requestSuccess: "+jsonObject.get("message"));
                    ToastUtils.show(BoarHuntingRegisterActivity.this, "保存成功！");
                    Intent intent = getIntent();
                    // RESULT_OK lets the launching screen tell that the record was saved.
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    Log.i(TAG, "requestFailure: "+jsonObject.get("message"));
                    ToastUtils.show(BoarHuntingRegisterActivity.this,(String) jsonObject.get("message"));
                }
            }
        });
    }

    //检验必填项是否填
    public boolean checkIsNeed() {
        String boarhunting_area = boarhunting_register_tv_area.getText().toString();
        String boarhunting_dept = boarhunting_register_tv_huntdept.getText().toString();
        String boarhunting_number = boarhunting_register_tv_huntnumber.getText().toString();

        // The toast is shown before the result is computed, so a single toast names every missing
        // required field. It shows nothing when all three are filled.
        toastIsNeedMessage(boarhunting_area, boarhunting_dept, boarhunting_number);
        return (!TextUtils.isEmpty(boarhunting_area) && !TextUtils.isEmpty(boarhunting_dept) && !TextUtils.isEmpty(boarhunting_number));
    }

    //检验输入长度是否超限
    public boolean checkIsNumberOver() {
        // Checks run in field order and stop at the first field over its limit, so only one
        // warning appears. For example, an 8-character approved number fails the 7-character
        // limit, while 7 characters pass.
        if (boarhunting_register_tv_huntdept.getText().length() > 25) {
            ToastUtils.show(this, R.string.boarhunting_numberover_huntdept_warn);
            return true;
        } else if (boarhunting_register_tv_huntnumber.getText().length() > 7) {
            ToastUtils.show(this, R.string.boarhunting_numberover_huntpnumber_warn);
            return true;
        } else if (boarhunting_register_tv_huntCode.getText().length() > 25) {
            ToastUtils.show(this, R.string.boarhunting_numberover_huntcode_warn);
            return true;
        } else if (boarhunting_register_tv_huntplace.getText().length() > 50) {
            ToastUtils.show(this, R.string.boarhunting_numberover_huntplace_warn);
            return true;
        } else if(boarhunting_register_tv_trulyhuntnumber.getText().length() > 7){
            ToastUtils.show(this, R.string.boarhunting_numberover_trulyhuntpnumber_warn);
            return true;
        }
        return false;
    }
    private void toastIsNeedMessage(String boarhunting_area, String boarhunting_dept, String boarhunting_number) {

        // Each combination of empty fields maps to exactly one message. For example, with the area
        // filled, the unit empty and the number filled, only the hunting unit message is shown.
        if (TextUtils.isEmpty(boarhunting_area)) {//如果地区未填
            if (TextUtils.isEmpty(boarhunting_dept)) {//如果地区、猎捕单位未填
                if (TextUtils.isEmpty(boarhunting_number)) {//如果批准捕猎数量未填
                    ToastUtils.show(this, "行政区划,猎捕单位,批准猎捕数量不能为空!");
                } else {
                    ToastUtils.show(this, "行政区划,猎捕单位不能为空!");
                }
            } else if (TextUtils.isEmpty(boarhunting_number)) {
                ToastUtils.show(this, "行政区划,批准猎捕数量不能为空!");
            } else {
                ToastUtils.show(this, "行政区划不能为空!");
            }
        } else if (TextUtils.isEmpty(boarhunting_dept)) {//地区已填，猎捕单位未填
            if (TextUtils.isEmpty(boarhunting_number)) {//如果批准捕猎数量未填
                ToastUtils.show(this, "猎捕单位,批准猎捕数量不能为空!");
            } else {
                ToastUtils.show(this, "猎捕单位不能为空!");
            }
        } else if (TextUtils.isEmpty(boarhunting_number)) {
            ToastUtils.show(this, "批准猎捕数量不能为空!");
        }
    }

    //获取个人信息
    public void getUserDetailInfo() {
        // Posts param=1 with the session cookie. Only the name field of the decrypted reply is
        // kept, stored as registrat.
        String getUserTokenUrl = new ApiService().userDetailInfoURL;
        Map<Object, Object> params1 = new HashMap<>();
        params1.put("param", 1);

        OkHttp.postAsync(getUserTokenUrl, params1, "SESSION=" + CommonUtils.getInstance().getSessionId(BoarHuntingRegisterActivity.this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure only shows a toast, so registrat stays null for any later save.
                ToastUtils.show(BoarHuntingRegisterActivity.this, "网络请求失败！");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String response = SecurityUtil.decryptSm4(result);
                LogUtils.i("个人信息：", response);
                Map all = JsonUtils.parseJson(response, Map.class);
                registrat = (String) all.get("name");
            }
        });
    }

    /**
     * Clears focus from whichever of the five text fields holds it; the handler calls this before
     * showing a picked date.
     */
    public void clearFocus() {
        if (boarhunting_register_tv_huntdept.hasFocus()) {
            boarhunting_register_tv_huntdept.clearFocus();
        }
        if (boarhunting_register_tv_huntnumber.hasFocus()) {
            boarhunting_register_tv_huntnumber.clearFocus();
        }
        if (boarhunting_register_tv_huntCode.hasFocus()) {
            boarhunting_register_tv_huntCode.clearFocus();
        }
        if (boarhunting_register_tv_huntplace.hasFocus()) {
            boarhunting_register_tv_huntplace.clearFocus();
        }
        if (boarhunting_register_tv_trulyhuntnumber.hasFocus()) {
            boarhunting_register_tv_trulyhuntnumber.clearFocus();
        }
    }
}
