/*
 * A single-payment option with a fixed label. Its total is the original amount, so the default
 * hasInterest compares that amount with itself.
 */
package fees

import com.model.ixvaza.model.MaterialMoney

class NumberedInstallment(private val installmentId: Int,private val name:String, private val number:String):
    Installment2 {

    override fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney = originalAmount

    override fun getLabel(total: MaterialMoney): String {
        return name
    }

    override val installments: Int
        get() = 1

}
