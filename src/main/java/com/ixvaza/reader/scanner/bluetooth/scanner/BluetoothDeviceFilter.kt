package com.ixvaza.reader.scanner.bluetooth.scanner

import android.bluetooth.BluetoothDevice

/**
 * interface para borrar cualquier dispositivo bluetooth que que no sea necesario detectar
 */

interface BluetoothDeviceFilter {
    /**
     * Returns true for devices that should be kept in scan results.
     */
    fun isValid(device: BluetoothDevice): Boolean
}
