/*
 * Result of a refund, whose authorization code may be null.
 */
package com.ixvaza.payments.transaction.model.transaction

data class RefundResponseData(val authorizationCode: String?)
