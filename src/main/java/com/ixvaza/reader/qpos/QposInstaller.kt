/*
 * Adds the QPOS reader to a ReadersService builder, pairing its hardware reader factory with a
 * Bluetooth scanner service. install first logs the builder under an "Install" entry, then
 * registers. Each install call builds a new prefix filter and scanner.
 */
package com.ixvaza.reader.qpos

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.hardware.ReaderInstaller
import com.ixvaza.reader.qpos.hardware.QposHardwareReaderFactory
import com.ixvaza.reader.scanner.ReaderScannerService
import com.ixvaza.reader.scanner.bluetooth.BluetoothScannerServiceFactory
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefix
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefixFactory
import com.ixvaza.reader.service.ReadersService

/**
 * Registers the QPOS reader factory with its own Bluetooth scanner, which only picks up devices
 * whose name starts with "MPOS".
 */
class QposInstaller(
    private val qposHardwareReaderFactory: QposHardwareReaderFactory,
    private val bluetoothScannerServiceFactory: BluetoothScannerServiceFactory,
    private val bluetoothDeviceFilterPrefixFactory: BluetoothDeviceFilterPrefixFactory,
    logContextFactory: LogContextFactory,
) : ReaderInstaller {

    /**
     * One context per installer, created at construction with the QposInstaller tag and Info
     * level.
     */
    val logContext: LogContext = logContextFactory.getLogContext(
        "QposInstaller", LogLevel.Info, "--------------------------------------------------"
    )

    private fun createScannerService(): ReaderScannerService {
        val filterPrefix: BluetoothDeviceFilterPrefix =
            bluetoothDeviceFilterPrefixFactory.createBluetoothDeviceFilterPrefix("MPOS")
        return bluetoothScannerServiceFactory.createBluetoothScannerService(filterPrefix)
    }

    override fun install(builder: ReadersService.Builder) {
        logContext.log("Install").withChild {
            log("Builder", builder)
        }
        // Registration comes after logging, so the entry is written even if addReader throws.
        builder.addReader(qposHardwareReaderFactory, createScannerService())
    }
}
