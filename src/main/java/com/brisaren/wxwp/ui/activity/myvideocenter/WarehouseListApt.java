/*
 * Adapts a list of warehouses for a RecyclerView. convert writes the warehouse name, enterprise
 * and address into each row. It also copies the warehouse's equipment codes and names into a
 * VideoDeviceListModel. It wires a playback button and a live button that each start a video
 * screen. Both pass a channel name, the first device's code as channel id, and that model in a
 * bundle under "warehouseVideoList".
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.video.VideoDeviceListModel;
import com.brisaren.wxwp.ui.activity.video.VideoWarehouseLiveAct;
import com.brisaren.wxwp.ui.activity.video.VideoWarehousePlayAct;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WarehouseListApt extends CommonAdapter<WarehouseListModel.WarehouseInfo> {
    public WarehouseListApt(Context context, int layoutId, List<WarehouseListModel.WarehouseInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final WarehouseListModel.WarehouseInfo warehouseInfo, int position) {
        holder.setText(R.id.tv_warehouse_name, warehouseInfo.getWarehouseName());
        holder.setText(R.id.tv_warehouse_unit, warehouseInfo.getEnterpriseName());
        holder.setText(R.id.tv_warehouse_address, warehouseInfo.getAddress());
        // Built once per bind and captured by both click listeners, so both screens receive the
        // same device list.
        final VideoDeviceListModel wvBean = new VideoDeviceListModel();

        // The devices keep their equipment-list order, so index 0 here is the device whose code is
        // sent as channelId.
        List<VideoDeviceListModel.SingleVideoBean> transTo = new ArrayList<>();
        for (int i = 0; i < warehouseInfo.getEquipList().size(); i++) {
            String code = warehouseInfo.getEquipList().get(i).getCode();
            String name = warehouseInfo.getEquipList().get(i).getName();
            VideoDeviceListModel.SingleVideoBean singleVideoBean = new VideoDeviceListModel.SingleVideoBean();
            singleVideoBean.setCode(code);
            singleVideoBean.setName(name);
            transTo.add(singleVideoBean);
        }
        wvBean.setTransTo(transTo);
        // transBack is set to an empty list, so the receiving screen gets an empty list rather
        // than an unset one.
        wvBean.setTransBack(new ArrayList<>());

        holder.setOnClickListener(R.id.tv_backplay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty equipment list starts nothing, because the channel id is taken from
                // index 0.
                if (warehouseInfo.getEquipList().isEmpty()) return;
                String code = warehouseInfo.getEquipList().get(0).getCode();
                String channelName = "";
                channelName += "[回放]";
                // For example, enterprise "E" and warehouse "W" give the channel name "[回放]E-W".
                channelName += warehouseInfo.getEnterpriseName() + "-" + warehouseInfo.getWarehouseName();
                Intent intent = new Intent(mContext, VideoWarehousePlayAct.class);
                intent.putExtra("channelName", channelName);
                intent.putExtra("channelId", code);
                Bundle bundle = new Bundle();
                bundle.putSerializable("warehouseVideoList", wvBean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_live, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard applies for the same reason as on the playback button: the channel id
                // comes from index 0.
                if (warehouseInfo.getEquipList().isEmpty()) return;
                String code = warehouseInfo.getEquipList().get(0).getCode();
                String channelName = "";
                channelName += "[直播]";
                channelName += warehouseInfo.getEnterpriseName() + "-" + warehouseInfo.getWarehouseName();
                Intent intent = new Intent(mContext, VideoWarehouseLiveAct.class);
                intent.putExtra("channelName", channelName);
                intent.putExtra("channelId", code);
                Bundle bundle = new Bundle();
                bundle.putSerializable("warehouseVideoList", wvBean);
                intent.putExtras(bundle);
                // Only the live screen gets titleName. For example, warehouse "W" gives "W-实时视频".
                intent.putExtra("titleName", warehouseInfo.getWarehouseName() + "-实时视频");
                mContext.startActivity(intent);
            }
        });
    }
}
