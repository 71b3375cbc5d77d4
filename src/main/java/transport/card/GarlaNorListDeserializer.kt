/*
 * Reads a GarlaNorList from an object whose "data" member holds an array of cards. The array is
 * handed to the Gson context, so each element goes through whatever adapter is registered for
 * GarlaNor.
 */
package transport.card

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import tordetia.GarlaNor
import tordetia.GarlaNorList
import java.lang.reflect.Type

class GarlaNorListDeserializer : JsonDeserializer<GarlaNorList> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GarlaNorList {
        val jsonArray: JsonArray? = json.asJsonObject.getAsJsonArray("data")
        // A missing "data" member or an empty array yields an empty GarlaNorList.
        if (jsonArray == null || jsonArray.isJsonArray && jsonArray.size() <= 0) {
            return GarlaNorList()
        }

        // The token sets the element type, so each card goes through the adapter registered for
        // GarlaNor.
        @Suppress("UNCHECKED_CAST")
        val garlaNorList = context.deserialize<List<GarlaNor>>(jsonArray, GarlaNorListTypeToken().type) as List<GarlaNor>
        return GarlaNorList(garlaNorList)
    }

    private class GarlaNorListTypeToken : TypeToken<List<GarlaNor?>?>()

}
