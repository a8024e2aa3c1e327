/*
 * Callbacks for CheckResultInterfaceImp: both data methods receive the same BodyBean, control data
 * first and image data second.
 */
package com.brisaren.wxwp.ui.activity.mycheck.imp;

import com.brisaren.wxwp.ui.activity.mycheck.model.CheckResultModel;

public interface CheckResultInterface {
    /**
     * 根据BodyBean数据处理控件信息
     * @param resultBean
     */
    void getCheckResultData(CheckResultModel.BodyBean resultBean);

    /**
     * 根据BodyBean数据处理图片信息
     * @param resultBean
     */
    void getCheckResultImageData(CheckResultModel.BodyBean resultBean);

    /**
     * Called when the request fails at the transport level.
     */
    void onError();
}
