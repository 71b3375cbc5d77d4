/*
 * Writes the device's name and then its address to the log element, as two separate entries.
 */
package reader.qpos

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

class BluetoothDeviceLogger(private val device: BluetoothDevice) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.log("BT name: ${device.name}")
        element.log("BT address: ${device.address}")
    }
}
