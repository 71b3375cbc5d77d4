/*
 * Groups login data, the sale cart and the facturator as one value passed for social tip
 * navigation.
 */
package com.ixvaza.featureSocialTip.api.model

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart

data class SocialTipNavigationRequest(
    val loginData: MaterialLoginData,
    val saleCart: MaterialSaleCart,
    val facturator: Facturator
)
