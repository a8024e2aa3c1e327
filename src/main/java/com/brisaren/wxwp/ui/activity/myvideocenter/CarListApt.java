/*
 * A RecyclerView adapter where each row shows one car's number and two buttons, playback and live.
 * When a row is bound, the car's equipment list is converted into a VideoDeviceListModel whose
 * "to" list holds a code/name entry for each device and whose "back" list is empty. Both buttons
 * send that model as "vehicleVideoList", together with the first device's code as the channel id,
 * to the matching video screen. A car with no equipment ignores both buttons.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.video.VideoCarLiveAct;
import com.brisaren.wxwp.ui.activity.video.VideoCarPlayAct;
import com.brisaren.wxwp.ui.activity.video.VideoDeviceListModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆
 */

public class CarListApt extends CommonAdapter<CarListModel.CarInfo> {

    public CarListApt(Context context, int layoutId, List<CarListModel.CarInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CarListModel.CarInfo carInfo, int position) {
        // The row layout is shared with a warehouse item, so only the name field is used and the
        // four other text fields are hidden.
        holder.setText(R.id.tv_warehouse_name, carInfo.getCarNo());
        holder.setVisible(R.id.tv_warehouse_unit, false);
        holder.setVisible(R.id.tv_warehouse_address, false);
        holder.setVisible(R.id.tv_title1, false);
        holder.setVisible(R.id.tv_title2, false);
        // The model is built once per bind and captured by both click listeners, so both screens
        // receive the same device list.
        final VideoDeviceListModel wvBean = new VideoDeviceListModel();
        List<VideoDeviceListModel.SingleVideoBean> list = new ArrayList<>();
        for (int i = 0; i < carInfo.getEquipList().size(); i++) {
            String code = carInfo.getEquipList().get(i).getCode();
            String name = carInfo.getEquipList().get(i).getName();
            VideoDeviceListModel.SingleVideoBean bean = new VideoDeviceListModel.SingleVideoBean();
            bean.setCode(code);
            bean.setName(name);
            list.add(bean);
        }
        wvBean.setTransTo(list);
        // The return list is set to an empty list rather than left unset.
        wvBean.setTransBack(new ArrayList<VideoDeviceListModel.SingleVideoBean>());

        holder.setOnClickListener(R.id.tv_backplay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is always the car's first equipment; a car with no equipment
                // does nothing on click.
                if (carInfo.getEquipList().isEmpty()) {
                    return;
                }
                String channelId = carInfo.getEquipList().get(0).getCode();
                String channelName = "";
                // For car number "A1" the resulting name is "[回放]A1".
                channelName = channelName + "[回放]" + carInfo.getCarNo();
                Intent mIntent = new Intent(mContext, VideoCarPlayAct.class);
                mIntent.putExtra("channelName", channelName);
                mIntent.putExtra("channelId", channelId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("vehicleVideoList", wvBean);
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });
        holder.setOnClickListener(R.id.tv_live, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as playback: with no equipment there is no first device to use as the
                // channel.
                if (carInfo.getEquipList().isEmpty()) {
                    return;
                }
                String channelId = carInfo.getEquipList().get(0).getCode();
                String channelName = "[直播]";
                channelName = channelName + carInfo.getCarNo();
                Intent mIntent = new Intent(mContext, VideoCarLiveAct.class);
                mIntent.putExtra("channelName", channelName);
                mIntent.putExtra("channelId", channelId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("vehicleVideoList", wvBean);
                mIntent.putExtras(bundle);
                // Only the live screen gets a title, formed as the car number followed by "-实时视频".
                mIntent.putExtra("titleName", carInfo.getCarNo() + "-实时视频");
                mContext.startActivity(mIntent);
            }
        });

    }
}
