/*
 * Builds an Account from a JSON:API style document, reading "data.attributes" for the integer
 * "_id", a required "balance" and an optional "pendingBalance". Both balances go through a Gson
 * instance that routes AccountBalance to the injected AccountBalanceDeserializer, so both follow
 * the same sign and money rules. A broken required balance fails the whole parse, while a broken
 * pending balance is dropped to null.
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.Account
import app.account.AccountBalance
import com.ixvaza.others.gson.getOptionalJsonObject
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import gson.adapters.getInt
import java.lang.reflect.Type

class AccountDeserializer(private val balanceDeserializer: AccountBalanceDeserializer) : JsonDeserializer<Account> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Account {
        // If "data" or "attributes" is missing, the chained lookup fails with an exception before
        // any field is read.
        val attributes = json.asJsonObject.getAsJsonObject("data").getAsJsonObject("attributes")
        val gson = GsonBuilder().registerTypeAdapter(AccountBalance::class.java, balanceDeserializer).create()
        val id = attributes.getInt("_id")
        val balanceElement: JsonElement = attributes.getAsJsonObject("balance")
        // Any failure parsing the required "balance" is raised as JsonParseException, keeping
        // its cause.
        val balance: AccountBalance = (try {
            gson.fromJson(balanceElement.asJsonObject, AccountBalance::class.java)
        } catch (exception: Exception) {
            throw if (exception is JsonParseException) exception else JsonParseException(exception)
        })!!
        val pendingBalanceElement = attributes.getOptionalJsonObject("pendingBalance")
        val pendingBalance: AccountBalance? = if (pendingBalanceElement != null) {
            try {
                gson.fromJson(pendingBalanceElement.asJsonObject, AccountBalance::class.java)
            } catch (exception: Exception) {
                null
            }
        } else null
        return Account(id, balance, pendingBalance)
    }
}
