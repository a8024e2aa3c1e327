package com.brisaren.wxwp.ui.activity.hikvideocenter.presenter;

import android.support.v7.app.AppCompatActivity;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.ui.activity.hikvideocenter.media.rtsp.LiveControl;
import com.brisaren.wxwp.ui.activity.hikvideocenter.utils.UtilFilePath;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.newvideocenter.VideoTaskLinkModel;
import com.brisaren.wxwp.utils.JsonUtils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads the task and its links for the Hikvision playback screen and takes its pictures.
 */
public class HikVideoPlayBackPresenter {
    private final AppCompatActivity mActivity;
    private final LiveControl mLiveControl;
    private final HikPlayBackInterface mView;

    public HikVideoPlayBackPresenter(AppCompatActivity activity, AppCompatActivity context, LiveControl liveControl,
                                     HikPlayBackInterface view) {
        mActivity = activity;
        mLiveControl = liveControl;
        mView = view;
    }

    /** Answers come on a worker thread; the screen moves them to the UI thread itself. */
    public void getTaskList(long taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", taskId);
        new NetWorkPresenter().postUrl(new ApiService().getVideoLinkUrl(), map, new NetWorkInterface() {
            @Override
            public void onSuccess(String response) {
                VideoTaskLinkModel model = JsonUtils.parseJson(response, VideoTaskLinkModel.class);
                if (model == null || model.getBody() == null) {
                    toast("任务环节获取失败!");
                    return;
                }
                String taskName = "";
                try {
                    taskName = new JSONObject(response).getJSONObject("body").optString("taskName");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mView.getTaskInfo(taskName, model.getBody().getStartDate(), model.getBody().getEndDate());
                List<VideoTaskLinkModel.BodyBean.LinkListBean> links = model.getBody().getLinkList();
                if (links == null || links.isEmpty()) {
                    toast("任务环节获取失败!");
                    return;
                }
                // As NewVideoPlayPresenter: links 20, 30, 60 and 70 are skipped, and the whole task
                // ("全部", linkType 0) goes first, selected, as the window that plays first.
                List<VideoTaskLinkModel.BodyBean.LinkListBean> shown = new ArrayList<>();
                for (VideoTaskLinkModel.BodyBean.LinkListBean link : links) {
                    int type = link.getLinkType();
                    if (type != 20 && type != 30 && type != 60 && type != 70) {
                        shown.add(link);
                    }
                }
                VideoTaskLinkModel.BodyBean.LinkListBean all = new VideoTaskLinkModel.BodyBean.LinkListBean();
                all.setSelected(true);
                all.setStartTime(model.getBody().getStartDate());
                all.setEndTime(model.getBody().getEndDate());
                all.setLinkType(0);
                shown.add(0, all);
                mView.getTaskListOnSuccess(shown);
            }

            @Override
            public void onFailure(String errorMsg) {
                toast("网络请求失败!");
            }
        });
    }

    public void captureBtnOnClick() {
        String name = "Picture" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        boolean ok = mLiveControl.capture(UtilFilePath.getPictureDirPath().getAbsolutePath(), name);
        ToastUtils.show(mActivity, ok ? "抓拍成功" : "抓拍失败");
    }

    private void toast(final String text) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(mActivity, text);
            }
        });
    }
}
