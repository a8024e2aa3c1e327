package com.mm.uc;

// Stands in for the Dahua play window's listener types: the window controls a user can click.

public interface IWindowListener {
    enum ControlType { Control_Close, Control_PTZ, Control_Record, Control_Sound }
}
