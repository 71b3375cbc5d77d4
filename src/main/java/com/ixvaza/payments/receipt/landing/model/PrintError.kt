/*
 * Lists printing outcomes: None for no error, plus three failure kinds.
 */
package com.ixvaza.payments.receipt.landing.model

sealed class PrintError {
    object None: PrintError()
    object ServiceError: PrintError()
    object GenericPrintingError: PrintError()
    object NoPaperError: PrintError()
}
