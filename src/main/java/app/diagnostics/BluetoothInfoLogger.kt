/*
 * Writes a Bluetooth device's name and address as two lines on the element it is given.
 */
package app.diagnostics

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

internal class BluetoothInfoLogger(
    private val device: BluetoothDevice,
) : (LogElement) -> Unit {
    override fun invoke(withChild: LogElement) {
        withChild.log("BT name: ${device.name}")
        withChild.log("BT address: ${device.address}")
    }
}
