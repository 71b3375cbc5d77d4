/*
 * Serializable value pairing a bill line's title with its MaterialMoney amount.
 */
package app.payment3

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class BillDetail(
    val title: String,
    val amount: MaterialMoney
): Serializable
