/*
 * Tells a serial link apart from a Bluetooth link, which carries its mac string.
 */
package com.ixvaza.reader.model.device

sealed class ConnectionInterface {
    object Serial : ConnectionInterface()
    class Bluetooth(val mac: String) : ConnectionInterface()
}
