/*
 * Starts or removes Bluetooth pairing with a device, either through BluetoothReflectUtils or
 * through the platform createBond call. Each method logs and returns false for a null device. The
 * two reflective methods also return false, after printing the stack trace, when the reflective
 * call throws.
 */
package com.gardazo.xpos.utils;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

public class BluetoothBondUtils {
    private static final String TAG = "";



    /**
     *反射调用绑定的方法
     * @param device
     * @return boolean
     */
    public static boolean createBondReflective(BluetoothDevice device){
        if (device == null) {
            Log.e(TAG, "boundDevice-->bluetoothDevice == null");
            return false;
        }
        try {
            return BluetoothReflectUtils.callBondMethod(BluetoothDevice.class,device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 调用android提供的绑定的方法
     * @param device
     * @return boolean
     */
    public static boolean createBondApi(BluetoothDevice device) {
        if (device == null) {
            Log.e(TAG, "boundDeviceAPI-->bluetoothDevice == null");
            return false;
        }
        // createBond works asynchronously: true means the pairing request began, not that the
        // devices are already bonded.
        return device.createBond();
    }

    /**
     * 反射调用取消绑定的方法
     * @param device
     * @return boolean
     */
    public static boolean removeBondReflective(BluetoothDevice device) {
        if (device == null) {
            Log.e(TAG, "disBoundDevice-->bluetoothDevice == null");
            return false;
        }
        try {

            return BluetoothReflectUtils.callRemoveBondMethod(BluetoothDevice.class,device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
