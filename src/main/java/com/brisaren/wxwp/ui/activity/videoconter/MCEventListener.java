/*
 * Receives events sent by a server or directly connected device as XML strings through the MC
 * event callback, logs the raw text, then parses it into a TSEvent and logs its ID, source ID and
 * resource type.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.util.Log;

import com.melraro.channel.MC;
import com.melraro.client.TSEvent;

public class MCEventListener implements MC.OnEventListener {
    private static final String TAG = "Event";
    @Override
    public void onEvent(String xmlEvent) {
        Log.i(TAG,
                "由服务器（或者直连设备）发给客户端的一些信息，我们称之为“事件”。其格式为xml字符串。\n" +
                "sdk接收到了事件:\n" +
                xmlEvent
        );
        //将xml字符串转换为TSEvent对象，详见TSEvent定义
        TSEvent tsEvent = TSEvent.from(xmlEvent);
        Log.i(TAG, "--------分析事件--------\n" +
                "ID:" + tsEvent.mID + "\tSrcID:" + tsEvent.mSrc.mSrcID +
                "\tResType:" + tsEvent.mSrc.mResType);
    }
}
