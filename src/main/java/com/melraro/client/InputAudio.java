package com.melraro.client;

public class InputAudio extends PeerUnitRes {
    public InputAudio() {
        super("IA");
    }
}
