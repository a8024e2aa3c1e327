package com.brisaren.wxwp.ui.activity.mycheck.imp;

import com.brisaren.wxwp.ui.activity.mycheck.model.CheckWriteaModel;

import java.util.List;

/**
 * Receives the task header and its check-item list from CheckWriteInterfaceImp, header first.
 */
public interface CheckWriteInterface {

    void  getCheckListData(CheckWriteaModel.TaskBean task);

    void  getCheckTaskData(List<CheckWriteaModel.ListBean> list);
}
