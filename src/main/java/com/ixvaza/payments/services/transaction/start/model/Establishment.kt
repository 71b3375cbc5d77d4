/*
 * Describes a business by address, identity document, legal and trade names and category code.
 */
package com.ixvaza.payments.services.transaction.start.model

import java.io.Serializable

data class Establishment(
    val address: Address,
    val docNumber: String,
    val docType: String,
    val legalName: String,
    val tradeName: String,
    val establishmentType: EstablishmentType,
    val businessCategoryCode: String,
    val intermediary: Establishment?,
) : Serializable {

    /**
     * Tags an entry as END_MERCHANT or INTERMEDIARY.
     */
    enum class EstablishmentType {
        END_MERCHANT,
        INTERMEDIARY
    }
}
