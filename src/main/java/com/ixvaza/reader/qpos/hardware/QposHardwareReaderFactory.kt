/*
 * Builds hardware readers for devices of type Qpos. Each accepted device gets a new
 * QposHardwareReaderNormal built on the factory's service, coroutine scope and log context
 * factory. A QposFirmwareRestoreDevice gets that reader wrapped in
 * QposFirmwareRestoreHardwareReader, which allows only connection and configuration calls.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.hardware.HardwareReaderFactory
import com.ixvaza.reader.qpos.model.QposFirmwareRestoreDevice
import kotlinx.coroutines.CoroutineScope

class QposHardwareReaderFactory(
    private val posService: IQposService,
    private val coroutineScope: CoroutineScope,
    private val logContextFactory: LogContextFactory,
) : HardwareReaderFactory {

    override fun canCreateHardwareReader(device: Device): Boolean = device.type == DeviceType.Qpos

    override fun createHardwareReader(device: Device): HardwareReader {
        // Any other device type throws IllegalArgumentException, so callers should check
        // canCreateHardwareReader first.
        if (!canCreateHardwareReader(device)) {
            throw IllegalArgumentException("Device type : ${device.type} not supported")
        }

        // A new reader object is made on each call, while the same posService instance is passed
        // to every reader from this factory.
        val hardwareReader = QposHardwareReaderNormal(posService, coroutineScope,logContextFactory)

        return when (device) {
            is QposFirmwareRestoreDevice -> QposFirmwareRestoreHardwareReader(device.readerInfo, hardwareReader)
            else -> hardwareReader
        }
    }
}
