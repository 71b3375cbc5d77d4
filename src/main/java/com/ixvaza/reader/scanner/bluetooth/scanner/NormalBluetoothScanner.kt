/*
 * Classic Bluetooth scanner built on adapter discovery. A single broadcast receiver listens for
 * found, started and finished events and forwards each found device with its rssi to the base
 * class. It restarts discovery whenever a round finishes while Bluetooth is on, so scanning
 * continues in repeated rounds until stopScanning unregisters the receiver and cancels discovery.
 */
package com.ixvaza.reader.scanner.bluetooth.scanner

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel

class NormalBluetoothScanner(
    private val applicationContext: Context,
    bluetoothService: BluetoothService,
    logContextFactory: LogContextFactory
) : BluetoothScannerBase(bluetoothService, logContextFactory) {

    protected val name: String = "NormalBluetooth Scanner"
    private val logContext: LogContext = logContextFactory.getLogContext(name, LogLevel.Info)
    private val receiver = DiscoveryReceiver()

    override fun getLogContext(): LogContext = logContext

    override fun startScanning() {
        getLogContext().start("Starting scan")
        val foundFilter = IntentFilter("android.bluetooth.device.action.FOUND")
        val startingFilter = IntentFilter("android.bluetooth.adapter.action.DISCOVERY_STARTED")
        val finishingFilter = IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED")

        // The same receiver is registered once per filter; the single unregisterReceiver call in
        // stopScanning removes it for all three.
        applicationContext.registerReceiver(receiver, startingFilter)
        applicationContext.registerReceiver(receiver, finishingFilter)

        applicationContext.registerReceiver(receiver, foundFilter)
        requireAdapter().startDiscovery()
    }

    override fun stopScanning() {
        try {
            // Unregistering comes before cancelDiscovery so the finished broadcast can no longer
            // restart discovery; failures, such as a receiver that was never registered, are
            // ignored.
            applicationContext.unregisterReceiver(receiver)
        } catch (ignore: Exception) {
        }
        requireAdapter().cancelDiscovery()
    }

    private inner class DiscoveryReceiver : BroadcastReceiver() {

        override fun onReceive(receivedContext: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "android.bluetooth.device.action.FOUND" -> {
                        val device = it.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                        // A missing RSSI extra defaults to Short.MIN_VALUE, so listeners then
                        // receive -32768.
                        val rssi = it.getShortExtra("android.bluetooth.device.extra.RSSI", Short.MIN_VALUE).toInt()
                        device?.let {
                            notifyDeviceFound(it, rssi)
                        }
                    }

                    "android.bluetooth.adapter.action.DISCOVERY_STARTED" -> {
                        //todo ESTO DEBERIA SER UNA LEFT PARA INDICAR QUE COMENZÓ, uso lo que tengo
                    }
                    "android.bluetooth.adapter.action.DISCOVERY_FINISHED" -> {
                        // Restarts only while the adapter is on, so turning Bluetooth off ends the
                        // repeated rounds.
                        if (bluetoothIsOn) {
                            requireAdapter().startDiscovery() //resume scanning
                        }
                    }
                }
            }
        }
    }
}
