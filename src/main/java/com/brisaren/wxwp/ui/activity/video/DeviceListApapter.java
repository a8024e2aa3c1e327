package com.brisaren.wxwp.ui.activity.video;

import android.support.v7.app.AppCompatActivity;

import com.android.business.entity.ChannelInfo;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewBackPlayBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The channels of a live or playback screen; the one playing is marked. On a playback screen each
 * row also shows the span being played back.
 */
public class DeviceListApapter extends CommonAdapter<ChannelInfo> {
    private int mPlayingPosition = -1;
    private long mBackPlayStartTime;
    private long mBackPlayEndTime;

    /** presenter is the screen's player control; rows only show state, so it is not used here. */
    public DeviceListApapter(AppCompatActivity context, int layoutId, List<ChannelInfo> datas, Object presenter) {
        super(context, layoutId, datas);
    }

    public void setPlayingPosition(int position) {
        mPlayingPosition = position;
    }

    public void setBackPlayStartTime(long startTime) {
        mBackPlayStartTime = startTime;
    }

    public void setBackPlayEndTime(long endTime) {
        mBackPlayEndTime = endTime;
    }

    @Override
    protected void convert(ViewHolder holder, ChannelInfo channel, int position) {
        String name = channel.getName();
        if (mBackPlayEndTime > mBackPlayStartTime) {
            name += "\n" + NewBackPlayBarUtil.stampToDate(mBackPlayStartTime) + " - " + NewBackPlayBarUtil.stampToDate(mBackPlayEndTime);
        }
        holder.setText(R.id.tv_device_name, name);
        holder.setImageResource(R.id.iv_device_state, R.mipmap.play);
        holder.setVisible(R.id.iv_device_state, position == mPlayingPosition);
        holder.getConvertView().setSelected(position == mPlayingPosition);
    }
}
