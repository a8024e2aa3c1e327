/*
 * Fills each row of a RecyclerView list of WaybillDetailInfo through CommonAdapter. convert copies
 * the order time, waybill number, the two enterprise names and the goods count into the row views.
 * It also styles the status label and fills its text from getWaybillStatusName.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WaybillSearchListAdp extends CommonAdapter<WaybillInfo.WaybillDetailInfo> {

    public WaybillSearchListAdp(Context context, int layoutId, List<WaybillInfo.WaybillDetailInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WaybillInfo.WaybillDetailInfo item, int position) {
        holder.setText(R.id.tv_waybill_create_time, item.getOrderTime());// 创建时间
        holder.setText(R.id.tv_waybill_No,  item.getWaybillNo());// 运单编号
        holder.setText(R.id.tv_waybill_receiver_company,  item.getShipperEnterprise());// 托运企业
        holder.setText(R.id.tv_waybill_consignor_company,  item.getDeliveryEnterprise());// 到达企业
        // Appending "" turns the count into a String, so setText receives text rather than a
        // number.
        holder.setText(R.id.tv_waybill_good_record,  item.getGoodsNum()+"");// 货物记录
        holder.setBackgroundRes(R.id.iv_waybill_status,R.drawable.bg_orange_stroke_orange);
        // Status 0 clears the label text, while background and color are set on every
        // row.
        if (item.getWaybillStatus()!=0){
            holder.setText(R.id.iv_waybill_status,getWaybillStatusName(item.getWaybillStatus()));
        } else {
            holder.setText(R.id.iv_waybill_status,"");
        }
        holder.setTextColor(R.id.iv_waybill_status,mContext.getResources().getColor(R.color.orange2));

    }

    /**
     * Maps codes 1 to 5 and 99 to labels; every other code, for example 6, gives "" and leaves the
     * status label blank.
     */
    private String getWaybillStatusName(int code){
        String name = "";
        switch (code)
        {
            case 1:
                name = "待提交";
                break;
            case 2:
                name = "待审核";
                break;
            case 3:
                name = "运输中";
                break;
            case 4:
                name = "已完成";
                break;
            case 5:
                name = "新建未开始";
                break;
            case 99:
                name = "已作废";
                break;
        }
        return name ;
    }
}
