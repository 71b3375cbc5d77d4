/*
 * Groups three Gson deserializers for the account-closure response, along with the registrations
 * that bind each one to its type. AccountCloseActionsDeserializer reads title and message and
 * hands the action object to the context. That object reaches CloseActionDeserializer, which maps
 * the type string to CloseActionType and hands its data object on to CloseAccountUrlDeserializer.
 * Because the nested steps go through context.deserialize, the nested types use these
 * deserializers only when all three registrations from getDeserializers are installed on the same
 * Gson instance. Keys holds the JSON field names they share.
 */
package com.telvavel.ixvaza.deserializers

import com.ixvaza.others.gson.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import app.account.AccountClosureOptions
import app.account.CloseAccountUrl
import app.account.CloseAction
import app.account.CloseActionType
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type
import java.util.Locale

object CloseAccountActionsGsonAdapterDeclarations {
    /**
     * Each anonymous TypeToken subclass yields the reflective Type that its deserializer is
     * registered under.
     */
    fun getDeserializers(): List<TypeAdapterRegistration> {
        return listOf(
            TypeAdapterRegistration(
                object : TypeToken<AccountClosureOptions>() {
                }.type,
                AccountCloseActionsDeserializer()
            ),
            TypeAdapterRegistration(
                object : TypeToken<CloseAction>() {
                }.type,
                CloseActionDeserializer()
            ),
            TypeAdapterRegistration(
                object : TypeToken<CloseAccountUrl>() {
                }.type,
                CloseAccountUrlDeserializer()
            )
        )
    }


    class CloseAccountUrlDeserializer : JsonDeserializer<CloseAccountUrl> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CloseAccountUrl {
            val data = json.asJsonObject

            val link = data.getOptionalString(Keys.LINK, "")
            val phone = data.getOptionalString(Keys.PHONE, "")

            return CloseAccountUrl(link = link, phone = phone)
        }
    }

    class CloseActionDeserializer : JsonDeserializer<CloseAction> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CloseAction {
            val data = json.asJsonObject

            // Matching ignores case, so "DIAL" or "Dial" becomes DIAL. Every other value,
            // including "url" or an unknown string such as "sms", becomes URL; Keys.Values.URL is
            // never compared.
            val type = data[Keys.TYPE].asString
                .lowercase(Locale.ROOT)
                .let {
                    when (it) {
                        Keys.Values.DIAL -> CloseActionType.DIAL
                        else -> CloseActionType.URL
                    }
                }
            val name = data[Keys.NAME].asString
            // The data object goes through the context, so with the registrations above it reaches
            // CloseAccountUrlDeserializer, which reads link and phone.
            val closeAccountUrlResponse =
                context.deserialize<CloseAccountUrl>(data[Keys.DATA], CloseAccountUrl::class.java)

            return CloseAction(
                type = type,
                name = name,
                data = closeAccountUrlResponse
            )
        }
    }


    class AccountCloseActionsDeserializer : JsonDeserializer<AccountClosureOptions> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AccountClosureOptions {
            val data = json.asJsonObject

            val title = data[Keys.TITLE].asString
            val message = data[Keys.MESSAGE].asString
            // The action object goes through the context in the same way and reaches
            // CloseActionDeserializer, which in turn resolves its own data object.
            val action =
                context.deserialize<CloseAction>(data[Keys.ACTION], CloseAction::class.java)

            return AccountClosureOptions(
                title = title,
                message = message,
                action = action
            )
        }
    }

    /**
     * All three deserializers share these key names. The annotation only silences the IDE spell
     * checker.
     */
    @SuppressWarnings("SpellCheckingInspection")
    object Keys {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val ACTION = "action"
        const val DATA = "data"
        const val LINK = "link"
        const val PHONE = "phone"
        const val NAME = "name"
        const val TYPE = "type"

        object Values {
            const val DIAL = "dial"
            const val URL = "url"
        }
    }
}
