/*
 * Presents an already-attached SmartPos reader as a scan result instead of really scanning for it.
 * If the connection is up, startScanning reports the single fixed SMART-POS device at once.
 * Otherwise it reports an empty list still marked as scanning, registers a one-shot listener and
 * calls connect(); the listener later posts the device or an empty list. stopScanning detaches the
 * listener, disconnects and fires stopSignal, which the mediator turns into clearing the scanning
 * flag.
 */
package com.ixvaza.reader.urovo.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.reader.NormalDevice
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.scanner.ReaderScannerService
import com.ixvaza.reader.urovo.hardware.SmartPosConnection

internal class SmartPosScannerService(
    private val mConnection: SmartPosConnection,
    logContextFactory: LogContextFactory,
) : ReaderScannerService {
    val logContext: LogContext =
        logContextFactory.getLogContext(
            "SmartPosScannerService",
            LogLevel.Info,
            "--------------------------------------------------"
        )
    /**
     * Carries no data; each post only triggers clearScanningFlag through scanResultData.
     */
    private val stopSignal = MutableLiveData<Unit>()

    /**
     * Starts as Idle. The stopSignal source only runs while scanResultData has an active observer.
     */
    private val scanResultData =
        MediatorLiveData<ScannerResult<ScanData>>().apply {
            value = ScannerResult.Idle()
            addSource(stopSignal, clearScanningFlag(this))
        }

    override fun getScanResult(): LiveData<ScannerResult<ScanData>> = scanResultData

    /**
     * Each callback removes the listener itself, so it reports one connection outcome and then
     * stops listening.
     */
    private val connectionListener = object : SmartPosConnection.ConnectionListener {
        override fun onConnected(service: SmartPosService) {
            logContext.log("Device connected")
            scanResultData.postValue(ScannerResult.Success(listOf(createScanData()), false))
            mConnection.removeListener(this)
        }

        override fun onDisconnected() {
            logContext.log("Device disconnected")
            scanResultData.postValue(ScannerResult.Success(emptyList(), false))
            mConnection.removeListener(this)
        }
    }

    private fun createScanData(): ScanData {
        val device = NormalDevice(DeviceId("SMART-POS"), "SMART-POS", DeviceType.SmartPos, DeviceConnectionStrength(1))
        return ScanData(device, ConnectionInterface.Serial)
    }

    override fun startScanning(timeout: Long) {
        logContext.log("Bluetooth scan started").withChild {
            log("timeout", timeout)
        }

        if (mConnection.connected) {
            scanResultData.postValue(ScannerResult.Success(listOf(createScanData()), false))
        } else {
            // Ya que estamos conectados con el lector, no necesitamos realmente un scanner de bluetooth
            // para encontrarlo. Entonces este scanner siempre va a devolver uno encontrado y dejar que
            // se encarguen de conectar
            scanResultData.postValue(ScannerResult.Success(emptyList(), true))
            // The listener is added before connect() so an outcome reported during the connect
            // call is not missed.
            mConnection.addListener(connectionListener)
            mConnection.connect()
        }
    }

    override fun stopScanning() {
        logContext.log("Device Scan stop requested")

        // The listener is detached first, so the scanning state is ended by stopSignal rather than
        // by onDisconnected.
        mConnection.removeListener(connectionListener)
        mConnection.disconnect()

        stopSignal.postValue(Unit)
    }

    companion object {

        /**
         * Only a Success that is still flagged as scanning is rewritten; for example, Success([],
         * true) becomes Success([], false). Idle or a finished Success stays as it is. Setting the
         * value directly works because mediator sources are observed on the main thread.
         */
        private fun clearScanningFlag(result: MediatorLiveData<ScannerResult<ScanData>>) = Observer<Unit> { _ ->
            (result.value as? ScannerResult.Success)?.let {
                if (it.isScanning) {
                    result.value = ScannerResult.Success(it.list, false)
                }
            }
        }
    }
}
