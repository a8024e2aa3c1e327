/*
 * Callbacks for the check-now flow: image batch id, department list, and a committed check's
 * result.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import com.brisaren.wxwp.model.response.DepartmentResponse;

import java.util.Map;

public interface CheckNowInterface extends BaseInterface {
    void getImageBatchId(String batchId);
    void getCheckDepartmentList(DepartmentResponse response);

    void commitCheck(Map<String,Object> map, int mount,int recordId,String coCheck);
}
