/*
 * Describes one capability: whether it is active, an optional disable reason, and its due items.
 */
package com.telvavel.ixvaza.model

data class Capability(
    val id: CapabilityId,
    val active: Boolean,
    val disableReason: String?,
    val currentlyDue: List<DueId>
)
