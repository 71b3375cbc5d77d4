/*
 * Looks up the tax setting object stored under a given tax id.
 */
package lookup

import com.model.ixvaza.model.TaxBase

interface TaxSettingProvider {
  fun getTaxSettingForId(taxId: String): TaxBase
}
