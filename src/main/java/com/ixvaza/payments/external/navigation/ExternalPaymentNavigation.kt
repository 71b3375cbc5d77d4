/*
 * Abstracts how the external payment screen is launched: callers register this contract with a
 * request and receive a result.
 */
package com.ixvaza.payments.external.navigation

import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.payments.external.model.ExternalPaymentRequest
import com.ixvaza.payments.external.model.ExternalPaymentResult

interface ExternalPaymentNavigation {

    val externalPaymentContract: ActivityResultContract<ExternalPaymentRequest, ExternalPaymentResult>
}
