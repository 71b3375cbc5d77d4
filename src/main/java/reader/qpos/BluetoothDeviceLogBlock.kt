/*
 * Passes a BluetoothDeviceLogger for the device to the element's withChild, so the device details
 * are logged as a child.
 */
package reader.qpos

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

class BluetoothDeviceLogBlock(private val device: BluetoothDevice) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.withChild(BluetoothDeviceLogger(device))
    }
}
