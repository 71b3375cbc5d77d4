/*
 * Koin binding that returns a new ToNationalIdNavigation, as a factory, each time
 * NationalIdNavigation is requested.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.di

import com.ixvaza.payments.additionaldata.nationalIdImplementation.navigation.ToNationalIdNavigation
import com.ixvaza.payments.additionaldata.nationalIdPublic.NationalIdNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<NationalIdNavigation> {
        ToNationalIdNavigation()
    }
}
