/*
 * Implements the public social tip navigation contract by passing the login data, sale cart and
 * facturator straight to the tip activity's intent builder. Callers outside the feature therefore
 * get an intent without depending on the activity.
 */
package com.ixvaza.featureSocialTip.navigation

import com.ixvaza.featureSocialTip.presentation.main.view.TipActivity
import com.ixvaza.featureSocialTipPublic.SocialTipNavigation
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class ToSocialTipNavigation: SocialTipNavigation {

    override fun getSocialTipIntent(
        loginData: MaterialLoginData,
        saleCart: MaterialSaleCart,
        facturator: Facturator
    ): ActivityIntentBuilder {
        return TipActivity.getIntentBuilder(loginData, saleCart, facturator)
    }
}
