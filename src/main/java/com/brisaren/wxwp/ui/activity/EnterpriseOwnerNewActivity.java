/*
 * Opens an RLWebView page whose address is the getDepCheckCode3H5Url field of a new
 * BlastingSiteUrl.
 */
package com.brisaren.wxwp.ui.activity;

import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.ui.view.RLWebView;

public class EnterpriseOwnerNewActivity  extends RLWebView {


    /**
     企业负责人
     */


    @Override
    protected String getH5Url() {
        return new BlastingSiteUrl().getDepCheckCode3H5Url;
    }
}
