package com.melraro.va;

import android.view.Surface;

/** A view that video is rendered into, sized after the video. */
public interface TSRenderView {
    void setVideoSize(int width, int height);

    void setScaleMode(byte scaleMode);

    byte getScaleMode();

    Surface getSurface();

    void requestLayout();
}
