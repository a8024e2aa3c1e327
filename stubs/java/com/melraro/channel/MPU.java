package com.melraro.channel;

// Stands in for the TS client's native unit (MPU) channel, by which the phone acts as a camera unit
// of a platform: startLoop connects to the address it is given and logs in ("LOGIN puid name
// producerId" and the resources, one "type name" a line); then it sends frames (video, audio, GPS,
// events) as Link messages: a 16-byte little-endian header (type, key flag, 2 spare bytes, time,
// width and height as int16, 4 spare bytes) and the bytes; audio frames from the platform arrive
// the same way.

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MPU {
    public static final int FRAME_VIDEO = 1;
    public static final int FRAME_AUDIO = 2;
    public static final int FRAME_GPS = 4;
    public static final int FRAME_EVENT = 5;
    public static final int FRAME_VIDEO_END = 6;

    private final String mAddress;
    private final int mPort;
    private final String mPuid;
    private final String mName;
    private final int mProducerId;
    private final StringBuilder mResources = new StringBuilder();
    private final Map<String, String> mConfig = new HashMap<>();
    private Link mLink;

    public static void startUp() {
    }

    public static void cleanUp() {
    }

    public MPU(Context context, String address, int port, String puid, byte[] password, int producerId, String producerPassword,
               String loginId, String name, String softwareVersion, boolean fixAddress, boolean useUdp) {
        mAddress = address;
        mPort = port;
        mPuid = puid;
        mName = name;
        mProducerId = producerId;
    }

    public synchronized void addRes(String type, String name) {
        mResources.append('\n').append(type).append(' ').append(name);
    }

    public synchronized void setConfig(String resType, int resIdx, String optId, String value) {
        mConfig.put(resType + "_" + resIdx + "_" + optId, value);
    }

    public synchronized String getConfig(String resType, int resIdx, String optId) {
        return mConfig.get(resType + "_" + resIdx + "_" + optId);
    }

    public void setInitTransBitrate(int bitrate) {
        setConfig("IV", 0, "F_IV_BitRate", String.valueOf(bitrate));
    }

    public synchronized void startLoop() {
        byte[] login = ("LOGIN " + mPuid + " " + mName + " " + mProducerId + mResources).getBytes(StandardCharsets.UTF_8);
        mLink = new Link(mAddress, mPort, null, login);
    }

    public synchronized void stopLoop() throws InterruptedException {
        if (mLink != null) {
            mLink.close();
        }
    }

    public synchronized void delete() {
        if (mLink != null) {
            mLink.close();
            mLink = null;
        }
    }

    /** Returns 0 when sent, 1 while still connecting (try again), negative when the link is down. */
    public int writeFrame(int type, byte[] data, int offset, int length, int time, int keyFrame, int width, int height) {
        Link link = mLink;
        if (link == null || link.status() != Link.CONNECTED) {
            return link != null && link.status() == Link.CONNECTING ? 1 : -3010;
        }
        ByteBuffer m = ByteBuffer.allocate(16 + length).order(ByteOrder.LITTLE_ENDIAN);
        m.put((byte) type).put((byte) keyFrame).putShort((short) 0).putInt(time)
                .putShort((short) width).putShort((short) height).putInt(0).put(data, offset, length);
        try {
            link.send(m.array(), 0, m.position());
            return 0;
        } catch (IOException e) {
            return -3010;
        }
    }

    public int writeH264VideoFrame(int resIdx, byte[] data, int offset, int length, int time, int keyFrame, int width, int height) throws IOException {
        return writeFrame(FRAME_VIDEO, data, offset, length, time, keyFrame, width, height);
    }

    public void stopVideo() throws IOException {
        if (writeFrame(FRAME_VIDEO_END, new byte[0], 0, 0, 0, 0, 0, 0) < 0) {
            throw new IOException("unit not connected");
        }
    }

    /**
     * Reads the bytes of the next frame from the platform (without the header) into buffer: their
     * length, 0 when none is waiting, -1
     * when the link is closed.
     */
    public int readFrame(byte[] buffer) throws IOException {
        Link link = mLink;
        if (link == null || link.status() == Link.CONNECTING) {
            return 0;
        }
        if (link.status() != Link.CONNECTED) {
            return -1;
        }
        int length = link.next(10);
        if (length == -1) {
            return 0;
        }
        if (length < 16 || length - 16 > buffer.length) {
            return -1;
        }
        link.read(new byte[16], 0, 16);
        link.read(buffer, 0, length - 16);
        return length - 16;
    }
}
