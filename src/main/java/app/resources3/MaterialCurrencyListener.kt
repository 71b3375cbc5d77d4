/*
 * Callback that receives an updated currency list, where both the list and its entries may be
 * null.
 */
package app.resources3

import com.model.ixvaza.model.MaterialCurrency

internal interface MaterialCurrencyListener {
    fun update(currencies: List<MaterialCurrency?>?)
}
