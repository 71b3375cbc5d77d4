/*
 * Binds ValidateOTPNavigation to ToValidateOTPNavigation, building a new instance on each
 * injection.
 */
package com.ixvaza.onboarding.otp.di

import com.ixvaza.onboarding.otp.navigation.ToValidateOTPNavigation
import com.ixvaza.onboarding.otp.navigation.ValidateOTPNavigation
import org.koin.dsl.module

val navigationModule = module {
    // The cast registers the binding under the interface type, so requests for
    // ValidateOTPNavigation resolve.
    factory {
        ToValidateOTPNavigation() as ValidateOTPNavigation
    }
}
