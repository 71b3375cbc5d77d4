/*
 * Turns a Bluetooth device into one log line using its string form, inserted through %s
 * formatting.
 */
package app.diagnostics

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

/**
 * Logs a single bluetooth device entry.
 */
internal class BluetoothDeviceLog(
    private val device: BluetoothDevice
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("BluetoothDevice: %s".format(device))
    }
}
