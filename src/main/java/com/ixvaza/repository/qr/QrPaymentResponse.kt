/*
 * Holds a scanned-QR payment's operation id together with its amount.
 */
package com.ixvaza.repository.qr

import com.model.ixvaza.model.MaterialMoney

data class QrPaymentResponse(val operationId: String, val amount: MaterialMoney)
