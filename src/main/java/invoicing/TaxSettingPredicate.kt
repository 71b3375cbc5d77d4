/*
 * Accepts applicable tax settings, the same test as IncludedTaxPredicate.
 */
package invoicing

import com.model.ixvaza.model.TaxBase

object TaxSettingPredicate: (TaxBase) -> Boolean {
    override fun invoke(taxSetting: TaxBase): Boolean { return taxSetting.isApplicable }
}
