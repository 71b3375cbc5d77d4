/*
 * Turns a JSON array of categories into a LinkedHashMap keyed by each category's hash. The array
 * can be bare or wrapped in an object's "data" field. Each element is parsed by a separate Gson
 * instance that routes Category through MaterialCategoryDeserializer, and the map keeps the
 * array's order.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.Category
import java.lang.reflect.Type

class MaterialCategoryHashMapDeserializer : JsonDeserializer<LinkedHashMap<String, Category>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LinkedHashMap<String, Category> {
        val map: LinkedHashMap<String, Category> = LinkedHashMap()

        // Accepts a top-level array or an object whose "data" member is an array; any other shape
        // throws from these accessors.
        val categoryArray = if (json.isJsonArray)
            json.asJsonArray
        else
            json.asJsonObject["data"].asJsonArray

        val customGson = GsonBuilder().registerTypeAdapter(
            Category::class.java,
            MaterialCategoryDeserializer()
        ).create()
        for (i in 0 until categoryArray.size()) {
            val category = customGson.fromJson(categoryArray[i], Category::class.java)
            // A null hash throws here. A repeated hash overwrites the earlier category but keeps
            // that key's first position in the map.
            map[category.hash!!] = category
        }
        return map
    }
}
