package com.ixvaza.features.sale

import android.app.Application
import com.ixvaza.features.bankAccountSetup.di.BankAccountSetupModuleProvider
import com.ixvaza.features.sale.classic.implementationTabsBottom.di.SaleClassicModuleProvider
import com.ixvaza.features.sale.classic.implementationTabsBottom.presentation.MaterialSaleFragment
import com.ixvaza.features.sale.wallet.implementation.di.SaleWalletModuleProvider
import com.ixvaza.features.sale.wallet.implementation.presentation.SaleFragment
import com.ixvaza.features.salePublic.SaleNavigation
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toolbar.ToolbarConfiguration

/**
 * The sale screens as the app loads them: the menu's custom amount asks the "classic" sale
 * navigation and the home's sale tab the "wallet" one; each hands out its own screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaleModulesTest {

    private val koin = startKoin {
        modules(
            SaleClassicModuleProvider.getModules() + SaleWalletModuleProvider.modules +
                BankAccountSetupModuleProvider.getModules()
        )
    }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun eachSaleNavigationGivesItsScreen() {
        assertTrue(koin.get<SaleNavigation>(named("classic")).getSaleFragment() is MaterialSaleFragment)
        assertTrue(koin.get<SaleNavigation>(named("wallet")).getSaleFragment() is SaleFragment)
        // Without a custom title the classic sale screen sets its own.
        assertFalse(koin.get<ToolbarConfiguration>().hasCustomTitle())
    }
}
