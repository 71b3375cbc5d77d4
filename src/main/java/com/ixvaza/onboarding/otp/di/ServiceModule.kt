/*
 * Provides one shared OTPService, built from three dependencies resolved by type and one qualified
 * as defaultScope.
 */
package com.ixvaza.onboarding.otp.di

import com.ixvaza.onboarding.otp.service.OTPService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    single {
        OTPService(get(), get(), get(), get(named("defaultScope")))
    }
}
