/*
 * Maps the "data" array of a services response to ServiceSelection entries. Each entry pairs the
 * element's numeric id with a Company case chosen from its "name".
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import java.lang.reflect.Type
import walletpay.ServiceSelection

class ServicesListDeserializer : JsonDeserializer<ArrayList<ServiceSelection>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArrayList<ServiceSelection> {

        val listArrayServices = json.asJsonObject.get("data").asJsonArray
        val servicesIds= mutableListOf<ServiceSelection>()

        listArrayServices.iterator().forEach {
            servicesIds.add(
                ServiceSelection(
                    ServiceId(it.asJsonObject.get("id").asInt),
                    when(it.asJsonObject.getOptionalString("name")){
                        "SUBE" -> Company.ServiceCompany.PrimaryServiceSeven
                        "SAETA" -> Company.ServiceCompany.ServiceEight
                        "MOVISTAR" -> Company.NoServiceCompany.IndirectCompany
                        "CLARO" -> Company.NoServiceCompany.ThirdPartyCompany
                        "PERSONAL" -> Company.NoServiceCompany.ExternalCompany
                        "TUENTI" -> Company.NoServiceCompany.DirectCompany
                        else -> return@forEach
                    })
            )
        }
        // The entries are copied into an ArrayList to match the declared return type.
        return ArrayList(servicesIds)
    }
}
