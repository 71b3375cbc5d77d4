/*
 * Holds a user's identity details as one value, where only identityVerification is required and
 * every other field defaults to null, so it can be built from partial data.
 */
package com.telvavel.ixvaza.model

import identity.Gender
import identity.IdentityVerification
import org.joda.time.DateTime

data class AccountApiUser(
    val identityVerification: IdentityVerification,
    val fiscalId: String? = null,
    val birthDate: DateTime? = null,
    val nationality: String? = null,
    val documentNumber: String? = null,
    val documentType: String? = null,
    val gender: Gender? = null,
    val firstName: String? = null,
    val submerchantId: String? = null,
    val name: String? = null,
    val lastName: String? = null
)
