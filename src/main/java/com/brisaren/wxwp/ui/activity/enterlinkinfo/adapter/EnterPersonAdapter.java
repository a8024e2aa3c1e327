/*
 * Binds person entries into RecyclerView rows. Each row shows the name, a labelled phone number
 * and a labelled ID number. It also shows one coloured tag per certificate category and the
 * portrait loaded through the shared image loader. For each tag, addTextView builds a TextView
 * with a default style and text from getStatusName, then getStatusColor replaces the colour and
 * background for recognised category codes. getStatusName is static, so it can also be used
 * without an adapter instance.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.EnterPersonModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EnterPersonAdapter extends CommonAdapter<EnterPersonModel.BodyBean> {
    public ImageLoader imageLoader;
    private  DisplayImageOptions options;
    public EnterPersonAdapter(Context context, int layoutId,
                              List<EnterPersonModel.BodyBean> list) {
        super(context, layoutId, list);
        imageLoader = ImageLoader.getInstance();
        options = AppApplication.getInstance().getOptions();
    }

    @Override
    protected void convert(ViewHolder holder, EnterPersonModel.BodyBean bean, int position) {

        holder.setText(R.id.item_person_uname, bean.getName());
        holder.setText(R.id.item_person_tel,"联系方式："+bean.getPhone());
        holder.setText(R.id.item_person_card,"身份证号："+bean.getIdentify());

        LinearLayout llCategory = holder.getView(R.id.ll_category);
        // Rows are recycled, so the tags from the previous item bound to this holder must be
        // cleared first, or they would pile up.
        llCategory.removeAllViews();
        // getCert() must return a non-null list because size() is called on it. An empty list adds
        // no tags.
        List<EnterPersonModel.BodyBean.CertBean> categoryList = bean.getCert();
        if(categoryList.size() > 0 ){
            for (int i = 0; i < categoryList.size(); i++) {
                llCategory.addView(addTextView(categoryList.get(i).getCategory()));
            }
        }

        ImageView roundPic =  holder.getView(R.id.item_person_headimg);
        // The portrait URL must be non-null because contains() is called on it.
        String picUrl = bean.getPortrait();
        // The "&tag=2" marker's length is cut from the end of the URL before loading, as in the
        // car adapter.
        if (picUrl.contains("&tag=2"))
            picUrl = picUrl.substring(0,picUrl.length()-"&tag=2".length());
        imageLoader.displayImage(picUrl,roundPic, options);
    }

    /**
     * 从业资格
     */
    private View addTextView(int status) {
        // The tag starts with cert_text_color and the green background. These stay only for codes
        // that getStatusColor does not handle, such as 5.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mContext);
        // Unrecognised codes map to "", which gives an empty tag.
        textView.setText(getStatusName(status));
        textView.setTextSize(12);
        textView.setTextColor(mContext.getResources().getColor(R.color.cert_text_color));
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_person_position_green));
        // setMargins and setPadding take raw pixels, while setTextSize(12) is in sp.
        params.setMargins(0, 5, 10, 5);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5,2,5,2);
        getStatusColor(textView, status);
        return textView;
    }

    /**
     * The parameter is a certificate category code, not a list position. Codes 5 and any unlisted
     * value leave the view unchanged.
     */
    public void getStatusColor(TextView holderText, int position) {
        switch (position) {
            case 1:
                holderText.setTextColor(mContext.getResources().getColor(R.color.person3));
                // View.setBackground exists only from API 16, so older devices get the colour
                // change alone.
                if (Build.VERSION.SDK_INT>= 16)
                holderText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_person_position_green3));
                break;
            case 2:
                holderText.setTextColor(mContext.getResources().getColor(R.color.person));
                if (Build.VERSION.SDK_INT>= 16)
                holderText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_person_position_green));
                break;
            case 3:
                holderText.setTextColor(mContext.getResources().getColor(R.color.person2));
                if (Build.VERSION.SDK_INT>= 16)
                holderText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_person_position_green2));
                break;
            case 4:
                holderText.setTextColor(mContext.getResources().getColor(R.color.person4));
                if (Build.VERSION.SDK_INT>= 16)
                holderText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_person_position_green4));
                break;
            case 6:
                holderText.setTextColor(mContext.getResources().getColor(R.color.person5));
                if (Build.VERSION.SDK_INT>= 16)
                holderText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_person_position_green5));
                break;
            case 7:
                holderText.setTextColor(mContext.getResources().getColor(R.color.person6));
                if (Build.VERSION.SDK_INT>= 16)
                holderText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_person_position_green6));
                break;
        }
    }


    /**
     * This returns the job title for a category code, for example 4 gives "爆破工程技术员". Unknown codes
     * give "".
     */
    public static String getStatusName(int position) {
        String name="";
        switch (position){
            case 1:
                name="爆破员";
                break;
            case 2:
                name="安全员";
                break;
            case 3:
                name="保管员";
                break;
            case 4:
                name="爆破工程技术员";
                break;
            case 5:
                name="监理员";
                break;
            case 6:
                name="驾驶员";
                break;
            case 7:
                name="押运员";
                break;

        }
        return name;
    }
}
