/*
 * Accepts a device only when its name starts with the prefix; unnamed devices are rejected.
 */
package com.ixvaza.reader.scanner.bluetooth.scanner

import android.bluetooth.BluetoothDevice

class BluetoothDeviceFilterPrefix(private val prefix: String) : BluetoothDeviceFilter {
    override fun isValid(device: BluetoothDevice): Boolean {
        return device.name?.startsWith(prefix) == true
    }
}
