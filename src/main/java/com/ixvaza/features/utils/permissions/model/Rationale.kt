/*
 * Groups three string resource IDs for the rationale dialog's title, text and button.
 */
package com.ixvaza.features.utils.permissions.model

data class Rationale(
    val title: Int,
    val description: Int,
    val acceptButton: Int
)
