/*
 * Builds a new name-prefix device filter for the given prefix on each call.
 */
package com.ixvaza.reader.scanner.bluetooth.scanner

class BluetoothDeviceFilterPrefixFactory {
    fun createBluetoothDeviceFilterPrefix(prefix: String) = BluetoothDeviceFilterPrefix(prefix)
}
