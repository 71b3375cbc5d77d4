/*
 * Gson serializer for the transaction context. It combines the authentication method, end-user
 * interface, establishment, device and terminal capabilities into one object. Nested values go
 * through the serialization context, so the adapters registered for their types decide their
 * shape. A null src yields an empty object.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptional
import com.ixvaza.payments.transaction.model.gateway.GwContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class GwContextJsonAdapter : JsonSerializer<GwContext> {
    private companion object {
        object Values {
            object CardHolderAuthenticationEntity {
                const val BY_MERCHANT = "BY_MERCHANT"
                const val EMV = "EMV"
            }
        }
    }

    override fun serialize(src: GwContext?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonObject().apply {
            src?.let {
                // add stores a null result as JSON null, so these three keys are always present
                // whenever src is not null.
                add("cardHolderAuthenticationMethod", context?.serialize(it.cardHolderAuthenticationMethod))
                add("endUserInterface", context?.serialize(it.endUserInterface))
                add("establishment", context?.serialize(it.establishment))
                // The device model is also sent on its own under reader, next to the full device
                // object.
                addOptional("reader", context?.serialize(it.device?.model))
                addOptional("device", context?.serialize(it.device))
                addOptional("terminalCapabilities", context?.serialize(it.terminalCapabilities))
                // Only ByMerchant and Emv map to a string. Any other entity, including null,
                // leaves cardHolderAuthenticationEntity out of the object.
                when (it.cardHolderAuthenticationEntity) {
                    GwContext.CardHolderAuthenticationEntity.ByMerchant -> {
                        addProperty(
                            "cardHolderAuthenticationEntity",
                            Values.CardHolderAuthenticationEntity.BY_MERCHANT
                        )
                    }

                    GwContext.CardHolderAuthenticationEntity.Emv -> {
                        addProperty(
                            "cardHolderAuthenticationEntity",
                            Values.CardHolderAuthenticationEntity.EMV
                        )
                    }

                    else -> {
                    }
                }
            }
        }
}
