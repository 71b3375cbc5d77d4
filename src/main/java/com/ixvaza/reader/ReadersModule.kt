/*
 * Builds a Koin module that provides the swipe-pin decider, a ReadersService, the Bluetooth
 * service and scanner, and a permission checker. The ReadersService is put together by letting
 * every registered ReaderInstaller configure one builder. The scanner type is picked from the
 * device's Bluetooth LE support.
 */
package com.ixvaza.reader

import android.content.pm.PackageManager
import com.ixvaza.cps.utils.permissions.ContextPermissionChecker
import com.ixvaza.cps.utils.permissions.PermissionChecker
import com.ixvaza.reader.hardware.ReaderInstaller
import com.ixvaza.reader.model.swipePinDecider.SwipePinDeciderLastServiceCodeDigit
import com.ixvaza.reader.reader.SwipePinDecider
import com.ixvaza.reader.scanner.bluetooth.scanner.AndroidBluetoothService
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothScanner
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothService
import com.ixvaza.reader.scanner.bluetooth.scanner.LowEnergyBluetoothScanner
import com.ixvaza.reader.scanner.bluetooth.scanner.NormalBluetoothScanner
import com.ixvaza.reader.service.ReadersService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module as koinModule

object ReadersModule {

    /**
     * The decider defaults to SwipePinDeciderLastServiceCodeDigit when the caller passes none.
     */
    fun module(swipePinDecider: SwipePinDecider = SwipePinDeciderLastServiceCodeDigit()) = koinModule {
        // Although declared as a factory, this returns the same captured decider object on every
        // resolution.
        factory { swipePinDecider }
        single {
            // getAll gathers every ReaderInstaller definition, and each one configures the builder
            // before build runs. With no installers, build runs on a builder that no installer has
            // configured.
            val readerInstallers = getAll<ReaderInstaller>()
            val readersService = ReadersService.Builder()
            for (installer in readerInstallers) {
                installer.install(readersService)
            }
            // Because this is a single, the installer loop and build run only on the first
            // resolution of ReadersService.
            readersService.build(get(), get())
        }
        single<BluetoothService> { AndroidBluetoothService() }
        // Use the low energy scanner when the device supports Bluetooth LE
        single<BluetoothScanner> {
            // The feature check runs once, when the scanner is first resolved.
            if (androidContext().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                LowEnergyBluetoothScanner(get(), get())
            } else {
                NormalBluetoothScanner(androidContext(), get(), get())
            }
        }
        // As a factory, each injection gets a new ContextPermissionChecker.
        factory<PermissionChecker> { ContextPermissionChecker(androidContext()) }
    }
}
