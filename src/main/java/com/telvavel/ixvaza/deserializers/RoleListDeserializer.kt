/*
 * Converts the "data" array of a response into a list of ItemDescriptor, handing each element to
 * the Gson context for deserialization.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.ItemDescriptor
import java.lang.reflect.Type

class RoleListDeserializer : JsonDeserializer<ArrayList<ItemDescriptor>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArrayList<ItemDescriptor> {

        val listArrayRoles = json.asJsonObject.get("data").asJsonArray
        val roleList = ArrayList<ItemDescriptor>()
        listArrayRoles.forEach {
            // An element that fails to deserialize or cast is logged and skipped, so the list can
            // be shorter than the array, or even empty, without the call failing.
            try {
                val role = context.deserialize(it, ItemDescriptor::class.java) as ItemDescriptor
                roleList.add(role)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return roleList
    }
}
