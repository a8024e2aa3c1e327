/*
 * Fills each hazard row of a RecyclerView list from a map: the existProblem, enterpriseName,
 * limitTime and taskTitle strings become text, and status picks an icon and an action label.
 * Numeric values arrive as Double, so they are narrowed before use. Only rows with status 3 or 4
 * react to a tap on the action, opening SelfCheckHDDetailInfoAct for that row's id.
 */
package com.brisaren.wxwp.ui.activity.hdmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class HDListAdapter extends CommonAdapter<Map<String, Object>> {
    private Activity activity;

    public HDListAdapter(Context context, int layoutId, List<Map<String, Object>> datas, Activity activity){
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override protected void convert(ViewHolder holder, Map<String, Object> hdListInfo, int position) {


        holder.setText(R.id.tv_hd_describe,
                (String) hdListInfo.get("existProblem"));
        holder.setText(R.id.tv_hd_enterName,
                (String) hdListInfo.get("enterpriseName"));
        holder.setText(R.id.tv_task_timelimit,
                (String) hdListInfo.get("limitTime"));
        holder.setText(R.id.tv_task_name,
                (String) hdListInfo.get("taskTitle"));

        // The status must be present as a Double, for example 2.0 becomes 2. Values other than 1
        // to 4 leave the icon and label unchanged.
        int status = ((Double)hdListInfo.get("status")).intValue();
        switch (status){
            case 1:
            case 2:
             holder.setBackgroundRes(R.id.iv_hd_statu, R.mipmap.icon_hd_status1) ;
             holder.setText(R.id.tv_donext, "整改隐患");
                break;
            case 3:
            case 4:
             holder.setBackgroundRes(R.id.iv_hd_statu, R.mipmap.hd_status4) ;
             holder.setText(R.id.tv_donext, "查看隐患");
                break;
            default:
                break;
        }
        holder.setOnClickListener(R.id.tv_donext, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Statuses 1 and 2 ignore the tap.
                switch (status){
                    case 1:
                    case 2:
                        break;
                    case 3:
                    case 4:
                        Intent intent = new Intent(mContext, SelfCheckHDDetailInfoAct.class);
                        // The id is sent as a whole-number string, for example 1024.0 becomes
                        // "1024", which the detail screen reads with getString.
                        intent.putExtra("id", "" + ((Double)hdListInfo.get("id")).longValue());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });

    }
}
