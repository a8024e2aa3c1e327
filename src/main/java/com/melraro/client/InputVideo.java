package com.melraro.client;

public class InputVideo extends PeerUnitRes {
    public InputVideo() {
        super("IV");
    }
}
