/*
 * Registers three named Gson adapters for the installments API models: deserializers for the
 * payment-method and installment DTOs, and a serializer for the required request data.
 */
package com.ixvaza.payments.services.installmentsImplementation.di

import com.ixvaza.payments.services.installmentsImplementation.api.adapters.InstallmentsGsonAdapterDeclarations
import com.ixvaza.payments.services.installmentsImplementation.api.models.InstallmentDto
import com.ixvaza.payments.services.installmentsImplementation.api.models.PaymentMethodDto
import com.ixvaza.payments.services.installmentsImplementation.api.models.RequestRequiredData
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.core.module.Module
import org.koin.dsl.module

val gsonAdapterApplierModule: Module = module {

    gsonAdapterApplier("PaymentMethodDtoDeserializer") {
        val deserializer = InstallmentsGsonAdapterDeclarations.PaymentMethodDtoDeserializer()
        // The anonymous TypeToken subclass captures the full reflected type, which is paired with
        // the deserializer in the registration.
        val type = object : TypeToken<PaymentMethodDto>() {}.type
        TypeAdapterRegistration(type, deserializer)
    }

    gsonAdapterApplier("InstallmentDtoDeserializer") {
        val deserializer = InstallmentsGsonAdapterDeclarations.InstallmentDtoDeserializer()
        val type = object : TypeToken<InstallmentDto>() {}.type
        TypeAdapterRegistration(type, deserializer)
    }

    // Unlike the two blocks above, this one supplies a serializer, so it concerns writing
    // RequestRequiredData out to JSON rather than reading it.
    gsonAdapterApplier("RequestRequiredDataSerializer") {
        val serializer = InstallmentsGsonAdapterDeclarations.RequestRequiredDataSerializer()
        val type = object : TypeToken<RequestRequiredData>() {}.type
        TypeAdapterRegistration(type, serializer)
    }

}
