/*
 * Turns scan data into an MposReader, choosing hardware support through a composite of registered
 * HardwareReaderFactory instances. The Builder collects the factories in order, and build combines
 * them with the swipe PIN decider and log context factory. Devices that no registered factory
 * accepts raise UnsupportedReaderException.
 */
package com.ixvaza.reader.service

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.hardware.HardwareReaderFactory
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.reader.MposReader
import com.ixvaza.reader.reader.Reader
import com.ixvaza.reader.reader.SwipePinDecider

/**
 * factory para crear [Reader] usando la [HardwareReaderFactory] que soporte cada device.
 * @see [HardwareReaderFactory]
 */
class ReaderFactory private constructor(
    private val hardwareReaderFactory: HardwareReaderFactory,
    private val swipePinDecider: SwipePinDecider,
    private val logContextFactory: LogContextFactory,
    ) {
    fun createReader(scanData: ScanData): Reader {
        // Checked first, so an unsupported device fails with its scan type rather than with the
        // composite's IllegalArgumentException.
        if (!hardwareReaderFactory.canCreateHardwareReader(scanData.device)) {
            throw UnsupportedReaderException(scanData.type)
        }
        return MposReader(
            scanData,
            scanData.let { hardwareReaderFactory.createHardwareReader(it.device) },
            swipePinDecider,
            logContextFactory
        )
    }

    /**
     * Asks each registered factory in turn; with no factories registered, no device is supported.
     */
    private class CompositeHardwareReaderFactory() : HardwareReaderFactory {

        private val factories = mutableListOf<HardwareReaderFactory>()

        fun addFactory(hardwareReaderFactory: HardwareReaderFactory) {
            factories.add(hardwareReaderFactory)
        }

        override fun canCreateHardwareReader(device: Device): Boolean {
            return factories.any { it.canCreateHardwareReader(device) }
        }

        override fun createHardwareReader(device: Device): HardwareReader {
            // The first registered factory that accepts the device wins, so registration order
            // decides between overlapping factories.
            val factoryForDevice = factories.firstOrNull { it.canCreateHardwareReader(device) }
            return factoryForDevice?.createHardwareReader(device) ?: throw IllegalArgumentException("Device $device not supported")
        }
    }

    class Builder {
        private val hardwareReaderFactories: CompositeHardwareReaderFactory =
            CompositeHardwareReaderFactory()

        fun addHardwareReaderFactory(hardwareReaderFactory: HardwareReaderFactory): Builder {
            hardwareReaderFactories.addFactory(hardwareReaderFactory)
            return this@Builder
        }

        /**
         * Every build shares this builder's single composite, so factories added after build also
         * reach ReaderFactory instances already built.
         */
        fun build(swipePinDecider: SwipePinDecider, logContextFactory: LogContextFactory): ReaderFactory {
            return ReaderFactory(hardwareReaderFactories, swipePinDecider, logContextFactory)
        }
    }
}
