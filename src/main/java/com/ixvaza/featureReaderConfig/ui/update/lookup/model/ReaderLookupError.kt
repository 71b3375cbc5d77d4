/*
 * Lists the four ways a reader lookup can fail.
 */
package com.ixvaza.featureReaderConfig.ui.update.lookup.model

enum class ReaderLookupError {
    NoReadersFound,
    ReaderCreationError,
    PermissionsNotGranted,
    BluetoothError
}
