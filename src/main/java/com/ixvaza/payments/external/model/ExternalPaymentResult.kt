/*
 * Outcome of the external payment screen: going back or finishing.
 */
package com.ixvaza.payments.external.model

enum class ExternalPaymentResult {
    GoBack, Finish
}
