/*
 * Serializable currency amount option with a label, typeface, maximum and currency, plus one
 * callback that receives dispatched amounts.
 */
package app.material

import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

class CurrencyAmountOption(
    val nameStr: String,
    val typeface: Int,
    val maxAmount: Double,
    val currency: MaterialCurrency
) : Serializable {
    private var listener: ((MaterialMoney) -> Unit)? = null

    /**
     * Does nothing until a listener is set, and setting another listener replaces the previous
     * one.
     */
    fun dispatchAmount(amount: MaterialMoney) {
        listener?.invoke(amount)
    }

    fun setOnAmountListener(fn: (MaterialMoney) -> Unit) {
        listener = fn
    }

}
