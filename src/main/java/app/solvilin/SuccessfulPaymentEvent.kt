package app.solvilin

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment

/**
 * A NavigationDirection that carries the completed payment, read through getPayment().
 */
class SuccessfulPaymentEvent(successfulServiceOperationPayment: SuccessfulServiceOperationPayment) :
    NavigationDirection() {
    private val payment = successfulServiceOperationPayment

    fun getPayment(): SuccessfulServiceOperationPayment = payment
}
