/*
 * Shows one licence received from the list screen. initView reads a bundle stored under
 * "licenseDetail" and fills the card from the serializable BoarHuntingLicense inside it, plus the
 * isValid and licenseType ints. licenseType picks the office label and decides whether the
 * annual-inspection block is filled. isValid picks the card background. The licence's info rows go
 * into an ExpandListView through LicenseInfoListAdapter, and its attachment, unless marked "--",
 * becomes a thumbnail that opens a larger picture when tapped.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.boarhuntinglicense.BoarHuntingLicense;
import com.brisaren.wxwp.ui.view.ExpandListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.ImageHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * 企业许可证详情页面
 */

public class EnterLicenseDetailActivity extends AbsActivity {
    static final String TAG = "企业许可证详情界面";

    @Bind(R.id.tv_title)                        TextView tv_title;
    @Bind(R.id.license_detail_licensebg)        LinearLayout ll_licensebg;
    @Bind(R.id.license_detail_Name)             TextView  tv_licenseName;
    @Bind(R.id.license_detail_licenseOffice)    TextView tv_licenseOffice;
    @Bind(R.id.license_tv_detail_licenseOffice)   TextView licenseOffice;
    @Bind(R.id.license_detail_TimeRange)        TextView  tv_timeRange;
    @Bind(R.id.license_detail_itemList)         ExpandListView lv_itemList;
    @Bind(R.id.license_detail_pictureLayout)    LinearLayout ll_picLayout;
    @Bind(R.id.tv_picture)                      TextView tv_picture;

    @Bind(R.id.annual_layout)                   LinearLayout annuall_layout;
    @Bind(R.id.annual_firstDate)                TextView annual_firstDate;
    @Bind(R.id.annual_firstDepartment)          TextView annual_firstDepartment;
    @Bind(R.id.annual_firstResult)              TextView annual_firstResult;
    @Bind(R.id.annual_SecendDate)               TextView annual_SecendDate;
    @Bind(R.id.annual_SecendDepartment)         TextView annual_SecendDepartment;
    @Bind(R.id.annual_SecendResult)             TextView annual_SecendResult;

    Bundle licenseDetail_Bundle;

    ArrayList<Map> license_datalist;         //执业许可证信息列表数据
    /**
     * Holds -1 until initView reads the bundle. Bundle.getInt gives 0 for a missing key, which
     * selects the expired background.
     */
    int isValid = -1;                        // 0 无效    1 有效
    /**
     * Read from the bundle in initView. 44 shows the register centre, 45 adds the annual block,
     * and any other value shows the issuing office.
     */
    int licenseType = -1;                    //45 年检年审   44 登记中心

    /**
     * Wraps the caller's bundle as a single extra under "licenseDetail", which readExtraData
     * unpacks.
     */
    public static void startEnterLicenseDetailActivity(Context context, Bundle licenseInfoBundle) {
        Intent intent = new Intent(context, EnterLicenseDetailActivity.class);
        intent.putExtra("licenseDetail", licenseInfoBundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterlicense_detail;
    }

    public void readExtraData() {
        Intent intent = getIntent();
        // Must run before initView reads any licence data, since every later step uses this
        // bundle.
        this.licenseDetail_Bundle = intent.getBundleExtra("licenseDetail");
    }

    @Override
    protected void setTitle() {
        tv_title.setText(R.string.enter_license_detail_title);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        //读取Extra
        readExtraData();
        //设置证件名称
        BoarHuntingLicense license = (BoarHuntingLicense) licenseDetail_Bundle.getSerializable("license_info");

        tv_licenseName.setText(license.getLicense_name());

        licenseType = licenseDetail_Bundle.getInt("licenseType");

        // getInt returns 0 when the key is absent, so in practice this check passes, and 0 falls
        // through to the issuing-office branch.
        if(licenseType!=-1){
            // Type 44 labels the row as register centre and shows that field; every other type
            // shows the issuing office.
            if(licenseType==44){
                licenseOffice.setText("登记中心：");
                tv_licenseOffice.setText(license.getRegisterCenter());
            }else{
                licenseOffice.setText("发证机关：");
                tv_licenseOffice.setText(license.getLicense_office());
            }
        }
        tv_timeRange.setText(license.getTime_range());

        //设置证件内容listview值
        license_datalist = license.getLicense_infolist();

        // The adapter works on the licence's own list, so the rows shown are exactly its entries.
        LicenseInfoListAdapter infoListAdapter = new LicenseInfoListAdapter(this, license_datalist);

        lv_itemList.setAdapter(infoListAdapter);
        CommonUtils.getInstance().setListViewHeightBasedOnChildren(lv_itemList);

        //设置图片值
        Map<String,Object> attach = license.getAttach();
        String fileName = (String) attach.get("attachName");
        String fileId = (String) attach.get("attachId");
        // A "--" in either the name or the id hides the picture caption and adds no image. Both
        // values must be non-null for equals to be called.
        if(fileName.equals("--")||fileId.equals("--")){
            tv_picture.setVisibility(View.GONE);
        }else{
            addPicture(ll_picLayout,fileName,fileId);
        }

        //设置证件背景
        isValid = licenseDetail_Bundle.getInt("isValid");
        // Only 1 counts as valid; 0 or a missing value shows the expired background.
        if (isValid == 1) {
            ll_licensebg.setBackgroundResource(R.mipmap.license);
        } else {
            ll_licensebg.setBackgroundResource(R.mipmap.expiredlicents);
        }

        //设置行政许可:年检年审信息
        if(licenseType==45){
            Map<String, Object> annual = license.getAnnual();
            if(annual == null){
                annuall_layout.setVisibility(View.GONE);
            }else{
                annuall_layout.setVisibility(View.VISIBLE);
                // Each annual field shows "--" when its value is null or empty; e.g. a missing
                // annualDataFirst displays "--".
                annual_firstDate.setText(TextUtils.isEmpty((String)annual.get("annualDataFirst"))?"--":(String)annual.get("annualDataFirst"));
                annual_firstDepartment.setText(TextUtils.isEmpty((String)annual.get("annualDepartmentFirst"))?"--":(String)annual.get("annualDepartmentFirst"));
                annual_firstResult.setText(TextUtils.isEmpty((String)annual.get("annualResultFirst"))?"--":(String)annual.get("annualResultFirst"));
                annual_SecendDate.setText(TextUtils.isEmpty((String)annual.get("annualDataSecond"))?"--":(String)annual.get("annualDataSecond"));
                annual_SecendDepartment.setText(TextUtils.isEmpty((String)annual.get("annualDepartmentSecond"))?"--":(String)annual.get("annualDepartmentSecond"));
                annual_SecendResult.setText(TextUtils.isEmpty((String)annual.get("annualResultSecond"))?"--":(String)annual.get("annualResultSecond"));
            }
        }
    }

    /**
     * 点击结果
     */
    @OnClick({R.id.title_back })
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back) {
            this.finish();
        }
    }

    /**
     * Builds two download URLs from the same query, attachId followed by the encoded attachName:
     * one for the thumbnail and one for the full picture. For example, the name "a b.jpg" is sent
     * as "a%20b.jpg".
     */
    private void addPicture(LinearLayout linearLayout, String fileName, String fileId) {
        ApiService apiService = new ApiService();
        String loadFileUrl = apiService.loadFileUrl;
        loadFileUrl = loadFileUrl + "?attachId=" + fileId + "&attachName=" + Uri.encode(fileName);

        final String bigPicUrl = apiService.loadBigFileUrl + "?attachId=" + fileId + "&attachName=" + Uri.encode(fileName);

        ImageView imageView = new ImageView(this);
        //设置布局大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 150);
        imageView.setLayoutParams(layoutParams);
        //设置图片显示
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //设置图片
        ImageHelper imageHelper = new ImageHelper(EnterLicenseDetailActivity.this);
        imageHelper.display(imageView, loadFileUrl);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the picture from the loadBigFileUrl address in a dialog.
                CommonUtils.getInstance().showPicDialog(EnterLicenseDetailActivity.this, bigPicUrl);

            }
        });

        // The image is appended after any children the layout already has.
        linearLayout.addView(imageView);

    }

    /**
     * 执业证内容列表适配器
     */
    class LicenseInfoListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<Map> datalist;

        /**
         * Keeps the given list itself rather than a copy, so getCount and getView read the
         * licence's list directly.
         */
        public LicenseInfoListAdapter(Context mContext, ArrayList<Map> datalist){
            this.datalist = datalist;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order rather than identifying
            // rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call. Each row shows the entry's "title" as its key
            // and its "content" as the value, both cast to String.
            convertView = inflater.inflate(R.layout.item_enterlicense_detail_info, null);
            TextView keyName = (TextView) convertView.findViewById(R.id.tv_keyname);
            TextView content = (TextView) convertView.findViewById(R.id.tv_content);
            keyName.setText((String)datalist.get(position).get("title"));    //设置标题
            content.setText((String)datalist.get(position).get("content"));      //设置内容
            return convertView;
        }
    }
}
