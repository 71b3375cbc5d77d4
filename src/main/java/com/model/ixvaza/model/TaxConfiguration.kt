package com.model.ixvaza.model

class TaxConfiguration(
    val globalTaxes: List<TaxBase> = emptyList(),
    val productOptionalTaxes: List<TaxBase> = emptyList(),
    val partialAmountTaxes: Boolean = false,
    val orderedTaxes: List<TaxBase> = emptyList()
) : java.io.Serializable {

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
