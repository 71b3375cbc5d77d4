/*
 * Describes an establishment as a serializable, immutable value in which only the legal name and
 * type are required; the intermediary field holds another establishment, so establishments can
 * nest, and it defaults to null.
 */
package com.ixvaza.payments.transaction.model.gateway

import java.io.Serializable

data class GwEstablishment(
    val address: GwAddress?,
    val businessCategoryCode: String?,
    val docNumber: String?,
    val docType: String?,
    val email: String?,
    val legalName: String,
    val phoneNumber: String?,
    val tradeName: String?,
    val establishmentType: Type,
    val intermediary: GwEstablishment? = null
) : Serializable {

    /** An enum value representing the different types of establishments. */

    enum class Type {
        EndMerchant, Intermediary
    }
}
