/*
 * Outcomes a payment methods flow reports: Unknown, GoBack or Finish.
 */
package com.ixvaza.payments.methods.model

enum class PaymentMethodsResult {
	Unknown,
	GoBack,
	Finish
}
