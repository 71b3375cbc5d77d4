/*
 * Pairs a fixed tax setting with an amount and an optional product, both of which can be
 * reassigned after creation.
 */
package com.ixvaza.features.sale.model

import com.model.ixvaza.model.CustomAmountProduct
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.TaxBase

data class CustomAmountItem(
    val taxSetting: TaxBase,
    var amount: MaterialMoney,
    var product: CustomAmountProduct? = null,
)
