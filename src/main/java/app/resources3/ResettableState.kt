/*
 * State that can be cleared or refreshed from a TaxConfiguration.
 */
package app.resources3

import com.model.ixvaza.model.TaxConfiguration

interface ResettableState {
    fun clear()
    fun update(configuration: TaxConfiguration)
}
