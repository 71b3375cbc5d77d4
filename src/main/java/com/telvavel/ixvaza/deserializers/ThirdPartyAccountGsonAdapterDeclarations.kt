/*
 * Supplies a Gson deserializer for a third-party bank account and its owner, read from a JSON
 * envelope whose "data" object holds "account" and "owner" objects. getGsonAdapterAppliers returns
 * a one-item list that pairs the ThirdPartyAccount type with the private deserializer for
 * registration.
 */
package com.telvavel.ixvaza.deserializers

import app.party.FiscalId
import app.party.PartyId
import app.thirdparty.Bank
import app.thirdparty.ThirdPartyAccount
import app.thirdparty.ThirdPartyBankAccount
import app.thirdparty.ThirdPartyOwner
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

object ThirdPartyAccountGsonAdapterDeclarations {

    /**
     * Reads data.account.identifier, data.account.bank.name, data.owner.name and
     * data.owner.fiscal_id as required strings and throws if any is missing, while alias is
     * optional.
     */
    private class AccountDeserializer2 : JsonDeserializer<ThirdPartyAccount> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): ThirdPartyAccount {
            val jsonObject = json.asJsonObject
            val dataObject = jsonObject.get("data").asJsonObject

            val accountObject = dataObject.get("account").asJsonObject
            val identifier = accountObject.get("identifier").asString
            val alias = accountObject.getOptionalString("alias")
            val bankName = accountObject.get("bank").asJsonObject.get("name").asString

            val ownerObject = dataObject.get("owner").asJsonObject
            val ownerName = ownerObject.get("name").asString
            val fiscalId = ownerObject.get("fiscal_id").asString

            val fiscalIdValue = FiscalId.FiscalIdValue(value = fiscalId)
            // The account identifier becomes a PersonId used as the account number, and the alias,
            // when present, becomes a CompanyId; without an alias the account's alias is null.
            val personId = PartyId.PersonId(identifier)
            val companyId = alias?.let { PartyId.CompanyId(value = it) }
            val bank = Bank(name = bankName)

            val account =
                ThirdPartyBankAccount(accountNumber = personId, alias = companyId, bank = bank)
            val owner = ThirdPartyOwner(name = ownerName, fiscalId = fiscalIdValue)

            return ThirdPartyAccount(
                bankAccount = account,
                owner = owner,
            )
        }
    }

    fun getGsonAdapterAppliers(): List<TypeAdapterRegistration> =
        mutableListOf<TypeAdapterRegistration>().apply {
            add(
                TypeAdapterRegistration(
                    type = object : TypeToken<ThirdPartyAccount>() {}.type,
                    typeAdapter = AccountDeserializer2(),
                )
            )
        }
}
