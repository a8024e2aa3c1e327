package com.melraro.client;

public class WmUnitRes extends PeerUnitRes {
    public WmUnitRes() {
        super("WM");
    }
}
