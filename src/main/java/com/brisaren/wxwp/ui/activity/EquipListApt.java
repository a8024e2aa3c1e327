/*
 * Adapts enterprise equipment entries for a RecyclerView. Each row shows the enterprise's name and
 * address and offers playback and live buttons. convert turns the row's equipment list into a
 * serializable video-device model, one entry per device with its code and name. Both buttons send
 * this model to the video screens, along with the first device's code as the starting channel.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.myvideocenter.EquipListModel;
import com.brisaren.wxwp.ui.activity.video.VideoDeviceListModel;
import com.brisaren.wxwp.ui.activity.video.VideoWarehouseLiveAct;
import com.brisaren.wxwp.ui.activity.video.VideoWarehousePlayAct;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EquipListApt extends CommonAdapter<EquipListModel.EquipInfo> {
    public EquipListApt(Context context, int layoutId, List<EquipListModel.EquipInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final EquipListModel.EquipInfo equipInfo, int position) {
        holder.setText(R.id.tv_ent_name,equipInfo.getEnterpriseName());
        holder.setText(R.id.tv_ent_address,equipInfo.getAddress());

        // Shared by both click listeners; transTo holds every device of the enterprise in list
        // order, and transBack is left empty.
        final VideoDeviceListModel wvBean = new VideoDeviceListModel();
        List<VideoDeviceListModel.SingleVideoBean> singleVideoList = new ArrayList<>();
        for (int i = 0; i < equipInfo.getEquipList().size(); i++) {
            String channelId = equipInfo.getEquipList().get(i).getCode();
            String channelName = equipInfo.getEquipList().get(i).getName();
            VideoDeviceListModel.SingleVideoBean sb = new VideoDeviceListModel.SingleVideoBean();
            sb.setCode(channelId);
            sb.setName(channelName);
            singleVideoList.add(sb);
        }
        wvBean.setTransTo(singleVideoList);
        wvBean.setTransBack(new ArrayList<VideoDeviceListModel.SingleVideoBean>());

        holder.setOnClickListener(R.id.tv_backplay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons open the first device, so a click on a row with no device does
                // nothing. Playback titles get the "[回放]" prefix.
                if (equipInfo.getEquipList().isEmpty()) {
                    return;
                }
                // The first device's code picks the opening channel, and the full device list
                // travels in the bundle under "warehouseVideoList".
                final String channelId = equipInfo.getEquipList().get(0).getCode();
                // For example, enterprise "A" gives the channel name "[回放]A".
                String channelName = "" + "[回放]" + equipInfo.getEnterpriseName();
                Intent videoPlayIntent = new Intent(mContext, VideoWarehousePlayAct.class);
                videoPlayIntent.putExtra("channelName", channelName);
                videoPlayIntent.putExtra("channelId", channelId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("warehouseVideoList", wvBean);
                // Unlike the live intent, the playback intent carries no titleName extra.
                videoPlayIntent.putExtra("fromEquip", true);
                videoPlayIntent.putExtras(bundle);
                mContext.startActivity(videoPlayIntent);
            }
        });

        holder.setOnClickListener(R.id.tv_live, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (equipInfo.getEquipList().isEmpty()) {
                    return;
                }
                final String channelId = equipInfo.getEquipList().get(0).getCode();
                // For example, enterprise "A" gives the channel name "[直播]A" and, below, the
                // titleName "A-实时视频".
                String channelName = "" + "[直播]" + equipInfo.getEnterpriseName();
                Intent videoPlayIntent = new Intent(mContext, VideoWarehouseLiveAct.class);
                videoPlayIntent.putExtra("channelName", channelName);
                videoPlayIntent.putExtra("channelId", channelId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("warehouseVideoList", wvBean);
                videoPlayIntent.putExtras(bundle);
                videoPlayIntent.putExtra("fromEquip",true);
                videoPlayIntent.putExtra("titleName",equipInfo.getEnterpriseName()+"-"+"实时视频");
                mContext.startActivity(videoPlayIntent);
            }
        });

    }
}
