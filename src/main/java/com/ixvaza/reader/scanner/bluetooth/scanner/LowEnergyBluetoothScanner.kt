/*
 * Low-energy scanner that starts an unfiltered BLE scan with the settings from the
 * BluetoothService. It hands each scan result's device and rssi to the base class, which filters
 * them and passes them to listeners. One callback instance is kept for the scanner's lifetime
 * because stopScan must receive the same callback that started the scan.
 */
package com.ixvaza.reader.scanner.bluetooth.scanner

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.scanner.bluetooth.BluetoothScannerException

class LowEnergyBluetoothScanner(
    bluetoothService: BluetoothService, logContextFactory: LogContextFactory
) : BluetoothScannerBase(bluetoothService, logContextFactory) {

    protected val name: String = "L.E. Bluetooth Scanner"
    private val logContext: LogContext = logContextFactory.getLogContext(name, LogLevel.Info)
    private val scanCallback = LowEnergyScanCallback()

    override fun getLogContext(): LogContext = logContext

    override fun startScanning() {
        getLogContext().start("Starting scan")
        // Checked up front so a missing LE scanner surfaces as a typed exception, and the base
        // class then clears its scanning flag.
        if (requireAdapter().bluetoothLeScanner == null) {
            throw BluetoothScannerException.LowEnergyAdapterNotFound()
        }

        val scanFilters = ArrayList<ScanFilter>() /* empty scan filters means match everything */
        val scanSettings = bluetoothService.getScanSettings()

        requireAdapter().bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback)
    }

    override fun stopScanning() {
        getLogContext().start("Stopping scan")
        // Skipped when the adapter no longer offers an LE scanner, so stopping still completes
        // without calling stopScan.
        if (requireAdapter().bluetoothLeScanner != null) {
            requireAdapter().bluetoothLeScanner.stopScan(scanCallback)
        }
    }

    private inner class LowEnergyScanCallback : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            val rssi = result.rssi

            notifyDeviceFound(device, rssi)
        }
    }
}
