/*
 * Defines the two sides of the video play screen. View, implemented by VideoCenterPlayAct,
 * supplies the channel, texture view, progress bar and function views. Presenter declares the
 * playback, snapshot and function-selection operations that the activity calls.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisaren.wxwp.ui.activity.myvideocenter.VideoCenterViewModel;
import com.melraro.va.TSTextureView;

import java.util.List;

public interface VideoCenterPlayContractor {

    interface View {
        /**
         * 获取出错信息
         */
        TextView getErrorMsg();

        /**
         * 初始化功能
         */
        List<VideoCenterViewModel> initFunctionView();
        /**
         * 获取通道
         */
        String getChannelId();
        /**
         * 获取播放Surface View
         */
        TSTextureView getTSTextureView();
        /**
         * 获取进度条
         */
        ProgressBar getProgressBar();

    }

    interface Presenter {
        /**
         * 打开视频
         */
        void openVideoCenter();

        /**
         * 停止视频
         */
        void stopVideoCenter();

        /**
         * The activity calls this from both onStop and onDestroy, so it can run twice for one
         * screen.
         */
        void videoDestroy();

        /**
         * 选择功能
         */
        void selectVideoFunction(android.view.View layout, TextView textView, int picture, int hoverPicture, int turnPTZType);

        /**
         * 初始化播放
         */
        void initVideoCenter();

        /**
         * 视频截图
         */
        void videoSnapshot();

        /**
         * 设置颜色
         */
        void setTextViewColor(TextView screen_shots, int picture, int shots);
    }
}
