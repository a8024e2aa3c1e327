/*
 * Callbacks through which CheckSummarizeData returns task summaries, save outcomes and changed
 * image lists to the screen that asked for them.
 */
package com.brisaren.wxwp.ui.activity.mycheck.imp;

import com.baidu.mapapi.model.LatLng;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckSummarizeModel;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface CheckInterface {

    void getCheckMsg(CheckSummarizeModel checkSummarizeModel);

    /**
     * CheckSummarizeData passes 1 with an empty desc when a save succeeds, or 2 with the server's
     * desc or an error text when it fails.
     */
    void saveData(int postion, String desc);

    void getLocation(LatLng latLng, String addressName);

    /**
     * 获取最新图片序列，保存并通知适配器更新
     *
     * @param attachId
     * @param attachName
     * @param postion
     * @param imgItems
     * @param type       1 上传手机或相机图片，需添加到list中并联网
     *                   2 删除网络图片，更新适配器
     *                   3 上传摄像头截取图片，上传网络
     */
    void getImagePath(int attachId, String attachName, int postion, ArrayList<ImageItem> imgItems, int type);

}
