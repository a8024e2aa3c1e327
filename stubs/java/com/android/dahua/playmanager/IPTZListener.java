package com.android.dahua.playmanager;

// Stands in for the Dahua play SDK's PTZ listener types: the directions of the PTZ pad.

public interface IPTZListener {
    enum PtzOperation { up, down, left, right, leftUp, leftDown, rightUp, rightDown, deFault, stop }
}
