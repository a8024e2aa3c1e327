package com.brisaren.mplibrary.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /**
     * Unregisters the subscriber when it is registered; otherwise does nothing.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
