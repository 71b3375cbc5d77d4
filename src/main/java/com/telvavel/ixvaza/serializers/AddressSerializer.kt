/*
 * Wraps an Address as {"address": {...}}. Street, number, apartment, floor and postal code are
 * copied as they are. City, province and country are sent as their ids turned into strings, and
 * comments is always an empty string. A null address gives an empty object.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.model.ixvaza.model.Address
import java.lang.reflect.Type

class AddressSerializer : JsonSerializer<Address> {

    companion object {}

    override fun serialize(src: Address?, typeOfSrc: Type?, context: JsonSerializationContext?):
            JsonElement {
        val addressObj = JsonObject()
        src?.let {
            val jObjBody = JsonObject()

            jObjBody.addProperty("street", it.street)
            jObjBody.addProperty("number", it.number)
            jObjBody.addProperty("apartment", it.apartment)
            jObjBody.addProperty("floor", it.floor)
            jObjBody.addProperty("postalCode", it.postalCode)
            // String interpolation sends the id as text, so city id 12 becomes "12" rather than
            // the number 12.
            jObjBody.addProperty("city", "${it.city.id}")
            jObjBody.addProperty("province", "${it.province.id}")
            jObjBody.addProperty("country", "${it.country.id}")
            jObjBody.addProperty("comments", "")

            addressObj.add("address", jObjBody)
        }
        return addressObj
    }
}
