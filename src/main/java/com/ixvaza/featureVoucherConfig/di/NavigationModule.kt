/*
 * Koin module binding the navigation contract to ToVoucherConfigNavigation as a factory, creating
 * a new instance per request.
 */
package com.ixvaza.featureVoucherConfig.di

import com.ixvaza.featureVoucherConfig.navigation.ToVoucherConfigNavigation
import com.ixvaza.featureVoucherConfigPublic.VoucherConfigNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<VoucherConfigNavigation> { ToVoucherConfigNavigation() }
}
