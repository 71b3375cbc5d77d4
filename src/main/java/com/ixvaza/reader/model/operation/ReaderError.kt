package com.ixvaza.reader.model.operation

/**
 * The error of a reader operation: what failed, and the reader's or the app's text about it.
 */
data class ReaderError(
    val type: ReaderErrorType,
    val message: String? = null
)
