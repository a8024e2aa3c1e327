/*
 * Lets the user build a person search from a name, an ID number, an area, a hazard kind and a
 * person category, then hands the choices to QueryListActivity. initView loads the hazard labels
 * and codes from resources and starts an asynchronous request whose decrypted reply fills the city
 * list, the city-to-code map and the city-to-regions map. Each filter opens a text-input or
 * single-choice dialog through the shared builder and alertDialog pair, and its handler writes
 * both the visible label and a backing field. The query button reads those fields at tap time and
 * substitutes empty strings for unset ones. City choices exist only once the area request has
 * succeeded, and district choices only once a city has been picked.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class PersonQueryActivity extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.person_query_tv_personName)
    TextView tv_personName;
    @Bind(R.id.tv_identity_card)
    TextView tvIdentityCard;
    @Bind(R.id.tv_municipal_filter)
    TextView tvMunicipalFilter;
    @Bind(R.id.tv_district_filter)
    TextView tvDistrictFilter;
    @Bind(R.id.tv_kind_scope)
    TextView tvKindScope;
    @Bind(R.id.tv_person_category)
    TextView tvPersonCategory;
    @Bind(R.id.bt_query)
    Button bt_query;
    /**
     * Holds the dialog most recently shown by showDialog; the input dialog's buttons dismiss
     * whatever it refers to.
     */
    private AlertDialog alertDialog;
    private EditText et_number;
    /**
     * Replaced by each dialog method before showDialog builds from it, so the order is always new
     * builder, configure, then showDialog.
     */
    private AlertDialog.Builder builder;
    /**
     * Null when unset or cleared by blank input; the current value prefills the input dialog.
     */
    private String personName, personNumber;

    /**
     * Holds the chosen category label text itself, while enterpriseRole holds a numeric hazard
     * code as a string.
     */
    private String employeeRole ;
    private String enterpriseRole;

    String[] districtItems;
    /**
     * Holds whichever area was chosen last: a city code from the city dialog or a region code from
     * the district dialog.
     */
    private String areaId;
    /**
     * Maps each city name to its integer code; cityAndRegionMap maps the same names to lists of
     * region maps keyed NAME and CODE.
     */
    private Map<String, Integer> cityMap;
    /**
     * regionsId and regionArray are rebuilt on each district dialog as parallel arrays, with index
     * i naming and coding the same region.
     */
    private String[] regionsId;
    private String[] cityArray;
    private String[] regionArray;
    private Map<String, ArrayList<Map>> cityAndRegionMap;
    /**
     * Category labels for production, sales, transport, use, storage and disposal personnel.
     */
    String[] categoryItems = {"生产人员", "销售人员", "运输人员", "使用人员", "存储人员", "处置人员"};
    /**
     * Filled in initView from two resource arrays read as parallel, so label i pairs with code i.
     */
    String[] scopeItems = null;
    int[] scopeItemsCodes = null;
    private String currSelectedCity;//用户选择过的城市

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_query;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("人员查询");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Resources res = getResources();
        scopeItems = res.getStringArray(R.array.dangerType);
        scopeItemsCodes = res.getIntArray(R.array.dangerTypeCode);
        // The reply arrives later on the callback, so the city arrays may still be unset when the
        // screen first appears.
        enterpriseActionQuery();

    }


    @OnClick({R.id.title_back, R.id.person_query_ll_personName, R.id.tv_identity_card, R.id.tv_municipal_filter,
            R.id.tv_district_filter, R.id.tv_kind_scope, R.id.tv_person_category, R.id.bt_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.person_query_ll_personName:
                // The current value is passed in so the dialog reopens with the text typed before.
                inputDialog("请输入查询姓名", tv_personName, personName);
                break;
            case R.id.tv_identity_card:
                inputDialog("请输入身份证号码", tvIdentityCard, personNumber);
                break;
            case R.id.tv_municipal_filter://地市筛选
                municipalFilter();//弹出市的对话框
                break;
            case R.id.tv_district_filter://区县筛选
                districtFilter();
                break;

            case R.id.tv_kind_scope://危险品种筛选
                kindScope();
                break;

            case R.id.tv_person_category://人员类别筛选
                personCategory();
                break;

            case R.id.bt_query:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, QueryListActivity.class);
                bundle.putInt("SelectType", 2);
                // Every extra falls back to an empty string, so each key is always present in the
                // bundle.
                bundle.putString("EmployeeName", personName != null ? personName.trim():"");
                bundle.putString("CitizenIdNumber", personNumber != null ? personNumber.trim():"");
                bundle.putString("employeeRole", employeeRole != null ? employeeRole : "");
                bundle.putString("enterpriseRole", enterpriseRole != null ? enterpriseRole : "");
                // Picking a district after a city sends the region code; picking a city again
                // afterwards sends the city code.
                bundle.putString("personArea", areaId != null ? areaId : "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 输入的弹框
     */
    private void inputDialog(String descript, final TextView textView, String editString) {
        builder = new AlertDialog.Builder(this);
        View construction_emergency_loudspeaker_view = View.inflate(this, R.layout.view_dialog, null);
        builder.setView(construction_emergency_loudspeaker_view).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // The dialog is shown before its inner views are looked up; they belong to the inflated
        // layout, so the lookups still work.
        showDialog();
        TextView tv_title = (TextView) construction_emergency_loudspeaker_view.findViewById(R.id.tv_title);
        et_number = (EditText) construction_emergency_loudspeaker_view.findViewById(R.id.et_number);
        Button btn_confirm = (Button) construction_emergency_loudspeaker_view.findViewById(R.id.btn_confirm);
        Button btn_off = (Button) construction_emergency_loudspeaker_view.findViewById(R.id.btn_off);
        tv_title.setText(descript);
        if (editString != null) {
            et_number.setText(editString);
        }
        // Cancelling closes the dialog without touching the stored value or the label.
        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id of the TextView passed in decides which field receives the typed text.
                switch (textView.getId()) {
                    case R.id.person_query_tv_personName:
                        //姓名
                        personName = et_number.getText().toString().trim();
                        // Blank input clears the field: "  " trims to "", so personName becomes
                        // null, the label is emptied and the query later sends "".
                        if (TextUtils.isEmpty(personName)) {
                            personName = null;
                            alertDialog.dismiss();
                            textView.setText("");
                        } else {
                            textView.setText(personName);
                        }

                        alertDialog.dismiss();
                        break;

                    case R.id.tv_identity_card:
                        //身份证号码
                        personNumber = et_number.getText().toString().trim();
                        if (TextUtils.isEmpty(personNumber)) {
                            personNumber = null;
                            alertDialog.dismiss();
                            textView.setText("");
                        } else {
                            textView.setText(personNumber);
                        }
                        alertDialog.dismiss();
                        break;
                }
            }
        });

    }

    /**
     * 网络请求获取地市信息
     */
    public void enterpriseActionQuery() {
        String urlString = new ApiService().getAreaUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("111", "1");
        String string = CommonUtils.getInstance().getSessionId(this);
        // Posts asynchronously, passing the stored session id prefixed with SESSION=.
        OkHttp.postAsync(urlString, map, "SESSION=" + string, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply body is SM4-encrypted and must be decrypted before it can be parsed.
                result = SecurityUtil.decryptSm4(result);
                Map<String, ArrayList<Map>> myMap = JsonUtils.parseJson(result, Map.class);
                // resultList holds one map per city.
                ArrayList<Map> municipalList = myMap.get("resultList");
                cityAndRegionMap = new HashMap<>();
                cityArray = new String[municipalList.size()];
                cityMap = new HashMap<>();
                for (int i = 0; i < municipalList.size(); i++) {
                    // Each city entry carries its region list under the key cityMap:, which
                    // districtFilter later reads.
                    ArrayList<Map> arrayList = (ArrayList<Map>) municipalList.get(i).get("cityMap:");
                    // The code is parsed as a Double before truncation, so a numeric value like
                    // 12.0 becomes 12.
                    Double dobCode = Double.valueOf(municipalList.get(i).get("code").toString());
                    Integer intCode = dobCode.intValue();
                    String cityName = municipalList.get(i).get("city").toString();
                    // A repeated city name overwrites the earlier entry in both maps.
                    cityAndRegionMap.put(cityName, arrayList);
                    cityMap.put(cityName, intCode);
                }
                // cityArray follows the HashMap's key order, not the order of the reply.
                Object[] cityKeys = cityMap.keySet().toArray();
                for (int i = 0; i < cityKeys.length; i++) {
                    cityArray[i] = cityKeys[i].toString();
                }

            }

            // A failed request leaves the city arrays and maps as they were.
            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 地市筛选框，市
     */
    private void municipalFilter() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.query_all);
        // Index 0 is only highlighted; nothing is stored until the user taps an item.
        builder.setSingleChoiceItems(cityArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvMunicipalFilter.setText(cityArray[i]);
                currSelectedCity = cityArray[i];
                // Example: a city with code 12 sets areaId to "12", and the district label is
                // reset because a new city discards the earlier region.
                Integer cityID = cityMap.get(currSelectedCity);
                areaId = cityID.toString();
                tvDistrictFilter.setText(R.string.query_all);//当点击切换市级时区县级应默认切换为全部
                dialogInterface.dismiss();
            }
        });
        showDialog();
    }


    /**
     * Creates from the current builder and keeps the dialog in alertDialog, so the buttons can
     * dismiss it.
     */
    private void showDialog() {
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 地市筛选诶，县
     */
    private void districtFilter() {
        builder = new AlertDialog.Builder(this);
        // Regions are listed only for the city chosen earlier; with no city chosen, the dialog
        // shows an empty list.
        if (currSelectedCity != null) {
            ArrayList<Map> regionList = cityAndRegionMap.get(currSelectedCity);
            regionArray = new String[regionList.size()];
            regionsId = new String[regionList.size()];
            for (int i = 0; i < regionArray.length; i++) {
                // Region maps supply their display name under NAME and their code under CODE.
                regionArray[i] = regionList.get(i).get("NAME").toString();
            }
            for (int i = 0; i < regionsId.length; i++) {
                regionsId[i] = regionList.get(i).get("CODE").toString();
            }
        } else {
            regionArray = new String[0];
            regionsId = new String[0];
        }
        builder.setTitle("全部");
        builder.setSingleChoiceItems(regionArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvDistrictFilter.setText(regionArray[i]);
                // The region code replaces the city code in areaId.
                areaId =  regionsId[i];
                LogUtils.i("idididid"+areaId);
                dialogInterface.dismiss();
            }
        });
        showDialog();
    }

    /**
     * 危险品种类筛选
     */
    private void kindScope() {
        //危险品种类比如：烟花爆竹
        builder = new AlertDialog.Builder(this);
        builder.setTitle("全部");
        builder.setSingleChoiceItems(scopeItems, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The code at the tapped index is stored as text, e.g. code 3 becomes "3".
                enterpriseRole = "" + scopeItemsCodes[i];
                tvKindScope.setText(scopeItems[i]);
                dialogInterface.dismiss();
            }
        });
        showDialog();
    }

    /**
     * 人员类别筛选
     */
    private void personCategory() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("全部");
        builder.setSingleChoiceItems(categoryItems, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The label text itself is stored and later sent as employeeRole.
                employeeRole = categoryItems[i];
                tvPersonCategory.setText(categoryItems[i]);
                dialogInterface.dismiss();
            }
        });
        showDialog();
    }
}
