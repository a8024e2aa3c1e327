/*
 * Binds each license map to a card row in a RecyclerView: the name, the expiry text, an
 * issuing-office or registration-center line chosen by license type, and a valid or expired
 * background. Tapping the detail view packs the row's fields into a BoarHuntingLicense, adds the
 * validity flag and the type to a Bundle, and opens EnterLicenseDetailActivity with it. Numeric
 * fields must arrive in the map as Double values.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.boarhuntinglicense.BoarHuntingLicense;
import com.brisaren.wxwp.ui.activity.EnterLicenseDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnterLicenseAdapter extends CommonAdapter<Map<String, Object>> {

    public EnterLicenseAdapter(Context context, int layoutId, List<Map<String, Object>> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder,  Map<String, Object> item, int position) {

        holder.setText(R.id.item_licenseName,(String) item.get("name"));
        holder.setText(R.id.item_licenseTimeRange,(String) item.get("expiryDate"));
        // The type must be stored as a Double; intValue drops any fraction, so 44.0 gives 44 and
        // selects the registration-center caption and value below.
        final int licenseType=((Double)item.get("licenseType")).intValue();
        if (licenseType==44){
            holder.setText(R.id.item_tv_licenseOffice,"登记中心：");
            holder.setText(R.id.item_licenseOffice,(String) item.get("registerCenter"));
        }else {
            holder.setText(R.id.item_tv_licenseOffice,"发证机关：");
            holder.setText(R.id.item_licenseOffice,(String) item.get("issueOffice"));
        }


        // These are copied into final locals so that the click listener created for this row keeps
        // this item's values. Both issueOffice and registerCenter are passed on, whatever the
        // type.
        final  String bundle_licenseName=(String) item.get("name");
        final  String bundle_licenseOffice=(String) item.get("issueOffice");
        final  String bundle_registerCenter=(String) item.get("registerCenter");
        final  String bundle_licenseTimeRange=(String) item.get("expiryDate");
        final  ArrayList bundle_license_infolist= (ArrayList) item.get("param");
        final Map attach = (Map) item.get("attach");
        final Map annual = (Map) item.get("annInfo");
        // isValid is also read as a Double and truncated. A value of 1 selects the valid license
        // background, and any other value, such as 0, shows the expired one.
        final int isValid=((Double)item.get("isValid")).intValue();
        if (isValid==1){
            holder.setBackgroundRes(R.id.item_licensebg, R.mipmap.license);
        }else {
            holder.setBackgroundRes(R.id.item_licensebg, R.mipmap.expiredlicents);
        }
        holder.setOnClickListener(R.id.item_license_toDetail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoarHuntingLicense boarHuntingLicense=new BoarHuntingLicense(bundle_licenseName,bundle_licenseOffice,bundle_registerCenter,bundle_license_infolist,bundle_licenseTimeRange,attach,annual);
                Bundle bundle=new Bundle();
                bundle.putSerializable("license_info",boarHuntingLicense);
                bundle.putInt("isValid",isValid);
                bundle.putInt("licenseType",licenseType);
                EnterLicenseDetailActivity.startEnterLicenseDetailActivity(mContext,bundle);
            }
        });


    }
}
