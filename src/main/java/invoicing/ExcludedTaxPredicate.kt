/*
 * Accepts only tax settings that are not applicable, meaning excluded taxes.
 */
package invoicing

import com.model.ixvaza.model.TaxBase

object ExcludedTaxPredicate : (TaxBase) -> Boolean {
    override fun invoke(taxSetting: TaxBase): Boolean { return !taxSetting.isApplicable }
}
