/*
 * A promotion plan with a given number of payments, labelled by the promotion name.
 */
package fees

import com.model.ixvaza.model.MaterialMoney

class PromotionInstallment(override val installments: Int,
                           private val promotionName: String,
                           private val promotionId: Int,
                           private val amountWithInterest: Double,
                           private val currencyCode: String) :
    Installment2 {

    /**
     * Pairs the fixed value with the caller's currency, so hasInterest is true whenever that value
     * differs from the original.
     */
    override fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney {
        return MaterialMoney(amountWithInterest, originalAmount.currency)
    }

    override fun getLabel(total: MaterialMoney): String {
        return promotionName
    }

}
