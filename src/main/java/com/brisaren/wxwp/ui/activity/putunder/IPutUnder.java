package com.brisaren.wxwp.ui.activity.putunder;

import com.brisaren.wxwp.model.bean.PutUnderDetailInfo;

import java.util.Map;

/**
 * The Imp class reports a network failure by passing null to these callbacks.
 */
public interface IPutUnder {
    /**
     * 获取待处理和已处理的数据的回调
     * @param data
     */
    void getPutunderInfo(PutUnderDetailInfo data);

    /**
     * 获取提交返回的数据回调
     * @param data
     */
    void getCommitInfo(Map<String, String> data);

    /**
     * 获取转报返回的信号回调
     * @param map
     */
    void getTransferInfo(Map<String, String> map);
}
