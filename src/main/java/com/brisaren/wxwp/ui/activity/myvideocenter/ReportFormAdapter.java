/*
 * Binds each ReportForm row to the item layout: the name, the contract, task and video counts, and
 * the share of tasks with video as a percentage, with the name colored by code length.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.content.Context;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

//表的适配Adapter
public class ReportFormAdapter extends CommonAdapter<ReportFormModel.ReportForm> {

    public ReportFormAdapter(Context context, int layoutId, List<ReportFormModel.ReportForm> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReportFormModel.ReportForm reportForm, int position) {
        holder.setText(R.id.tv_area_name, reportForm.getNAME());
        holder.setText(R.id.tv_num_contract, "" + reportForm.getCONTRAC());
        holder.setText(R.id.tv_num_task, "" + reportForm.getTASKNUM());
        holder.setText(R.id.tv_num_video, "" + reportForm.getVIDEONUM());
        // Zero videos goes straight to 0%; otherwise VIDEONUM / TASKNUM * 100 is formatted with up
        // to two decimals, so 3 videos of 8 tasks gives 37.5%.
        if (reportForm.getVIDEONUM() == 0) {
            holder.setText(R.id.tv_per_video, "0%");
        } else {
            //格式化，结果保留后两位
            holder.setText(R.id.tv_per_video, new DecimalFormat("##.##").format((double) (reportForm.getVIDEONUM()) / reportForm.getTASKNUM() * 100) + "%");
        }
        TextView tvName = (TextView) holder.getView(R.id.tv_area_name);
        // Codes longer than 4 characters are drawn in black2, all others in blue1.
        if (reportForm.getCODE().length() > 4) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.black2));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.blue1));
        }
    }
}
