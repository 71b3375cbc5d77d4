/*
 * A Koin factory gives each request for FeatureServicesPaymentNavigation a new
 * ToServicesPaymentNavigation.
 */
package com.ixvaza.featureServicespayment.di

import com.ixvaza.featureServicespayment.navigation.ToServicesPaymentNavigation
import com.ixvaza.featureServicespaymentPublic.FeatureServicesPaymentNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<FeatureServicesPaymentNavigation> {
        ToServicesPaymentNavigation()
    }
}
