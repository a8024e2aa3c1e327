/*
 * Renders each checklist row with its name, a selected or unselected icon and, when selected, a
 * count label, and handles two taps per row. Tapping the detail link opens CheckEntryListAct with
 * that row's entry list and position; its answer comes back through CheckStartEvent to the hosting
 * activity, not to this adapter. Tapping the row toggles it. Selecting fills checkID from the
 * currently checked entries; deselecting clears the IDs and resets every entry to checked.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckInventoryListAdapter extends CommonAdapter<CheckInventorModel.RowsBean> {
    /**
     * Row most recently selected by a row tap.
     */
    public CheckInventorModel.RowsBean mSelection;
    private Activity mAc;

    public CheckInventoryListAdapter(Context context, Activity mAc, List<CheckInventorModel.RowsBean> datas) {
        super(context, R.layout.check_inventory_item2, datas);
        this.mAc = mAc;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, final CheckInventorModel.RowsBean model, final int position) {

        TextView tv = holder.getView(R.id.tv_content);
        tv.setText(model.getTplName());
        final TextView tv_count = holder.getView(R.id.tv_check);

        holder.getView(R.id.tv_select_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<CheckEntryModel> list = getDatas().get(position).getModelList();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) list);
                bundle.putInt("pos", position);
                Intent intent = new Intent(mContext, CheckEntryListAct.class);
                intent.putExtras(bundle);
                mAc.startActivity(intent);
            }
        });


        ImageView iv_image = holder.getView(R.id.iv_image);
        if (model.isChecked()) {
            iv_image.setImageResource(R.mipmap.yixuanze);
            tv_count.setVisibility(View.VISIBLE);
            // A checked row needs a non-empty model list here; item 0 checked shows the
            // full-selection label, otherwise the label uses the size of checkID, e.g. 2 for two
            // stored IDs.
            if (model.getModelList().get(0).isCheck()) {
                tv_count.setText("(全选)");
            } else {
                tv_count.setText("(抽选" + model.getCheckID().size() + "项)");
            }

        } else {
            iv_image.setImageResource(R.mipmap.weixuanze);
            tv_count.setVisibility(View.GONE);
        }

        holder.getView(R.id.ll_rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckInventorModel.RowsBean data = getDatas().get(position);
                if (!data.isChecked()) {//第一次选择
                    //初始化选中数量
                    mSelection = getDatas().get(position);
                    mSelection.setChecked(true);
                    mSelection.setSelest(true);
                    data.setRelevance(false);
                    data.setIsRelevanceID("");
                    data.setIsRelevanceName("");
                    List<CheckEntryModel> mlist = mSelection.getModelList();
                    // checkNumber takes the full list size while checkID skips ROW_ID "0": with 4
                    // models, one of them ROW_ID "0", all checked, checkNumber is 4 and checkID
                    // holds 3 IDs.
                    mSelection.setCheckNumber(mlist.size());
                    List<String> checkId = new ArrayList<>();
                    for (CheckEntryModel model : mlist) {
                        if (!model.getROW_ID().equals("0")) {
                            if (model.isCheck()) {
                                checkId.add(model.getROW_ID());
                            }
                        }
                    }
                    mSelection.setCheckID(checkId);
                    notifyItemChanged(position);
                    return;
                } else {
                    List<CheckEntryModel> list = data.getModelList();
                    //第二次选择
                    data.setChecked(false);
                    data.setSelest(false);
                    data.setRelevance(false);
                    data.setIsRelevanceID("");
                    data.setIsRelevanceName("");
                    //赋值0
                    data.setCheckNumber(0);
                    // Deselecting restores every entry to checked, so selecting the row again
                    // starts from a full selection.
                    for (CheckEntryModel list1 : list) {
                        if (!list1.isCheck()) {
                            list1.setCheck(true);
                        }
                    }
                    data.setCheckID(new ArrayList<String>());
                    notifyItemChanged(position);
                }
            }
        });

    }


}
