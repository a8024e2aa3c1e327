package com.melraro.client;

public class OutputAudio extends PeerUnitRes {
    public OutputAudio() {
        super("OA");
    }
}
