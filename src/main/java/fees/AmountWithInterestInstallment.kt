/*
 * A single-payment option that carries a fixed total with interest and a separate received amount,
 * each returned as money in the caller's currency.
 */
package fees

import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney

class AmountWithInterestInstallment(private val amountWithInterest: Double, val installmentId: Int,
                                    val financialRate: Double, private val receivedAmount: Double, private val name: String):
    Installment2 {
    /**
     * Only the currency of the input is used. With amountWithInterest 1100.0 and an input of 1000,
     * the total is 1100 in that currency.
     */
    override fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney = toMoneyWithInterest(originalAmount.currency)

    override fun getLabel(total: MaterialMoney): String {
        return name
    }

    fun toMoneyWithInterest(currency: MaterialCurrency) = MaterialMoney(amountWithInterest, currency)

    fun toReceivedMoney(currency: MaterialCurrency) = MaterialMoney(receivedAmount, currency)

    override val installments: Int
        get() = 1

}
