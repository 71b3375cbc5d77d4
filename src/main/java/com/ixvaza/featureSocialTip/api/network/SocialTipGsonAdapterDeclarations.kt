/*
 * Turns the JSON sale-configuration response into a TransactionSummary for Gson.
 * SocialTipDeserializer reads the top-level object and passes its "tip" block to getTip. When a
 * "tax" block is present and not null, it passes that block to getTax. Both helpers read fixed
 * keys from the Keys objects and turn each array entry into a PercentageTip or a
 * TaxTransactionDetail. The deserializers list exposes this deserializer registered for
 * TransactionSummary.
 */
package com.ixvaza.featureSocialTip.api.network

import com.ixvaza.featureSocialTip.api.model.PercentageTip
import com.ixvaza.featureSocialTip.api.model.TaxTransaction
import com.ixvaza.featureSocialTip.api.model.TaxTransactionDetail
import com.ixvaza.featureSocialTip.api.model.TipTransaction
import com.ixvaza.featureSocialTip.api.model.TransactionSummary
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

object SocialTipGsonAdapterDeclarations {

    /**
     * This is a getter, so each read builds a new list holding a new SocialTipDeserializer.
     */
    val deserializers: List<TypeAdapterRegistration>
        get() = mutableListOf(
            TypeAdapterRegistration.create<TransactionSummary>(SocialTipDeserializer())
        )

    object KeysTip {
        const val TIP = "tip"
        const val ENABLED = "enabled"
        const val MAX_PERCENTAGE = "maxPercentage"
        const val MAX_AMOUNT = "maxAmount"
        const val PERCENTAGES = "percentages"
    }
    object KeysTipPercentage {
        const val PERCENTAGE = "percentage"
        const val AMOUNT = "amount"
    }
    object KeysTax {
        const val TAX = "tax"
        const val TOTAL = "total"
        const val DISPLAY_DETAIL = "displayDetail"
        const val INCLUDE_ON_PAYMENT = "includeOnPayment"
        const val TAXES = "taxes"
    }
    object KeysTaxDetail {
        const val NAME = "name"
        const val PERCENTAGE = "percentage"
        const val AMOUNT = "amount"
    }

    /**
     * Every key is required: when a key is absent, get returns null and the chained as* call
     * throws. maxPercentage is read as an Int and maxAmount as a Double.
     */
    fun getTip(tipJson: JsonElement): TipTransaction {
        val isEnabled = tipJson.asJsonObject.get(KeysTip.ENABLED).asBoolean
        val maxPercentage = tipJson.asJsonObject.get(KeysTip.MAX_PERCENTAGE).asInt
        val maxAmount = tipJson.asJsonObject.get(KeysTip.MAX_AMOUNT).asDouble

        val percentagesJsonArray: JsonArray =
            tipJson.asJsonObject.get(KeysTip.PERCENTAGES).asJsonArray

        // An empty percentages array gives emptyList(). Otherwise each entry becomes one
        // PercentageTip in array order, so {"percentage":10,"amount":2.5} gives PercentageTip(10,
        // 2.5).
        return if (percentagesJsonArray.isEmpty()) {
            TipTransaction(enable = isEnabled, emptyList(), maxPercentage, maxAmount)
        } else {
            val percentages: MutableList<PercentageTip> = mutableListOf()
            percentagesJsonArray.forEach {
                val percentage = it.asJsonObject.get(KeysTipPercentage.PERCENTAGE).asInt
                val amount = it.asJsonObject.get(KeysTipPercentage.AMOUNT).asDouble
                percentages.add(PercentageTip(percentage, amount))
            }
            TipTransaction(isEnabled, percentages, maxPercentage, maxAmount)
        }
    }

    /**
     * Follows the same pattern as getTip. total, displayDetail and includeOnPayment are required,
     * and each taxes entry needs name, percentage and amount. The details keep their array order.
     */
    fun getTax(taxJson: JsonElement): TaxTransaction {
        val total = taxJson.asJsonObject.get(KeysTax.TOTAL).asDouble
        val displayDetail = taxJson.asJsonObject.get(KeysTax.DISPLAY_DETAIL).asBoolean
        val includeOnPayment = taxJson.asJsonObject.get(KeysTax.INCLUDE_ON_PAYMENT).asBoolean

        val taxesJsonArray: JsonArray =
            taxJson.asJsonObject.get(KeysTax.TAXES).asJsonArray

        return if (taxesJsonArray.isEmpty()) {
            TaxTransaction(emptyList(), total, displayDetail, includeOnPayment)
        } else {
            val taxes: MutableList<TaxTransactionDetail> = mutableListOf()
            taxesJsonArray.forEach {
                val name = it.asJsonObject.get(KeysTaxDetail.NAME).asString
                val percentage = it.asJsonObject.get(KeysTaxDetail.PERCENTAGE).asInt
                val amount = it.asJsonObject.get(KeysTaxDetail.AMOUNT).asDouble
                taxes.add(TaxTransactionDetail(name, percentage, amount))
            }
            TaxTransaction(taxes, total, displayDetail, includeOnPayment)
        }
    }

    /**
     * Ignores typeOfT and context and parses the whole object by hand through getTip and getTax.
     */
    class SocialTipDeserializer : JsonDeserializer<TransactionSummary> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): TransactionSummary {
            val transactionSummaryJsonObject = json.asJsonObject

            val tipJson: JsonElement? = transactionSummaryJsonObject.get(KeysTip.TIP)
            // Only an absent key reads as null here; an explicit JSON null arrives as JsonNull and
            // is treated as absent below.
            val taxJson: JsonElement? = transactionSummaryJsonObject.get(KeysTax.TAX)

            // The tip block is mandatory, and a response without a "tip" key fails here with a
            // NullPointerException. A present tip with an absent or JSON-null tax still yields a
            // summary that holds only the tip.
            val tip = getTip(tipJson!!)
            // The tax block is optional in the response
            return if (taxJson != null && !taxJson.isJsonNull) {
                val tax = getTax(taxJson)
                TransactionSummary(tip, tax)
            } else {
                TransactionSummary(tip)
            }
        }


    }

}
