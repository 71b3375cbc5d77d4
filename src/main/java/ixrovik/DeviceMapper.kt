/*
 * Converts a cps Device into a ReaderDevice, copying the name and converting the type with
 * toDeviceModel.
 */
package ixrovik

import app.evlavan.toDeviceModel
import com.ixvaza.cps.model.model.reader.Device
import reader.ReaderDevice

internal object DeviceMapper {
    internal fun map(device: Device): ReaderDevice =
        ReaderDevice(
            name = device.name,
            type = device.type.toDeviceModel(),
        )
}
