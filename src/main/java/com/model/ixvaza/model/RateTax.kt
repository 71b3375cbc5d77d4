/*
 * Concrete tax rate tied to a tax setting, written to JSON and applied to money amounts as a
 * percentage.
 */
package com.model.ixvaza.model

import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

class RateTax(taxSetting: TaxBase, val rate: Double) : Tax2() {

    init {
        this.taxSetting = taxSetting
    }

    @Throws(JSONException::class, UnsupportedEncodingException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // The rate is held as a percentage but written as a fraction, e.g. rate 21.0 becomes
            // 0.21.
            put("value", rate / 100)
            put("type", "RATE")
            put("name", taxSetting.type.name)
            put("id", taxSetting.type.id)
        }
    }

    override fun calculateTax(itemAmount: MaterialMoney): Double {
        // Returns the rate unchanged, whatever the amount.
        return rate
    }

    override fun applyTo(itemAmount: MaterialMoney): MaterialMoney {
        return itemAmount.percentageOf(rate)
    }

    fun grossTax(grossAmount: MaterialMoney, totalPercGross: Double): MaterialMoney {
        return grossAmount.percentageWithTax(rate, totalPercGross)
    }

    companion object
}
