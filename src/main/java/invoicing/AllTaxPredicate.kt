/*
 * Accepts every tax setting, so filtered sums include all taxes.
 */
package invoicing

import com.model.ixvaza.model.TaxBase

object AllTaxPredicate : (TaxBase) -> Boolean {
    override fun invoke(taxSetting: TaxBase): Boolean { return true }
}
