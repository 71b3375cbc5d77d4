/*
 * Unwraps a response whose payload sits under a data array and turns each element into a User
 * through the caller's context. The result therefore depends on the User adapter that Gson has
 * registered.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.User2 as User
import java.lang.reflect.Type

class StaffListDeserializer: JsonDeserializer<ArrayList<User?>?> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<User?>? {
        // A missing data key or a non-array value throws. An empty array yields an empty list, and
        // list order follows the array.
        val array = json.asJsonObject["data"].asJsonArray
        val collection = ArrayList<User?>()

        for (element in array) {
            val user = context.deserialize<User>(element, User::class.java)
            collection.add(user)
        }

        return collection
    }
}
