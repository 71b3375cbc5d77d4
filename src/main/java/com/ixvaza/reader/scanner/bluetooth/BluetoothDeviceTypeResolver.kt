/*
 * Classifies a Bluetooth device by substrings of its name. "MPOS" is checked before "SR", so a
 * name containing both gives Qpos, and a null name gives Unknown.
 */
package com.ixvaza.reader.scanner.bluetooth

import android.bluetooth.BluetoothDevice
import com.ixvaza.cps.model.model.reader.DeviceType

internal object BluetoothDeviceTypeResolver {

    fun getType(device: BluetoothDevice): DeviceType {
        return with(device) {
            when {
                name?.contains("MPOS") == true -> DeviceType.Qpos
                name?.contains("SR") == true -> DeviceType.MagicPos
                else -> DeviceType.Unknown
            }
        }
    }

}
