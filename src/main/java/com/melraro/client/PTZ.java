package com.melraro.client;

public class PTZ extends PeerUnitRes {
    public PTZ() {
        super("PTZ");
    }
}
