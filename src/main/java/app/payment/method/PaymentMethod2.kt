/*
 * Serializable payment method data whose peiEnabled code drives two flags: 1 means enabled and
 * only mode, 2 means enabled but not only mode, and any other value turns both off.
 */
package app.payment.method

import fees.Installment2
import java.io.Serializable

class PaymentMethod2(
    private val id: Int,
    val name: String,
    val imageSmallUrl: String,
    val requiresPeiSecurityCode: Boolean,
    val requiresSecurityCode: Boolean,
    val securityCodeLength: Int?,
    private val peiEnabled: Int,
    val usedCardIsCreditCard: Boolean,
    val paymentOptions: ArrayList<Installment2>
) : Serializable {

    val isPeiEnabled: Boolean
        get() = peiEnabled == 1 || peiEnabled == 2

    val isPeiOnlyMode: Boolean
        get() = isPeiEnabled && peiEnabled == 1
}
