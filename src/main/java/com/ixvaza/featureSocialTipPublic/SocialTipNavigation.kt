/*
 * Navigation contract that builds an ActivityIntentBuilder for the social tip feature from login
 * data, the sale cart and a Facturator.
 */
package com.ixvaza.featureSocialTipPublic

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.utils.ixvaza.architecture.ActivityIntentBuilder

interface SocialTipNavigation {

    fun getSocialTipIntent(
        loginData: MaterialLoginData,
        saleCart: MaterialSaleCart,
        facturator: Facturator
    ): ActivityIntentBuilder

}
