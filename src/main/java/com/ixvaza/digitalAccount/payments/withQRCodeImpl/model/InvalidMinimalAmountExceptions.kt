/*
 * Thrown by updateAmount when a new amount is below minAmount.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

class InvalidMinimalAmountExceptions : Exception()
