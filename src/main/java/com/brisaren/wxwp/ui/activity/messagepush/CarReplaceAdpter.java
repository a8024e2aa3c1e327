/*
 * Shows one row per vehicle change record, filling the car item layout from either the old or the
 * new vehicle of each ModifyBean. The side is fixed at construction by carType, so two instances
 * over the same list can show before and after views of the same records.
 */
package com.brisaren.wxwp.ui.activity.messagepush;

import android.content.Context;
import android.text.TextUtils;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarReplaceAdpter extends CommonAdapter<ReplaceCarModel.ModifyBean> {
    /**
     * 1 reads getOld() and 2 reads getNewX(); any other value binds nothing, so every row keeps
     * the layout's own text.
     */
    private int carType;

    public CarReplaceAdpter(Context context, int layoutId, List<ReplaceCarModel.ModifyBean> datas, int carType) {
        super(context, layoutId, datas);
        this.carType = carType;
    }

    @Override
    protected void convert(ViewHolder holder, ReplaceCarModel.ModifyBean carData, int position) {
        if (carType == 1) {
            holder.setText(R.id.tv_car_type, carData.getOld().getVehicleType());
            holder.setText(R.id.tv_car_id, carData.getOld().getVehicleNo());
            // Only the licence number has a fallback: an empty or null one shows "--", while the
            // other fields are set as they come.
            holder.setText(R.id.tv_car_license, TextUtils.isEmpty(carData.getOld().getLicenseNo()) ? "--" : carData.getOld().getLicenseNo());
            holder.setText(R.id.tv_car_unit, carData.getOld().getEnterpriseName());
            holder.setText(R.id.tv_car_driver, carData.getOld().getDrivers());
            holder.setText(R.id.tv_car_escort, carData.getOld().getSupercargos());
        } else if (carType == 2) {
            holder.setText(R.id.tv_car_type, carData.getNewX().getVehicleType());
            holder.setText(R.id.tv_car_id, carData.getNewX().getVehicleNo());
            holder.setText(R.id.tv_car_license, TextUtils.isEmpty(carData.getNewX().getLicenseNo()) ? "--" : carData.getNewX().getLicenseNo());
            holder.setText(R.id.tv_car_unit, carData.getNewX().getEnterpriseName());
            holder.setText(R.id.tv_car_driver, carData.getNewX().getDrivers());
            holder.setText(R.id.tv_car_escort, carData.getNewX().getSupercargos());
        }
    }

}
