/*
 * Callback for a loaded list of check entries, or for a failed load.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;

import java.util.List;

public interface CheckEntryInterface {
    void getEntryModel(List<CheckEntryModel> checkEntryModelList);
    void Error();
}
