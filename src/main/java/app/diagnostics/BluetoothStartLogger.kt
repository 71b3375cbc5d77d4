/*
 * Opens a child under the start element and lets BluetoothInfoLogger write the device's name and
 * address into it.
 */
package app.diagnostics

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

internal class BluetoothStartLogger(
    private val device: BluetoothDevice,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withChild(BluetoothInfoLogger(device))
    }
}
