package com.ixvaza.reader.qpos.model

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

/**
 * QposFirmwareRestoreDevice
 *
 * An implementation of the Device interface that wraps another device and carries its reader info.
 *
 * @constructor
 * Create an instance of this class from a device and its reader info.
 * @param device - The wrapped Device implementation
 * @param readerInfo - The reader info attached to the device
 */
class QposFirmwareRestoreDevice(private val device: Device, internal val readerInfo: ReaderInfo) : Device {

    // Device members delegate to the wrapped device.

    // Id, name, strength and type are read from the wrapped device on each call and never
    // cached. readerInfo is the only state this wrapper adds.
    override val id: DeviceId
        get() = device.id

    override val name: String
        get() = device.name

    override val strength: DeviceConnectionStrength
        get() = device.strength

    override val type: DeviceType
        get() = device.type
}
