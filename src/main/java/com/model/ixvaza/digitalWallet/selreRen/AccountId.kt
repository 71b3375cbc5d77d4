package com.model.ixvaza.digitalWallet.selreRen

import java.io.Serializable

/**
 * The account number the customer types for a service or a card top-up, kept as entered.
 */
data class AccountId(val value: String) : Serializable {
    /**
     * The repositories read the number through this call when building the request path.
     */
    fun value(): String = value
}
