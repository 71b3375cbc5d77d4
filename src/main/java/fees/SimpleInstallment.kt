/*
 * A plain count of payments with no surcharge.
 */
package fees

import com.model.ixvaza.model.MaterialMoney

class SimpleInstallment(override val installments: Int): Installment2 {

    override fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney = originalAmount

    override fun getLabel(total: MaterialMoney): String {
        // 1 gives "1 cuota" and 3 gives "3 cuotas". 0 also takes the plural.
        return installments.toString()+ if (installments==1) " cuota" else " cuotas"
    }

}
