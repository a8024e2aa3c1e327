package com.melraro.client;

public class StorageCell extends PeerUnitRes {
    public StorageCell() {
        super("SC");
    }
}
