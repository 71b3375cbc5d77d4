/*
 * Builds MagicPos hardware readers only for devices whose type is MagicPos, giving each reader the
 * factory's injected service, coroutine scope and log factory. Callers should check
 * canCreateHardwareReader first, because createHardwareReader throws for any other device type.
 */
package com.ixvaza.reader.magicpos

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.hardware.HardwareReaderFactory
import com.ixvaza.reader.magicpos.hardware.IMagicPosService
import com.ixvaza.reader.magicpos.hardware.MagicPosHardwareReader
import kotlinx.coroutines.CoroutineScope

class MagicPosHardwareReaderFactory(
    private val magicPosService: IMagicPosService,
    private val coroutineScope: CoroutineScope,
    private val logContextFactory: LogContextFactory,
) : HardwareReaderFactory {
    override fun canCreateHardwareReader(device: Device): Boolean {
        return device.type == DeviceType.MagicPos
    }

    override fun createHardwareReader(device: Device): HardwareReader {
        // Reuses the type check, so a device of another type fails here with
        // IllegalArgumentException instead of getting a reader. A new reader is built on every
        // successful call.
        return if (canCreateHardwareReader(device)) {
            MagicPosHardwareReader(
                mMagicPosService = magicPosService,
                mCoroutineScope = coroutineScope,
                logContextFactory =  logContextFactory
            )
        } else {
            throw IllegalArgumentException("Device type : ${device.type} not supported")
        }
    }

}
