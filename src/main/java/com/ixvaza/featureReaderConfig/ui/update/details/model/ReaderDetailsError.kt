/*
 * Lists two failure kinds for reader details: a reader error or a server error.
 */
package com.ixvaza.featureReaderConfig.ui.update.details.model

enum class ReaderDetailsError {
    ReaderError,
    ServerError
}
