/*
 * Registers with Koin a factory that builds the classic sale navigation under the "classic"
 * qualifier, so each lookup gets a new instance.
 */
@file:JvmName("NavigationModuleKt")

package com.ixvaza.features.sale.classic.implementationTabsBottom.di

import com.ixvaza.features.sale.classic.implementationTabsBottom.navigation.ToSaleClassicNavigation
import com.ixvaza.features.salePublic.SaleNavigation
import org.koin.core.qualifier.named
import org.koin.dsl.module

val navigationModule = module {
    factory<SaleNavigation>(named("classic")) { ToSaleClassicNavigation() }
}
