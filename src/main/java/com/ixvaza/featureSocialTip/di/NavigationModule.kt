/*
 * Binds SocialTipNavigation to ToSocialTipNavigation as a factory, so each resolution creates a
 * new instance.
 */
package com.ixvaza.featureSocialTip.di

import com.ixvaza.featureSocialTip.navigation.ToSocialTipNavigation
import com.ixvaza.featureSocialTipPublic.SocialTipNavigation
import fenrezo.createModule

private val module = createModule {
    factory<SocialTipNavigation> { ToSocialTipNavigation() }
}
internal val navigationModule
    get() = module
