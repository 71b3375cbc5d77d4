/*
 * Represents the outcome of a device scan: idle, failed with a specific reason, or a list of found
 * items together with whether scanning is still running.
 */
package com.ixvaza.reader.model

sealed class ScannerResult<T> {
    sealed class ErrorType {
        object BluetoothNotAvailable: ErrorType()

        object BluetoothIsOff: ErrorType()

        /**
         * Carries the permissions the user still has to grant before scanning can start.
         */
        data class PermissionNotGiven(val listPermissionNeeded: List<String>): ErrorType()

        object LocationIsOff: ErrorType()
    }

    class Idle<T> : ScannerResult<T>() {
        override fun toString(): String =
            "IDLE"
    }

    class Error<T>(val type: ErrorType, val message: String? = null) : ScannerResult<T>() {
        override fun toString(): String =
            "Error type $type -> message: $message"
    }

    /**
     * toString reports the size of the list, not its items.
     */
    class Success<T>(val list: List<T>, val isScanning: Boolean) : ScannerResult<T>() {
        override fun toString(): String =
            "Success isScanning:$isScanning -> list size:${list.size}"
    }
}
