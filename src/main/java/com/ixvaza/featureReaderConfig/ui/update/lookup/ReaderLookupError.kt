/*
 * Defines two lookup states, NoError and Other, with no extra data.
 */
package com.ixvaza.featureReaderConfig.ui.update.lookup

enum class ReaderLookupError {
    NoError,
    Other
}
