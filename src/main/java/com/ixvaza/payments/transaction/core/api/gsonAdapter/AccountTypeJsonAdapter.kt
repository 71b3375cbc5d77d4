/*
 * Gson serializer that writes each AccountType as a JSON string of its constant name, so CC
 * becomes "CC". The when is exhaustive, so a new constant will not compile until it gets a
 * mapping.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.model.model.AccountType
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class AccountTypeJsonAdapter : JsonSerializer<AccountType> {

    override fun serialize(
        src: AccountType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = when (src) {
        AccountType.CC -> JsonPrimitive("CC")
        AccountType.CA -> JsonPrimitive("CA")
    }
}
