/*
 * Receives paged check-task rows from CheckListInterfaceImp; which overload fires depends on the
 * query that ran, and networkError reports a failed request.
 */
package com.brisaren.wxwp.ui.activity.mycheck.imp;

import com.brisaren.wxwp.model.bean.plan.Confirmed;
import com.brisaren.wxwp.model.bean.plan.StayReply;

import java.util.ArrayList;
import java.util.List;

public interface CheckListInterface {

    void getCheckListData(ArrayList<Confirmed> checkList);

    void getCheckListData(List<StayReply> checkList);

    void networkError();
}
