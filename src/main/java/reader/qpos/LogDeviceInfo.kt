/*
 * Logging callback that writes one line holding the device's string form, prefixed with
 * "BluetoothDevice:".
 */
package reader.qpos

import android.bluetooth.BluetoothDevice
import com.ixvaza.logger.context.LogElement

internal class LogDeviceInfo(
    private val device: BluetoothDevice
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(String.format("BluetoothDevice: %s", device))
    }
}
