/*
 * Supplies a Gson deserializer registered for ArrayList<SelectableItem>. It unwraps the response
 * object's "data" array and turns each element into a SelectableItem through the deserialization
 * context. The list is read through a getter, so each read creates a new deserializer and type
 * token.
 */
package com.ixvaza.featureVoucherConfig.api

import billing.SelectableItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

object VoucherTypesGsonAdapterDeclarations {
    val deserializers: List<TypeAdapterRegistration>
        get() {
            val deserializer = VoucherTypesDeserializer()
            // The anonymous TypeToken subclass keeps the generic argument, so the registration
            // matches ArrayList<SelectableItem> rather than a raw ArrayList.
            val selectableItemList = object : TypeToken<ArrayList<SelectableItem>>() {}.type
            return listOf(TypeAdapterRegistration(selectableItemList, deserializer))
        }

    class VoucherTypesDeserializer : JsonDeserializer<ArrayList<SelectableItem>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ArrayList<SelectableItem> {
            // The items are wrapped in the "data" array of the response object
            val mainObj = json.asJsonObject["data"]
            val selectableItemArray = arrayListOf<SelectableItem>()
            // Items keep the array's order; for example, {"data":[a,b]} yields a two-item list,
            // and an empty array yields an empty list.
            mainObj.asJsonArray.forEach { item ->
                selectableItemArray.add(
                    context.deserialize(item, SelectableItem::class.java) as SelectableItem
                )
            }
            return selectableItemArray
        }
    }
}
