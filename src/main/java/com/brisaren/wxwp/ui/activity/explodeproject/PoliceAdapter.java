/*
 * Binds each police record to a row showing name, sex and telephone, with a selector icon that
 * reflects and toggles the record's select flag. Selection is kept on the model objects
 * themselves, so whoever owns the list can read which entries are selected.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.explodeproject.model.PoliceModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PoliceAdapter extends CommonAdapter<PoliceModel.Police> {


    public PoliceAdapter(Context context, int layoutId, List<PoliceModel.Police> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, PoliceModel.Police police, int position) {
        holder.setText(R.id.tv_police_name, police.getName());
        holder.setText(R.id.tv_police_sex, police.getSex());
        // A null or empty telephone is shown as an empty string.
        holder.setText(R.id.tv_police_phone, TextUtils.isEmpty(police.getTelephone()) ? "" : police.getTelephone());
        // The icon is set on every bind in both branches because rows are recycled, and a reused
        // row would otherwise keep the previous item's icon.
        if (police.isSelect())
            holder.setBackgroundRes(R.id.iv_selecter, R.mipmap.icon_selected);
        else
            holder.setBackgroundRes(R.id.iv_selecter, R.mipmap.icon_unselect);

        holder.setOnClickListener(R.id.iv_selecter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the model so the choice survives rebinding, and updates only
                // this row's icon without notifying the adapter.
                if (police.isSelect()) {
                    police.setSelect(false);
                    holder.setBackgroundRes(R.id.iv_selecter, R.mipmap.icon_unselect);
                } else {
                    police.setSelect(true);
                    holder.setBackgroundRes(R.id.iv_selecter, R.mipmap.icon_selected);
                }
            }
        });
    }
}
