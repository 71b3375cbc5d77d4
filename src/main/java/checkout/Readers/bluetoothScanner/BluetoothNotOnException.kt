/*
 * Unchecked exception that carries no message, cause or fields.
 */
package checkout.Readers.bluetoothScanner

class BluetoothNotOnException : RuntimeException()
