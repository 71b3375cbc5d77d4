package app.solvilin

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationDirection2
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment

/**
 * A NavigationDirection2 that carries the completed payment, read through getPayment().
 */
class SuccessfulPaymentEvent(successfulServiceOperationPayment: SuccessfulServiceOperationPayment) :
    NavigationDirection2() {
    private val payment = successfulServiceOperationPayment

    fun getPayment(): SuccessfulServiceOperationPayment = payment
}
