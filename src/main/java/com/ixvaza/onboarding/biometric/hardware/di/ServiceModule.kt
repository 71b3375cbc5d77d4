/*
 * Registers stub implementations of the biometric login service and the biometric utility as Koin
 * singletons.
 */
package com.ixvaza.onboarding.biometric.hardware.di

import com.ixvaza.onboarding.biometric.hardware.service.BiometricLoginService
import com.ixvaza.onboarding.biometric.hardware.service.StubBiometricUtil
import com.ixvaza.onboarding.biometric.hardware.service.StubLoginBiometricService
import com.ixvaza.onboarding.biometric.hardware.util.BiometricUtil
import org.koin.dsl.module

val serviceModule = module{
    // single creates the instance on first lookup and hands that same object to every later
    // consumer.
    single<BiometricLoginService> {
        StubLoginBiometricService()
    }
    single<BiometricUtil> {
        StubBiometricUtil()
    }
}
