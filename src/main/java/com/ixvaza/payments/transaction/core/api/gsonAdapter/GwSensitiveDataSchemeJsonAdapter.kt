/*
 * Serializes a GwSensitiveDataScheme into one flat object. encryptedData is written for every
 * subtype, and then the subtype adds its own fields: ksn for DUKPT and a nested key object for
 * RSA_AES, while TDES adds none.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwSensitiveDataSchemeJsonAdapter : JsonSerializer<GwSensitiveDataScheme> {

    override fun serialize(
        sensitiveDataScheme: GwSensitiveDataScheme,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonObject().apply {

        // Common
        addProperty(Keys.ENCRYPTED_DATA, sensitiveDataScheme.encryptedData)

        when (sensitiveDataScheme) {
            is GwSensitiveDataScheme.DUKPT -> {
                addOptionalProperty(Keys.KSN, sensitiveDataScheme.ksn)
            }

            is GwSensitiveDataScheme.RSA_AES -> {
                // The nested key object pairs the key id, written under "id", with its encrypted
                // value.
                val key = JsonObject().apply {
                    addProperty(Keys.KEY_ID, sensitiveDataScheme.keyId)
                    addProperty(Keys.ENCRYPTED_VALUE, sensitiveDataScheme.encryptedValue)
                }
                add(Keys.KEY, key)
            }

            is GwSensitiveDataScheme.TDES -> {
                // No extra fields
            }
        }
    }

    /**
     * Keys is public, unlike the other adapters' private key holders, because
     * GwSensitiveDataItemJsonAdapter reads it; TYPE and the three scheme names are not used in
     * this class but by that adapter.
     */
    object Keys {
        const val ENCRYPTED_DATA = "encryptedData"
        const val KEY = "key"
        const val KEY_ID = "id"
        const val ENCRYPTED_VALUE = "encryptedValue"
        const val KSN = "ksn"
        const val TYPE = "type"
        const val RSA_AES = "rsaAes"
        const val TDES = "tdes"
        const val DUKPT = "dukpt"
    }
}
