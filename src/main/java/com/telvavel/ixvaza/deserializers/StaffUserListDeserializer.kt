/*
 * Reads the data array of a response into a list of Account using a Gson it builds itself with
 * StaffUserDeserializer registered. Because of that, the caller's Gson does not need to know that
 * adapter.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.Account
import java.lang.reflect.Type

class StaffUserListDeserializer: JsonDeserializer<ArrayList<Account?>?> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<Account?>? {
        // A new Gson is built on every call. Each element passes through StaffUserDeserializer,
        // and any other type uses Gson defaults.
        val gson = GsonBuilder().run {
            registerTypeAdapter(Account::class.java, StaffUserDeserializer())
            create()
        }

        val listType = object: TypeToken<List<Account?>?>() { }.type
        return gson.fromJson(
            json.asJsonObject["data"].asJsonArray,
            listType,
        )
    }
}
