package paymentoptions

import fees.Installment2

/**
 * The payment option chosen for a sale (its installments plan), as the sale screens pass it under
 * KEY_PAYMENT_OPTION.
 */
typealias PaymentOption = Installment2
