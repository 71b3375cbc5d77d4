/*
 * Error value with a type and optional message; None means no error.
 */
package com.ixvaza.featureReaderConfig.ui.selection

class ReadersSelectionError(
    val type: Type,
    val message: String? = null,
) {
    enum class Type {
        None,
        Other,
    }
}
