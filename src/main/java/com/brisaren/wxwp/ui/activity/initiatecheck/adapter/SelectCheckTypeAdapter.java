/*
 * Renders a list of check-type groups, each as a titled four-column grid of tiles built by a
 * nested CheckTypeAdapter, and turns a tile tap into navigation to the next screen. The route is
 * chosen by the initiateType given at construction. For hidden-danger checks it also depends on
 * words in the tile's name: warehouse, site, electronic waybill, or otherwise a blasting check.
 * For blasting checks, the enterprise name and id supplied through setEnterName and setEnterId
 * decide whether the check screen opens directly or an enterprise must be picked first. Both
 * values are read at tap time, so they must be set before the tap.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.CheckTypeUtil.CheckTypeList;
import com.brisaren.wxwp.ui.activity.initiatecheck.CheckTypeUtil.CheckTypeModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectCheckEnterAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectDsNumberAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectSiteAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectWareHouseAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;
import com.brisaren.wxwp.ui.view.WaybillHintDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectCheckTypeAdapter extends CommonAdapter<CheckTypeModel> {

    /**
     * Any value other than 1 takes the same branch as 2.
     */
    private int initiateType;//发起类型：1为隐患排查 2为电子三定
    private Context context;
    /**
     * Passed unchanged to WaybillHintDialog; the adapter itself never posts to it.
     */
    private Handler handler;
    private String enterName;//单位名称（用于隐患排查判断是否需要重新选单位）
    /**
     * Stays 0 until setEnterId is called.
     */
    private long enterId;//单位id（用于隐患排查判断是否需要重新选单位）

    /**
     * 构造函数
     *
     * @param initiateType 1隐患排查 2电子三定
     */
    public SelectCheckTypeAdapter(Context context, int layoutId, List<CheckTypeModel> datas, int initiateType, Handler
            handler) {
        super(context, layoutId, datas);
        this.context = context;
        this.initiateType = initiateType;
        this.handler = handler;
    }

    @Override
    protected void convert(ViewHolder holder, final CheckTypeModel checkTypeModel, int i) {
        holder.setText(R.id.tv_check_sucribe, checkTypeModel.getName());
        MaxRecyclerView recyclerView = holder.getView(R.id.rv_list_check_type);
        // A new layout manager and child adapter are built on every bind, so a recycled group row
        // never keeps the previous group's tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<CheckTypeList> dependCheckTypes = checkTypeModel.getLists();
        final CheckTypeAdapter dependCheckAdapter = new CheckTypeAdapter(mContext, R.layout
                .item_item_check_type_view, dependCheckTypes);
        recyclerView.setAdapter(dependCheckAdapter);
        // The listener captures this bind's checkTypeModel and dependCheckAdapter, so position
        // indexes the same list the tapped tile came from.
        dependCheckAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tile's type is reused, depending on the branch, as the warehouse category,
                // the dialog category or the danger type.
                int warehouseCategory = dependCheckAdapter.getDatas().get(position).getType();
                if (initiateType == 1) {//安全隐患排查
                    // Names are matched by substring in this order, so a name containing both the
                    // warehouse and the site word goes to warehouse selection.
                    if (checkTypeModel.getLists().get(position).getName().contains("仓库")) {
                        Intent intent = new Intent(mContext, SelectWareHouseAct.class);
                        intent.putExtra("warehouseCategory", warehouseCategory);
                        // No new-task flag is added here, so mContext has to be an Activity for
                        // this startActivity to succeed.
                        mContext.startActivity(intent);
                    } else if (checkTypeModel.getLists().get(position).getName().contains("工地")) {
                        mContext.startActivity(new Intent(mContext, SelectSiteAct.class));
                    } else if (checkTypeModel.getLists().get(position).getName().contains("电子运单")) {
                        WaybillHintDialog waybillHintDialog = new WaybillHintDialog(mContext, handler, warehouseCategory,
                                dependCheckAdapter.getDatas().get(position).getName());
                        waybillHintDialog.showWaybillDialog();
                    } else {//爆破检查排查
                        //传入的danger_code对于爆破来说可以理解为爆破检查的subType
                        if (!TextUtils.isEmpty(enterName)) {//已经选过了单位
                            ArrayList<EnterInfo> enterInfos = new ArrayList<>();
                            // The single EnterInfo pairs the preset enterprise with this tile's
                            // type.
                            enterInfos.add(new EnterInfo(enterName, enterId, warehouseCategory));
                            Bundle bundle = new Bundle();
                            CheckNowModel checkNowModel = new CheckNowModel();
                            checkNowModel.setEnterInfoList(enterInfos);
                            checkNowModel.setType(2);//爆破检查
                            checkNowModel.setCheckType(2);//隐患排查
                            checkNowModel.setDangerType(warehouseCategory);//检查类型
                            checkNowModel.setDangerTypeName(dependCheckAdapter.getDatas().get(position).getName());
                            // The whole model travels as one Serializable under the key "model".
                            bundle.putSerializable("model", checkNowModel);
                            Intent intent = new Intent(mContext, CheckNowAct.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else {//还没选过单位
                            SelectCheckEnterAct.startSelectCheckEnterAct(mContext, 2, warehouseCategory,
                                    dependCheckAdapter.getDatas().get(position).getName());
                        }
                    }
                } else {//电子三定
                    // In this mode every tile goes to the same screen regardless of its name; only
                    // the tile's type and name differ.
                    SelectDsNumberAct.startSelectDsNumberAct(mContext, 2, warehouseCategory,
                            dependCheckAdapter.getDatas().get(position).getName());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Read only when a blasting tile is tapped; a non-empty value skips enterprise selection.
     */
    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    /**
     * Used only together with a non-empty enterName.
     */
    public void setEnterId(long enterId) {
        this.enterId = enterId;
    }
}
