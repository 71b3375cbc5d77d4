/*
 * Parses a deposit JSON object, bare or wrapped under "data", into a Deposit, and returns null
 * instead of throwing when any step fails. The required fields are "id", a date, "state" and
 * "currency", plus "total" when "balanceAmount" is absent. Most amounts are optional and fall back
 * between alternative keys. The currency object is parsed once and shared by every MaterialMoney
 * built here, including the tax lists that parseTaxItem fills.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalDouble
import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import app.deposit.ChildDepositDetailItem
import app.deposit.Deposit
import java.lang.reflect.Type
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DepositDeserializer : JsonDeserializer<Deposit?> {
    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     *
     *
     *
     * In the implementation of this call-back method, you should consider invoking
     * [JsonDeserializationContext.deserialize] method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * yourself. Doing so will cause infinit recursion.
     *
     * @param json The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @return a deserialized object of the specified type typeOfT which is a subclass of T,
     * or null if the json could not be parsed
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Deposit? {
        // Every read below sits inside this try. A missing required field, an unparsable date or
        // an unknown state all end in the printed stack trace and the null return.
        try {
            val data2 = json.asJsonObject

            // A "data" key selects the nested object; otherwise the fields are read from the top
            // level.
            val data = if (data2.has("data")) data2["data"].asJsonObject else data2
            val id: Int
            val movementId: Int?
            val depositDate: Date
            val state: Deposit.DepositStatus
            val availableDate: Date
            val subtotal: MaterialMoney?
            val gross: MaterialMoney?
            val balance: MaterialMoney?
            val commission: MaterialMoney?
            val commissionTax: MaterialMoney?
            val taxes: ArrayList<ChildDepositDetailItem> = ArrayList()
            val tip: MaterialMoney?
            val withholdingTaxes: ArrayList<ChildDepositDetailItem> = ArrayList()
            val withholdingTaxesMoney: MaterialMoney?
            val tax: MaterialMoney?
            val costPerInstallments: MaterialMoney?
            id = data["id"].asInt
            movementId = data.getOptionalInt("movementId")
            // Dates are year-month-day separated by hyphens and are parsed in the default time
            // zone. The formatter is created on each call, so no instance is shared between calls.
            val isoDateformat: DateFormat = SimpleDateFormat(DATE_FORMAT)

            // "toDeposit" takes precedence; "availableDate" is read only when "toDeposit" is
            // absent.
            depositDate = if (data.has("toDeposit")) {
                isoDateformat.parse(data["toDeposit"].asString)
            } else {
                isoDateformat.parse(data["availableDate"].asString)
            }

            // Both dates refer to the same Date instance.
            availableDate = depositDate

            // Upper-casing with Locale.ROOT lets "pending" match PENDING regardless of the device
            // locale.
            val stateString = data["state"].asString.uppercase(Locale.ROOT)

            state = when (stateString) {
                "PENDING" -> Deposit.DepositStatus.PENDING
                "REJECTED" -> Deposit.DepositStatus.REJECTED
                "BLOCKED" -> Deposit.DepositStatus.BLOCKED
                "SUCCESS" -> Deposit.DepositStatus.SUCCESS
                "TRANSFERRING" -> Deposit.DepositStatus.TRANSFERRING
                else -> throw IllegalArgumentException("deposit state invalid. Received: $stateString")
            }

            val currencyData = data["currency"].asJsonObject

            // A separate Gson with MaterialCurrencyDeserializer parses the nested currency object.
            val parser = GsonBuilder()
            parser.registerTypeAdapter(MaterialCurrency::class.java, MaterialCurrencyDeserializer())
            val currency = parser.create().fromJson(currencyData, MaterialCurrency::class.java)

            // If the "balanceAmount" field is missing, "total" is used as the balance
            balance = data.getOptionalDouble("balanceAmount")?.let { MaterialMoney(it, currency) }
                    ?: MaterialMoney(data["total"].asDouble, currency)

            // "gross" is preferred, then "amount"; with neither, gross stays null.
            gross = data.getOptionalDouble("gross")?.let { MaterialMoney(it, currency) }
                    ?: data.getOptionalDouble("amount")?.let { MaterialMoney(it, currency) }
            subtotal = data.getOptionalDouble("subtotal")?.let { MaterialMoney(it, currency) }

            // Items are collected only when the key holds an array. Each element must be an object
            // with "name" and "value" and is flagged as withholding.
            if (data.has("withholdingTaxes") && data["withholdingTaxes"].isJsonArray) {
                for (element in data["withholdingTaxes"].asJsonArray) {
                    val withholdingTax = element.asJsonObject
                    withholdingTaxes.add(parseTaxItem(withholdingTax, currency, true))
                }
            }

            // "withholdingTaxAmount" is preferred over "withholdingTax".
            withholdingTaxesMoney = data.getOptionalDouble("withholdingTaxAmount")?.let { MaterialMoney(it, currency) }
                    ?: data.getOptionalDouble("withholdingTax")?.let { MaterialMoney(it, currency) }

            tax = data.getOptionalDouble("tax")?.let { MaterialMoney(it, currency) }

            // Regular tax items are parsed the same way but flagged false.
            if ((data.has("taxes") && data["taxes"].isJsonArray)) {
                for (element in data["taxes"].asJsonArray) {
                    val tax = element.asJsonObject
                    taxes.add(parseTaxItem(tax, currency, false))
                }
            }

            tip = data.getOptionalDouble("tip")?.let { MaterialMoney(it, currency) }

            // Commissions: the "commission" object first, then "commissionAmount"
            commission = data.getOptionalJsonObject("commission")?.let {
                // A "commission" object without a numeric "value" throws, which makes the whole
                // deposit null instead of falling back to "commissionAmount".
                MaterialMoney(it.asJsonObject["value"].asDouble, currency)
            } ?: data.getOptionalDouble("commissionAmount")?.let { MaterialMoney(it, currency) }

            commissionTax = data.getOptionalDouble("commissionTaxAmount")?.let { MaterialMoney(it, currency) }

            // Unlike most amounts, this one has no fallback key and is read from the object's
            // "value".
            costPerInstallments = data.getOptionalJsonObject("costPerInstallments")?.let {
                MaterialMoney(it.asJsonObject["value"].asDouble, currency)
            }

            // Arguments are positional and must follow the Deposit constructor order, with state
            // last.
            return Deposit(id, movementId, depositDate, availableDate, subtotal, gross, balance,
                    commission, commissionTax, tax, taxes, tip, withholdingTaxesMoney,
                    withholdingTaxes, costPerInstallments, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Rounds "value" to two decimals half-up, so 3.14159 becomes 3.14, then pairs it with the
     * required "name".
     */
    private fun parseTaxItem(data: JsonObject, currency: MaterialCurrency, isWithholdingTax: Boolean): ChildDepositDetailItem {
        var value = BigDecimal(data["value"].asDouble)
        value = value.setScale(2, BigDecimal.ROUND_HALF_UP)

        val description = data["name"].asString

        return ChildDepositDetailItem(description,
                MaterialMoney(value.toDouble(), currency),
                isWithholdingTax)
    }

    companion object {
        @Deprecated("")
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
