/*
 * Collects the parameters for a random inspection draw and sends them to the server: enterprise
 * count or percentage, enforcement staff count, optional experts and organizations, and an
 * enterprise range picked in a popup tag grid. initView reads the intent extras, derives
 * warehouseCategory and tagCode from dangerType, builds the popup and queries the user's region
 * and enterprise total for the header line. Range choices live in enterRangeSelectMark. The
 * popup's submit button and each summary tag's delete icon turn them into the comma lists
 * rangeParam and tagCode. Next step validates the form and posts it to the counts endpoint; code
 * "0000" packs a DsParam and opens DsResultAct.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.DsParam;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.ui.view.checkView.CheckSelectBar;
import com.brisaren.wxwp.utils.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类：随机检查界面
 */
public class SelectDsNumberAct extends AbsActivity {
    /**
     * Shared by both requests; initView creates it just before getUserAreaAndEnterCount, which
     * needs it.
     */
    private CommonInterfaceImp commonInterfaceImp;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_sponsor_examine;
    @Bind(R.id.fl_step_layout)
    FrameLayout fl_step_layout;
    @Bind(R.id.tv_ds_enter_total)
    TextView tv_ds_enter_total;
    @Bind(R.id.ll_ds_select_enter_range)
    LinearLayout ll_ds_select_enter_range;
    @Bind(R.id.tv_ds_select_enter_range)
    TextView tv_ds_select_enter_range;
    @Bind(R.id.tfl_tag_enter_range)
    TagFlowLayout tfl_tag_enter_range;
    @Bind(R.id.tv_ds_rule_number)
    TextView tv_ds_rule_number;
    @Bind(R.id.tv_ds_rule_persent)
    TextView tv_ds_rule_persent;
    @Bind(R.id.et_ds_enter_number)
    EditText et_ds_enter_number;
    @Bind(R.id.et_ds_person_number)
    EditText et_ds_person_number;
    @Bind(R.id.tv_rule_expert_true)
    TextView tv_rule_expert_true;
    @Bind(R.id.tv_rule_expert_false)
    TextView tv_rule_expert_false;
    @Bind(R.id.ll_expert_layout)
    LinearLayout ll_expert_layout;
    @Bind(R.id.et_expert_number)
    EditText et_expert_number;
    @Bind(R.id.tv_symbol)
    TextView tv_symbol;
    @Bind(R.id.tv_next_step)
    TextView tv_next_step;
    @Bind(R.id.tv_rule_organization_true)
    TextView tv_rule_organization_true;
    @Bind(R.id.tv_rule_organization_false)
    TextView tv_rule_organization_false;
    @Bind(R.id.et_organization_number)
    TextView et_organization_number;
    @Bind(R.id.ll_organization_layout)
    LinearLayout ll_organization_layout;
    @Bind(R.id.ll_item_organization)
    LinearLayout ll_item_organization;
    @Bind(R.id.layout_enter_range)
    LinearLayout layoutEnterRange;
    @Bind(R.id.tv_title_check_num)
    TextView tvTitleCheckNum;


    private PopupWindow popup_flow_layout;
    private LayoutInflater mTagInflater;
    private TagFlowLayout tfl;
    /**
     * 1 means et_ds_enter_number holds a count of enterprises and 2 a percentage. It picks the
     * empty-field message and is sent as companyParam.
     */
    private int companyParam;

    /**
     * Read from the "dangetType" extra; nearly every branch below keys off it.
     */
    private int dangerType;//检查类型
    /**
     * 0 means not a warehouse type. initData maps dangerType 31 and 40 to 44 onto other codes,
     * e.g. 42 becomes 5, and when the code is nonzero it replaces dangerType in requests.
     */
    private int warehouseCategory;//仓库类型
    private int checkType;
    private DialogCallback dialogCallback;
    /**
     * Filled from the region query's count. It is sent as ckMaxCount for warehouse and site
     * checks, and stays 0 if that query has not answered yet.
     */
    private int TotalEnterNum; //获取用户的企业数量

    /**
     * Option labels and their codes, read as parallel arrays by index; index 0 is treated as the
     * select-all option everywhere below.
     */
    private String[] enterRange;
    private String[] enterRangeCode;

    //选中标记
    private boolean[] enterRangeSelectMark;
    /**
     * 1 means experts are requested and 2 means they are not. initData starts it at 2, and it
     * drives the param and proCount request fields.
     */
    private int have_expert;
    /**
     * Same 1/2 meaning for organizations, but nothing sets it before a tap, so it is sent as 0
     * until the user picks an option.
     */
    private int have_organization;
    /**
     * leftDrawable marks the chosen option of a pair and leftDrawable1 the other one; see
     * changeStatus.
     */
    private Drawable leftDrawable;
    private Drawable leftDrawable1;
    private String dangerTypeName;
    /**
     * Comma-joined codes of the selected range options, e.g. "code2,code4", with no trailing
     * comma; empty means no range was chosen.
     */
    private String rangeParam;
    private int[] rangCode;
    /**
     * Fixed at "1" or "2" for dangerType 21/22. For other types it is null until submit or a tag
     * delete rebuilds it as a comma list of tache tag codes.
     */
    private String tagCode;

    /**
     * The extra key "dangetType" must match the key readExtra uses, or dangerType reads as 0.
     */
    public static void startSelectDsNumberAct(Context context, int checkType, int dangetType, String dangerTypeName) {
        Intent intent = new Intent(context, SelectDsNumberAct.class);
        intent.putExtra("checkType", checkType);
        intent.putExtra("dangetType", dangetType);
        intent.putExtra("dangerTypeName", dangerTypeName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_ds_number;
    }

    /**
     * Missing int extras default to 0. With dangerType 0 no mapping in initData applies and the
     * organization row is hidden.
     */
    private void readExtra() {
        Intent intent = getIntent();
        checkType = intent.getIntExtra("checkType", 0);
        dangerType = intent.getIntExtra("dangetType", 0);
        dangerTypeName = intent.getStringExtra("dangerTypeName");
    }

    /**
     * tv_sponsor_examine doubles as the switch to normal mode; onClick handles it.
     */
    @Override
    protected void setTitle() {
        tv_title.setText("双随机独立检查");
        tv_sponsor_examine.setVisibility(View.VISIBLE);
        tv_sponsor_examine.setText("普通模式");
    }

    /**
     * Order matters here. readExtra must run before initData and initEnterRangeNew, which branch
     * on dangerType. initData must set warehouseCategory and dialogCallback before
     * getUserAreaAndEnterCount uses them.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);        //注册
        readExtra();
        initData();
        initEnterRangeNew();
        commonInterfaceImp = new CommonInterfaceImp();
        getUserAreaAndEnterCount();
        // dangerType 31 already maps to warehouseCategory 3, so this label covers every warehouse
        // type. 32 gets the site label, and other types keep the layout's text.
        if (dangerType == 31 || warehouseCategory != 0) {
            tvTitleCheckNum.setText("抽取的仓库数量");
        } else if (dangerType == 32) {
            tvTitleCheckNum.setText("抽取的工地数量");
        }
        // Warehouse and site checks hide the enterprise range row.
        if (warehouseCategory != 0 || dangerType == 32) {
            layoutEnterRange.setVisibility(View.GONE);
        }
    }

    /**
     * Closes on message -1, which onClick posts when switching to normal mode; registration lasts
     * until onDestroy.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage() == -1) {
            finish(); //接收到信息关闭此Activity
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);        //反注册
    }

    /**
     * Sets the screen defaults: step bar at step 1, number mode, no experts, empty range, the
     * option icons and the loading dialog. It then derives warehouseCategory and tagCode from
     * dangerType.
     */
    private void initData() {
        /**步骤指示图*/
        fl_step_layout.addView(CheckSelectBar.initView(getApplicationContext(), 1,
                "参数设置", "创建任务", "开始检查"));
        mTagInflater = LayoutInflater.from(this);
        companyParam = 1;
        have_expert = 2;
        rangeParam = "";
        leftDrawable = getResources().getDrawable(R.mipmap.manzu_icon);
        leftDrawable1 = getResources().getDrawable(R.mipmap.xuanxiang_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // here before changeStatus uses these drawables.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        leftDrawable1.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        dialogCallback = new DialogCallback(this, "数据加载中......");
        warehouseCategory = 0;
        // Example: dangerType 41 gives warehouseCategory 2; any type not listed keeps 0.
        if (dangerType == 31) {
            warehouseCategory = 3;
        } else if (dangerType == 40) {
            warehouseCategory = 1;
        } else if (dangerType == 41) {
            warehouseCategory = 2;
        } else if (dangerType == 42) {
            warehouseCategory = 5;
        } else if (dangerType == 43) {
            warehouseCategory = 6;
        } else if (dangerType == 44) {
            warehouseCategory = 9;
        }

        if (dangerType == 21) {
            tagCode = "1";
        } else if (dangerType == 22) {
            tagCode = "2";
        }

        // The organization option row is shown only for dangerType 1.
        if (dangerType != 1) {
            ll_item_organization.setVisibility(View.GONE);
        }

        et_ds_enter_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor after the last character each time the text changes.
                et_ds_enter_number.setSelection(s.length());
            }
        });
    }


    /**
     * Shows the loading dialog and asks for the user's region name and enterprise count. The
     * answer arrives in getAreaAndEnterNumberInterface, which closes the dialog.
     */
    private void getUserAreaAndEnterCount() {
        dialogCallback.onStart();
        String url = new ApiService().queryUserRegionAndEnterCountUrl;
        Map<String, Object> parms = new HashMap<>();
        // 31 and 32 are both sent as 3 and told apart by MbParam ("ck" because 31 has
        // warehouseCategory 3, "gd" for 32). For example, 41 sends 2 and 21 is sent unchanged.
        if (dangerType == 31 || dangerType == 32) {
            parms.put("dangerType", 3);
        } else {
            if (warehouseCategory != 0) {
                parms.put("dangerType", warehouseCategory);
            } else {
                parms.put("dangerType", dangerType);
            }
        }
        if (warehouseCategory != 0) {
            parms.put("MbParam", "ck");
        }
        if (dangerType == 32) {
            parms.put("MbParam", "gd");
        }
        commonInterfaceImp.getData(this, getAreaAndEnterNumberInterface, parms, url);
    }

    /**
     * Handles the region answer. Null means the request failed; otherwise name and count fill
     * tv_ds_enter_total and TotalEnterNum.
     */
    CommonInterface getAreaAndEnterNumberInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> result) {
            dialogCallback.onFinish();
            if (result == null) {
                ToastUtils.show(SelectDsNumberAct.this, "网络请求失败！");
                return;
            }
            String dis_name = (String) result.get("name");
            // count must be a Double or the cast throws; intValue truncates, e.g. 12.0 gives 12.
            TotalEnterNum = ((Double) result.get("count")).intValue();
            String dangerName = BasicParams.getDangerTypeName(dangerType);
            // Site checks name the danger type and warehouse checks name the warehouse type. Every
            // other type adds the word for enterprise after the danger type name.
            if (warehouseCategory != 0 || dangerType == 32) {
                if (dangerType == 32) {
                    tv_ds_enter_total.setText("您的辖区 " + dis_name + "，共有"
                            + dangerName + " " + TotalEnterNum + " 家");
                } else {
                    String warehouseTypeName = BasicParams.getWarehouseTypeName(warehouseCategory);
                    tv_ds_enter_total.setText("您的辖区 " + dis_name + "，共有"
                            + warehouseTypeName + " " + TotalEnterNum + " 家");
                }
            } else {
                tv_ds_enter_total.setText("您的辖区 " + dis_name + "，共有"
                        + dangerName + "企业 " + TotalEnterNum + " 家");
            }
        }
    };

    /**
     * Validates the form and sends the selection parameters. Each early return makes tv_next_step
     * clickable again, because onClick disabled it before calling here.
     */
    private void getCounts() {
        if (TextUtils.isEmpty(et_ds_enter_number.getText().toString())) {
            if (companyParam == 1) {
                ToastUtils.show(this, "企业数量不能为空");
                tv_next_step.setClickable(true);
            } else {
                ToastUtils.show(this, "企业百分比不能为空");
                tv_next_step.setClickable(true);
            }
            return;
        }
        if (TextUtils.isEmpty(et_ds_person_number.getText().toString())) {
            ToastUtils.show(this, "执法人员数量不能为空");
            tv_next_step.setClickable(true);
            return;
        }
        String url = new ApiService().queryCountsUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("companyParam", companyParam + "");

        // Same mapping as the region query: 31 and 32 become 3, and a nonzero warehouseCategory
        // overrides it.
        int dangerType1 = dangerType;
        if (dangerType == 31 || dangerType == 32) {
            dangerType1 = 3;
        }

        if (warehouseCategory != 0) {
            params.put("dangerType", warehouseCategory + "");
        } else {
            params.put("dangerType", dangerType1 + "");
        }
        params.put("isUnion", "2");

        // Flag 1 adds the expert count from et_expert_number; with 2 no count is sent.
        params.put("param", have_expert + ""); //是否需要专家
        if (have_expert == 1) {
            params.put("proCount", et_expert_number.getText().toString());
        }

        // jgParam carries have_organization as it is, 0 if never chosen; jgCount is added only for
        // 1.
        params.put("jgParam", have_organization + ""); //是否需要机构
        if (have_organization == 1) {
            params.put("jgCount", et_organization_number.getText().toString());
        }
        // parseInt normalises the number, e.g. "007" is sent as "7"; text that is not an integer
        // makes it throw.
        params.put("qyCount", Integer.parseInt(et_ds_enter_number.getText().toString()) + "");
        // A rangeParam whose first character is '0', e.g. "0,5", is replaced by an empty string in
        // the field itself. TacheName and DsParam then get the empty value as well.
        if (rangeParam.contains("0") && rangeParam.indexOf("0") == 0) {
            rangeParam = "";
        }
        params.put("rangeParam", rangeParam);
        params.put("zfCount", et_ds_person_number.getText().toString());
        params.put("zfParam", "1");
        params.put("qz", "");
        params.put("wh", "");
        params.put("link", "");
        params.put("isApp", 1);

        // EnterpriseRole uses 2 for 21/22 and otherwise the raw dangerType, not the mapped code,
        // so 31 is sent as 31.
        if (dangerType == 21 || dangerType == 22) {
            params.put("EnterpriseRole", 2);
        } else {
            params.put("EnterpriseRole", dangerType);
        }

        // TacheName repeats the same range list as rangeParam.
        params.put("TacheName", rangeParam);
        params.put("tagCode", tagCode);


        // Warehouse and site checks also send the total fetched earlier as ckMaxCount, plus their
        // MbParam. Only one of these two blocks applies, since 32 keeps warehouseCategory 0.
        if (warehouseCategory != 0) {
            params.put("ckMaxCount", TotalEnterNum + "");
            params.put("MbParam", "ck");
        }
        if (dangerType == 32) {
            params.put("MbParam", "gd");
            params.put("ckMaxCount", TotalEnterNum + "");
        }
        commonInterfaceImp.getData(this, getCountsInterface, params, url);
    }

    /**
     * Handles the counts answer. The button is re-enabled first so that every path leaves it
     * usable.
     */
    CommonInterface getCountsInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> result) {
            tv_next_step.setClickable(true);
            if (result == null) {
                ToastUtils.show(SelectDsNumberAct.this, "网络请求失败！");
                return;
            }
            Log.i("getCounts", "getData: " + result);
            String code = (String) result.get("code");
            // The expert count is read even when experts are off; an empty field gives 0.
            int proCount = (!TextUtils.isEmpty(et_expert_number.getText().toString())) ? Integer.parseInt(et_expert_number.getText().toString()) : 0;
            // Only code "0000" continues: comCount, the entered values and the range and tag codes
            // go into DsParam, and DsResultAct opens. Any other code shows the server's desc text.
            if (code.equals("0000")) {
                int comCount = ((Double) result.get("comCount")).intValue();
                DsParam dsParam = new DsParam(dangerType + "", comCount, et_ds_person_number.getText().toString(),
                        "", proCount, 0, 2, rangeParam.length() > 0 ? rangeParam : "", 1,
                        have_expert, checkType, have_organization + "", et_organization_number.getText().toString());
                dsParam.setDangerTypeName(dangerTypeName);
                dsParam.setTagCode(tagCode);
                dsParam.setWarehouseCategory(warehouseCategory);
                DsResultAct.startDsResultAct(SelectDsNumberAct.this, dsParam);
            } else {
                String desc = (String) result.get("desc");
                ToastUtils.show(SelectDsNumberAct.this, desc);
            }
        }
    };

    /**
     * One handler for every id that has a click listener, chosen by view id.
     */
    @OnClick({R.id.title_back, R.id.tv_next_step, R.id.ll_ds_select_enter_range, R.id.tv_ds_rule_number,
            R.id.tv_ds_rule_persent, R.id.tv_rule_expert_true, R.id.tv_rule_expert_false, R.id.tv_sponsor_examine,
            R.id.tv_rule_organization_true, R.id.tv_rule_organization_false})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_next_step:
                // Disabled before the request so repeated taps cannot send it twice; getCounts'
                // early returns and getCountsInterface turn it back on.
                tv_next_step.setClickable(false);
                getCounts();
                break;
            case R.id.ll_ds_select_enter_range:
                // Hides the keyboard, then shows the popup 500 ms later below
                // tv_ds_select_enter_range. Any view's token names the same window.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_ds_person_number.getWindowToken(), 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popup_flow_layout.showAsDropDown(tv_ds_select_enter_range);
                    }
                }, 500);
                break;
            // Number mode: plain hint and hidden percent sign; changeStatus(1, ...) marks the
            // first of the pair.
            case R.id.tv_ds_rule_number:
                companyParam = 1;
                et_ds_enter_number.setHint("请填写数值");
                tv_symbol.setVisibility(View.INVISIBLE);
                changeStatus(1, tv_ds_rule_number, tv_ds_rule_persent);
                break;
            // Percentage mode shows the percent sign next to the field and marks the second
            // option.
            case R.id.tv_ds_rule_persent:
                companyParam = 2;
                et_ds_enter_number.setHint("请填写百分比");
                tv_symbol.setVisibility(View.VISIBLE);
                changeStatus(2, tv_ds_rule_number, tv_ds_rule_persent);
                break;
            // The expert and organization options show or hide their count rows. Hidden rows keep
            // their text, but getCounts sends the count only when the flag is 1.
            case R.id.tv_rule_expert_true:
                have_expert = 1;
                ll_expert_layout.setVisibility(View.VISIBLE);
                changeStatus(1, tv_rule_expert_true, tv_rule_expert_false);
                break;
            case R.id.tv_rule_expert_false:
                have_expert = 2;
                ll_expert_layout.setVisibility(View.GONE);
                changeStatus(2, tv_rule_expert_true, tv_rule_expert_false);
                break;
            case R.id.tv_rule_organization_true:
                have_organization = 1;
                ll_organization_layout.setVisibility(View.VISIBLE);
                changeStatus(1, tv_rule_organization_true, tv_rule_organization_false);
                break;
            case R.id.tv_rule_organization_false:
                have_organization = 2;
                ll_organization_layout.setVisibility(View.GONE);
                changeStatus(2, tv_rule_organization_true, tv_rule_organization_false);
                break;
            // Opens normal mode, posts -1 so every registered subscriber listening for it closes,
            // then closes this screen.
            case R.id.tv_sponsor_examine:
                startActivity(new Intent(this, InitiateNormalCheckAct.class));
                EventBus.getDefault().post(new MessageEvent(-1));   //通信
                this.finish();
                break;
        }
    }

    /**
     * Status 1 gives the first view the chosen icon and the second view the other icon; any other
     * value swaps them.
     */
    private void changeStatus(int status, TextView rule_companyNumber, TextView rule_companyNumberPersent) {
        if (status == 1) {
            rule_companyNumber.setCompoundDrawables(leftDrawable, null, null, null);
            rule_companyNumberPersent.setCompoundDrawables(leftDrawable1, null, null, null);
        } else {
            rule_companyNumber.setCompoundDrawables(leftDrawable1, null, null, null);
            rule_companyNumberPersent.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    /**
     * Builds the range popup. It loads the option labels and codes for dangerType, clears the
     * flags, and wires the grid, reset and submit handlers that turn flags into rangeParam and
     * tagCode.
     */
    private void initEnterRangeNew() {
        // Both arrays are indexed together, so they must have the same length for the type.
        enterRange = CommonUtils.getInstance().getEnterRange(dangerType);
        enterRangeCode = CommonUtils.getInstance().getEnterRangeCode(dangerType);
        if (dangerType == 21) {
            tagCode = "1";
        } else if (dangerType == 22) {
            tagCode = "2";
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Sized from enterRange, so a flag index always matches an option index.
        enterRangeSelectMark = new boolean[enterRange.length];
        for (int p = 0; p < enterRangeSelectMark.length; p++) {
            enterRangeSelectMark[p] = false;
        }
        popup_flow_layout = new PopupWindow(SelectDsNumberAct.this);
        View contentView = LayoutInflater.from(SelectDsNumberAct.this).inflate(R.layout.popup_flow_layout, null);
        tfl = (TagFlowLayout) contentView.findViewById(R.id.tfl_enter_range);
        final TextView tv_reset = (TextView) contentView.findViewById(R.id.tv_reset);
        final TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        popup_flow_layout.setContentView(contentView);
        popup_flow_layout.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_flow_layout.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setFocusable(true) lets touches outside and the back
        // key dismiss the popup.
        popup_flow_layout.setBackgroundDrawable(new PaintDrawable());
        // The later calls win. Height becomes 3/7 of the screen height in integer math (e.g. 1920
        // px gives 822), and width becomes the full screen width.
        popup_flow_layout.setHeight(ScreenUtils.getSreenHeight(this) * 3 / 7);
        popup_flow_layout.setFocusable(true);
        popup_flow_layout.setWidth(ScreenUtils.getScreenWidth(this));

        // Each option is drawn with its check mark shown only when its flag is set;
        // notifyDataChanged redraws so the marks follow the array.
        tfl.setAdapter(new TagAdapter<String>(enterRange) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = mInflater.inflate(R.layout.item_flowlayout,
                        tfl, false);
                TextView tv = (TextView) view
                        .findViewById(R.id.tv_dangerTypeName);
                tv.setText(s);
                ImageView ivSlide = (ImageView) view.findViewById(R.id.iv_select_mark);
                if (enterRangeSelectMark[position]) {
                    ivSlide.setVisibility(View.VISIBLE);
                } else {
                    ivSlide.setVisibility(View.GONE);
                }
                return view;
            }
        });
        // Toggles one flag. Selecting a specific option clears the select-all flag at index 0, and
        // selecting index 0 clears every other flag. For example, flags [true,false,false] become
        // [false,false,true] after tapping index 2.
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ImageView ivSlide = (ImageView) view.findViewById(R.id.iv_select_mark);
                if (enterRangeSelectMark[position]) {
                    ivSlide.setVisibility(View.GONE);
                    enterRangeSelectMark[position] = false;
                } else {
                    ivSlide.setVisibility(View.VISIBLE);
                    enterRangeSelectMark[position] = true;
                    if (position != 0) {   //选中非全部
                        if (enterRangeSelectMark[0]) {
                            enterRangeSelectMark[0] = false;  //取消全部
                        }
                    } else {
                        for (int g = 1; g < enterRangeSelectMark.length; g++) {
                            enterRangeSelectMark[g] = false;
                        }
                    }
                }
                // Redraw so the icons of flags changed indirectly, such as index 0, match the
                // array.
                tfl.getAdapter().notifyDataChanged();
                if (tfl.getAdapter().getCount() < enterRange.length - 1) {
                    tv_ds_select_enter_range.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        // Reset clears every flag; rangeParam and the summary tags change only when submit runs.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tfl.getAdapter().setSelectedList(new int[]{0});
                for (int i = 0; i < enterRangeSelectMark.length; i++) {
                    enterRangeSelectMark[i] = false;
                }
            }
        });
        // Submit turns the flags into request values and summary tags, then closes the popup.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 21 and 22 keep their fixed tagCode; other types rebuild it from scratch.
                if (dangerType != 21 && dangerType != 22) {
                    tagCode = "";
                }
                rangeParam = "";

                // With select-all set, the other flags are cleared, the placeholder text shows
                // again and the summary tags are removed; the loop below then adds nothing.
                if (enterRangeSelectMark[0]) { //选中全部时清除其他选项
                    for (int i = 1; i < enterRangeSelectMark.length; i++) {
                        enterRangeSelectMark[i] = false;
                    }
                    tv_ds_select_enter_range.setVisibility(View.VISIBLE);
                    tfl_tag_enter_range.removeAllViews();
                }
                String rang_name = "";
                // Index 0 is skipped here. For 21/22 every chosen code goes into rangeParam. For
                // other types, an option whose tache tag code is 0 adds its range code, and any
                // other option adds that tag code to tagCode instead. Example: flags at 2 and 4
                // with tag codes 0 give "code2,code4,".
                for (int i = 1; i < enterRangeSelectMark.length; i++) {
                    if (enterRangeSelectMark[i]) {
                        if (dangerType == 21 || dangerType == 22) {
                            rangeParam = rangeParam + enterRangeCode[i] + ",";
                            rang_name = rang_name + enterRange[i] + ",";
                        } else {
                            if (CommonUtils.getInstance().getTacheTagCode(enterRange[i]) == 0) {
                                rangeParam = rangeParam + enterRangeCode[i] + ",";
                            } else {
                                tagCode = tagCode + CommonUtils.getInstance().getTacheTagCode(enterRange[i]) + ",";
                            }
                            rang_name = rang_name + enterRange[i] + ",";
                        }
                    }
                }
                // Drop the trailing comma, e.g. "code2,code4," becomes "code2,code4".
                if (!TextUtils.isEmpty(rangeParam)) {
                    rangeParam = rangeParam.substring(0, rangeParam.length() - 1);
                }
                if (!TextUtils.isEmpty(tagCode) && dangerType != 21 && dangerType != 22) {
                    tagCode = tagCode.substring(0, tagCode.length() - 1);
                }
                // Names are joined with commas and split back into the summary tag list; if none
                // is chosen, the previous tags stay on screen.
                if (rang_name.length() > 0) {
                    String[] ss = rang_name.substring(0, rang_name.length() - 1).split(",");
                    if (ss.length > 0) {
                        tv_ds_select_enter_range.setVisibility(View.INVISIBLE);
                    }
                    setTagEnterRangeNew(ss);
                }
                Log.i("rangeParam", "onClick: " + rangeParam);
                popup_flow_layout.dismiss();
            }
        });
    }

    /**
     * Shows each chosen option as a gray tag with a delete icon; an empty array changes nothing.
     */
    private void setTagEnterRangeNew(String[] ss) {
        if (ss.length <= 0) {
            return;
        }
        final List<String> arrTab = new ArrayList<>();
        for (int k = 0; k < ss.length; k++) {
            arrTab.add(ss[k]);
        }
        tfl_tag_enter_range.setAdapter(new TagAdapter<String>(arrTab) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                View view = mTagInflater.inflate(R.layout.item_tag_gray,
                        tfl_tag_enter_range, false);
                final TextView tv_tag_range_name = (TextView) view.findViewById(R.id.tv_tag_range_name);
                ImageView iv_tag_range_del = (ImageView) view.findViewById(R.id.iv_tag_range_del);
                tv_tag_range_name.setText(s);
                // The label is captured per view. Positions shift after a removal, which is why
                // the adapter is redrawn at the end of each delete.
                final String tag = arrTab.get(position);
                iv_tag_range_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every option with the same label is unchecked.
                        for (int j = 0; j < enterRange.length; j++) {
                            if (tag.equals(enterRange[j])) {
                                enterRangeSelectMark[j] = false;
                            }
                        }
                        // Both branches rebuild the values from all flags starting at index 0,
                        // unlike submit, which starts at 1; 21/22 restore their fixed tagCode.
                        if (dangerType == 21 || dangerType == 22) {
                            rangeParam = "";
                            if (dangerType == 21) {
                                tagCode = "1";
                            } else if (dangerType == 22) {
                                tagCode = "2";
                            }
                            for (int m = 0; m < enterRangeSelectMark.length; m++) {
                                if (enterRangeSelectMark[m]) {
                                    rangeParam = rangeParam + enterRangeCode[m] + ",";
                                }
                            }
                            if (!TextUtils.isEmpty(rangeParam)) {
                                rangeParam = rangeParam.substring(0, rangeParam.length() - 1);
                            }
                        } else {
                            rangeParam = "";
                            tagCode = "";
                            for (int y = 0; y < enterRangeSelectMark.length; y++) {
                                if (enterRangeSelectMark[y]) {
                                    if (CommonUtils.getInstance().getTacheTagCode(enterRange[y]) == 0) {
                                        rangeParam = rangeParam + enterRangeCode[y] + ",";
                                    } else {
                                        tagCode = tagCode + CommonUtils.getInstance().getTacheTagCode(enterRange[y]) + ",";
                                    }
                                }

                            }
                            if (!TextUtils.isEmpty(rangeParam)) {
                                rangeParam = rangeParam.substring(0, rangeParam.length() - 1);
                            }
                            if (!TextUtils.isEmpty(tagCode) && dangerType != 21 && dangerType != 22) {
                                tagCode = tagCode.substring(0, tagCode.length() - 1);
                            }
                        }

                        // Remove the tag, then redraw the popup grid so the cleared check mark
                        // disappears.
                        arrTab.remove(position);
                        tfl.getAdapter().notifyDataChanged();

                        if (tfl_tag_enter_range.getAdapter().getCount() < enterRange.length - 1) {
                            tv_ds_select_enter_range.setVisibility(View.INVISIBLE);
                        }
                        // An empty summary brings back the placeholder text.
                        if (tfl_tag_enter_range.getAdapter().getCount() <= 0) {
                            tv_ds_select_enter_range.setVisibility(View.VISIBLE);
                        }
                        // Redraws this summary adapter itself so the remaining tags get fresh
                        // positions and listeners.
                        notifyDataChanged();
                    }
                });
                return view;
            }
        });
    }

}
