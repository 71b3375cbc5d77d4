/*
 * Tax setting with a minimum and maximum percentage, built like PercentTax; checking a tax is
 * delegated to a new TaxValidator given both bounds.
 */
package com.model.ixvaza.model

class RangeTax(
    id: String,
    name: String,
    private val minPercentage: Double,
    val maxPercentage: Double,
    description: String,
    included: Boolean
) : TaxBase() {
    init {
        type = NamedId(id, name)
        this.description = description
        isApplicable = included
    }

    override fun calculateTax(tax: Tax2, grossAmount: MaterialMoney, taxes: List<Tax2>): Boolean {
        return TaxValidator()
            .isWithinRateRange(tax, grossAmount, taxes, minPercentage, maxPercentage)
    }

    companion object
}
