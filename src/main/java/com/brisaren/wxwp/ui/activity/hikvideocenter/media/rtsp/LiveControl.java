package com.brisaren.wxwp.ui.activity.hikvideocenter.media.rtsp;

import android.util.Log;

import com.brisaren.wxwp.ui.activity.hikvideocenter.HttpClient;

import org.MediaPlayer.PlayM4.Player;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera control through the Hikvision platform: PTZ commands, playback addresses (reported to the
 * callback as message 888 with the address, null when there is none) and pictures of what the
 * player shows. Requests run on worker threads.
 */
public class LiveControl {
    public static final int MSG_PLAYBACK_URL = 888;
    /** The player's ports that capture looks at. */
    private static final int PLAYER_PORTS = 32;
    private static final String TAG = "LiveControl";

    private LiveCallBack mCallBack;
    private volatile int mLiveState;
    private volatile boolean mStopped;

    public void setLiveCallBack(LiveCallBack callBack) {
        mCallBack = callBack;
    }

    /** 0 not playing, 2 playing; set by the screen from the player's reports. */
    public void setLiveState(int state) {
        mLiveState = state;
    }

    public void stop() {
        mStopped = true;
        mLiveState = 0;
    }

    /** Starts a PTZ movement (UP, DOWN, LEFT, RIGHT, ZOOM_IN, FOCUS_FAR, IRIS_ENLARGE...). */
    public void sendCtrlCmd(String command, String cameraIndexCode) {
        ptz(command, cameraIndexCode, 0);
    }

    public void stopCloudCtrl(String command, String cameraIndexCode) {
        ptz(command, cameraIndexCode, 1);
    }

    private void ptz(final String command, final String cameraIndexCode, final int action) {
        mStopped = false;
        new Thread(TAG) {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject().put("cameraIndexCode", cameraIndexCode).put("action", action)
                            .put("command", command).put("speed", 50);
                    Log.i(TAG, HttpClient.post("/artemis/api/video/v1/ptzs/controlling", body.toString()));
                } catch (Exception e) {
                    Log.e(TAG, "PTZ " + command, e);
                }
            }
        }.start();
    }

    /**
     * Asks for the playback address of a camera between begin and end (UTC seconds, as text);
     * uuid continues an earlier query when not empty.
     */
    public void playBack(final String cameraIndexCode, final String beginSeconds, final String endSeconds, final String uuid) {
        mStopped = false;
        new Thread(TAG) {
            @Override
            public void run() {
                String url = null;
                try {
                    JSONObject body = new JSONObject().put("cameraIndexCode", cameraIndexCode)
                            .put("beginTime", iso8601(Long.parseLong(beginSeconds)))
                            .put("endTime", iso8601(Long.parseLong(endSeconds)))
                            .put("protocol", "rtsp").put("recordLocation", "1");
                    if (uuid != null && !uuid.isEmpty()) {
                        body.put("uuid", uuid);
                    }
                    JSONObject answer = new JSONObject(HttpClient.post("/artemis/api/video/v1/cameras/playbackURLs", body.toString()));
                    JSONObject data = answer.optJSONObject("data");
                    if ("0".equals(answer.optString("code")) && data != null && !data.optString("url").isEmpty()) {
                        url = data.optString("url");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "playbackURLs " + cameraIndexCode, e);
                }
                LiveCallBack callBack = mCallBack;
                if (!mStopped && callBack != null) {
                    callBack.onMessagePTZCallBack(MSG_PLAYBACK_URL, null, url);
                }
            }
        }.start();
    }

    private static String iso8601(long seconds) {
        String t = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(seconds * 1000));
        return t.substring(0, t.length() - 2) + ":" + t.substring(t.length() - 2);
    }

    /** Saves the picture that the player is showing as dir/name; false when nothing is shown. */
    public boolean capture(String dir, String name) {
        Player player = Player.getInstance();
        for (int port = 0; port < PLAYER_PORTS; port++) {
            Player.MPInteger width = new Player.MPInteger();
            Player.MPInteger height = new Player.MPInteger();
            if (!player.getPictureSize(port, width, height)) {
                continue;
            }
            byte[] jpeg = new byte[width.value * height.value * 3];
            Player.MPInteger size = new Player.MPInteger();
            if (!player.getJPEG(port, jpeg, jpeg.length, size)) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(dir + "/" + name)) {
                out.write(jpeg, 0, size.value);
                return true;
            } catch (IOException e) {
                Log.e(TAG, "capture", e);
                return false;
            }
        }
        return false;
    }
}
