/*
 * A promotion plan whose total is a fixed amount with interest. It is labelled with the promotion
 * name and exposes a cft value.
 */
package fees

import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney

class CftPromotionInstallment(
    override val installments: Int,
    private val promotionName: String,
    private val promotionId: Int,
    private val amountWithInterest: Double,
    private val currencyCode: String,
    val cft: Double,
    private val transladaCft: Boolean
) :
    Installment2 {

    override fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney {
        return toMoneyWithInterest(originalAmount.currency)
    }

    override fun getLabel(total: MaterialMoney): String {
        return promotionName
    }

    fun toMoneyWithInterest(currency: MaterialCurrency) = MaterialMoney(amountWithInterest, currency)

    /**
     * The same test as the interface default, run on the fixed amount. With amountWithInterest
     * 1000.0 and an original of 1000, compareTo returns 0, so there is no interest.
     */
    override fun hasInterest(originalAmount: MaterialMoney): Boolean {
        return originalAmount.compareTo(toMoneyWithInterest(originalAmount.currency)) != 0
    }

}
