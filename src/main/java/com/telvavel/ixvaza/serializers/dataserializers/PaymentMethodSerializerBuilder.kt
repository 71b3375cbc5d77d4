/*
 * Builds a MaterialPaymentMethodSerializer from the option set on the base builder. It throws
 * IllegalStateException when no payment option was set.
 */
package com.telvavel.ixvaza.serializers.dataserializers

internal class PaymentMethodSerializerBuilder: PaymentMethodSerializerBuilderBase() {
    override fun build(): MaterialPaymentMethodSerializer {
        return getPaymentOption()?.let {
            MaterialPaymentMethodSerializer(it)
        } ?: throw IllegalStateException("no es posible construir un paymentMethodSerializer sin paymentOption")
    }
}
