/*
 * Declares the presenter and view roles for a video screen: the presenter sets up video, and the
 * view supplies surfaces and channel ids.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.view.SurfaceView;

import java.util.List;

public interface VideoCenterContractor {
    interface Presenter {
        void initVideo();

        void initVideoUtils();
    }

    interface View {
        List<SurfaceView> getSurfaceViews();

        List<byte[]> getChannelId();
    }
}
