/*
 * Callbacks through which CheckCommonInterfaceImp returns the full checklist list and, after a
 * copy request, the updated list for one row position.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;

import java.util.List;

public interface CheckCommonInterface extends BaseInterface {

    //返回自定义数据接口
    void getCommonInventorList(List<CheckInventorModel.RowsBean> rowsBeen);


    /**
     * 生成清单网络请求返回接口
     * @param enterInfo
     * @param list
     * @param pos
     */
    void newInventorList(EnterInfo enterInfo, List<CheckInventorModel.RowsBean> list, int pos);

}
