/*
 * Supplies the platform Bluetooth adapter, which may be absent, and the low-energy scan settings.
 */
package com.ixvaza.reader.scanner.bluetooth.scanner

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings

interface BluetoothService {
    fun getBluetoothAdapter(): BluetoothAdapter?
    fun getScanSettings(): ScanSettings
}
