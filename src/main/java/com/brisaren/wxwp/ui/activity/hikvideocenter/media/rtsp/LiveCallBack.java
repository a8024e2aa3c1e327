/*
 * Receives integer status messages and PTZ results with a Bundle and an untyped object.
 */
package com.brisaren.wxwp.ui.activity.hikvideocenter.media.rtsp;

import android.os.Bundle;

public interface LiveCallBack {

    void onMessageCallback(int msg);

    void onMessagePTZCallBack(int result, Bundle data, Object Info);

}
