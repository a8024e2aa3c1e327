/*
 * Callback for a loaded entry list together with the index its request was started with, or for a
 * failure.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;

import java.util.List;

public interface CheckEntryNumberInterface {
    void getEntryModel(List<CheckEntryModel> checkEntryModelList,int index);
    void Error();
}
