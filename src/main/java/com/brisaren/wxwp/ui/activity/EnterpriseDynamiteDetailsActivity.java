/*
 * Shows the details of one explosives warehouse. Loading happens only when the launching intent
 * carries type 1 together with a title, warehouseId and enterpriseName. In that case initView sets
 * the title, and getWarehouseData posts the id with the stored session, decrypts the reply with
 * SecurityUtil.decryptSm4, parses it into a DynamiteWarehouseDetailsBean and copies its figures
 * into the text fields. For any other type nothing is loaded and the layout's defaults stay on
 * screen. A failed request only shows a toast.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.dynamite.DynamiteWarehouseDetailsBean;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class EnterpriseDynamiteDetailsActivity extends AbsActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @Bind(R.id.tv_administrative_division)
    TextView tvAdministrativeDivision;
    @Bind(R.id.tv_unit_name)
    TextView tvUnitName;
    @Bind(R.id.tv_warehouse_site)
    TextView tvWarehouseSite;
    @Bind(R.id.tv_explosive_number)
    TextView tvExplosiveNumber;
    @Bind(R.id.tv_detonator_number)
    TextView tvDetonatorNumber;
    @Bind(R.id.tv_black_powder_number)
    TextView tvBlackPowderNumber;
    @Bind(R.id.tv_industry_explosive)
    TextView tvIndustryExplosive;
    @Bind(R.id.tv_industry_detonator)
    TextView tvIndustryDetonator;
    @Bind(R.id.tv_storage_volume)
    TextView tvStorageVolume;
    @Bind(R.id.tv_black_powder_storage)
    TextView tvBlackPowderStorage;
    /**
     * Only the value 1 starts loading; the default of 0 covers a missing extra.
     */
    private int getType;
    private String warehouseName;
    /**
     * This is 0 when the extra is missing, and that value is still sent.
     */
    private int warehouseId;
    /**
     * Shown as the unit name exactly as passed in; the server reply is not used for this field.
     */
    private String enterpriseName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_dynamite_details;
    }
    /**
     * Left empty because initView sets the title text from the intent.
     */
    @Override
    protected void setTitle() {

    }

    @Override
    protected void initView() {
        // The views must be bound before the title and detail fields are written.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        getType = intent.getIntExtra("type", 0);
        if (getType == 1) {
            warehouseName = intent.getStringExtra("title");
            warehouseId = intent.getIntExtra("warehouseId", 0);
            enterpriseName=intent.getStringExtra("enterpriseName");
            tvTitle.setText(warehouseName);
            //民爆仓库详情
            getWarehouseData();
        }
    }

    public void getWarehouseData() {
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("warehouseId", warehouseId);
        String token = BasicParams.getToken(getApplicationContext());
        String getUrl = new BlastingSiteUrl().getBurstWarehouseDetail;

        // Appends each parameter as key=value&, for example the base URL followed by
        // "warehouseId=7&". With only one key, the HashMap's iteration order does not matter.
        for (String s : parMap.keySet()) {
            getUrl = getUrl + s + "=" + parMap.get(s).toString() + "&";
        }
        String tokenUrl = getUrl + "access-token=" + token;
        String session = BasicParams.getSession(getApplicationContext());
        String requestInfo = BasicParams.getCurTime() + ",request data url:" + tokenUrl + ", \r\nurl session:" + session;
        // substring drops the trailing '&', so the request goes to the base URL followed by
        // "warehouseId=7", and parMap is also passed with it.
        OkHttp.postAsync(getUrl.substring(0, getUrl.length() - 1), parMap, session, new OkHttp.DataCallBack() {


            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure every field keeps its layout value, and only a toast is shown with no
                // retry.
                Toast.makeText(EnterpriseDynamiteDetailsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String json = SecurityUtil.decryptSm4(result);
                LogUtils.i("民爆仓库详情"+json);
                DynamiteWarehouseDetailsBean askBean = JsonUtils.parseJson(json, DynamiteWarehouseDetailsBean.class);
                // The fields are filled only when the message equals "ok" and data is present; any
                // other reply leaves the screen unchanged.
                if (askBean.getMessage().equals("ok") && askBean.getData() != null) {

                    tvWarehouseName.setText(askBean.getData().getWarehouseName());
                    tvAdministrativeDivision.setText(askBean.getData().getAreaName());
                    // This value comes from the intent, not from the reply.
                    tvUnitName.setText(enterpriseName);
                    tvWarehouseSite.setText(askBean.getData().getWarehouseAddress());
                    // Appending "" or calling String.valueOf turns each value into text so that
                    // setText takes a CharSequence; if a getter returns an int, passing it
                    // directly would be read as a string resource id.
                    tvExplosiveNumber.setText(askBean.getData().getNumberOfExplosives()+"");
                    tvDetonatorNumber.setText(askBean.getData().getNumberOfDetonators()+"");
                    tvBlackPowderNumber.setText(askBean.getData().getBlackPowderHouseNo()+"");
                    tvIndustryExplosive.setText(String.valueOf(askBean.getData().getExplosiveStorageKg()));
                    tvIndustryDetonator.setText(String.valueOf(askBean.getData().getDetonatorStorageFa()));
                    tvStorageVolume.setText(String.valueOf(askBean.getData().getCableStorage()));
                    tvBlackPowderStorage.setText(String.valueOf(askBean.getData().getBlackPowderStorage()));

                }
            }
        });
    }

    /**
     * The view binder attaches this to title_back, and it closes the screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
