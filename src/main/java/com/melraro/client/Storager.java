package com.melraro.client;

public class Storager extends PeerUnitRes {
    public Storager() {
        super("SG");
    }
}
