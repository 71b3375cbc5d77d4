/*
 * Writes a GwSensitiveDataItem as an object holding a type string for its label, plus one nested
 * object keyed by the encryption scheme in use. For example, a PINBLOCK item under DUKPT becomes
 * {"type":"PINBLOCK","dukpt":{"encryptedData":...,"ksn":...}}. Key names come from
 * GwSensitiveDataSchemeJsonAdapter.Keys, so renaming one there changes both payloads. The scheme
 * fields are built inline rather than through the Gson context, yet they mirror the flat layout
 * that adapter gives a bare scheme.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataItem
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwSensitiveDataItemJsonAdapter : JsonSerializer<GwSensitiveDataItem> {

    override fun serialize(
        sensitiveDataItem: GwSensitiveDataItem,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {

        return JsonObject().apply {

            // The label maps to the same-named upper-case string from Values.Type.
            when (sensitiveDataItem.label) {
                GwSensitiveDataItem.Type.CARD_DATA -> addProperty(GwSensitiveDataSchemeJsonAdapter.Keys.TYPE, Values.Type.CARD_DATA)
                GwSensitiveDataItem.Type.PINBLOCK -> addProperty(GwSensitiveDataSchemeJsonAdapter.Keys.TYPE, Values.Type.PINBLOCK)
            }

            // Only the key matching the scheme's subtype is written; inside each branch scheme is
            // smart-cast, so its subtype fields can be read.
            when (sensitiveDataItem.scheme) {

                is GwSensitiveDataScheme.TDES -> {
                    // TDES carries nothing beyond the encrypted data.
                    val tdes = JsonObject().apply {
                        addProperty(
                            GwSensitiveDataSchemeJsonAdapter.Keys.ENCRYPTED_DATA,
                            sensitiveDataItem.scheme.encryptedData
                        )
                    }

                    this.add(GwSensitiveDataSchemeJsonAdapter.Keys.TDES, tdes)
                }

                is GwSensitiveDataScheme.DUKPT -> {

                    val dukpt = JsonObject().apply {
                        addProperty(
                            GwSensitiveDataSchemeJsonAdapter.Keys.ENCRYPTED_DATA,
                            sensitiveDataItem.scheme.encryptedData
                        )

                        // The key serial number goes through addOptionalProperty, while
                        // encryptedData is always set.
                        addOptionalProperty(
                            GwSensitiveDataSchemeJsonAdapter.Keys.KSN,
                            sensitiveDataItem.scheme.ksn
                        )
                    }

                    this.add(GwSensitiveDataSchemeJsonAdapter.Keys.DUKPT, dukpt)
                }

                is GwSensitiveDataScheme.RSA_AES -> {

                    val rsaAes = JsonObject().apply {
                        addProperty(
                            GwSensitiveDataSchemeJsonAdapter.Keys.ENCRYPTED_DATA,
                            sensitiveDataItem.scheme.encryptedData
                        )

                        // RSA_AES nests a key object, holding the key id (written as "id") and its
                        // encrypted value, beside the encrypted data.
                        val key = JsonObject().apply {
                            addProperty(
                                GwSensitiveDataSchemeJsonAdapter.Keys.KEY_ID,
                                sensitiveDataItem.scheme.keyId
                            )
                            addProperty(
                                GwSensitiveDataSchemeJsonAdapter.Keys.ENCRYPTED_VALUE,
                                sensitiveDataItem.scheme.encryptedValue
                            )
                        }

                        add(GwSensitiveDataSchemeJsonAdapter.Keys.KEY, key)
                    }

                    this.add(GwSensitiveDataSchemeJsonAdapter.Keys.RSA_AES, rsaAes)
                }
            }
        }
    }

    /**
     * Values.Type holds the wire strings for item labels; the scheme names live in the other
     * adapter's public Keys.
     */
    private companion object {
        object Values {
            object Type {
                const val CARD_DATA = "CARD_DATA"
                const val PINBLOCK = "PINBLOCK"
            }

        }
    }
}
