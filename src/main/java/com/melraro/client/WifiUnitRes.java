package com.melraro.client;

public class WifiUnitRes extends PeerUnitRes {
    public WifiUnitRes() {
        super("WIFI");
    }
}
