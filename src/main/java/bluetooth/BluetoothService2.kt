/*
 * Declares a Bluetooth service contract with start, stop, connect and disconnect calls, plus a
 * listener for scan start, found or lost devices and an enabled check.
 */
package bluetooth

import android.bluetooth.BluetoothDevice

interface BluetoothService2 {

    interface BluetoothListener {
        fun onDeviceFound(device: BluetoothDevice)

        fun onDeviceLost(device: BluetoothDevice)

        fun onScanStarted()

        fun isEnabled(): Boolean
    }

    fun start()
    fun stop()

    fun connect(device: BluetoothDevice)

    fun disconnect()
}
