/*
 * Registers PaymentWithIdOPTDeserializer for PaymentWithIdOTP so Gson can parse the OTP response;
 * PaymentWitIdModulesProvider exposes this list.
 */
package com.ixvaza.featurePaymentWithId.koin

import com.ixvaza.featurePaymentWithId.api.deserializer.PaymentWithIdOPTDeserializer
import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration

val gsonAdapterList: List<TypeAdapterRegistration> = listOf(
    TypeAdapterRegistration(
        object : TypeToken<PaymentWithIdOTP>() {}.type,
        PaymentWithIdOPTDeserializer()
    )
)
