/*
 * Registers MagicPos support with a ReadersService builder by pairing the injected MagicPos
 * hardware reader factory with a Bluetooth scanner service. That scanner service is built from a
 * device filter prefix. install first logs the builder and then adds this pair. The prefix and the
 * scanner service are requested again from their factories on each install call.
 */
package com.ixvaza.reader.magicpos

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.hardware.ReaderInstaller
import com.ixvaza.reader.scanner.ReaderScannerService
import com.ixvaza.reader.scanner.bluetooth.BluetoothScannerServiceFactory
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefix
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefixFactory
import com.ixvaza.reader.service.ReadersService

class MagicPosInstaller(
    private val magicPosHardwareReaderFactory: MagicPosHardwareReaderFactory,
    private val bluetoothScannerServiceFactory: BluetoothScannerServiceFactory,
    private val bluetoothDeviceFilterPrefixFactory: BluetoothDeviceFilterPrefixFactory,
    private val logContextFactory: LogContextFactory,
) : ReaderInstaller {

    val logContext: LogContext = logContextFactory.getLogContext(
        "MagicPosInstaller", LogLevel.Info, "--------------------------------------------------"
    )

    private fun createFilterPrefix(): BluetoothDeviceFilterPrefix {
        // Fixed prefix literal passed to the filter factory; every scanner service this installer
        // creates is built with it.
        return bluetoothDeviceFilterPrefixFactory.createBluetoothDeviceFilterPrefix("SR")
    }

    private fun createScannerService(): ReaderScannerService {
        return bluetoothScannerServiceFactory.createBluetoothScannerService(createFilterPrefix())
    }

    override fun install(builder: ReadersService.Builder) {
        logContext.log("Install").withChild {
            log("Builder",builder)
        }
        // The hardware reader factory is the same instance across installs, while
        // createScannerService runs again on each call.
        builder.addReader(magicPosHardwareReaderFactory, createScannerService())
    }
}
