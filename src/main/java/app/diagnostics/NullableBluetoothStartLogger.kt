/*
 * Opens a child under the start element and hands the possibly null device to
 * NullableBluetoothLogger, which covers both cases.
 */
package app.diagnostics

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

internal class NullableBluetoothStartLogger(
    private val device: BluetoothDevice?,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withChild(NullableBluetoothLogger(device))
    }
}
