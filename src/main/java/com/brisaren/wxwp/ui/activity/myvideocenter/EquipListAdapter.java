/*
 * Binds one device row: the device name with a text colour chosen by mode and location, plus a
 * left-side check icon that reflects the item's select flag. The activity flips those flags on tap
 * and calls notifyDataSetChanged, and that refresh is what updates the icons here.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.videoconter.VideoTaskResultModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EquipListAdapter extends CommonAdapter<VideoTaskResultModel.BodyBean.EquipListBean> {

    private int resourse;//1为直播 2 回放
    public EquipListAdapter(Context context,
                            int layoutId,
                            List<VideoTaskResultModel.BodyBean.EquipListBean> datas,
                            int resourse) {
        super(context, layoutId, datas);
        this.resourse = resourse;
    }

    @Override
    protected void convert(ViewHolder holder,
                           VideoTaskResultModel.BodyBean.EquipListBean equipListBean,
                           int position) {

        TextView tvEquipName = holder.getView(R.id.tv_equip_name);
        tvEquipName.setText(equipListBean.getName());
        Drawable drawable;
        // Only in live mode does location matter: a device whose isLocation is 0 is drawn grey,
        // and any other value is drawn in the normal colour. In playback, every device uses the
        // normal colour.
        if(resourse==1){
            /**
             * 0-不在
             */
            if (equipListBean.getIsLocation()==0) {
                tvEquipName.setTextColor(mContext.getResources().getColor(R.color.gray));
            } else {
                tvEquipName.setTextColor(mContext.getResources().getColor(R.color.balck1));
            }
        }else{
            tvEquipName.setTextColor(mContext.getResources().getColor(R.color.balck1));
        }

        if(equipListBean.isSelect()) {
            drawable = mContext.getResources().getDrawable(R.mipmap.select_true);

        }else{
            drawable = mContext.getResources().getDrawable(R.mipmap.select_false);
        }

        // setCompoundDrawables draws using the drawable's own bounds, so bounds must be set first.
        // Here they use the drawable's minimum size.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvEquipName.setCompoundDrawables(drawable,null,null,null);



    }




}
