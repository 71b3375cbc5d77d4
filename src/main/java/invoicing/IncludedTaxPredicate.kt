/*
 * Accepts only tax settings whose isApplicable flag is true.
 */
package invoicing

import com.model.ixvaza.model.TaxBase

object IncludedTaxPredicate: (TaxBase) -> Boolean {
    override fun invoke(taxSetting: TaxBase): Boolean { return taxSetting.isApplicable }
}
