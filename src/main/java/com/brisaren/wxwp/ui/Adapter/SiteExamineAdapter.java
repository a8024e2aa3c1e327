/*
 * Turns a list of SiteExamineList items into rows of the item_siteexamine layout by filling in the
 * hooks of BsBaseAdapter. filterDatas gives each item's filter strings, buildView inflates a row,
 * buildHolder caches the row's child views, and bindData fills them in. bindData also shows a
 * selection marker on one row and wires two buttons. Each button opens an activity with the item's
 * blasting point id and other values from the base class's list.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.blastingsite.SiteExamineList;
import com.brisaren.wxwp.ui.activity.SiteExamineDetailActivity;
import com.brisaren.wxwp.ui.activity.SiteExamineRecordsActivity;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class SiteExamineAdapter extends BsBaseAdapter<SiteExamineList, SiteExamineAdapter.ViewHolder> {

    /**
     * Used as the log tag for the records-button click message.
     */
    private static final String TAG = "yzs_" + SiteExamineAdapter.class.getSimpleName();

    public SiteExamineAdapter(Context context, List<SiteExamineList> siteExamineLists) {
        super(context, siteExamineLists);
    }

    @Override
    public String[] filterDatas(SiteExamineList siteExamineLists) {
        // The project name comes first and the construction unit second; the base class receives
        // them through the filterDatas override.
        return new String[]{siteExamineLists.getProjectName(), siteExamineLists.getBlastingConsUnit()};
    }

    /**
     * Filled once per inflated row by buildHolder, then passed back into bindData.
     */
    class ViewHolder {

        ImageView iv_triangle;
        ImageView iv_choice;
        TextView tv_projectName;
        TextView tv_area;
        TextView tv_blastingConsUnit;  //施工爆破单位
        TextView tv_projectLocation;  //项目地点
        TextView tv_projectStartTime;  //项目开始时间
        TextView tv_projectEndTime;  //项目结束时间

        TextView btn_records;
        TextView btn_details;
    }

    @Override
    public View buildView(LayoutInflater inflater, SiteExamineList inflate, int itemIdx) {
        // The row comes from the base class's inflate helper, so the same layout is used whatever
        // the item.
        return inflate(R.layout.item_siteexamine);
    }

    @Override
    public ViewHolder buildHolder(View convertView, SiteExamineList siteHolder, int itemIdx) {
        // Every id below must exist in item_siteexamine: findViewById returns null for a missing
        // id, and the matching setText or setVisibility in bindData would then throw
        // NullPointerException.
        ViewHolder holder = new ViewHolder();

        holder.iv_triangle = (ImageView) convertView.findViewById(R.id.id_imageview_triangle);
        holder.iv_choice = (ImageView) convertView.findViewById(R.id.id_imageview_choice);

        holder.tv_projectName = (TextView) convertView.findViewById(R.id.id_projectName);
        holder.tv_area = (TextView) convertView.findViewById(R.id.id_area);
        holder.tv_blastingConsUnit = (TextView) convertView.findViewById(R.id.id_blastingConsUnit);
        holder.tv_projectLocation = (TextView) convertView.findViewById(R.id.id_projectLocation);
        holder.tv_projectStartTime = (TextView) convertView.findViewById(R.id.id_projectStartTime);
        holder.tv_projectEndTime = (TextView) convertView.findViewById(R.id.id_projectEndTime);

        holder.btn_records = (TextView) convertView.findViewById(R.id.id_btn_record);
        holder.btn_details = (TextView) convertView.findViewById(R.id.id_btn_details);

        return holder;
    }

    @Override
    public void bindData(ViewHolder holder, SiteExamineList siteHolder, final int itemIdx) {
        // Values are read from the base class's list at itemIdx, not from the siteHolder argument,
        // so itemIdx must index the same list the base class is displaying.
        holder.tv_projectName.setText(list.get(itemIdx).getProjectName());
        holder.tv_area.setText(list.get(itemIdx).getAreaName());
        holder.tv_blastingConsUnit.setText(list.get(itemIdx).getBlastingConsUnit());
        holder.tv_projectLocation.setText(list.get(itemIdx).getProjectLocation());
        // The stored time is parsed with Long.valueOf as epoch milliseconds, so a null or
        // non-numeric value throws NumberFormatException. The pattern prints year, month and day
        // with the 年, 月 and 日 markers in the device's default time zone.
        holder.tv_projectStartTime.setText(""+new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(list.get(itemIdx).getProjectStartTime())));
        holder.tv_projectEndTime.setText("" + new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(list.get(itemIdx).getProjectEndTime())));

        //点击选择
        if (itemIdx != getSelectItemIndex() - 1) {
            holder.iv_triangle.setVisibility(View.GONE);
            holder.iv_choice.setVisibility(View.GONE);
        }else if (getSelectItemIndex() !=0){
            holder.iv_triangle.setVisibility(View.VISIBLE);
            holder.iv_choice.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so the captured itemIdx always matches the row's
        // current position.
        holder.btn_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i(TAG, "site examine btn records click.");
                // Closes the soft keyboard before another screen opens over it.
                WidgetUtils.hideSoftInputWindow(context, view);

                Intent intent = new Intent(context, SiteExamineRecordsActivity.class);
                // The blasting point id travels under the key "gdId", which the records activity
                // must read.
                intent.putExtra("gdId", list.get(itemIdx).getBlastingPointId());
                LogUtils.i("get", "readExtraData: "+list.get(itemIdx).getBlastingPointId());
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that
                // is not an Activity; without the flag, such a call throws
                // AndroidRuntimeException.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetUtils.hideSoftInputWindow(context, view);
                // The detail screen receives title, blastingPointId and tableName from the same
                // list entry.
                Intent intent = new Intent(context, SiteExamineDetailActivity.class);
                intent.putExtra("title", list.get(itemIdx).getProjectName());
                intent.putExtra("blastingPointId", list.get(itemIdx).getBlastingPointId());
                intent.putExtra("tableName", list.get(itemIdx).getTableName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }
}
