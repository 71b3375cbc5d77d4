/*
 * Lists the four error kinds for reader configuration, including a back request.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure.model

enum class ReaderConfigurationError {
    UpdateDataUnavailable,
    ServerUpdateError,
    ReaderError,
    RequestingBack
}
