/*
 * Builds a BluetoothScannerService for a given name-prefix filter, passing the same context,
 * BluetoothScanner, permission checker and log factory to each one. Services made by one factory
 * therefore share a single BluetoothScanner, and each registers itself as its listener when it
 * starts.
 */
package com.ixvaza.reader.scanner.bluetooth

import android.content.Context
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.utils.permissions.PermissionChecker
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefix
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothScanner

class BluetoothScannerServiceFactory(
    private val context: Context,
    private val bluetoothScanner: BluetoothScanner,
    private val permissionChecker: PermissionChecker,
    private val logContextFactory: LogContextFactory
) {
    fun createBluetoothScannerService(prefixFilter: BluetoothDeviceFilterPrefix): BluetoothScannerService =
        BluetoothScannerService(
            context,
            bluetoothScanner,
            prefixFilter,
            permissionChecker,
            logContextFactory
        )
}
