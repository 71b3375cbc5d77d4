/*
 * Identifies a merchant by id, name and AGGREGATOR or SELLER type, with fiid and logicalNetwork
 * optional.
 */
package com.ixvaza.payments.services.transaction.start.model

import java.io.Serializable

data class Merchant(
    val id: String,
    val type: MerchantType,
    val name: String,
    val fiid: String?,
    val logicalNetwork: String?
) : Serializable {

    enum class MerchantType {
        AGGREGATOR,
        SELLER
    }

}
