/*
 * Gson serializer that maps each cardholder authentication method to an upper-snake-case wire
 * name, so OfflinePin becomes "OFFLINE_PIN" and ETicketEnvAmex becomes "E_TICKET_ENV_AMEX".
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.gateway.GwCardHolderAuthenticationMethod
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class GwCardHolderAuthenticationMethodJsonAdapter :
    JsonSerializer<GwCardHolderAuthenticationMethod?> {

    override fun serialize(
        src: GwCardHolderAuthenticationMethod?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = when (src) {
        // Because src is nullable, the when needs its else branch. Null and any subtype not listed
        // here are written as an empty-string primitive rather than JSON null.
        GwCardHolderAuthenticationMethod.NotAuthenticated -> JsonPrimitive("NOT_AUTHENTICATED")
        GwCardHolderAuthenticationMethod.Pin -> JsonPrimitive("PIN")
        GwCardHolderAuthenticationMethod.OfflinePin -> JsonPrimitive("OFFLINE_PIN")
        GwCardHolderAuthenticationMethod.ElectronicSignatureAnalysis -> JsonPrimitive("ELECTRONIC_SIGNATURE_ANALYSIS")
        GwCardHolderAuthenticationMethod.ManualSignature -> JsonPrimitive("MANUAL_SIGNATURE")
        GwCardHolderAuthenticationMethod.ManualOther -> JsonPrimitive("MANUAL_OTHER")
        GwCardHolderAuthenticationMethod.Unknown -> JsonPrimitive("UNKNOWN")
        GwCardHolderAuthenticationMethod.SystematicOther -> JsonPrimitive("SYSTEMATIC_OTHER")
        GwCardHolderAuthenticationMethod.ETicketEnvAmex -> JsonPrimitive("E_TICKET_ENV_AMEX")
        else -> JsonPrimitive("")
    }
}
