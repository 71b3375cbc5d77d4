/*
 * Base for a tax that holds its TaxBase setting and passes validity checks to it. Subclasses
 * supply the JSON form, the tax figure for an amount and the amount with the tax applied.
 */
package com.model.ixvaza.model

import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

abstract class Tax2 : java.io.Serializable {
    val setting: TaxBase
        get() = taxSetting

    lateinit var taxSetting: TaxBase
        protected set

    /**
     * Returns whatever taxSetting.calculateTax gives for this tax, the gross amount and the
     * sibling taxes; it throws if taxSetting was never set.
     */
    fun isValidFor(grossAmount: MaterialMoney, taxes: ArrayList<Tax2>): Boolean {
        return taxSetting.calculateTax(this, grossAmount, taxes)
    }

    @Throws(JSONException::class, UnsupportedEncodingException::class)
    abstract fun toJson(): JSONObject
    abstract fun calculateTax(itemAmount: MaterialMoney): Double
    abstract fun applyTo(itemAmount: MaterialMoney): MaterialMoney
}
