package com.melraro.va.app;

import android.content.Context;

import com.melraro.channel.MPU;
import com.melraro.client.TSEvent;
import com.melraro.client.TSXMLHelper;

import org.w3c.dom.Element;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;

/**
 * What the phone, acting as a unit, sends through its MPU channel: resources, GPS, events and audio.
 */
public class MPUSdk {
    private static final int FRAME_STORAGE_HEAD_LENGTH = 12;

    public static void startUp() {
        MPU.startUp();
    }

    public static void addRes(MPU mpu, String type, String name) {
        mpu.addRes(type, name);
    }

    public static void setVAMode(MPU mpu, int mode) {
        mpu.setConfig("ST", 0, "F_ST_VAMode", String.valueOf(mode));
    }

    public static void stopVideo(MPU mpu) throws IOException {
        mpu.stopVideo();
    }

    /** An event is ours when this unit is its source. */
    public static boolean isMyEvent(Context context, TSEvent event) {
        String puid = MPUSDKManager.getPuid();
        return puid != null && puid.equals(event.mSrc.mSrcID);
    }

    /** The GPS frame layout that VAHelper reads: a storage header, then the fix. */
    public static void writeGPSFrame(MPU mpu, double longitude, double latitude, double altitude, double speed, double bearing)
            throws IOException {
        int utc = (int) (System.currentTimeMillis() / 1000);
        ByteBuffer b = ByteBuffer.allocate(FRAME_STORAGE_HEAD_LENGTH + 28).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(utc).putInt(0).putInt(0);
        b.putInt(utc).putInt((int) (longitude * 1e7)).putInt((int) (latitude * 1e7));
        b.putShort((short) (bearing * 100)).putShort((short) (speed * 100)).putShort((short) altitude);
        b.putChar((char) 0).put((byte) 0).putShort((short) 0).putShort((short) 0);
        if (mpu.writeFrame(MPU.FRAME_GPS, b.array(), 0, b.position(), utc, 0, 0, 0) < 0) {
            throw new IOException("unit not connected");
        }
    }

    /** args are name/value pairs that describe the event's source resource, e.g. "GS", 0. */
    public static void sendCSUEvent(MPU mpu, String name, short type, String desc, Object[] args) {
        try {
            Element e = TSXMLHelper.createElement(TSXMLHelper.createElement(null, "M", "Type", "Event"), "E",
                    "ID", name, "Type", type, "Desc", desc, "Time", System.currentTimeMillis() / 1000);
            Element src = TSXMLHelper.createElement(e, "Src", "SrcID", MPUSDKManager.getPuid());
            for (int i = 0; i + 1 < args.length; i += 2) {
                TSXMLHelper.addAttrs(src, "ResType", args[i], "ResIdx", args[i + 1]);
            }
            byte[] xml = TSXMLHelper.node2string(e.getOwnerDocument()).getBytes(StandardCharsets.UTF_8);
            mpu.writeFrame(MPU.FRAME_EVENT, xml, 0, xml.length, (int) (System.currentTimeMillis() / 1000), 0, 0, 0);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /** Audio frames from the platform; a read returns one frame, 0 when none waits, -1 at the end. */
    public static class AudioInputStream extends InputStream {
        private final MPU mMPU;

        public AudioInputStream(MPU mpu) {
            mMPU = mpu;
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            return mMPU.readFrame(buffer);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (offset == 0 && length == buffer.length) {
                return read(buffer);
            }
            byte[] frame = new byte[length];
            int n = read(frame);
            if (n > 0) {
                n = Math.min(n, length);
                System.arraycopy(frame, 0, buffer, offset, n);
            }
            return n;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int n;
            while ((n = read(one)) == 0) {
                Thread.yield();
            }
            return n > 0 ? one[0] & 0xff : -1;
        }
    }

    /** Audio frames to the platform; each write is one frame. */
    public static class AudioOutputStream extends OutputStream {
        private final MPU mMPU;

        public AudioOutputStream(MPU mpu, int resIdx) {
            mMPU = mpu;
        }

        @Override
        public void write(byte[] data, int offset, int length) throws IOException {
            if (mMPU.writeFrame(MPU.FRAME_AUDIO, data, offset, length, (int) (System.currentTimeMillis() / 1000), 0, 0, 0) < 0) {
                throw new IOException("unit not connected");
            }
        }

        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }
    }
}
