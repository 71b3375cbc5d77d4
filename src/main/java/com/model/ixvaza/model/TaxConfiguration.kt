package com.model.ixvaza.model

class TaxConfiguration(
    val globalTaxes: List<TaxBase> = emptyList(),
    val productOptionalTaxes: List<TaxBase> = emptyList(),
    val partialAmountTaxes: Boolean = false,
    val orderedTaxes: List<TaxBase> = emptyList()
) : java.io.Serializable {

    /** Every tax of the subsidiary, in the order the server sent them. */
    val availableTaxes: List<TaxBase> get() = orderedTaxes

    /** Taxes already included in the amount (the included flag is stored as applicable). */
    val includedTaxes: List<TaxBase> get() = orderedTaxes.filter { it.isApplicable }

    /** Taxes the seller picks or edits for the entered amount. */
    val editableTaxes: List<TaxBase> get() = productOptionalTaxes

    /** True when neither the default nor the entered-amount list holds a tax to apply. */
    val isDisabled: Boolean get() = globalTaxes.isEmpty() && productOptionalTaxes.isEmpty()

    /**
     * Searches orderedTaxes only, not the global or optional lists. Returns the first match, or
     * null.
     */
    fun findTaxById(taxId: String): TaxBase? {
        for (taxBase in orderedTaxes) {
            if (taxBase.type.id == taxId) {
                return taxBase
            }
        }
        return null
    }
}
