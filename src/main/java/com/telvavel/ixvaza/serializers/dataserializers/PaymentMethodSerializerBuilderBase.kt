/*
 * Fluent builder that holds a payment option, payment method, currencies and money rounder. Each
 * setter overwrites the previous value and returns this for chaining. Subclasses reach only the
 * option, through getPaymentOption.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import app.payment.method.PaymentMethod2 as PaymentMethod
import com.model.ixvaza.model.MaterialCurrency
import fees.Installment2 as Installment
import rounding.MoneyRounder

internal abstract class PaymentMethodSerializerBuilderBase {
    private var paymentOption: Installment? = null
    private var paymentMethod: PaymentMethod? = null
    private var currencies: List<MaterialCurrency>? = null
    private var moneyRounder: MoneyRounder? = null

    fun currencies(currencies: List<MaterialCurrency>): PaymentMethodSerializerBuilderBase {
        this.currencies = currencies
        return this
    }

    fun moneyRounder(moneyRounder: MoneyRounder): PaymentMethodSerializerBuilderBase {
        this.moneyRounder = moneyRounder
        return this
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod): PaymentMethodSerializerBuilderBase {
        this.paymentMethod = paymentMethod
        return this
    }

    fun setPaymentOption(paymentOption: Installment): PaymentMethodSerializerBuilderBase {
        this.paymentOption = paymentOption
        return this
    }

    /**
     * Returns null until setPaymentOption has been called.
     */
    protected fun getPaymentOption() = paymentOption

    abstract fun build(): MaterialPaymentMethodSerializer
}
