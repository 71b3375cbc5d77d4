/*
 * Declares one call that gives callers the sale screen as a Fragment.
 */
package com.ixvaza.features.salePublic

import androidx.fragment.app.Fragment

interface SaleNavigation {
    fun getSaleFragment(): Fragment
}
