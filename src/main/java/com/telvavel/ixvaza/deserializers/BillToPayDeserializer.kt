/*
 * Turns a bills response into a list of BillToPay. The root must hold a "data" object, and its
 * retrievalReferenceNumber and referenceId are read once and copied onto every bill. Each element
 * of "items" is parsed on its own: its currency code is resolved through the CurrencyProvider, and
 * that currency is used for the total, the optional fee and every detail line. An item that throws
 * anything while being parsed is printed and left out, so the list can be shorter than "items".
 * Failures outside the loop, such as a missing "data" or reference field, propagate to the caller.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import lookup.CurrencyProvider
import app.payment3.BillDetail
import java.lang.reflect.Type

/**
 * currenciesProvider turns each item's currency code into the MaterialCurrency shared by all
 * amounts of that item.
 */
class BillToPayDeserializer(
    private val currenciesProvider: CurrencyProvider,
) : JsonDeserializer<ArrayList<BillToPay>> {

    private companion object {
        object Keys {
            object Item {
                const val ID = "id"
                const val CAN_PAY = "canPay"
                const val TITLE = "title"
                const val ISSUE_DATE = "issueDate"
                const val EXPRATION_DATE = "expirationDate"
                const val CURRENCY_CODE = "currencyCode"
                const val TOTAL_AMOUNT = "totalAmount"
                const val FEE_AMOUNT = "feeAmount"
                const val DETAILS = "details"

                object Details {
                    const val TITLE = "title"
                    const val AMOUNT = "amount"
                }
            }
        }
    }


    /**
     * Both keys are required, because a missing key yields null and the asString or asDouble call
     * then throws, which drops the whole enclosing item. The amount is read with asDouble, so
     * either a JSON number or a numeric string is accepted.
     */
    private fun parseDetail(detailJson: JsonObject, currency: MaterialCurrency) =
        BillDetail(
            detailJson.asJsonObject[Keys.Item.Details.TITLE].asString,
            MaterialMoney(
                detailJson.asJsonObject[Keys.Item.Details.AMOUNT].asDouble,
                currency
            )
        )

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArrayList<BillToPay> {

        val billsToPay = ArrayList<BillToPay>()
        // This cast and the reads below sit outside the per-item try, so a malformed envelope
        // fails the whole deserialization.
        val dataObject = (json as JsonObject).getAsJsonObject("data")

        val refreshNumber = dataObject["retrievalReferenceNumber"].asString
        val referenceId = dataObject["referenceId"].asString

        val items = dataObject.getAsJsonArray("items")

        // The try wraps one item, so a bad item skips only itself and the loop continues with the
        // next.
        for (item in items) {
            try {
                val id = item.asJsonObject[Keys.Item.ID].asString
                val canPay = item.asJsonObject[Keys.Item.CAN_PAY].asBoolean
                val title = item.asJsonObject[Keys.Item.TITLE].asString
                // The safe call turns a missing key into a null date, but an explicit JSON null
                // still throws and skips the item.
                val issueDate = item.asJsonObject[Keys.Item.ISSUE_DATE]?.asString
                val expireDate = item.asJsonObject[Keys.Item.EXPRATION_DATE]?.asString
                val currency =
                    currenciesProvider.getCurrencyFor(item.asJsonObject[Keys.Item.CURRENCY_CODE].asString)
                // The total must be a numeric string, for example "12.50" becomes 12.5, and
                // anything else throws NumberFormatException, so the item is skipped.
                val totalAmount = MaterialMoney(
                    item.asJsonObject[Keys.Item.TOTAL_AMOUNT].asString.toDouble(),
                    currency
                )

                // When a fee string is present it is parsed the same way into the item's currency,
                // and otherwise clientFee stays null.
                val clientFee: MaterialMoney? =
                    item.asJsonObject.getOptionalString(Keys.Item.FEE_AMOUNT)?.let { fee ->
                        MaterialMoney(fee.toDouble(), currency)
                    }

                val details = ArrayList<BillDetail>()
                // An item without "details" gets an empty list rather than null.
                if (item.asJsonObject.has(Keys.Item.DETAILS)) {
                    val detailArray = item.asJsonObject.getAsJsonArray(Keys.Item.DETAILS)
                    for (detailItem in detailArray) {
                        val detail = detailItem.asJsonObject
                        details.add(parseDetail(detail, currency))
                    }
                }

                // The arguments are positional, so their order must match the BillToPay
                // constructor parameters.
                val billToPay = BillToPay(
                    clientFee,
                    canPay,
                    expireDate,
                    id,
                    issueDate,
                    refreshNumber,
                    referenceId,
                    title,
                    totalAmount,
                    details
                )

                billsToPay.add(billToPay)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return billsToPay
    }
}
