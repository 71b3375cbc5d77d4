package app.bluetooth

import connection.ConnectionState

/**
 * The MagicPos reader's link to its device, as the reader's steps use it: the device's state (for
 * the log), the device let go of its card session, and the link closed.
 */
interface BluetoothConnector {
    fun getPosState(): ConnectionState.Status

    fun onDeviceDisconnected()

    fun disconnect()
}
