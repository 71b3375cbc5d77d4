/*
 * Lists four failure kinds for confirming a reader, from nothing found to reader error.
 */
package com.ixvaza.featureReaderConfig.ui.update.details.model

enum class ReaderConfirmationError {
    NothingFound,
    BluetoothNotAvailable,
    PermissionNotGiven,
    ReaderError
}
