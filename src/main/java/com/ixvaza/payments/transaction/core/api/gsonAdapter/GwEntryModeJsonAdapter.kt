/*
 * Turns a GwEntryMode into a JSON object with the card data source as a fixed wire string and the
 * contactless and fallback flags; a null entry mode gives an empty object "{}".
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwEntryMode
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwEntryModeJsonAdapter : JsonSerializer<GwEntryMode> {
    companion object {
        /**
         * Values.Source holds the wire names for the four card data sources this adapter knows.
         */
        object Values {
            object Source {
                const val Chip = "CHIP"
                const val MagneticStripe = "MAGNETIC_STRIPE"
                const val Keyed = "KEYED"
                const val Token = "TOKEN"
            }
        }
    }

    override fun serialize(src: GwEntryMode?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val result = JsonObject()

        src?.run {
            // A null or unlisted source writes no "cardDataSource" key at all. The reader-type and
            // end-user-interface adapters behave differently and write an empty string instead.
            when (this.cardDataSource) {
                GwEntryMode.Source.Chip -> { result.addProperty("cardDataSource", Values.Source.Chip) }
                GwEntryMode.Source.MagneticStripe -> { result.addProperty("cardDataSource", Values.Source.MagneticStripe) }
                GwEntryMode.Source.Keyed -> { result.addProperty("cardDataSource", Values.Source.Keyed) }
                GwEntryMode.Source.Token -> { result.addProperty("cardDataSource", Values.Source.Token) }
                else -> {}
            }

            // The flags are added after the source, so the key order is cardDataSource,
            // contactless, fallback.
            result.addOptionalProperty("contactless", this.contactless)
            result.addOptionalProperty("fallback", this.fallback)
        }

        return result
    }

}
