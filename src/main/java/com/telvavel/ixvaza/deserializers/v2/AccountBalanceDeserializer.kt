/*
 * Turns a JSON object holding "amount" and "currency" into an AccountBalance, parsing the money
 * through the given MovementAmountDeserializer and taking the balance sign from the raw amount.
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.AccountBalance
import app.account.BalanceType
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.MaterialMoney
import java.lang.reflect.Type
import kotlin.math.sign

class AccountBalanceDeserializer(private val amountDeserializer: MovementAmountDeserializer) : JsonDeserializer<AccountBalance> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AccountBalance {
        val jsonObject = json.asJsonObject
        val gson = GsonBuilder().registerTypeAdapter(MaterialMoney::class.java, amountDeserializer).create()
        val amount = gson.fromJson(jsonObject, MaterialMoney::class.java)
        // The parsed money has no sign, so the sign is read again from the raw "amount": for
        // -12.5, sign gives -1.0, so the balance is NEGATIVE, while 0.0 and 3.0 give
        // POSITIVE_OR_ZERO.
        val balanceType = if (sign(jsonObject["amount"].asDouble) >= 0) BalanceType.POSITIVE_OR_ZERO else BalanceType.NEGATIVE
        return AccountBalance(balanceType, amount)
    }
}
