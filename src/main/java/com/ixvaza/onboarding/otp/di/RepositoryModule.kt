/*
 * Provides the OTP repositories as Koin factories, so each injection builds a new instance.
 */
package com.ixvaza.onboarding.otp.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.onboarding.otp.api.OTPNetworkApi
import com.ixvaza.onboarding.otp.repository.OTPPhoneStoreRepository
import com.ixvaza.onboarding.otp.repository.OTPRepository
import com.ixvaza.onboarding.otp.repository.OTPRepositoryApi
import com.ixvaza.repository.core.disk.DiskIOPhoneStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repositoryModule = module {
    factory {
        // The cast registers this instance under OTPRepository. ServiceGenerator must be provided
        // by another loaded module.
        OTPRepositoryApi(get<ServiceGenerator>().createService(OTPNetworkApi::class.java)) as OTPRepository
    }
    factory {
        // androidContext() only works if Koin was started with an Android context.
        OTPPhoneStoreRepository(DiskIOPhoneStore(androidContext()))
    }
}
