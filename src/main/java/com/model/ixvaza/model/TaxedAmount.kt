/*
 * A tax that applies a fixed MaterialMoney amount whatever the item's amount, built on a TaxBase
 * held in taxSetting.
 */
package com.model.ixvaza.model

import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

/**
 * Represents a [TaxBase] with a fixed Amount
 */
class TaxedAmount(taxSetting: TaxBase, private val amount: MaterialMoney) : Tax2() {
    /**
     * Sets the inherited taxSetting, whose type supplies the name and id in toJson.
     */
    init {
        this.taxSetting = taxSetting
    }

    @Throws(JSONException::class, UnsupportedEncodingException::class)
    override fun toJson(): JSONObject {
        val taxedAmountJson = JSONObject()
        taxedAmountJson.put("value", amount)
        taxedAmountJson.put("type", "AMOUNT")
        taxedAmountJson.put("name", this.taxSetting.type.name)
        taxedAmountJson.put("id", this.taxSetting.type.id)
        return taxedAmountJson
    }

    override fun calculateTax(itemAmount: MaterialMoney) = amount.ratioTo(itemAmount)

    /**
     * The item amount is ignored, so every item yields the same fixed amount.
     */
    override fun applyTo(itemAmount: MaterialMoney) = amount

    companion object
}
