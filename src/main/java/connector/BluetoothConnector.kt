package connector

import android.bluetooth.BluetoothDevice

/**
 * Connects the payment flow to a Bluetooth card reader. A failed attempt is reported as a
 * ConnectResult: the device that was asked for, or a failure with no device.
 */
interface BluetoothConnector {
    sealed class ConnectResult {
        class ConnectRequest(val device: BluetoothDevice) : ConnectResult()

        object Failure : ConnectResult()
    }
}
