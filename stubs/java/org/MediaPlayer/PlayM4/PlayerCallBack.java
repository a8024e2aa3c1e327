package org.MediaPlayer.PlayM4;

// Stands in for Hikvision PlayM4's callbacks: a frame shown, and stream data while pre-recording.

public class PlayerCallBack {
    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] data, int size, int width, int height, int stamp, int type, int reserved);
    }

    public interface PlayerPreRecordCB {
        void onPreRecord(int port, byte[] data, int size);
    }
}
