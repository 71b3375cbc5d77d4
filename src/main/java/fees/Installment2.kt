/*
 * The shared contract for installment options: payment count, label, total derived from an
 * original amount, and an optional tag. All of it is serializable.
 */
package fees

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

interface Installment2 : Serializable {

    val tag: String
        get() = ""

    val installments: Int

    fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney

    fun getLabel(total: MaterialMoney): String

    /**
     * Any total that differs from the original counts as interest, whether it is higher or lower.
     */
    fun hasInterest(originalAmount: MaterialMoney): Boolean =
        originalAmount.compareTo(calculateTotal(originalAmount)) != 0
}
