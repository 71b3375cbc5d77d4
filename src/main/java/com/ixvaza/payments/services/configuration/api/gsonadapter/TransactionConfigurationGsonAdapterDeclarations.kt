/*
 * Turns a response body into a TransactionConfiguration by reading data.attributes and then three
 * blocks: qps, dniRequired and readerConfig. deserialize first fetches all three blocks with
 * getJsonElementOrThrowException, then passes each one to a private parser that reads fixed keys
 * from Keys.Attributes. Read modes are mapped from upper-case strings to EntryMode values. Fields
 * read with plain get come back null when missing, and calling asBoolean or asString on that null
 * throws, so a missing field fails the whole parse and no default is filled in.
 */
package com.ixvaza.payments.services.configuration.api.gsonadapter

import app.transaction.EntryMode
import com.ixvaza.others.gson.getJsonElementOrThrowException
import com.ixvaza.payments.services.configuration.api.gsonadapter.TransactionConfigurationGsonAdapterDeclarations.Keys.Attributes
import com.ixvaza.payments.services.configuration.model.DNIConfig
import com.ixvaza.payments.services.configuration.model.QPSConfig
import com.ixvaza.payments.services.configuration.model.ReaderConfig
import com.ixvaza.payments.services.configuration.model.TransactionConfiguration
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

object TransactionConfigurationGsonAdapterDeclarations {
    /**
     * The Attributes names are JSON keys, but ReadModes holds array values, which are matched
     * case-sensitively.
     */
    object Keys {
        object Attributes {
            const val QPS_CONFIG = "qps"
            const val DNI_CONFIG = "dniRequired"
            const val READER_CONFIG = "readerConfig"

            object Qps {
                const val ENABLED = "enabled"
                const val MIN_AMOUNT = "minAmount"

                object Amounts {
                    const val CHIP = "chip"
                    const val CONTACTLESS = "contactless"
                    const val SWIPE = "swipe"
                }
            }

            object Dni {
                const val CHIP = "chip"
                const val CONTACTLESS = "contactless"
                const val SWIPE = "swipe"
            }

            object ReaderConfig {
                const val FALLBACK_SUPPORTED = "fallbackSupported"
                const val READ_MODES = "readModes"
            }

            object ReadModes {
                const val CONTACTLESS = "CONTACTLESS"
                const val CHIP = "CHIP"
                const val SWIPE = "SWIPE"
            }
        }
    }

    class TransactionConfigurationDeserializer : JsonDeserializer<TransactionConfiguration> {

        /**
         * The three minimum amounts are kept as strings and are never parsed into numbers here. A
         * missing enabled or amount key throws when asBoolean or asString is called.
         */
        private fun parseQpsConfig(qpsJson: JsonObject): QPSConfig {
            val enabled = qpsJson[Attributes.Qps.ENABLED].asBoolean
            val minAmountJson =
                qpsJson.getJsonElementOrThrowException(Attributes.Qps.MIN_AMOUNT).asJsonObject
            return QPSConfig(
                enabled = enabled,
                chipMinAmount = minAmountJson[Attributes.Qps.Amounts.CHIP].asString,
                contactlessMinAmount = minAmountJson[Attributes.Qps.Amounts.CONTACTLESS].asString,
                swipeMinAmount = minAmountJson[Attributes.Qps.Amounts.SWIPE].asString
            )
        }

        /**
         * Every flag is required. A missing key gives null, and asBoolean on that null throws.
         */
        private fun parseDniConfig(dniJson: JsonObject): DNIConfig {
            return DNIConfig(
                dniRequiredForChip = dniJson[Attributes.Dni.CHIP].asBoolean,
                dniRequiredForSwipe = dniJson[Attributes.Dni.SWIPE].asBoolean,
                dniRequiredForContactless = dniJson[Attributes.Dni.CONTACTLESS].asBoolean
            )
        }

        private fun parseReaderConfig(readerConfigJson: JsonObject): ReaderConfig {
            val fallbackSupported = readerConfigJson[Attributes.ReaderConfig.FALLBACK_SUPPORTED].asBoolean
            // A missing readModes key makes getAsJsonArray return null, and passing that to the
            // non-null parameter throws. A value that is not an array fails the cast.
            val readModesArray = readerConfigJson.getAsJsonArray(Attributes.ReaderConfig.READ_MODES)
            val readModes = parseReadModes(readModesArray)
            return ReaderConfig(
                supportedReadModes = readModes,
                fallbackSupported = fallbackSupported
            )
        }

        /**
         * CONTACTLESS maps to Nfc. Unknown strings are skipped and duplicates collapse, so
         * ["CHIP","chip","CHIP"] gives just {Chip}. An empty array gives an empty set.
         */
        private fun parseReadModes(readModesJson: JsonArray): Set<EntryMode> {
            val entryModes = mutableSetOf<EntryMode>()
            readModesJson.forEach { mode ->
                when (mode.asString) {
                    Attributes.ReadModes.CONTACTLESS -> entryModes.add(EntryMode.Nfc)
                    Attributes.ReadModes.CHIP -> entryModes.add(EntryMode.Chip)
                    Attributes.ReadModes.SWIPE -> entryModes.add(EntryMode.Swipe)
                }
            }
            return entryModes
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): TransactionConfiguration {
            val jsonObject = json.asJsonObject
            // asJsonObject throws if the body, data or attributes is not a JSON object.
            val dataJson = jsonObject.getJsonElementOrThrowException("data").asJsonObject
            val attributesJson = dataJson.getJsonElementOrThrowException("attributes").asJsonObject

            val qpsJson = attributesJson.getJsonElementOrThrowException(Attributes.QPS_CONFIG)
            val dniJson = attributesJson.getJsonElementOrThrowException(Attributes.DNI_CONFIG)
            val readModesJson = attributesJson.getJsonElementOrThrowException(Attributes.READER_CONFIG)

            // All three blocks are fetched before any parsing starts, so a missing block fails
            // before the parsers run.
            val qpsConfig = parseQpsConfig(qpsJson.asJsonObject)
            val dniConfig = parseDniConfig(dniJson.asJsonObject)
            // readModesJson holds the whole readerConfig object, not just the array of modes.
            val readerConfig = parseReaderConfig(readModesJson.asJsonObject)

            return TransactionConfiguration(
                qpsConfig = qpsConfig,
                dniConfig = dniConfig,
                readerConfig = readerConfig
            )
        }

    }
}
