/*
 * Logs a Bluetooth device's name and address when one is given, and a single "null" line when it
 * is absent.
 */
package app.diagnostics

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

internal class NullableBluetoothLogger(
    private val device: BluetoothDevice?,
) : (LogElement) -> Unit {
    override fun invoke(withChild: LogElement) {
        // Because device is a private val, the null check smart-casts it so the branch can read it
        // without safe calls.
        if (device != null) {
            withChild.log("BT name: ${device.name}")
            withChild.log("BT address: ${device.address}")
        } else {
            withChild.log("null")
        }
    }
}
