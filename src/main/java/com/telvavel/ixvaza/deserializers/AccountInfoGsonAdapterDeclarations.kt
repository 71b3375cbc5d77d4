/*
 * Builds the list of Gson registrations for AccountInfo, AccountDocumentationState and
 * SelectableItem, each paired with a private deserializer. AccountInfoDeserializer unwraps the
 * JSON:API data and hands its documentationState and billing members back to the deserialization
 * context. That context picks the other two registered deserializers when all three are installed
 * on the same Gson instance. Billing falls back to an empty SelectableItem when it is absent or
 * null.
 */
package com.telvavel.ixvaza.deserializers

import gson.adapters.TypeAdapterRegistration
import billing.SelectableItem
import com.telvavel.ixvaza.core.JsonApi
import com.telvavel.ixvaza.model.AccountDocumentationState
import com.telvavel.ixvaza.model.AccountInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object AccountInfoGsonAdapterDeclarations {

    /**
     * Each call returns a new mutable list with fresh deserializer instances.
     */
    fun getDeserializers(): List<TypeAdapterRegistration> {
        return mutableListOf<TypeAdapterRegistration>().apply {

            add(
                TypeAdapterRegistration(
                    type = object : TypeToken<AccountInfo>() {}.type,
                    typeAdapter = AccountInfoDeserializer()
                )
            )

            add(
                TypeAdapterRegistration(
                    type = object : TypeToken<AccountDocumentationState>() {}.type,
                    typeAdapter = DocumentationStateDeserializer()))
            add(
                TypeAdapterRegistration(
                    type = object : TypeToken<SelectableItem>() {}.type,
                    typeAdapter = BillingDeserializer()))
        }
    }

    private class AccountInfoDeserializer : JsonDeserializer<AccountInfo> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): AccountInfo {
            val jsonData = JsonApi.getAttributeDataFromObj(json.asJsonObject)

            // Delegates to the context, which routes to DocumentationStateDeserializer when it is
            // registered.
            val documentationState: AccountDocumentationState =
                context.deserialize(
                    jsonData.get("documentationState"),
                    AccountDocumentationState::class.java
                )

            // Both checks are needed: a missing key and an explicit JSON null both fall back to
            // the default SelectableItem.
            val toS: SelectableItem =
                if (jsonData.has("billing") &&
                    !jsonData.get("billing").isJsonNull
                ) {

                    context.deserialize(
                        jsonData.get("billing"),
                        SelectableItem::class.java
                    )

                } else {
                    SelectableItem()
                }

            return AccountInfo(
                documentationState,
                toS
            )
        }
    }

    private class DocumentationStateDeserializer :
        JsonDeserializer<AccountDocumentationState> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): AccountDocumentationState {
            val jsonObject = json.asJsonObject
            return AccountDocumentationState(
                code = when (jsonObject.get("code").asString) {
                    Keys.Values.MERCHANT_SUSPENDED -> AccountDocumentationState.DocumentationCode.MERCHANT_SUSPENDED
                    else -> AccountDocumentationState.DocumentationCode.OTHER
                },
                name = jsonObject.get("name").asString

            )
        }
    }

    private object Keys {
        object Values {
            const val MERCHANT_SUSPENDED: String = "merchant_suspended"
        }
    }

    private class BillingDeserializer :
        JsonDeserializer<SelectableItem> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): SelectableItem {
            val jsonObject = json.asJsonObject
            // For example, {"key":"monthly","label":"Monthly"} yields SelectableItem("monthly",
            // "Monthly", ""), because "type" is absent and the description defaults to an empty
            // string. "label" is required.
            return SelectableItem(
                // "key" is used when "type" is absent
                jsonObject.get("type")?.asString ?: jsonObject.get("key").asString,
                jsonObject.get("label").asString,
                jsonObject.get("description")?.asString ?: ""
            )
        }
    }
}
