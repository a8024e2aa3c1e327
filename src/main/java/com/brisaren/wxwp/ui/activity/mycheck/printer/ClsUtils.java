package com.brisaren.wxwp.ui.activity.mycheck.printer;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Calls BluetoothDevice's hidden pairing methods by reflection.
 */
public class ClsUtils {

    /**
     * Unpairs the device; returns whether the system accepted the request.
     */
    public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        return (Boolean) removeBondMethod.invoke(btDevice);
    }
}
