/*
 * Binds rows for picking either a warehouse (type 1) or a blasting work site (any other type) from
 * raw maps. Each map's "isSelected" flag chooses between a selected and an unselected look. A row
 * shows a name, a second line, the last-check text and an address. The second line is the
 * enterprise for a warehouse and a start–end date range for a site. Two links, records and
 * details, each open an activity for the row, passing its id read from a Double. The type fixed at
 * construction decides both which map keys are read and which activities are launched.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.SiteExamineDetailActivity;
import com.brisaren.wxwp.ui.activity.SiteExamineRecordsActivity;
import com.brisaren.wxwp.ui.activity.WarehouseDetailActivity;
import com.brisaren.wxwp.ui.activity.WarehouseRecordsActivity;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SelectExplodeCheckAdapter extends CommonAdapter<Map> {
    private int type;//type=1为选择仓库 type=2为选择工点


    /**
     * 构造函数
     */
    public SelectExplodeCheckAdapter(Context context, int layoutId, List<Map> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final Map map, int i) {
        // Every map must hold a Boolean under "isSelected"; a missing key throws on unboxing.
        if ((boolean) map.get("isSelected")) {//选中
            holder.setBackgroundRes(R.id.rl_root_view, R.drawable.bg_write_stroke_blue);
            holder.setTextColor(R.id.tv_checked_enterName, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_checked_status, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_address, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_check_record, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_detail_info, mContext.getResources().getColor(R.color.white));
        } else {
            holder.setBackgroundRes(R.id.rl_root_view, R.drawable.bg_blue1_stroke_write);
            holder.setTextColor(R.id.tv_checked_enterName, mContext.getResources().getColor(R.color.balck1));
            holder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.balck1));
            holder.setTextColor(R.id.tv_checked_status, mContext.getResources().getColor(R.color.balck1));
            holder.setTextColor(R.id.tv_address, mContext.getResources().getColor(R.color.balck1));
            // In the unselected look the two link texts use blue19 rather than balck1, which sets
            // them apart from the plain text.
            holder.setTextColor(R.id.tv_check_record, mContext.getResources().getColor(R.color.blue19));
            holder.setTextColor(R.id.tv_detail_info, mContext.getResources().getColor(R.color.blue19));
        }
        if (type == 1) {//选择仓库
            holder.setText(R.id.tv_name, (String) map.get("warehouseName"));
            String lastCheckTime = map.get("lastCheckTime") != null ? "上次检查时间:" + map.get("lastCheckTime") : "无检查记录";
            // Comparing with the placeholder hides the record link exactly when "lastCheckTime" is
            // null; the placeholder literal here and above must stay identical for this to hold.
            if (lastCheckTime.equals("无检查记录")) {
                holder.setVisible(R.id.tv_check_record, false);
            } else {
                holder.setVisible(R.id.tv_check_record, true);
            }
            holder.setText(R.id.tv_checked_enterName, "单位名称：" + map.get("enterpriseName"));
            holder.setText(R.id.tv_checked_status, lastCheckTime);
            holder.setText(R.id.tv_address, (String) map.get("warehouseAddress"));
        } else {//选择工点
            holder.setText(R.id.tv_name, (String) map.get("projectName"));
            String lastCheckTime = map.get("lastCheckTime") != null ? "上次检查时间:" + map.get("lastCheckTime") : "无检查记录";
            if (lastCheckTime.equals("无检查记录")) {
                holder.setVisible(R.id.tv_check_record, false);
            } else {
                holder.setVisible(R.id.tv_check_record, true);
            }
            // Both times must be Doubles holding epoch milliseconds, since Date.setTime takes
            // milliseconds; longValue drops any fraction, and a missing key throws on unboxing.
            Long projectStartTime = ((Double) map.get("projectStartTime")).longValue();//工期起始时间
            Date startDate = new Date();
            startDate.setTime(projectStartTime);
            Long projectEndTime = ((Double) map.get("projectEndTime")).longValue();//工期截止时间
            Date endDate = new Date();
            endDate.setTime(projectEndTime);
            // Both dates use the yyyy/MM/dd pattern, joined by a hyphen after the label.
            holder.setText(R.id.tv_checked_enterName, "爆破时间：" + Utils.getStringTime(startDate, "yyyy/MM/dd") +
                    "-" + Utils.getStringTime(endDate, "yyyy/MM/dd"));
            holder.setText(R.id.tv_checked_status, lastCheckTime);
            holder.setText(R.id.tv_address, (String) map.get("projectLocation"));
        }

        // The listener captures this bind's map, so a recycled view acts on the row it currently
        // shows; it is attached even while the link is hidden.
        holder.setOnClickListener(R.id.tv_check_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {//跳转到仓库排查记录
                    Intent intent = new Intent(mContext, WarehouseRecordsActivity.class);
                    // The warehouse id goes under "repertoryId" here but under "warehouseId" in
                    // the detail intent.
                    intent.putExtra("repertoryId", ((Double) map.get("warehouseId")).longValue());
                    intent.putExtra("tableName", (String) map.get("tableName"));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SiteExamineRecordsActivity.class);
                    // Sites pass only the work-site id, under "gdId", with no table name.
                    intent.putExtra("gdId", ((Double) map.get("blastingPointId")).longValue());//工点id
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_detail_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent(mContext, WarehouseDetailActivity.class);
                    // The row's displayed name becomes the detail screen's "title" extra.
                    intent.putExtra("title", (String) map.get("warehouseName"));
                    intent.putExtra("warehouseId", ((Double) map.get("warehouseId")).longValue());
                    intent.putExtra("tableName", (String) map.get("tableName"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SiteExamineDetailActivity.class);
                    intent.putExtra("title", (String) map.get("projectName"));
                    intent.putExtra("blastingPointId", ((Double) map.get("blastingPointId")).longValue());//工点id
                    // Sites also send "tableName", read from the same map key as for warehouses.
                    intent.putExtra("tableName", (String) map.get("tableName"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
