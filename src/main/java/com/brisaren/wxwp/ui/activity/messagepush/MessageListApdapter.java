/*
 * Binds each pushed message to a list row: it shows an unread marker, the content and the creation
 * time. It also shows a type badge that tells task-change messages apart from new-task messages by
 * business code.
 */
package com.brisaren.wxwp.ui.activity.messagepush;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageListApdapter extends CommonAdapter<MessageModel.Message> {

    public MessageListApdapter(Context context, int layoutId, List<MessageModel.Message> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MessageModel.Message messData, int position) {
        // A message counts as read once readtimes is above zero. Then the marker is made INVISIBLE
        // rather than GONE, so the row layout keeps its space.
        int tag = messData.getReadtimes();
        ImageView iv = (ImageView) holder.getView(R.id.iv_tag_isread);
        if (tag > 0) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_news_content, messData.getContent());
        holder.setText(R.id.tv_messages_date, messData.getCreateTime());

        // Business codes of task change messages
        String message9830 = "MB-02-30-98";
        String message9860 = "MB-02-60-98";
        String message9820 = "MB-02-20-98";
        String message9840 = "MB-02-40-98";
        String message9845 = "MB-02-45-98";
        String message9850 = "MB-02-50-98";
        String message9870 = "MB-02-70-98";
        // buscode must be non-null, because equals is called on it. Any of the seven change codes
        // gives the replace icon, orange text and the label "task information changed". Every
        // other code, including unknown ones, falls to the new-task badge in green.
        String buscode = messData.getBuscode();
        if (buscode.equals(message9830) || buscode.equals(message9860) || buscode.equals(message9820) || buscode.equals(message9840)
                || buscode.equals(message9845) || buscode.equals(message9850) || buscode.equals(message9870)) {
            holder.setBackgroundRes(R.id.iv_icon_type, R.mipmap.icon_type_replace);
            holder.setTextColor(R.id.tv_icon_type_name, mContext.getResources().getColor(R.color.orange1));
            holder.setText(R.id.tv_icon_type_name, "任务信息变更");
        } else {
            holder.setBackgroundRes(R.id.iv_icon_type, R.mipmap.icon_type_newevent);
            holder.setTextColor(R.id.tv_icon_type_name, mContext.getResources().getColor(R.color.green3));
            holder.setText(R.id.tv_icon_type_name, "新建任务消息");
        }
    }
}
