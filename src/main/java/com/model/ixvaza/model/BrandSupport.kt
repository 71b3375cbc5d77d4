/*
 * Wraps a set of card brands with an enabled flag that always reads false while the set is empty.
 */
package com.model.ixvaza.model

import java.io.Serializable

class BrandSupport(val supportedBrands: Set<CardBrand2>) : Serializable {

    var isActive: Boolean = supportedBrands.isNotEmpty()
        get() = supportedBrands.isNotEmpty() && field
        private set

    fun setEnabled(enabled: Boolean) {
        isActive = enabled
    }
}
