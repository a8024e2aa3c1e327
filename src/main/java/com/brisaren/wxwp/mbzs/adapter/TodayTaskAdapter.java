/*
 * Fills each row of a list of BlastTask items with the task name, the blast period and an icon for
 * its numeric status code. getView inflates list_item_today_task for new rows only and keeps a
 * ViewHolder in the view's tag, so recycled rows reuse their looked-up views. Because rows are
 * reused, every view is rewritten on each call.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.bean.BlastTask;
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;

import java.util.List;

public class TodayTaskAdapter extends AbstractAdapter<BlastTask> {

    public TodayTaskAdapter(Context context, List<BlastTask> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, the row is inflated and given a holder; otherwise the tag set
        // here supplies the holder.
        if (view == null) {
            view = inflate(R.layout.list_item_today_task);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null name clears the title the recycled row already shows.
        if (list.get(position).getName() != null) {
            holder.titleText.setText(list.get(position).getName());
        } else {
            holder.titleText.setText("");
        }
        // The person line is hidden on every row.
        holder.personText.setVisibility(View.GONE);
        // String concatenation turns a null date into the text null.
        holder.timeText.setText("爆破时间：" + list.get(position).getStartDate() + "至" + list.get(position).getEndDate());
        // Cleared before the switch, because a recycled row would otherwise keep the icon of its
        // earlier task.
        holder.statusText.setImageDrawable(null);
        if (list.get(position).getStatus() != null && !list.get(position).getStatus().equals("")) {
            // A null or empty status skips the switch; any other text that is not an integer makes
            // parseInt throw NumberFormatException. For example, "45" selects xcbp.
            switch (Integer.parseInt(list.get(position).getStatus())) {
                // For 10 and for codes not listed here, no icon is set, so the row shows no
                // icon.
                case 10:
                    break;
                case 20:
                    holder.statusText.setImageResource(R.mipmap.wplq);
                    break;
                case 30:
                    holder.statusText.setImageResource(R.mipmap.ywxc);
                    break;
                case 40:
                    holder.statusText.setImageResource(R.mipmap.xhqd);
                    break;
                case 45:
                    holder.statusText.setImageResource(R.mipmap.xcbp);
                    break;
                case 50:
                    holder.statusText.setImageResource(R.mipmap.bhqd);
                    break;
                case 60:
                    holder.statusText.setImageResource(R.mipmap.hkys);
                    break;
                case 70:
                    holder.statusText.setImageResource(R.mipmap.qthk);
                    break;
                case 99:
                    holder.statusText.setImageResource(R.mipmap.bpwc);
                    break;

            }
        }
        return view;
    }

    /**
     * Maps a status code to its label and returns null for codes with no case, such as 45, which
     * getView still gives an icon.
     */
    private String getStatusName(int status) {
        String statusName = null;
        switch (status) {
            case 10:
                statusName = "申请爆破任务";
                break;
            case 20:
                statusName = "物品领取";
                break;
            case 30:
                statusName = "运往现场";
                break;
            case 40:
                statusName = "卸货清点";
                break;
            case 50:
                statusName = "爆后清点";
                break;
            case 60:
                statusName = "运输回库";
                break;
            case 70:
                statusName = "清退回库";
                break;
            case 99:
                statusName = "爆破完成";
                break;
        }
        return statusName;
    }

    static class ViewHolder {
        @Bind(R.id.item_task_title)
        TextView titleText;
        @Bind(R.id.item_task_person)
        TextView personText;
        @Bind(R.id.item_task_time)
        TextView timeText;
        @Bind(R.id.item_task_status)
        ImageView statusText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
