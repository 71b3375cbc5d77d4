/*
 * Result of a cancel, whose authorization code may be null.
 */
package com.ixvaza.payments.transaction.model.transaction

data class CancelResponseData(val authorizationCode: String?)
