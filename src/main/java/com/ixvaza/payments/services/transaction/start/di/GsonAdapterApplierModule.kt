/*
 * Koin module that contributes one Gson adapter registration for each transaction-start model. It
 * registers a deserializer for TransactionInfo, the success type of all three endpoints, and
 * serializers for the three request bodies plus the card data and reader types nested in the
 * payment request. Each block builds a new adapter instance and pairs it with its reflected Type.
 */
package com.ixvaza.payments.services.transaction.start.di

import gsonapplier.gsonAdapterApplier
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionInfoGsonAdapterDeclarations
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations
import com.ixvaza.payments.services.transaction.start.model.AnnulmentStartRequest
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.model.RefundStartRequest
import com.ixvaza.payments.services.transaction.start.model.TransactionInfo
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import org.koin.dsl.module

// Each registration binds an adapter to the type captured by its TypeToken.
internal val gsonAdapterApplierModule = module {
    gsonAdapterApplier("TransactionInfoDeserializer") {
        val deserializer = TransactionInfoGsonAdapterDeclarations.TransactionInfoDeserializer()
        // For these non-generic types, the anonymous TypeToken subclass resolves to the same Type
        // as the class itself.
        TypeAdapterRegistration(object : TypeToken<TransactionInfo>() {}.type, deserializer)
    }
    gsonAdapterApplier("PaymentStartRequestSerializer") {
        val serializer = TransactionRequestGsonAdapterDeclarations.PaymentStartRequestSerializer()
        TypeAdapterRegistration(object : TypeToken<PaymentStartRequest>() {}.type, serializer)
    }
    gsonAdapterApplier("RefundStartRequestSerializer") {
        val serializer = TransactionRequestGsonAdapterDeclarations.RefundStartRequestSerializer()
        TypeAdapterRegistration(object : TypeToken<RefundStartRequest>() {}.type, serializer)
    }
    gsonAdapterApplier("AnnulmentStartRequestSerializer") {
        val serializer = TransactionRequestGsonAdapterDeclarations.AnnulmentStartRequestSerializer()
        TypeAdapterRegistration(object : TypeToken<AnnulmentStartRequest>() {}.type, serializer)
    }
    // PaymentStartRequestSerializer delegates cardData and reader to the serialization context, so
    // these two registrations decide the nested "cardData" and "reader" objects in the payment
    // body.
    gsonAdapterApplier("PaymentStartRequestCardDataSerializer") {
        val serializer = TransactionRequestGsonAdapterDeclarations.PaymentStartRequestCardDataSerializer()
        TypeAdapterRegistration(object : TypeToken<PaymentStartRequest.CardData>() {}.type, serializer)
    }
    gsonAdapterApplier("PaymentStartRequestReaderSerializer") {
        val serializer = TransactionRequestGsonAdapterDeclarations.PaymentStartRequestReaderSerializer()
        TypeAdapterRegistration(object : TypeToken<PaymentStartRequest.Reader>() {}.type, serializer)
    }
}
