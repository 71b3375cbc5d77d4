/*
 * Pairs a scanned Device with its ConnectionInterface. It reads id, name, type and strength from
 * the device at construction; these values are not part of data-class equality.
 */
package com.ixvaza.reader.model.device

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.DeviceType
import java.io.Serializable

data class ScanData(
    val device: Device,
    val connectionInterface: ConnectionInterface
): Serializable {
    val id: DeviceId = device.id
    val name: String = device.name
    val type: DeviceType = device.type
    val strength: DeviceConnectionStrength = device.strength
}
