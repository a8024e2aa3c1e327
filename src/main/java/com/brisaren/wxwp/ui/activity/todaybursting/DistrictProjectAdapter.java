/*
 * Fills one row of the district project list per record, setting the name, enterprise and period
 * text and a status image chosen from the project state. DistrictProjectFragment creates a new
 * adapter for each non-empty first page and appends later pages to its list.
 */
package com.brisaren.wxwp.ui.activity.todaybursting;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistrictProjectAdapter extends CommonAdapter<AreaProjectModel.BodyBean> {

    public DistrictProjectAdapter(Context context, int layoutId, List<AreaProjectModel.BodyBean> datas){
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AreaProjectModel.BodyBean bursting, int position) {
        holder.setText(R.id.tv_project_name, bursting.getProjectName());//工程名称
        holder.setText(R.id.tv_project_enter, bursting.getEnterpriseName());//单位名称
        // The period is the raw start and end values joined by a spaced hyphen, with no date
        // formatting here, unlike the task adapter, which passes its joined string through a
        // utility.
        holder.setText(R.id.tv_project_date, bursting.getProjectStartTime()+" - "+bursting.getProjectEndTime());//工期

        // Only states 1, 2 and 3 set an image; any other value clears the row's status image.
        switch (bursting.getProjectState()) {
            case 1:
                holder.setBackgroundRes(R.id.iv_project_status,R.mipmap.not_start);//待开工
                break;
            case 2:
                holder.setBackgroundRes(R.id.iv_project_status,R.mipmap.building);//在建
                break;
            case 3:
                holder.setBackgroundRes(R.id.iv_project_status,R.mipmap.completed);//已竣工
                break;
            default:
                holder.setBackgroundRes(R.id.iv_project_status,0);
                break;
        }
    }

}
