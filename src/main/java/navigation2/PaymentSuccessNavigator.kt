/*
 * Supplies the payment-success screen intent by passing the login data, finished operation and
 * receipt flag straight to SuccessAndSendReceiptActivity's builder factory; it adds no logic and
 * holds no state.
 */
package navigation2

import app.result.IntentBuilder

import checkout.sendReceipt.SuccessAndSendReceiptActivity

import com.ixvaza.featurePaymentSuccessPublic.PaymentSuccessNavigation
import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.model.MaterialLoginData

class PaymentSuccessNavigator: PaymentSuccessNavigation {
    override fun getPaymentSuccessIntent(
        loginData: MaterialLoginData,
        operation: HistoryOperation,
        sendReceipt: Boolean
    ): IntentBuilder {
        return SuccessAndSendReceiptActivity.createIntentBuilder(loginData, operation, sendReceipt)
    }
}
