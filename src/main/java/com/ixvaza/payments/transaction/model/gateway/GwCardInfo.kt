/*
 * Card details for the gateway: only the brand and card type are required, while CVV, expiry,
 * plain TLVs and sensitive items may be null.
 */
package com.ixvaza.payments.transaction.model.gateway

import com.ixvaza.cps.others.tlv.Tlv

data class GwCardInfo(
    val brand: String,
    val cardType: Type,
    val cvv: String?,
    val expirationDate: String?,
    val plainTlvData: List<Tlv>?,
    val sensitiveData: List<GwSensitiveDataItem>?
) {
    enum class Type {
        Credit, Debit
    }
}
