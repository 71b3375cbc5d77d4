/*
 * Converts ReaderKeys to and from JSON, where each ReaderKey holds only an id. Reading expects
 * nested objects, as in {"track":{"id":"a"},"pinblock":{"id":"b"}}, and fails when either object
 * or its id is absent. Writing puts each id directly under track and pinblock as a string.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.others.gson.getJsonObjectOrThrow
import com.ixvaza.cps.others.gson.getStringOrThrow
import com.ixvaza.payments.transaction.model.reader.ReaderKey
import com.ixvaza.payments.transaction.model.reader.ReaderKeys
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object ReaderKeysAdapterDeclarations {

    // Keys inside the nested track and pinblock objects
    object Keys {
        object Track {
            const val ID = "id"
        }

        object PinBlock {
            const val ID = "id"
        }
    }

    class ReaderKeysDeserializer : JsonDeserializer<ReaderKeys> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ) = json.asJsonObject.run {
            // Track is read before pinblock, so when both are absent the track error is the one
            // reported.
            val track2Id: String = getJsonObjectOrThrow("track", "Missing track2")
                .getStringOrThrow(Keys.Track.ID, "Missing track2 ${Keys.Track.ID}")

            val track2 = ReaderKey(id = track2Id)

            val pinBlockId: String = getJsonObjectOrThrow("pinblock", "Missing pinBlock")
                .getStringOrThrow(Keys.PinBlock.ID, "Missing pinblock ${Keys.PinBlock.ID}")

            val pinBlock = ReaderKey(id = pinBlockId)

            ReaderKeys(
                track2 = track2,
                pinBlock = pinBlock
            )
        }
    }

    class ReaderKeysAdapter : JsonSerializer<ReaderKeys> {

        override fun serialize(
            src: ReaderKeys?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement = JsonObject().apply {
            // The ?. chains pass null ids to addProperty, which Gson stores as JSON null, so a
            // null source gives {"track":null,"pinblock":null}.
            addProperty("track", src?.track2?.id)
            addProperty("pinblock", src?.pinBlock?.id)
        }
    }
}
