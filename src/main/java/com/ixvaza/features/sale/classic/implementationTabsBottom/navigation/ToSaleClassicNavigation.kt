/*
 * Implements the sale navigation contract by returning a new MaterialSaleFragment on every
 * getSaleFragment call, keeping no state between calls.
 */
package com.ixvaza.features.sale.classic.implementationTabsBottom.navigation

import androidx.fragment.app.Fragment
import com.ixvaza.features.sale.classic.implementationTabsBottom.presentation.MaterialSaleFragment
import com.ixvaza.features.salePublic.SaleNavigation

internal class ToSaleClassicNavigation : SaleNavigation {

    override fun getSaleFragment(): Fragment {
        return MaterialSaleFragment.newInstance()
    }

}
