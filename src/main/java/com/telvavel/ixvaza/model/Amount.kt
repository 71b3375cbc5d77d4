/*
 * Holds a numeric value with optional identifying details, where only the value is required.
 */
package com.telvavel.ixvaza.model

import app.party.FiscalId

data class Amount(
    val value: Double,
    val identifier: String? = null,
    val fiscalId: FiscalId? = null,
    val fullName: String? = null,
    val bank: String? = null
)
