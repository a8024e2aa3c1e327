package com.melraro.client;

public class GPS extends PeerUnitRes {
    public GPS() {
        super("GPS");
    }
}
