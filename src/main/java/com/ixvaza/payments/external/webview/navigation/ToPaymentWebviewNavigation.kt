/*
 * Implements the external payment contract by launching the webview activity with the request and
 * turning its result Intent into an ExternalPaymentResult.
 */
package com.ixvaza.payments.external.webview.navigation

import androidx.activity.result.contract.ActivityResultContract
import android.content.Context
import android.content.Intent
import com.ixvaza.payments.external.model.ExternalPaymentRequest
import com.ixvaza.payments.external.model.ExternalPaymentResult
import com.ixvaza.payments.external.navigation.ExternalPaymentNavigation
import com.ixvaza.payments.external.webview.ui.PaymentWebviewActivity

class ToPaymentWebviewNavigation : ExternalPaymentNavigation {
    /**
     * The getter builds a new contract object on every read.
     */
    override val externalPaymentContract: ActivityResultContract<ExternalPaymentRequest, ExternalPaymentResult>
        get() = object :
            ActivityResultContract<ExternalPaymentRequest, ExternalPaymentResult>() {
            override fun createIntent(
                context: Context,
                externalPaymentRequest: ExternalPaymentRequest
            ): Intent {
                // The activity's intent builder takes the request and produces the launch Intent
                // for this context.
                return PaymentWebviewActivity.getIntentBuilder(externalPaymentRequest).build(context)
            }

            // If the extra holds a value of another type, the safe cast yields null, which also
            // falls back to GoBack.
            override fun parseResult(resultCode: Int, intent: Intent?): ExternalPaymentResult {
                // This key must match the extra the webview activity puts in its result Intent;
                // resultCode is not consulted. Closing without a result reads as GoBack.
                return intent?.getSerializableExtra("com.ixvaza.payments.external.webview.external_payment_result") as? ExternalPaymentResult ?: ExternalPaymentResult.GoBack
            }
        }
}
