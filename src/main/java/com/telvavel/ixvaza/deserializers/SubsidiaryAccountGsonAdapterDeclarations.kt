/*
 * Supplies a custom JSON reader and writer for SubsidiaryAccount, packaged as
 * TypeAdapterRegistration entries that a Gson setup can take in. Both private adapters use the
 * same nine keys, so an object written by the serializer carries every key the deserializer looks
 * for. Reading is forgiving: absent fields fall back to empty strings or zero. Writing emits every
 * property from the model.
 */
package com.telvavel.ixvaza.deserializers

import gson.adapters.TypeAdapterRegistration
import com.telvavel.ixvaza.core.getOptionalDouble
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.SubsidiaryAccount
import java.lang.reflect.Type

object SubsidiaryAccountGsonAdapterDeclarations {

    /**
     * The getter creates a fresh mutable list on each access, so a caller that adds to it does not
     * change what the next caller gets. Both entries use the same TypeToken type, one for reading
     * and one for writing.
     */
    val gsonAdapterAppliers: MutableList<TypeAdapterRegistration>
        get() = mutableListOf<TypeAdapterRegistration>().apply {
            add(TypeAdapterRegistration(object: TypeToken<SubsidiaryAccount>() {}.type, SubsidiaryAccountDeserializer()))
            add(TypeAdapterRegistration(object: TypeToken<SubsidiaryAccount>() {}.type, SubsidiaryAccountSerializer()))
        }

    private class SubsidiaryAccountDeserializer: JsonDeserializer<SubsidiaryAccount?> {

        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): SubsidiaryAccount? {
            // Only the object shape is required here; every field below is optional.
            val structure = json.asJsonObject

            // Constructor arguments are positional, so their order must match SubsidiaryAccount's
            // parameters. A missing value becomes an empty string or 0.0; for example, an object
            // holding only email x gives an account with email x, maxMonthlyAmount 0.0 and empty
            // strings elsewhere.
            return SubsidiaryAccount(
                structure.getOptionalString("accountType") ?: "",
                structure.getOptionalDouble("maxMonthlyAmount") ?: 0.0,
                structure.getOptionalString("email") ?: "",
                structure.getOptionalString("documentNumber") ?: "",
                structure.getOptionalString("legalName") ?: "",
                structure.getOptionalString("idFiscal") ?: "",
                structure.getOptionalString("taxCondition") ?: "",
                structure.getOptionalString("cvu") ?: "",
                structure.getOptionalString("alias") ?: ""
            )
        }

    }

    private class SubsidiaryAccountSerializer: JsonSerializer<SubsidiaryAccount> {

        override fun serialize(src: SubsidiaryAccount, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonObject().apply {
                // The model's accountTypeKey is written under accountType, the same key the
                // deserializer reads back.
                addProperty("accountType", src.accountTypeKey)
                addProperty("maxMonthlyAmount", src.maxMonthlyAmount)
                addProperty("email", src.email)
                addProperty("documentNumber", src.documentNumber)
                addProperty("legalName", src.legalName)
                addProperty("idFiscal", src.idFiscal)
                addProperty("taxCondition", src.taxCondition)
                addProperty("cvu", src.cvu)
                addProperty("alias", src.alias)
            }
        }

    }
}
