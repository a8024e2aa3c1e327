package com.melraro.channel;

// Stands in for the TS client's native data channel (DTC): it connects to the stream address it is
// given (through a SOCKS proxy if one is given; UDP modes also use TCP here), sends the token, then
// receives and sends frames. A frame is one Link message: a 24-byte little-endian header (type,
// key flag, 2 spare bytes, frame no, timestamp ms, UTC seconds, width and height as int16, 4 spare bytes) and the
// frame bytes. Results: 0, 4001 would block, 4002 buffer too small, 4003 end of stream, -3010
// unreachable.

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class DTC {
    private static final int HEAD = 24;

    public static class ChannelInfo {
        public long mTotalMByte;
        public long mTotalKByte;
    }

    public static class FrameInfo {
        public int mFrameType;
        public int mKeyFrame;
        public int mFrameNO;
        public int mTimestampMillis;
        public long mUTCSeconds;
        public int mVideoWidth;
        public int mVideoHeight;
        public int mFrameLen;
    }

    private Link mLink;
    private final byte[] mHead = new byte[HEAD];
    private int mPending = -1;

    public int create(String ip, int port, String token, String user, String password, String extra) {
        return open(ip, port, token, null);
    }

    public int createByProxy(String ip, int port, String token, String proxyType, String proxyAddr, int proxyPort,
                             String proxyUser, String proxyPassword) {
        return open(ip, port, token, new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved(proxyAddr, proxyPort)));
    }

    public int createByUDP(String ip, int port, String token, String user, String password) {
        return open(ip, port, token, null);
    }

    public int createByUDP2Device(String ip, int port, String token, String user, String password) {
        return open(ip, port, token, null);
    }

    private int open(String ip, int port, String token, Proxy proxy) {
        if (ip == null || token == null) {
            return -3001;
        }
        mLink = new Link(ip, port, proxy, token.getBytes(StandardCharsets.UTF_8));
        return 0;
    }

    public int getConnectStatus() {
        return code(mLink.status());
    }

    private static int code(int status) {
        return status == Link.CONNECTING ? 4001 : status == Link.CONNECTED ? 0 : status - 3000;
    }

    public int recvFrame(ByteBuffer buffer, FrameInfo info) {
        if (mLink.status() != Link.CONNECTED) {
            return code(mLink.status());
        }
        try {
            if (mPending < 0) {
                int length = mLink.next(10);
                if (length == -1) {
                    return 4001;
                }
                if (length == -2) {
                    return 4003;
                }
                mLink.read(mHead, 0, HEAD);
                mPending = length - HEAD;
                ByteBuffer h = ByteBuffer.wrap(mHead).order(ByteOrder.LITTLE_ENDIAN);
                info.mFrameType = h.get(0);
                info.mKeyFrame = h.get(1);
                info.mFrameNO = h.getInt(4);
                info.mTimestampMillis = h.getInt(8);
                info.mUTCSeconds = h.getInt(12) & 0xffffffffL;
                info.mVideoWidth = h.getShort(16);
                info.mVideoHeight = h.getShort(18);
                info.mFrameLen = mPending;
            }
            if (mPending > buffer.remaining()) {
                return 4002;
            }
            byte[] data = new byte[mPending];
            mLink.read(data, 0, data.length);
            buffer.put(data);
            mPending = -1;
            return 0;
        } catch (IOException e) {
            mLink.close();
            return 4003;
        }
    }

    public int sendFrame(ByteBuffer buffer, FrameInfo info) {
        ByteBuffer m = ByteBuffer.allocate(HEAD + buffer.remaining()).order(ByteOrder.LITTLE_ENDIAN);
        m.put((byte) info.mFrameType).put((byte) info.mKeyFrame).putShort((short) 0).putInt(info.mFrameNO)
                .putInt(info.mTimestampMillis).putInt((int) info.mUTCSeconds)
                .putShort((short) info.mVideoWidth).putShort((short) info.mVideoHeight).putInt(0);
        m.put(buffer.duplicate());
        try {
            mLink.send(m.array(), 0, m.position());
            return 0;
        } catch (IOException e) {
            return mLink.status() == Link.CONNECTING ? 4001 : -3010;
        }
    }

    public int sendEmptyFrame() {
        FrameInfo info = new FrameInfo();
        return sendFrame(ByteBuffer.allocate(0), info);
    }

    /** Nothing is queued in this stand-in, so with the channel up there is never work to do. */
    public int run() {
        int status = getConnectStatus();
        return status == 0 ? 4001 : status;
    }

    public int getChnInfo(ChannelInfo info) {
        info.mTotalMByte = mLink.mReceived / (1024 * 1024);
        info.mTotalKByte = mLink.mReceived % (1024 * 1024) / 1024;
        return 0;
    }

    public void close() {
        if (mLink != null) {
            mLink.close();
        }
    }
}
