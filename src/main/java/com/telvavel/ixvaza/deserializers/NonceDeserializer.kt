/*
 * Builds an expiring nonce from a response holding the nonce string and creation and expiry
 * timestamps in seconds. The server-side lifetime, shortened by three minutes, is added to the
 * device clock. Expiry is therefore measured locally, not from the server's absolute times.
 */
package com.telvavel.ixvaza.deserializers

import attestation.Nonce
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Calendar

class NonceDeserializer() : JsonDeserializer<Nonce> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Nonce {
        val nonceValue = json.asJsonObject["nonce"].asString
        // Lifetime reported by the server, shortened by a three-minute margin
        val timeToExpiration: Long =
            toMillis(json.asJsonObject["expiresAt"].asLong) - toMillis(json.asJsonObject["createdAt"].asLong) - 3 * 60 * 1000
        // A lifetime of three minutes or less clamps to zero. For example, createdAt 1000 and
        // expiresAt 1300 give 300000 − 180000 = 120000 ms.
        val time = if (timeToExpiration < 0) 0L else timeToExpiration
        val timed3minuteExpiration: Long =
            Calendar.getInstance().timeInMillis + time
        return Nonce.TimedNonce.ExpiringNonce(
            nonceValue,
            timed3minuteExpiration
        )
    }

    private fun toMillis(timestamp: Long) = timestamp * 1000
}
