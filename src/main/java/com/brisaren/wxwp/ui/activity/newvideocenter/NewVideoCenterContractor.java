package com.brisaren.wxwp.ui.activity.newvideocenter;

import com.mm.uc.PlayWindow;

/**
 * Live view of one channel: the screen and its presenter.
 */
public interface NewVideoCenterContractor {
    interface View {
        PlayWindow getSurfaceViews();

        String getChannelId();

        void onClickVideo();
    }

    interface Presenter extends BasePresenter {
        void initVideo();

        void initVideoUtils();

        void onClickCapture();

        void onClickCloud();
    }
}
