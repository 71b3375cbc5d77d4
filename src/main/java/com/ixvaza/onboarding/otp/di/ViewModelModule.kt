/*
 * Registers Koin view-model factories for the OTP screens, and builds each view model through its
 * create function rather than its constructor.
 */
package com.ixvaza.onboarding.otp.di

import com.ixvaza.onboarding.otp.model.ExpirationTime
import com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel
import com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // The expiration time comes from the parameters given when the view model is requested, while
    // the other arguments are resolved by type from the container.
    viewModel { (expirationTime: ExpirationTime) ->
        ValidateOTPViewModel.create(
            expirationTime,
            get(),
            get(),
            get()
        )
    }
    viewModel {
        OTPFailedViewModel.create(get(), get())
    }
}
