/*
 * Reads the nested transactionKey object's id and value into a TransactionKey, stripping the PEM
 * public-key markers and all line breaks from the value so only the key body remains.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.TransactionKey
import com.ixvaza.cps.model.checkout.key.TransactionKeyId
import java.lang.reflect.Type

class TransactionKeyDeserializer : JsonDeserializer<TransactionKey> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TransactionKey {
        val jsonObject = json.asJsonObject
        val transactionKey = jsonObject["transactionKey"].asJsonObject
        val kid: String = transactionKey["id"].asString
        // Each marker and line break is removed wherever it occurs, so a value without markers
        // passes through unchanged apart from its dropped newlines.
        val key = transactionKey["value"].asString
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\n", "")
            .replace("\r", "")

        return TransactionKey(
            keyId = TransactionKeyId(kid),
            key = key,
        )
    }
}
