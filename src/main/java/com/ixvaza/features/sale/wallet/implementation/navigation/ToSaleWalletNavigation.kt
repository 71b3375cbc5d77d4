/*
 * Supplies the wallet sale screen to SaleNavigation callers, creating a new SaleFragment on each
 * getSaleFragment call.
 */
package com.ixvaza.features.sale.wallet.implementation.navigation

import androidx.fragment.app.Fragment
import com.ixvaza.features.sale.wallet.implementation.presentation.SaleFragment
import com.ixvaza.features.salePublic.SaleNavigation

class ToSaleWalletNavigation : SaleNavigation {
    override fun getSaleFragment(): Fragment = SaleFragment.newInstance()
}
