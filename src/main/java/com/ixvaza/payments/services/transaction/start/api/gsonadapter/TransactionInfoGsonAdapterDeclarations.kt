/*
 * Walks the response top-down: first data, then attributes, then one helper each for
 * establishment, address, merchant and payment method, building the model from the leaves up.
 * Every read goes through requireObject or requireString, or their optional forms. Those treat an
 * absent key and a JSON null alike. Enum fields are matched by constant name through enumValue.
 */
package com.ixvaza.payments.services.transaction.start.api.gsonadapter

import com.ixvaza.payments.services.transaction.start.model.Address
import com.ixvaza.payments.services.transaction.start.model.CardInfo
import com.ixvaza.payments.services.transaction.start.model.CardType
import com.ixvaza.payments.services.transaction.start.model.Establishment
import com.ixvaza.payments.services.transaction.start.model.Merchant
import com.ixvaza.payments.services.transaction.start.model.PaymentMethod
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads the start response {"data":{"id":…,"type":…,"attributes":{…}}}. A missing required key
 * fails the whole response with a JsonParseException.
 */
internal object TransactionInfoGsonAdapterDeclarations {

    class TransactionInfoDeserializer : JsonDeserializer<TransactionInfo> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TransactionInfo {
            // A body that is not an object, or a key that holds the wrong JSON kind, throws Gson's
            // own exception from asJsonObject or asString rather than JsonParseException.
            val data = json.asJsonObject.requireObject("data")
            val attributes = data.requireObject("attributes")
            return TransactionInfo(
                id = data.requireString("id"),
                type = data.requireString("type"),
                ticketNumber = attributes.requireString("ticketNumber"),
                refNumber = attributes.requireString("refNumber"),
                terminalId = attributes.requireString("terminalId"),
                timeZone = attributes.requireString("timeZone"),
                establishment = establishment(attributes.requireObject("establishment")),
                merchant = merchant(attributes.requireObject("merchant")),
                paymentMethod = paymentMethod(attributes.requireObject("paymentMethod"))
            )
        }

        private fun establishment(json: JsonObject): Establishment = Establishment(
            address = address(json.requireObject("address")),
            docNumber = json.requireString("docNumber"),
            docType = json.requireString("docType"),
            legalName = json.requireString("legalName"),
            tradeName = json.requireString("tradeName"),
            establishmentType = enumValue<Establishment.EstablishmentType>(json.requireString("establishmentType")),
            businessCategoryCode = json.requireString("businessCategoryCode"),
            intermediary = json.optionalObject("intermediary")?.let { establishment(it) }
        )

        private fun address(json: JsonObject): Address = Address(
            addressLine1 = json.requireString("addressLine1"),
            addressLine2 = json.requireString("addressLine2"),
            city = json.requireString("city"),
            countryCode = json.requireString("countryCode"),
            postalCode = json.requireString("postalCode"),
            state = json.requireString("state")
        )

        private fun merchant(json: JsonObject): Merchant = Merchant(
            id = json.requireString("id"),
            type = enumValue<Merchant.MerchantType>(json.requireString("type")),
            name = json.requireString("name"),
            fiid = json.optionalString("fiid"),
            logicalNetwork = json.optionalString("logicalNetwork")
        )

        private fun paymentMethod(json: JsonObject): PaymentMethod {
            // cardInfo is required, and both its brand and its type must be present.
            val cardInfo = json.requireObject("cardInfo")
            return PaymentMethod(
                cardInfo = CardInfo(
                    brand = cardInfo.requireString("brand"),
                    type = enumValue<CardType>(cardInfo.requireString("type"))
                ),
                paymentPlan = json.requireString("paymentPlan")
            )
        }
    }

    /**
     * The match on the constant name is case-sensitive: a constant named X matches only "X", not
     * "x", and any other text throws "Invalid value: …". reified is what lets enumValues<E>() see
     * the type.
     */
    private inline fun <reified E : Enum<E>> enumValue(name: String): E =
        enumValues<E>().firstOrNull { it.name == name } ?: throw JsonParseException("Invalid value: $name")

    private fun JsonObject.optionalObject(key: String): JsonObject? =
        get(key)?.takeUnless { it.isJsonNull }?.asJsonObject

    /**
     * asString also accepts a number, so "id": 42 reads as "42", while an object here throws.
     */
    private fun JsonObject.optionalString(key: String): String? =
        get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.requireObject(key: String): JsonObject =
        optionalObject(key) ?: throw JsonParseException("Missing $key")

    /**
     * The message names only the key, so "Missing id" may come from data or from merchant.
     */
    private fun JsonObject.requireString(key: String): String =
        optionalString(key) ?: throw JsonParseException("Missing $key")
}
