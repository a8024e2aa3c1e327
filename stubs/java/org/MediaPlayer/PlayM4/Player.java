package org.MediaPlayer.PlayM4;

// Stands in for Hikvision's PlayM4 player. A port opens the stream that the stream client delivers
// (GA_StreamClient: text frames "<UTC seconds> <camera index code>") and "shows" each frame put in:
// the picture (camera name and time, 704x576) is written to <stub.video.out>/player-<port>.txt and
// reported to the display callback. While pre-record is on, the data put in goes to the pre-record
// callback. getJPEG encodes the picture shown, getSystemTime gives its time.

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import stubvideo.Devices;

public class Player {
    public static class MPInteger {
        public int value;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    private static final int WIDTH = 704;
    private static final int HEIGHT = 576;
    private static final int ERROR_NOT_OPENED = 2;
    private static final int ERROR_NO_PICTURE = 3;

    private static class Port {
        boolean open;
        boolean playing;
        boolean paused;
        boolean preRecord;
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPreRecordCB preRecordCB;
        String picture;
        long second;
        int error;
    }

    private static final Player sInstance = new Player();

    private final Map<Integer, Port> mPorts = new HashMap<>();

    public static Player getInstance() {
        return sInstance;
    }

    /** The lowest free port. */
    public synchronized Integer getPort() {
        int port = 0;
        while (mPorts.containsKey(port)) {
            port++;
        }
        mPorts.put(port, new Port());
        return port;
    }

    private synchronized Port port(int port) {
        Port p = mPorts.get(port);
        return p != null ? p : new Port();
    }

    public boolean openStream(int port, byte[] head, int headLength, int bufferSize) {
        Port p = port(port);
        p.open = headLength > 0;
        p.error = p.open ? 0 : ERROR_NOT_OPENED;
        return p.open;
    }

    public boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return true;
    }

    public boolean setHardDecode(int port, int hardDecode) {
        return true;
    }

    public boolean setStreamOpenMode(int port, int mode) {
        return true;
    }

    public boolean play(int port, SurfaceHolder holder) {
        Port p = port(port);
        p.playing = p.open;
        return p.playing;
    }

    public boolean pause(int port, int pause) {
        port(port).paused = pause != 0;
        return true;
    }

    public boolean stop(int port) {
        port(port).playing = false;
        return true;
    }

    public boolean closeStream(int port) {
        port(port).open = false;
        return true;
    }

    public synchronized boolean freePort(int port) {
        return mPorts.remove(port) != null;
    }

    public boolean inputData(int port, byte[] data, int length) {
        Port p = port(port);
        if (!p.open) {
            p.error = ERROR_NOT_OPENED;
            return false;
        }
        PlayerCallBack.PlayerPreRecordCB preRecordCB = p.preRecordCB;
        if (p.preRecord && preRecordCB != null) {
            preRecordCB.onPreRecord(port, data, length);
        }
        if (!p.playing || p.paused) {
            return true;
        }
        String[] frame = new String(data, 0, length, StandardCharsets.UTF_8).split(" ", 2);
        Devices.Camera camera = Devices.camera(frame[1]);
        p.second = Long.parseLong(frame[0]);
        p.picture = camera != null ? Devices.picture(camera, p.second) : frame[1];
        Devices.show("player-" + port, p.picture);
        PlayerCallBack.PlayerDisplayCB displayCB = p.displayCB;
        if (displayCB != null) {
            displayCB.onDisplay(port, data, length, WIDTH, HEIGHT, (int) p.second, 0, 0);
        }
        return true;
    }

    public boolean playSound(int port) {
        return port(port).open;
    }

    public boolean stopSound() {
        return true;
    }

    public boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callback) {
        port(port).displayCB = callback;
        return true;
    }

    public boolean setPreRecordFlag(int port, boolean on) {
        port(port).preRecord = on;
        return true;
    }

    public boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB callback) {
        port(port).preRecordCB = callback;
        return true;
    }

    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = port(port);
        if (p.picture == null) {
            p.error = ERROR_NO_PICTURE;
            return false;
        }
        width.value = WIDTH;
        height.value = HEIGHT;
        return true;
    }

    public int getLastError(int port) {
        return port(port).error;
    }

    public boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger jpegSize) {
        Port p = port(port);
        if (p.picture == null) {
            p.error = ERROR_NO_PICTURE;
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        canvas.drawText(p.picture, 16, 48, paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bitmap.recycle();
        jpegSize.value = jpeg.size();
        if (jpeg.size() > bufferSize) {
            return false;
        }
        System.arraycopy(jpeg.toByteArray(), 0, buffer, 0, jpeg.size());
        Devices.show("player-" + port, "snapshot " + p.picture);
        return true;
    }

    public boolean getSystemTime(int port, MPSystemTime time) {
        Port p = port(port);
        if (p.picture == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(p.second * 1000);
        time.year = c.get(Calendar.YEAR);
        time.month = c.get(Calendar.MONTH) + 1;
        time.day = c.get(Calendar.DAY_OF_MONTH);
        time.hour = c.get(Calendar.HOUR_OF_DAY);
        time.min = c.get(Calendar.MINUTE);
        time.sec = c.get(Calendar.SECOND);
        time.ms = 0;
        return true;
    }
}
