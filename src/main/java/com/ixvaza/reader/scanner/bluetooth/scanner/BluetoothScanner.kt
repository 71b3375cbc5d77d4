/*
 * Contract for a Bluetooth scanner that listeners start and stop, which reports each found device
 * with its signal strength (rssi).
 */
package com.ixvaza.reader.scanner.bluetooth.scanner

import android.bluetooth.BluetoothDevice

interface BluetoothScanner {

    fun start(listener: BluetoothScannerListener)
    fun stop(listener: BluetoothScannerListener)

    var isScanning: Boolean

    val bluetoothIsOn: Boolean

    interface BluetoothScannerListener {
        fun onDeviceFound(device: BluetoothDevice, rssi: Int)
    }
}
