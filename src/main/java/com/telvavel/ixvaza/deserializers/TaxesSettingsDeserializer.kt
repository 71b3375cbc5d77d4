/*
 * Turns a JSON object holding a "taxes" array into a TaxConfiguration, building a PercentTax for
 * each FIXED entry and a RangeTax for each DYNAMIC one. Every entry also goes into the ordered
 * list in input order, while fixed and dynamic entries collect in two separate lists. After the
 * loop, the mix of modes decides which list fills the global and product-optional slots and how
 * the boolean flag is set.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.model.PercentTax
import com.model.ixvaza.model.RangeTax
import com.model.ixvaza.model.TaxBase
import com.model.ixvaza.model.TaxConfiguration
import java.lang.reflect.Type

class TaxesSettingsDeserializer : JsonDeserializer<TaxConfiguration> {

    /**
     * Scales a fraction by 100, so a rate of 0.16 becomes 16.0; an absent field counts as 0
     * percent.
     */
    private fun toPercent(rawValue: JsonElement?): Double {
        if (rawValue == null)
            return 0.0
        return rawValue.asDouble * 100
    }

    /**
     * A missing or empty pricingMode counts as not included, and the match on "INCLUDED" ignores
     * case, so "included" also qualifies.
     */
    private fun hasIncludedPricing(jsonObject: JsonObject): Boolean {
        val pricingMode = jsonObject.getOptionalString("pricingMode")
        if (pricingMode.isNullOrEmpty()) return false
        return pricingMode.equals("INCLUDED", ignoreCase = true)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): TaxConfiguration {
        val jsonOrigin = json.asJsonObject

        val taxesToShowInDefaultAmount: MutableList<TaxBase> = mutableListOf()
        val taxesToShowInEnteredAmount: MutableList<TaxBase> = mutableListOf()
        val allTaxes: MutableList<TaxBase> = mutableListOf()

        var showDefaultTaxes = true
        var allTaxesAreFixed = true

        for (tax in jsonOrigin["taxes"].asJsonArray) {

            val taxAsJson = tax.asJsonObject

            // Missing id or description fall back to empty strings, while name and mode are read
            // as required and throw when absent.
            val taxId = taxAsJson.getOptionalString("id") ?: ""
            val description = taxAsJson.getOptionalString("description") ?: ""

            val isIncludedInAmount = hasIncludedPricing(taxAsJson)

            // Left uninitialized for an unsupported mode, which makes the add below fail
            lateinit var taxSetting: TaxBase

            if (taxAsJson["mode"].asString.equals(
                    "FIXED",
                    ignoreCase = true,
                )
            ) {
                val fixedValue = taxAsJson["fixedRate"]
                taxSetting = PercentTax(
                    id = taxId,
                    name = taxAsJson["name"].asString,
                    percentage = toPercent(rawValue = fixedValue),
                    description = description,
                    included = isIncludedInAmount,
                ).also {
                    taxesToShowInDefaultAmount.add(it)
                }

            } else if (taxAsJson["mode"].asString.equals("DYNAMIC", ignoreCase = true)) {
                // A single dynamic tax is enough to send the configuration down the else branch
                // after the loop.
                allTaxesAreFixed = false

                val dynamicMinRate = taxAsJson["dynamicMinRate"]
                val dynamicMaxRate = taxAsJson["dynamicMaxRate"]

                taxSetting = RangeTax(
                    id = taxId,
                    name = taxAsJson["name"].asString,
                    minPercentage = toPercent(rawValue = dynamicMinRate),
                    maxPercentage = toPercent(rawValue = dynamicMaxRate),
                    description = description,
                    included = isIncludedInAmount,
                ).also {
                    taxesToShowInEnteredAmount.add(it)
                }

            }

            allTaxes.add(taxSetting)

        }

        // For example, two FIXED taxes and no DYNAMIC ones leave globalTaxes empty, put both in
        // productOptionalTaxes and keep the flag true; one FIXED tax plus one DYNAMIC tax puts the
        // fixed one in globalTaxes, the dynamic one in productOptionalTaxes and sets the flag
        // false.
        val defaultAmountTaxesFinal: List<TaxBase>
        val partialAmountTaxesFinal: List<TaxBase>
        // Several fixed taxes and no dynamic ones are offered for the entered amount instead
        if (allTaxesAreFixed && taxesToShowInDefaultAmount.size > 1) {
            defaultAmountTaxesFinal = mutableListOf()
            partialAmountTaxesFinal = taxesToShowInDefaultAmount
        } else {
            showDefaultTaxes = false
            defaultAmountTaxesFinal = taxesToShowInDefaultAmount
            partialAmountTaxesFinal = taxesToShowInEnteredAmount
        }

        // partialAmountTaxes receives showDefaultTaxes, which stays true only in the
        // several-fixed, no-dynamic case; orderedTaxes keeps every tax in input order.
        return TaxConfiguration(
            globalTaxes = defaultAmountTaxesFinal,
            productOptionalTaxes = partialAmountTaxesFinal,
            partialAmountTaxes = showDefaultTaxes,
            orderedTaxes = allTaxes
        )
    }
}
