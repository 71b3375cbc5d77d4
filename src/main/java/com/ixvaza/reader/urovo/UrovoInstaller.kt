/*
 * Registers the Urovo smart POS reader with a readers-service builder. Each install call logs a
 * line, then passes the hardware reader factory and a newly built scanner to the builder's
 * addReader. The scanner shares the connection and log context factory given to this installer.
 */
package com.ixvaza.reader.urovo

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.hardware.ReaderInstaller
import com.ixvaza.reader.scanner.ReaderScannerService
import com.ixvaza.reader.service.ReadersService
import com.ixvaza.reader.urovo.hardware.SmartPosConnection
import com.ixvaza.reader.urovo.hardware.UrovoHardwareReaderFactory
import com.ixvaza.reader.urovo.scanner.SmartPosScannerService

class UrovoInstaller(
    private val connection: SmartPosConnection,
    private val hardwareReaderFactory: UrovoHardwareReaderFactory,
    private val logContextFactory: LogContextFactory
) : ReaderInstaller {
    private val logContext = logContextFactory.getLogContext(
        "UrovoInstaller",
        LogLevel.Info,
        "--------------------------------------------------"
    )

    private fun createScanner(): ReaderScannerService {
        // Each call builds a new scanner service, and install calls this once per install.
        return SmartPosScannerService(connection, logContextFactory)
    }

    override fun install(builder: ReadersService.Builder) {
        logContext.log("Install")
        builder.addReader(
            hardwareReaderFactory,
            createScanner(),
        )
    }
}
