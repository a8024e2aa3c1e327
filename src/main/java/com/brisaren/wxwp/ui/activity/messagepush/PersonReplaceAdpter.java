/*
 * Shows one row per personnel change record, filling the person item layout from either the old or
 * the new person of each ModifyBean. The side is chosen by the personType given at construction.
 */
package com.brisaren.wxwp.ui.activity.messagepush;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PersonReplaceAdpter extends CommonAdapter<ReplacePersonModel.ModifyBean> {
    private int personType;

    public PersonReplaceAdpter(Context context, int layoutId, List<ReplacePersonModel.ModifyBean> datas, int personType) {
        super(context, layoutId, datas);
        this.personType = personType;
    }

    @Override
    protected void convert(ViewHolder holder, ReplacePersonModel.ModifyBean personData, int position) {
        // Only 1 selects the old person; every other value, 0 included, shows the new one. This
        // differs from the car adapter, which binds nothing for unknown values.
        if (personType == 1) {
            holder.setText(R.id.tv_name, personData.getOld().getPersonName());
            holder.setText(R.id.tv_work_type, personData.getOld().getJobType());
            // The licence number is shown as is, with no "--" fallback for empty values.
            holder.setText(R.id.tv_licenseId, personData.getOld().getLicenseNo());
            holder.setText(R.id.tv_idcard, personData.getOld().getIDCard());
        } else {
            holder.setText(R.id.tv_name, personData.getNewX().getPersonName());
            holder.setText(R.id.tv_work_type, personData.getNewX().getJobType());
            holder.setText(R.id.tv_licenseId, personData.getNewX().getLicenseNo());
            holder.setText(R.id.tv_idcard, personData.getNewX().getIDCard());
        }
    }
}
