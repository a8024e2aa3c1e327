/*
 * Provides a licence search form: each row opens a dialog that fills one criterion, and the search
 * button packs them into a SearchItem for SearchResultActivity. initView binds the views, loads
 * item type names and codes from resource arrays, and starts getArea. getArea's asynchronous
 * callback fills the city arrays and maps from the decrypted response. The city dialog sets
 * currSelectedCity and areaId to the city code. The district dialog then reads that city's regions
 * and overwrites areaId with a region code. Text dialogs and the type dialog write the fields that
 * onClick reads at search time.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

//许可证查询
public class PermissionQueryActivity extends AbsActivity {
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.perssion_query_tv_enterName)
    TextView tv_enterName;//企业名称
    @Bind(R.id.perssion_query_tv_code)
    TextView tv_code;//证书编码
    @Bind(R.id.perssion_query_tv_cityLevel)
    TextView tv_cityLevel;//地市级别
    @Bind(R.id.perssion_query_tv_districtLevel)
    TextView tv_districtLevel;//区县级别
    @Bind(R.id.perssion_query_tv_range)
    TextView tv_range;//物品种类
    @Bind(R.id.perssion_query_tv_issuingAuthority)
    TextView tv_issuingAuthority;//发证机关

    /**
     * City names for the city dialog, copied from cityMap's key set, so their order follows that
     * HashMap rather than the response.
     */
    private String[] cityArray;
    private String[] regionArray;
    /**
     * Parallel to regionArray: the same index names and codes one region, so a single choice index
     * picks both.
     */
    private String[] regionsId;
    /**
     * Keyed by city name; each value is the raw list of region maps whose "NAME" and "CODE"
     * entries showCityDialog reads.
     */
    private Map<String, ArrayList<Map>> cityAndRegionMap;
    private Map<String, Integer> cityMap;
    private String currSelectedCity;

    /**
     * Area sent with the search: the chosen city's code, replaced by a district code when a
     * district is picked afterwards.
     */
    private String areaId;
    /**
     * itemTypes and itemTypesCode are parallel resource arrays, and the position chosen in the
     * type dialog indexes both.
     */
    String[] itemTypes = null;
    int[] itemTypesCode = null;


    String enterName = null;
    String LicenseNo = "";
    String IssueOffice = "";
    /**
     * Last position picked in the type dialog, -1 for none; it is passed back so the dialog
     * re-checks that item. EnterpriseRole stays -1 until a type is picked.
     */
    int selectedId = -1;
    int EnterpriseRole = -1;


    @OnClick({R.id.title_back,R.id.perssion_query_ll_enterName,R.id.perssion_query_ll_code,R.id.perssion_query_ll_cityLevel,
    R.id.perssion_query_ll_districtLevel,R.id.perssion_query_ll_range,R.id.perssion_query_ll_issuingAuthority,R.id.perssion_query_btn_search})
    public void onClick(View view) {
        // Text rows pass their current value so the dialog opens prefilled. Style 1 is the licence
        // number, 2 the issuing office, and anything else the enterprise name.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.perssion_query_ll_enterName:  //选择企业名称
                showInputDialog(tv_enterName,3,enterName);
                break;
            case R.id.perssion_query_ll_code: //选择证书编码
                showInputDialog(tv_code,1,LicenseNo);
                break;
            case R.id.perssion_query_ll_cityLevel: //点击选择地方级别
                showProvinceDialog();
                break;
            case R.id.perssion_query_ll_districtLevel:  //点击选择区县级别
                showCityDialog();
                break;
            case R.id.perssion_query_ll_range:  //点击选择 物品种类
                showRangeDialog(selectedId);
                break;
            case R.id.perssion_query_ll_issuingAuthority: //点击选择发证机关
                showInputDialog(tv_issuingAuthority,2,IssueOffice);

                break;

            case R.id.perssion_query_btn_search:  //点击进行搜索
                // Unset criteria keep their start values: enterName null, LicenseNo and
                // IssueOffice "", EnterpriseRole -1. A text field cleared through its dialog
                // becomes null instead.
                SearchItem searchItem = new SearchItem();
                searchItem.setEnterpriseName(enterName);
                searchItem.setLicenseNo(LicenseNo);
                searchItem.setIssueOffice(IssueOffice);
                searchItem.setEnterpriseRole(EnterpriseRole);
                // Both a null and an empty areaId become "", so the SearchItem never carries a
                // null area.
                if(areaId != null && !areaId.isEmpty()) {
                    searchItem.setArea(areaId);
                } else {
                    searchItem.setArea("");
                }
                SearchResultActivity.startSearchResultActiviy(this, 2, searchItem);
                break;

            default:break;

        }
    }

    /**
     * dialog_style only picks the title. The id of tv decides which field a confirm updates.
     */
    private void showInputDialog(final TextView tv, int dialog_style, String str){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this,R.layout.view_dialog,null);
        builder.setView(view).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        if(dialog_style == 1){  //证书编码
            tvTitle.setText("请输入证书编码");
        } else if(dialog_style == 2){  //发证机关
            tvTitle.setText("请输入发证机关");
        } else { //企业名称
            tvTitle.setText("请输入企业名称");
        }
        final EditText et_number = (EditText)view.findViewById(R.id.et_number);
        final Button btn_confirm = (Button)view.findViewById(R.id.btn_confirm);
        Button btn_off = (Button)view.findViewById(R.id.btn_off);
        // str is null after a field was cleared, and the box then opens empty.
        if(str != null){
            et_number.setText(str);
        }

        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim;
                // Branches on tv's id, so a TextView outside these three ids leaves every field
                // untouched and the dialog just closes.
                switch(tv.getId()) {
                    case R.id.perssion_query_tv_enterName:
                        trim = et_number.getText().toString().trim();
                        // Whitespace-only input trims to empty, for example "  " becomes "". The
                        // label is then cleared and the field set to null.
                        if(TextUtils.isEmpty(trim)){
                            tv.setText("");
                            enterName = null;
                            alertDialog.dismiss();
                        } else {
                            tv.setText(trim);
                            enterName = trim;
                        }
                        break;

                    case R.id.perssion_query_tv_code:
                        trim = et_number.getText().toString().trim();
                        if(TextUtils.isEmpty(trim)){
                            tv.setText("");
                            LicenseNo = null;
                            alertDialog.dismiss();
                        } else {
                            tv.setText(trim);
                            LicenseNo = trim;
                        }
                        break;

                    case R.id.perssion_query_tv_issuingAuthority:
                        trim = et_number.getText().toString().trim();
                        if (TextUtils.isEmpty(trim)) {
                            tv.setText("");
                            IssueOffice = null;
                            alertDialog.dismiss();
                        } else {
                            tv.setText(trim);
                            IssueOffice = trim;
                        }
                        break;

                    default:
                        break;
                }

                // Runs after every branch, so confirm always closes the dialog whether or not a
                // value was stored.
                alertDialog.dismiss();
            }
        });

    }

    public void showRangeDialog(int typeId) {
        // Any negative index becomes -1, which setSingleChoiceItems shows with nothing checked. On
        // first open selectedId is -1; after picking 2, reopening checks item 2.
        if(typeId < 0) {
            typeId = -1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择物品种类");
        builder.setSingleChoiceItems(itemTypes, typeId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                tv_range.setText(itemTypes[which]);
                // The code at the same index becomes the role sent with the search, for example
                // which=2 sends itemTypesCode[2].
                EnterpriseRole = itemTypesCode[which];
                selectedId = which;
                di.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showProvinceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.query_all);
        // The first city is always shown checked, whatever was chosen before.
        builder.setSingleChoiceItems(cityArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_cityLevel.setText(cityArray[which]);
                currSelectedCity = cityArray[which];
                // The Integer city code is stored as text. The district label is reset because an
                // earlier district may not belong to the new city.
                areaId = cityMap.get(currSelectedCity).toString();
                tv_districtLevel.setText(R.string.query_all);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showCityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Region arrays are rebuilt from the current city on every open. With no city chosen, both
        // are empty and the dialog lists nothing.
        if(currSelectedCity != null) {
            ArrayList<Map> array = cityAndRegionMap.get(currSelectedCity);
            regionArray = new String[array.size()];
            regionsId = new String[array.size()];
            for(int i=0; i<regionArray.length; i++) {
                regionArray[i] = array.get(i).get("NAME").toString();
            }
            for(int i=0; i<regionsId.length; i++) {
                regionsId[i] = array.get(i).get("CODE").toString();
            }
        } else {
            regionArray = new String[]{};
            regionsId = new String[]{};
        }
        builder.setTitle("全部");
        builder.setSingleChoiceItems(regionArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_districtLevel.setText(regionArray[which]);
                // The region code replaces the city code, so when both are chosen the search uses
                // the district.
                areaId = regionsId[which];
                LogUtils.i("idididid"+areaId);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Posts param 1 with a "SESSION=" token built from the stored session id. A failure is only
     * logged, leaving the city data as it was, null before any success.
     */
    public void getArea() {
        final String url = new ApiService().getAreaUrl;
        Map map = new HashMap();
        map.put("param", 1);
        String token = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, map, token, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("area", "requestFailure: " + e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The response body is decrypted with decryptSm4 before it is parsed as JSON.
                String jsonStr = SecurityUtil.decryptSm4(result);
                LogUtils.i("area", "requestSuccess: " + jsonStr);
                Map<String, ArrayList> mapJson = JsonUtils.parseJson(jsonStr, Map.class);
                ArrayList<Map> resultList = mapJson.get("resultList");
                cityAndRegionMap = new HashMap<String, ArrayList<Map>>();
                cityArray = new String[resultList.size()];
                cityMap = new HashMap<String, Integer>();
                for (int i = 0; i < resultList.size(); i++) {
                    ArrayList regionList = (ArrayList)resultList.get(i).get("cityMap:");
                    // Going through Double.valueOf accepts both "4201" and "4201.0" forms of the
                    // code, each yielding 4201.
                    Integer code = Double.valueOf(resultList.get(i).get("code").toString()).intValue();
                    String city = resultList.get(i).get("city").toString();
                    // Keyed by city name, so a repeated name overwrites the earlier entry in both
                    // maps.
                    cityAndRegionMap.put(city, regionList);
                    cityMap.put(city, code);
                }
                Object[] cityArr = cityMap.keySet().toArray();
                for (int i = 0; i < cityArr.length; i++) {
                    cityArray[i] = cityArr[i].toString();
                }

            }
        });
    }

    @Override
    protected void setTitle() {
        title.setText(R.string.query_title_permission);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_query;
    }

    @Override
    protected void initView() {
        // Binding comes first because setTitle and the dialogs read the bound fields. getArea runs
        // last and fills the city data asynchronously.
        ButterKnife.bind(this);
        Resources resources = getResources();

        itemTypes = resources.getStringArray(R.array.dangerType);
        itemTypesCode = resources.getIntArray(R.array.dangerTypeCode);

        getArea();
    }
}
