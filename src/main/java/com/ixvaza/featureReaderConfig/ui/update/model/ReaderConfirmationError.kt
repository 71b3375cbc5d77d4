/*
 * Lists four outcomes that can stop a reader from being confirmed.
 */
package com.ixvaza.featureReaderConfig.ui.update.model

enum class ReaderConfirmationError {
    NothingFound,
    BluetoothNotAvailable,
    PermissionNotGiven,
    ReaderError
}
