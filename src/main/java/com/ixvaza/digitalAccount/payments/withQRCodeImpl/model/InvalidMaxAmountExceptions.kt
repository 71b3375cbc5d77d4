/*
 * Thrown by updateAmount when a new amount is above maxAmount.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

class InvalidMaxAmountExceptions : Exception()
