package com.brisaren.wxwp.ui.activity.myvideocenter.push;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.exception.BusinessException;
import com.brisaren.wxwp.ui.activity.video.VideoDssLoginUtil;

/**
 * Logs the video centre screens in to the video platform (as VideoDssLoginUtil does) and out again.
 */
public class VideoLoginUtil extends VideoDssLoginUtil {
    public void loginOut() {
        try {
            DataAdapteeImpl.getInstance().logout();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }
}
