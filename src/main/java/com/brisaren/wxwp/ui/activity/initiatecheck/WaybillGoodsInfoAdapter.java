/*
 * Binds each GoodsModel of a waybill to one RecyclerView row, filling the goods fields and a
 * quantity-with-unit text.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.content.Context;
import android.text.TextUtils;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.GoodsModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WaybillGoodsInfoAdapter extends CommonAdapter<GoodsModel> {
    public WaybillGoodsInfoAdapter(Context context, int layoutId, List<GoodsModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsModel goodsModel, int position) {
        holder.setText(R.id.tv_waybill_goods_union_no, goodsModel.getUnNo());
        holder.setText(R.id.tv_waybill_goods_name, goodsModel.getGoodsName());
        holder.setText(R.id.tv_waybill_goods_type, goodsModel.getClassType());
        holder.setText(R.id.tv_waybill_goods_packtype, goodsModel.getPackType());
        holder.setText(R.id.tv_waybill_goods_spec, goodsModel.getGoodsStandard());

        // A unit already equal to 吨 is shown bare. Any other unit gets the weight in brackets, or
        // just (吨) when the weight is empty. Example: number 3, unit 箱 and weight 0.5 give
        // 3箱(0.5吨), while unit 吨 gives 3吨.
        String unit = goodsModel.getGOODUNIT().equals("吨") ? goodsModel.getGOODUNIT() :
                TextUtils.isEmpty(goodsModel.getWEIGHT()) ?
                        goodsModel.getGOODUNIT() + "(吨)" : goodsModel.getGOODUNIT() + "(" + goodsModel.getWEIGHT() + "吨)";
        holder.setText(R.id.tv_waybill_goods_num, goodsModel.getNumber() + unit);
        // The divider is hidden only on the last row. Both branches set it because rows are
        // recycled.
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.view_line, false);

        } else {
            holder.setVisible(R.id.view_line, true);
        }

    }

}
