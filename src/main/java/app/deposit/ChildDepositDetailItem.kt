/*
 * A named amount listed in a deposit's taxes or withholding taxes.
 */
package app.deposit

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class ChildDepositDetailItem(
    val name: String,
    val amount: MaterialMoney,
    val isDeduction: Boolean
) : Serializable
