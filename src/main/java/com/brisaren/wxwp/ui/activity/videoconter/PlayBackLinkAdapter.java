/*
 * Binds each playback link entry to one list row. The link type becomes a display name, the start
 * and end times become a formatted range, and the entry's selected flag picks the text colour. The
 * caller supplies the layout ID and the list, and the base adapter calls convert once for each
 * position it shows.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.content.Context;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.ui.activity.newvideocenter.VideoTaskLinkModel;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

/**
 * function 回放链接集合
 */
public class PlayBackLinkAdapter extends CommonAdapter<VideoTaskLinkModel.BodyBean.LinkListBean> {
    public PlayBackLinkAdapter(Context context, int layoutId, List<VideoTaskLinkModel.BodyBean.LinkListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VideoTaskLinkModel.BodyBean.LinkListBean bodyBean, int position) {
        holder.setText(R.id.tv_link_name, BasicParams.getLinName(bodyBean.getLinkType()));
        holder.getView(R.id.tv_text).setVisibility(View.GONE);
        holder.getView(R.id.layout_link).setBackgroundColor(mContext.getResources().getColor(R.color.black4));
        // Both times go to Date, so they are read as epoch milliseconds, shown with a two-digit
        // year and joined by a dash.
        holder.setText(R.id.tv_link_time, Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(bodyBean.getStartTime()))
                + " - " + Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(bodyBean.getEndTime())));
        // Both branches set both text colours because rows are recycled, and a colour left over
        // from an earlier selected entry would otherwise stay on an unselected row.
        if (bodyBean.isSelected()) {
            holder.setTextColor(R.id.tv_link_name,mContext.getResources().getColor(R.color.blue));
            holder.setTextColor(R.id.tv_link_time,mContext.getResources().getColor(R.color.blue));
        } else {
            holder.setTextColor(R.id.tv_link_name,mContext.getResources().getColor(R.color.gray10));
            holder.setTextColor(R.id.tv_link_time,mContext.getResources().getColor(R.color.gray10));
        }
    }
}
