/*
 * Reads the data array of a companies response and turns each element into a Company with
 * CompanyDeserializer, collecting the results in array order. The cast on json throws
 * ClassCastException unless the element is a JSON object.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.mitaVan.model.Company
import lookup.CurrencyProvider
import java.lang.reflect.Type

class CompaniesDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<List<Company>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<Company> {
        val companies: MutableList<Company> = arrayListOf()
        val dataAsJsonArray = (json as JsonObject).getAsJsonArray("data")
        dataAsJsonArray.forEach { companyJson ->
            val companyJsonObject = companyJson.asJsonObject
            val company: Company
            try {
                // A fresh Gson with CompanyDeserializer registered is built for every element, and
                // fromJson routes the whole element object to that deserializer.
                val builder = GsonBuilder()
                val gsonformatter =
                    builder.registerTypeAdapter(Company::class.java, CompanyDeserializer(currenciesProvider))
                        .create()

                company = gsonformatter.fromJson(companyJsonObject, Company::class.java)
                companies.add(company)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return companies
    }
}
