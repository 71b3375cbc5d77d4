/*
 * Holds optional commission and tax amounts; either defaults to null when omitted.
 */
package app.account

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class FinancialCost(val commission: MaterialMoney? = null, val tax: MaterialMoney? = null) : Serializable
