/*
 * Registers the wallet sale navigation as a Koin factory under the wallet qualifier, so each
 * lookup gets a new ToSaleWalletNavigation.
 */
package com.ixvaza.features.sale.wallet.implementation.di

import com.ixvaza.features.sale.wallet.implementation.navigation.ToSaleWalletNavigation
import com.ixvaza.features.salePublic.SaleNavigation
import org.koin.core.qualifier.named
import org.koin.dsl.module

val navigationModule =
    module {
        factory<SaleNavigation>(named("wallet")) {
            ToSaleWalletNavigation()
        }
    }
