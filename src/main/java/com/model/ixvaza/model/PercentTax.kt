/*
 * Tax setting with one fixed percentage; checking a tax against a gross amount is delegated to a
 * new TaxValidator given that percentage.
 */
package com.model.ixvaza.model

class PercentTax(
    id: String,
    name: String,
    val percentage: Double,
    description: String,
    included: Boolean
) : TaxBase() {

    init {
        type = NamedId(id, name)
        this.description = description
        isApplicable = included
    }

    override fun calculateTax(tax: Tax2, grossAmount: MaterialMoney, taxes: List<Tax2>): Boolean {
        return TaxValidator().isFixedRateValid(tax, grossAmount, taxes, percentage)
    }

    companion object
}
