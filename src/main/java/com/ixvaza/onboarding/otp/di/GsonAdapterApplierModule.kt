/*
 * Declares a Koin module that registers a Gson adapter for each OTP model, each under its own
 * string name through gsonAdapterApplier. Each registration pairs a reflected type with an adapter
 * instance from OTPGsonAdapterDeclarations. The type is captured by an anonymous TypeToken
 * subclass.
 */
package com.ixvaza.onboarding.otp.di

import com.ixvaza.onboarding.otp.api.adapters.OTPGsonAdapterDeclarations
import com.ixvaza.onboarding.otp.model.Hash
import com.ixvaza.onboarding.otp.model.OTPData
import com.ixvaza.onboarding.otp.model.OTPToken
import com.ixvaza.onboarding.otp.model.RenewOTPData
import com.ixvaza.onboarding.otp.model.remote.OtpRemoteError
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

/**
 *  Module that provides the [TypeAdapterRegistration]s for the OTP models.
 **/
val gsonAdapterApplierModule = module {
    // OTPData gets a serializer, while the other four models get deserializers.
    gsonAdapterApplier("OTPDataSerializer") { TypeAdapterRegistration(object : TypeToken<OTPData>() {}.type, OTPGsonAdapterDeclarations.OTPDataSerializer()) }
    gsonAdapterApplier("OTPTokenDeserializer") { TypeAdapterRegistration(object : TypeToken<OTPToken>() {}.type, OTPGsonAdapterDeclarations.OTPTokenDeserializer()) }
    gsonAdapterApplier("RenewOTPDataDeserializer") {
        TypeAdapterRegistration(
            object : TypeToken<RenewOTPData>() {}.type,
            OTPGsonAdapterDeclarations.RenewOTPDataDeserializer()
        )
    }
    gsonAdapterApplier("HashDeserializer") { TypeAdapterRegistration(object : TypeToken<Hash>() {}.type, OTPGsonAdapterDeclarations.HashDeserializer()) }
    // The registration name InvalidOTPDeserializer differs from the adapter it wraps,
    // OtpValidateErrorDeserializer, which handles OtpRemoteError.
    gsonAdapterApplier("InvalidOTPDeserializer") { TypeAdapterRegistration(object : TypeToken<OtpRemoteError>() {}.type, OTPGsonAdapterDeclarations.OtpValidateErrorDeserializer()) }
}
