package com.ixvaza.payments.transaction.model.gateway

import java.io.Serializable

/**
 * Only id and type are required; fiid and logicalNetwork default to null when omitted.
 */
data class GwMerchant(
    val id: String,
    val type: Type,
    val name: String?,
    /** Financial institution identifier of the merchant*/
    val fiid: String? = null,
    /** Logical network of the merchant*/
    val logicalNetwork: String? = null
) : Serializable {

    enum class Type {
        Aggregator, // Nuestro Integrador
        Seller // El verdadero comercio
    }
}
