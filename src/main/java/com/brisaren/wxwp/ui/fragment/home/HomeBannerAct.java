/*
 * Shows a web page whose address is the getDepCheckCode3H5Url1 field of a BlastingSiteUrl created
 * on each call to getH5Url.
 */
package com.brisaren.wxwp.ui.fragment.home;

import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.ui.view.RLWebView;

public class HomeBannerAct extends RLWebView {
    @Override
    protected String getH5Url() {
        BlastingSiteUrl blastingSiteUrl = new BlastingSiteUrl();
        return blastingSiteUrl.getDepCheckCode3H5Url1;
    }
}
