/*
 * Holds a QR operation's details as a Serializable value; its transaction type stays private to
 * the class.
 */
package checkout.ralmeVik.model

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class QrSuccessData(
    val operationId: String?,
    val ammount: MaterialMoney,
    private val transationType: String,
    val customerName: String?,
    val sendReceipt: Boolean
) : Serializable
