/*
 * Error kinds for the send-receipt screen; the only one marks a failed send.
 */
package com.ixvaza.payments.receipt.send.viewmodel.utils

sealed class SendReceiptError {
    object ServiceError : SendReceiptError()
}
