/*
 * Gson deserializer that reads an Address from the object at data.address. Every field there is
 * required except countryId, which falls back to 10. City, province and country are each paired
 * with their id as a LocationElement.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalInt
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.Address
import java.lang.reflect.Type

class AddressDeserializer : JsonDeserializer<Address> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Address {

        // Each level must exist and be an object, or deserialization throws.
        val jsonObject = json.asJsonObject.get("data").asJsonObject.get("address").asJsonObject

        val street = jsonObject.get("street").asString
        val number = jsonObject.get("number").asString
        // Apartment and floor are required strings too; a missing member throws a
        // NullPointerException.
        val apartment = jsonObject.get("apartment").asString
        val floor = jsonObject.get("floor").asString
        val postalCode = jsonObject.get("postalCode").asString
        val cityId = jsonObject.get("cityId").asInt
        val cityName = jsonObject.get("city").asString
        val provinceId = jsonObject.get("provinceId").asInt
        val provinceName = jsonObject.get("province").asString
        // Only this id is optional, and a null from getOptionalInt becomes 10.
        val countryId = jsonObject.getOptionalInt( "countryId") ?: 10
        val countryName = jsonObject.get("country").asString

        return Address(
            street = street,
            number = number,
            apartment = apartment,
            floor = floor,
            postalCode = postalCode,
            city = Address.LocationElement(cityId, cityName),
            province = Address.LocationElement(provinceId, provinceName),
            country = Address.LocationElement(countryId, countryName),
        )
    }

    private companion object
}
