/*
 * Builds the shared map of extra payment fields. Each nullable constructor value adds its key only
 * when it is non-null, while holderIdentificationType is always written.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import java.util.HashMap

internal abstract class BaseExtraDataSerializer @JvmOverloads constructor(
    private val peiChecked: Boolean?,
    private val peiToken: String?,
    private val forceTransaction: Boolean?,
    private val ticket: String?,
    private val dni: String?,
    private val externalReferenceNumber: String? = null,
    private val cardAccountType: String? = null
) : DataSerializer {
    override fun serialize(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("holderIdentificationType", "DNI")
            dni?.let { put("holderIdentificationNumber", it) }
            // The Boolean is sent as 1 for true and 0 for false.
            forceTransaction?.let { put("forceTransaction", if (it) "1" else "0") }
            // When peiChecked is false, type is still sent as an empty string and any token is
            // dropped. When peiChecked is null, neither type nor transactionToken is written.
            peiChecked?.let {
                put("type", if (it) "pei" else "")
                if (it) peiToken?.let { t -> put("transactionToken", t) }
            }
            ticket?.let { put("externalReceipt", it) }
            externalReferenceNumber?.let { put("externalReference", it) }
            cardAccountType?.let { put("cardAccountType", it) }
        }
    }
}
