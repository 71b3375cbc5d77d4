/*
 * Deferred action that waits through sleepMillis(400), then sends a ConnectRequest for the
 * reader's connected device.
 */
package reader.qpos

import connection.ConnectionState

internal class DelayedBluetoothConnect(
    private val reader: MaterialQposReader
) : () -> Unit {
    override fun invoke() {
        reader.sleepMillis(400)
        // connectedDevice must already be set when this runs, or the !! throws.
        reader.connectionState.send(ConnectionState.Event.ConnectRequest(reader.connectedDevice!!))
    }
}
