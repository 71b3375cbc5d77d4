/*
 * Koin binding that supplies a fresh ToUserDataNavigation for each FeatureUserDataNavigation
 * request.
 */
package com.ixvaza.featureUserData.di

import com.ixvaza.featureUserData.navigation.ToUserDataNavigation
import com.ixvaza.featureUserDataPublic.FeatureUserDataNavigation
import org.koin.dsl.module

internal val navigationModule = module {

    factory<FeatureUserDataNavigation> {
        ToUserDataNavigation()
    }
}
