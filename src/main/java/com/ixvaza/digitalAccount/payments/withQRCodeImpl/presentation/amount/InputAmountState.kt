/*
 * Lists the four states an entered amount can be in.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount

enum class InputAmountState {
    NO_FUNDS_AVAILABLE, INVALID_REQUIRED_MIN, INVALID_REQUIRED_MAX, VALID
}
