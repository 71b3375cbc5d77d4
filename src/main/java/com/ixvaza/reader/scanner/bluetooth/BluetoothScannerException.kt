/*
 * Sealed RuntimeException hierarchy for Bluetooth scanning failures: four cases with fixed
 * messages, plus Other with a caller-supplied message.
 */
package com.ixvaza.reader.scanner.bluetooth

sealed class BluetoothScannerException(message: String) : RuntimeException(message) {
    class BluetoothIsOff : BluetoothScannerException("Bluetooth is OFF")
    class LocationIsOff : BluetoothScannerException("Location is OFF")
    class AdapterNotFound : BluetoothScannerException("BluetoothAdapterNotFound")
    class LowEnergyAdapterNotFound: BluetoothScannerException("LowEnergyBluetoothAdapterNotFound")
    class Other(message: String) : BluetoothScannerException(message)
}
