package com.brisaren.wxwp.ui.activity.mycheck.event;

public class MessageEvent {
    private int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
