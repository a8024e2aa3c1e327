/*
 * Defines both sides of the playback screen: what the activity exposes to its presenter, and what
 * the presenter must start.
 */
package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.widget.TextView;

import com.brisaren.wxwp.ui.activity.videoconter.PlayBackLinkAdapter;
import com.mm.uc.PlayWindow;

import java.util.List;

/**
 * desc: 录像回放约定书
 **/

public interface NewVideoPlayContract {
    /**
     * Hands the presenter the player window, seek bar, labels, channel id and adapter;
     * showLinkList pushes links back.
     */
    interface View{
        PlayWindow getSurfaceViews();

        BackPlaySeekBar getPlaySeekBar();

        TextView getTvTime();

        TextView getTvType();

        String getChannelId();

        PlayBackLinkAdapter getAdapter();

        void showLinkList(List<VideoTaskLinkModel.BodyBean.LinkListBean> linkList);

        VideoTaskLinkModel.BodyBean.LinkListBean getLinkBean();
    }

    interface Presenter extends BasePresenter {
        void initVideo();

        void getTaskList(long taskId);
    }
}
