package com.brisaren.wxwp.ui.activity.hikvideocenter.presenter;

import com.brisaren.wxwp.ui.activity.newvideocenter.VideoTaskLinkModel;

import java.util.List;

/**
 * What the Hikvision playback screen hears about its task: the task's name and span (ms), then its
 * links.
 */
public interface HikPlayBackInterface {
    void getTaskInfo(String taskName, long startTime, long endTime);

    void getTaskListOnSuccess(List<VideoTaskLinkModel.BodyBean.LinkListBean> linkList);
}
