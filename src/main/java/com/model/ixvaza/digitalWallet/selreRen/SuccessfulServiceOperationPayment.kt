/*
 * Serializable record of a completed service payment; serializing it fails unless every field type
 * is serializable too.
 */
package com.model.ixvaza.digitalWallet.selreRen

import java.io.Serializable
import walletpay.MoneyOperationState
import walletpay.ServiceOperationPaymentResponse

class SuccessfulServiceOperationPayment(
    val serviceId: ServiceId,
    private val accountId: AccountId,
    val chargeOption: MoneyOperationState.Amount2,
    val operationInfo: ServiceOperationPaymentResponse
) : Serializable
