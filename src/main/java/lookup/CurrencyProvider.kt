/*
 * Looks up the currency object that matches a given currency code.
 */
package lookup

import com.model.ixvaza.model.MaterialCurrency

interface CurrencyProvider {
  fun getCurrencyFor(currencyCode: String): MaterialCurrency
}
