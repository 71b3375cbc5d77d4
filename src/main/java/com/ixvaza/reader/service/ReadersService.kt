/*
 * Entry point for reader scanning and selection. It wraps a scanner collection and a ReaderFactory
 * assembled by the Builder, which registers one hardware factory and one scanner per addReader
 * call. Scan results are republished as plain devices through a MediatorLiveData. getReader
 * resolves a device against the scanner's current result and then builds a reader for it, so
 * callers start a scan, observe the results and request a reader once the device has been found.
 */
package com.ixvaza.reader.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapOperationWhenSuccess
import com.ixvaza.reader.hardware.HardwareReaderFactory
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.reader.Reader
import com.ixvaza.reader.reader.SwipePinDecider
import com.ixvaza.reader.scanner.ReaderScannerService
import com.ixvaza.reader.scanner.ReaderScannerServiceCollection

/**
 * Servicio usado para la comunicacion con lectoras
 */
class ReadersService private constructor(
    private val scannerService: ReaderScannerService,
    private val readerFactory: ReaderFactory,
    logContextFactory: LogContextFactory
) {

    private val logContext: LogContext = logContextFactory.getLogContext("ReaderService", LogLevel.Info, "--------------------------------------------------")

    companion object {
        // Reduces each scan entry to its Device, so observers of this service never see connection
        // interfaces; Idle and Error pass through with their type and message.
        private fun mapScanResult(mediator: MediatorLiveData<ScannerResult<Device>>, result: ScannerResult<ScanData>) {
            mediator.value =
                when (result) {
                    is ScannerResult.Success ->
                        ScannerResult.Success(
                            list = result.list.map { it.device },
                            isScanning = result.isScanning
                        )
                    is ScannerResult.Error ->
                        ScannerResult.Error(
                            type = result.type,
                            message = result.message
                        )
                    is ScannerResult.Idle -> ScannerResult.Idle()
                }
        }

        private fun resolveSelectedDevice(
            mediator: MediatorLiveData<Operation<ReaderServiceError, ScanData>>,
            readersService: ReadersService,
            device: Device, result: ScannerResult<ScanData>
        ) {
            /*
             *  Resolvio la seleccion, remuevo el observer para no reaccionar a cambios de ReadersService.scannerService.getScanResult()
             */
            mediator.removeSource(readersService.scannerService.getScanResult())
            // The first result this mediator receives decides the outcome. A Success containing an
            // entry with the same id yields Operation.Success, and anything else, including Idle,
            // Error or a list without that id, yields DeviceNotAvailable.
            mediator.value = if (result is ScannerResult.Success) {
                val readerScanData = result.list.firstOrNull { s -> s.id == device.id }
                if (readerScanData == null) {
                    Operation.Error(ReaderServiceError.DeviceNotAvailable)
                } else {
                    // Pairs the caller's device object with the connection interface that the scan
                    // found for it.
                    Operation.Success(ScanData(device, readerScanData.connectionInterface))
                }
            } else {
                Operation.Error(ReaderServiceError.DeviceNotAvailable)
            }
        }
    }

    private fun selectDevice(device: Device): LiveData<Operation<ReaderServiceError, ScanData>> {
        val mediator = MediatorLiveData<Operation<ReaderServiceError, ScanData>>()
        // Loading stays the value until the scanner's result is delivered to this mediator.
        mediator.value = Operation.Loading()
        mediator.addSource(scannerService.getScanResult()) {
            resolveSelectedDevice(mediator, this, device, it)
        }
        return mediator
    }

    fun getReader(device: Device): LiveData<Operation<ReaderServiceError, Reader>> {
        logContext.log("getReader")
            .withChild { log("Device", device) }
        // Only a selected ScanData reaches the lambda; an unsupported device is logged and turned
        // into DeviceNotSupported instead of letting the exception propagate.
        return this@ReadersService.selectDevice(device).mapOperationWhenSuccess { selectedScanData ->
            try {
                Operation.Success(readerFactory.createReader(selectedScanData))
            } catch (e: UnsupportedReaderException) {
                this@ReadersService.logContext.log("OperationError")
                    .withChild { log("Error", e) }
                Operation.Error(ReaderServiceError.DeviceNotSupported)
            }
        }
    }

    class Builder {
        private val scannerCollection: ReaderScannerServiceCollection = ReaderScannerServiceCollection()
        private val readerFactoryBuilder: ReaderFactory.Builder = ReaderFactory.Builder()

        /**
         * Agregar una lector al servicio para poder usarla. Sin al menos un lector no sera posible usar el servicio
         */
        fun addReader(
            hardwareReaderFactory: HardwareReaderFactory,
            scanner: ReaderScannerService
        ): Builder {
            // Both registrations happen together, so the hardware factories and the scanners grow
            // in step, in the same order.
            readerFactoryBuilder.addHardwareReaderFactory(hardwareReaderFactory)
            scannerCollection.addScanner(scanner = scanner)
            return this@Builder
        }

        fun build(swipePinDecider: SwipePinDecider, logContextFactory: LogContextFactory): ReadersService {
            return ReadersService(
                scannerService = scannerCollection,
                readerFactory = readerFactoryBuilder.build(swipePinDecider, logContextFactory),
                logContextFactory = logContextFactory
            )
        }
    }

    /**
     * Backing mediator for both getScanResult and scanResult, so both accessors return the same
     * instance.
     */
    private val scanResults: MediatorLiveData<ScannerResult<Device>>

    /**
     * Runs after the properties above are set because it reads scannerService; Idle is the
     * starting value until the scanner's results arrive.
     */
    init {
        scanResults = MediatorLiveData<ScannerResult<Device>>().apply {
            addSource(scannerService.getScanResult()) { mapScanResult(this, it) }
            value = ScannerResult.Idle()
        }
    }

    fun getScanResult(): LiveData<ScannerResult<Device>> = scanResults

    /** The same results as [getScanResult], in the property form that the view models read. */
    @get:JvmName("scanResultLiveData")
    val scanResult: LiveData<ScannerResult<Device>> get() = scanResults

    fun scan(timeout: Long) {
        logContext.log("Scan")
            .withChild { log("scan Time", timeout) }
        // Resets to Idle first so the previous scan's device list is not shown while the new scan
        // starts.
        scanResults.value = ScannerResult.Idle()
        // The timeout is passed unchanged to the scanner collection.
        scannerService.startScanning(timeout)
    }

    fun stopScanning() {
        logContext.log("Stop Scanning")
        scannerService.stopScanning()
    }

    override fun toString(): String {
        return "${this@ReadersService::class.simpleName} (" +
                "scannerService = $scannerService" +
                ")"
    }
}
