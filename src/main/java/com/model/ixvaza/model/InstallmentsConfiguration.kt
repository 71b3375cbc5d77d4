package com.model.ixvaza.model

import java.io.Serializable

/**
 * The merchant's set-up of the installment plans shown for a card payment, handed to the
 * installments list (ui.paymentinput.PaymentOptionsAdapter). No field of it is read yet: the
 * plans themselves come with each payment method.
 */
class InstallmentsConfiguration : Serializable
