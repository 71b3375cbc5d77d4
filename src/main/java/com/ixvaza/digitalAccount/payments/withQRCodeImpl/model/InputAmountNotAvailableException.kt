/*
 * Thrown by updateAmount when the amount status does not allow input.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.model

class InputAmountNotAvailableException : Exception()
