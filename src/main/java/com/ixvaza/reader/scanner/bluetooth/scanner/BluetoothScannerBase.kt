/*
 * Shared start/stop bookkeeping for Bluetooth scanners; subclasses run the hardware scan in
 * startScanning and stopScanning and report hits through notifyDeviceFound. One hardware scan
 * serves every registered listener: the first start launches it, and it stops only when the last
 * listener is removed. The scanning flag is set before startScanning and rolled back if that
 * throws, so a failed start can be retried.
 */
package com.ixvaza.reader.scanner.bluetooth.scanner

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.scanner.bluetooth.BluetoothScannerException

abstract class BluetoothScannerBase(
    val bluetoothService: BluetoothService,
    val logContextFactory: LogContextFactory
) : BluetoothScanner {

    private var scanning = false
    /**
     * Copy-on-write, so notifyDeviceFound can iterate while listeners are added or removed without
     * a concurrent modification error.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<BluetoothScanner.BluetoothScannerListener>()

    protected abstract fun getLogContext(): LogContext
    protected abstract fun startScanning()
    protected abstract fun stopScanning()

    private fun createDeviceLogContext(device: BluetoothDevice): LogContext =
        logContextFactory.getLogContext(device.name, LogLevel.Info)

    override val bluetoothIsOn: Boolean
        get() = requireAdapter().isEnabled
    override var isScanning: Boolean
        get() = scanning
        set(value) {
            this.scanning = value
        }

    override fun start(listener: BluetoothScanner.BluetoothScannerListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }

        // The listener is registered before this check, so a later caller joins the running scan
        // instead of restarting it; a listener passed twice is stored once.
        if (isScanning) return

        if (!bluetoothIsOn) {
            getLogContext().start("Bluetooth not on")
            throw BluetoothScannerException.BluetoothIsOff()
        }

        isScanning = true
        try {
            startScanning()
        } catch (e: Exception) {
            isScanning = false
            throw e
        }
    }

    override fun stop(listener: BluetoothScanner.BluetoothScannerListener) {
        listeners.remove(listener)

        if (!isScanning) return

        // The hardware scan stops once the last listener is gone, also while the adapter is off.
        if (listeners.isEmpty()) {
            try {
                stopScanning()
            } finally {
                isScanning = false
            }
        }
    }

    protected fun requireAdapter(): BluetoothAdapter {
        return bluetoothService.getBluetoothAdapter()
            ?: throw BluetoothScannerException.AdapterNotFound()
    }

    protected fun notifyDeviceFound(device: BluetoothDevice, rssi: Int) {
        // Devices lacking a name or an address are dropped before they are logged or any listener
        // sees them.
        val isDeviceValid = device.name != null && device.address != null
        if (isDeviceValid) {
            createDeviceLogContext(device).start(rssi.toString())
            for (listener in listeners) {
                listener.onDeviceFound(device, rssi)
            }
        }
    }
}
