package com.melraro.channel;

// Stands in for the TS client's native background-connection component (BCC): started once for the
// process, given a turn every second by MC, cleaned up at the end. This stand-in keeps no
// connections of its own, so it has nothing to do on a turn.

public class BCC {
    public static void startUp() {
    }

    public static void cleanUp() {
    }

    public static void loop() {
    }
}
