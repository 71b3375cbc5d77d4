/*
 * Pairs a sharing method with an optional icon value and an optional description value, both
 * integers defaulting to null.
 */
package app.models

import app.config.SharingMethod

data class HistoryMethodModel(
    val sharingMethod: SharingMethod,
    val iconSharingMethod: Int? = null,
    val descriptionSharingMethod: Int? = null,
)
