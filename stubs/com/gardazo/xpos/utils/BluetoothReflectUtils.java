// STAND-IN: part of the Bluetooth card reader's SDK (QPOS), which is not available. Calls the
// hidden bonding methods of BluetoothDevice by reflection, as BluetoothBondUtils expects.
package com.gardazo.xpos.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class BluetoothReflectUtils {

    public static boolean callBondMethod(Class<?> deviceClass, BluetoothDevice device) throws Exception {
        Method createBond = deviceClass.getMethod("createBond");
        return (Boolean) createBond.invoke(device);
    }

    public static boolean callRemoveBondMethod(Class<?> deviceClass, BluetoothDevice device) throws Exception {
        Method removeBond = deviceClass.getMethod("removeBond");
        return (Boolean) removeBond.invoke(device);
    }
}
