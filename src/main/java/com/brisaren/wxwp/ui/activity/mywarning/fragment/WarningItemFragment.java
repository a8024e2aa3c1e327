/*
 * Shows the details of a single warning record, passed in as a key-value map together with a mode
 * number from 1 to 5. initView binds all the views, then picks the one panel that matches the
 * mode, makes it visible, and fills it from mode-specific map keys. Numbers in the map are read as
 * Double and truncated with intValue or longValue. Date values are treated as epoch milliseconds
 * and formatted with Utils.getStringTime. An instance made with the empty constructor has a null
 * map, so it only binds its views.
 */
package com.brisaren.wxwp.ui.activity.mywarning.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.brisaren.wxwp.utils.Utils;

import java.util.Date;
import java.util.Map;

/**
 * The suppression covers the lint check on fragments that have non-default constructors. Android
 * re-creates fragments through the empty constructor, so a re-created instance gets a null dataMap
 * and warnMode 0, and initView stops right after binding.
 */
@SuppressLint("ValidFragment")
public class WarningItemFragment extends AbsFragment {

    /**
     * The name and status header is shared by every mode; each case fills in the status, and the
     * title is set except when case 3 receives an unknown TASK_TYPE.
     */
    @Bind(R.id.tv_warn_name)
    TextView tv_warn_name;//预警名称
    @Bind(R.id.tv_warn_status)
    TextView tv_warn_status;//预警状态

    /**
     * The five ll_typeB containers are the per-mode panels. initView only ever sets one of them to
     * VISIBLE and never hides the others, so they must start hidden in the layout.
     */
    @Bind(R.id.ll_typeB1)
    LinearLayout ll_typeB1;
    @Bind(R.id.tv_B1_enterName)
    TextView tv_B1_enterName;
    @Bind(R.id.tv_B1_warnContent)
    TextView tv_B1_warnContent;
    @Bind(R.id.tv_B1_warnTimeLimit)
    TextView tv_B1_warnTimeLimit;
    @Bind(R.id.tv_B1_enterName_key)
    TextView tv_B1_enterName_key;//key:企业/仓库/工地名称

    @Bind(R.id.ll_typeB2)
    LinearLayout ll_typeB2;
    @Bind(R.id.tv_B2_enterName)
    TextView tv_B2_enterName;
    @Bind(R.id.tv_B2_licenseName)
    TextView tv_B2_licenseName;
    @Bind(R.id.tv_B2_licenseCode)
    TextView tv_B2_licenseCode;
    @Bind(R.id.tv_B2_licenseOffice)
    TextView tv_B2_licenseOffice;
    @Bind(R.id.tv_B2_startDate)
    TextView tv_B2_startDate;
    @Bind(R.id.tv_B2_endDate)
    TextView tv_B2_endDate;

    @Bind(R.id.ll_typeB3)
    LinearLayout ll_typeB3;
    @Bind(R.id.tv_B3_enterName)
    TextView tv_B3_enterName;
    @Bind(R.id.tv_B3_licenseName)
    TextView tv_B3_licenseName;
    @Bind(R.id.tv_B3_licenseCode)
    TextView tv_B3_licenseCode;
    @Bind(R.id.tv_B3_licenseOffice)
    TextView tv_B3_licenseOffice;
    @Bind(R.id.tv_B3_startDate)
    TextView tv_B3_startDate;
    @Bind(R.id.tv_B3_endDate)
    TextView tv_B3_endDate;

    @Bind(R.id.ll_typeB4)
    LinearLayout ll_typeB4;
    @Bind(R.id.tv_B4_warehouseName)
    TextView tv_B4_warehouseName;
    @Bind(R.id.tv_B4_itemName)
    TextView tv_B4_itemName;
    @Bind(R.id.tv_B4_systemNum)
    TextView tv_B4_systemNum;
    @Bind(R.id.tv_B4_infactNum)
    TextView tv_B4_infactNum;
    @Bind(R.id.tv_B4_createDate)
    TextView tv_B4_createDate;

    @Bind(R.id.ll_typeB5)
    LinearLayout ll_typeB5;
    @Bind(R.id.tv_B5_siteName)
    TextView tv_B5_siteName;
    @Bind(R.id.tv_B5_describe)
    TextView tv_B5_describe;

    /**
     * This holds the raw warning record, and the keys read from it depend on warnMode. Numeric
     * entries are cast to Double, so a value stored as Integer or Long would throw
     * ClassCastException. A missing key that is unboxed throws NullPointerException.
     */
    Map<String, Object> dataMap;
    /**
     * Selects the panel: 1 to 5 each fill one panel, and any other value leaves the views bound
     * but empty.
     */
    int warnMode;

    /**
     * Keeps a reference to the caller's map rather than a copy, so the map's contents at initView
     * time are what get shown.
     */
    public WarningItemFragment(Map<String, Object> dataMap, int warnMode) {
        this.dataMap = dataMap;
        this.warnMode = warnMode;
    }

    public WarningItemFragment() {
    }


    @Override
    public void initView(View view) {
        // Binding happens before the null check, so the view fields are set even when there is no
        // data to show.
        ButterKnife.bind(this, view);
        if (dataMap == null) {
            return;
        }
        switch (warnMode) {
            case 1:
                ll_typeB3.setVisibility(View.VISIBLE);
                tv_warn_name.setText((String) dataMap.get("SHOW_TITTLE"));
                // IS_HANDLE uses 0 for unhandled and 1 for handled, and any other value such as
                // 2.0 shows as under review.
                int status = ((Double) dataMap.get("IS_HANDLE")).intValue();
                if (status == 0) {//0-未处理
                    tv_warn_status.setText("未处理");
                } else if (status == 1) {//1-已处理
                    tv_warn_status.setText("已处理");
                } else {//其他-审核中
                    tv_warn_status.setText("审核中");
                }
                tv_B3_enterName.setText((String) dataMap.get("ENTERPRISE_NAME"));
                // Mode 1 reads the license name from LICENSE_NAME_TYPE, while mode 2 reads
                // LICENSE_TYPE.
                tv_B3_licenseName.setText((String) dataMap.get("LICENSE_NAME_TYPE"));
                tv_B3_licenseCode.setText((String) dataMap.get("LICENSE_NO"));
                tv_B3_licenseOffice.setText((String) dataMap.get("ISSUE_OFFICE"));
                // Both validity dates are optional: when a key is absent, its text view keeps the
                // layout's text. longValue drops any fractional milliseconds before the Date is
                // built.
                if (dataMap.get("VALIDITY_START_DATE") != null)
                    tv_B3_startDate.setText(Utils.getStringTime(new Date(
                            ((Double) dataMap.get("VALIDITY_START_DATE")).longValue())));
                if (dataMap.get("VALIDITY_CUTOFF_DATE") != null)
                    tv_B3_endDate.setText(Utils.getStringTime(new Date(
                            ((Double) dataMap.get("VALIDITY_CUTOFF_DATE")).longValue())));
                break;
            case 2:
                // Mode 2 follows the same steps as mode 1 but fills the B2 panel and takes the
                // license name from a different key.
                ll_typeB2.setVisibility(View.VISIBLE);
                int status2 = ((Double) dataMap.get("IS_HANDLE")).intValue();
                if (status2 == 0) {//0-未处理
                    tv_warn_status.setText("未处理");
                } else if (status2 == 1) {//1-已处理
                    tv_warn_status.setText("已处理");
                } else {//其他-审核中
                    tv_warn_status.setText("审核中");
                }
                tv_warn_name.setText((String) dataMap.get("SHOW_TITTLE"));
                tv_B2_enterName.setText((String) dataMap.get("ENTERPRISE_NAME"));
                tv_B2_licenseName.setText((String) dataMap.get("LICENSE_TYPE"));
                tv_B2_licenseCode.setText((String) dataMap.get("LICENSE_NO"));
                tv_B2_licenseOffice.setText((String) dataMap.get("ISSUE_OFFICE"));
                if (dataMap.get("VALIDITY_START_DATE") != null)
                    tv_B2_startDate.setText(Utils.getStringTime(new Date(
                            ((Double) dataMap.get("VALIDITY_START_DATE")).longValue())));
                if (dataMap.get("VALIDITY_CUTOFF_DATE") != null)
                    tv_B2_endDate.setText(Utils.getStringTime(new Date(
                            ((Double) dataMap.get("VALIDITY_CUTOFF_DATE")).longValue())));
                break;
            case 3://隐患预警,TASK_TYPE：1-企业, 2-仓库, 3-工地
                ll_typeB1.setVisibility(View.VISIBLE);
                // TASK_TYPE 1, 2 and 3 set both the title and the name label. Any other value
                // leaves the two views with their layout text, while the panel is still shown.
                switch (((Double) dataMap.get("TASK_TYPE")).intValue()) {
                    case 1:
                        tv_warn_name.setText("企业隐患预警");
                        tv_B1_enterName_key.setText("企业名称：");
                        break;
                    case 2:
                        tv_warn_name.setText("仓库隐患预警");
                        tv_B1_enterName_key.setText("仓库名称：");
                        break;
                    case 3:
                        tv_warn_name.setText("工地隐患预警");
                        tv_B1_enterName_key.setText("工地名称：");
                        break;
                }
                //WARN_STATUS: 1-未处理，其他-已处理
                int status3 = ((Double) dataMap.get("WARN_STATUS")).intValue();
                // WARN_STATUS reverses the IS_HANDLE convention: 1 means unhandled, every other
                // value means handled, and there is no under-review state.
                tv_warn_status.setText(status3 == 1 ? "未处理" : "已处理");

                tv_B1_enterName.setText((String) dataMap.get("OBJECT_NAME"));
                tv_B1_warnContent.setText((String) dataMap.get("EXIST_PROBLEM"));
                // LIMIT_TIME is shown exactly as stored, with no date conversion.
                tv_B1_warnTimeLimit.setText((String) dataMap.get("LIMIT_TIME"));
                break;
            case 4://物品流向预警：仓库差异预警
                ll_typeB4.setVisibility(View.VISIBLE);
                //WARN_STATUS: 1-未处理，其他-已处理
                int status4 = ((Double) dataMap.get("WARN_STATUS")).intValue();
                tv_warn_status.setText(status4 == 1 ? "未处理" : "已处理");
                tv_warn_name.setText("物品流向预警-仓库差异预警");
                tv_B4_warehouseName.setText((String) dataMap.get("WAREHOUSE_NAME"));
                tv_B4_itemName.setText((String) dataMap.get("PRODUCT_NAME"));
                // AUTO_CHK and ACTUAL_CHK are cast to String, so they must be stored as strings;
                // numeric values here would throw ClassCastException.
                tv_B4_systemNum.setText((String) dataMap.get("AUTO_CHK"));
                tv_B4_infactNum.setText((String) dataMap.get("ACTUAL_CHK"));
                // WARN_DATE is read without a null check, so mode 4 records must contain it.
                tv_B4_createDate.setText(Utils.getStringTime(new Date(
                        ((Double) dataMap.get("WARN_DATE")).longValue())));
                break;
            case 5://爆破工程预警，数据在"data"中
                // Mode 5 reads everything from the nested map under "data"; the cast is unchecked
                // and fails if that entry is not a map.
                Map<String, Object> fiveMap = (Map<String, Object>) dataMap.get("data");
                // String concatenation turns a missing warntypename into the text "null" in the
                // title.
                tv_warn_name.setText("爆破工程预警-" + fiveMap.get("warntypename"));
                ll_typeB5.setVisibility(View.VISIBLE);
                int status5 = ((Double) fiveMap.get("warnStatus")).intValue();
                // For warnStatus, 0 means unhandled and any other value means handled, which is
                // the reverse of modes 3 and 4.
                tv_warn_status.setText(status5 == 0 ? "未处理" : "已处理");
                tv_B5_siteName.setText((String) fiveMap.get("projectName"));
                tv_B5_describe.setText(fiveMap.get("taskName") + "-" + fiveMap.get("warntypename"));
                break;
        }
    }


    @Override
    public int getLayoutId() {
        // This layout must contain all 30 ids bound in initView, because every one of them is
        // required when binding.
        return R.layout.fragment_item_warn_detail;
    }
}
