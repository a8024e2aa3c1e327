/*
 * Turns a list of TodayBurstingList items into rows of item_todaybursting through the same
 * BsBaseAdapter hooks that SiteExamineAdapter uses. It fills in the project name, area,
 * construction unit, location and the formatted start and end dates. A details button opens
 * TodayBurstingDetailActivity. Unlike SiteExamineAdapter, it binds from the item passed to
 * bindData rather than from the list by index, and it has no selection marker.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.blastingsite.TodayBurstingList;
import com.brisaren.wxwp.ui.activity.TodayBurstingDetailActivity;
import com.brisaren.wxwp.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class TodayBurstingAdapter extends BsBaseAdapter<TodayBurstingList, TodayBurstingAdapter.ViewHolder> {

    public TodayBurstingAdapter(Context context, List<TodayBurstingList> todayBurstingLists) {
        super(context, todayBurstingLists);
    }

    @Override
    public String[] filterDatas(TodayBurstingList todayBurstingList) {
        // The project name comes first and the construction unit second; the base class receives
        // them through the filterDatas override.
        return new String[]{todayBurstingList.getProjectName(), todayBurstingList.getBlastingConsUnit()};
    }

    /**
     * Filled once per inflated row by buildHolder, then passed back into bindData.
     */
    class ViewHolder {
        TextView item_todayDynamite_tv_projectName;
        TextView item_todayDynamite_tv_area;
        TextView item_todayDynamite_tv_enterName;
        TextView item_todayDynamite_tv_projectSite;
        TextView item_todayDynamite_tv_proStartTime;
        TextView item_todayDynamite_tv_proEndTime;

        TextView tv_examine_details;
    }

    @Override
    public View buildView(LayoutInflater inflater, TodayBurstingList todayBurstingList, int position) {
        // The row comes from the base class's inflate helper; the arguments do not affect which
        // layout is used.
        return inflate(R.layout.item_todaybursting);
    }

    @Override
    public ViewHolder buildHolder(View convertView, TodayBurstingList todayBurstingList, int position) {
        // Every id below must exist in item_todaybursting, or the matching setText or listener
        // call in bindData throws NullPointerException.
        ViewHolder holder = new ViewHolder();

        holder.item_todayDynamite_tv_projectName = (TextView) convertView.findViewById(R.id.item_todayDynamite_tv_projectName);
        holder.item_todayDynamite_tv_area = (TextView) convertView.findViewById(R.id.item_todayDynamite_tv_area);
        holder.item_todayDynamite_tv_enterName = (TextView) convertView.findViewById(R.id.item_todayDynamite_tv_enterName);
        holder.item_todayDynamite_tv_projectSite = (TextView) convertView.findViewById(R.id.item_todayDynamite_tv_projectSite);
        holder.item_todayDynamite_tv_proStartTime = (TextView) convertView.findViewById(R.id.item_todayDynamite_tv_proStartTime);
        holder.item_todayDynamite_tv_proEndTime = (TextView) convertView.findViewById(R.id.item_todayDynamite_tv_proEndTime);

        holder.tv_examine_details = (TextView) convertView.findViewById(R.id.tv_examine_details);

        return holder;
    }

    @Override
    public void bindData(ViewHolder holder, final TodayBurstingList tbList, int position) {
        // Values come from the tbList argument, so correct rows depend on the base class passing
        // the item that matches the position.
        holder.item_todayDynamite_tv_projectName.setText(tbList.getProjectName());
        holder.item_todayDynamite_tv_area.setText(tbList.getAreaName());
        holder.item_todayDynamite_tv_enterName.setText(tbList.getBlastingConsUnit());
        holder.item_todayDynamite_tv_projectSite.setText(tbList.getProjectLocation());
        // Times are parsed with Long.valueOf as epoch milliseconds, so a null or non-numeric value
        // throws NumberFormatException. The pattern prints year, month and day with the 年, 月 and 日
        // markers in the device's default time zone.
        holder.item_todayDynamite_tv_proStartTime.setText("" + new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(tbList.getProjectStartTime())));
        holder.item_todayDynamite_tv_proEndTime.setText("" + new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(tbList.getProjectEndTime())));


        // Set again on every bind, so the captured tbList is always the item this row currently
        // shows.
        holder.tv_examine_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetUtils.hideSoftInputWindow(context, view);
                // Uses the same three extra keys as SiteExamineAdapter's details button: title,
                // blastingPointId and tableName.
                Intent intent = new Intent(context, TodayBurstingDetailActivity.class);
                intent.putExtra("title", tbList.getProjectName());
                intent.putExtra("blastingPointId", tbList.getBlastingPointId());
                intent.putExtra("tableName", tbList.getTableName());
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }


}
