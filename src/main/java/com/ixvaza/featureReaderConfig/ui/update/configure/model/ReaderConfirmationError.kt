/*
 * Lists four reader confirmation error kinds, visible only within this module.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure.model

internal enum class ReaderConfirmationError {
    NothingFound,
    BluetoothNotAvailable,
    PermissionNotGiven,
    ReaderError
}
