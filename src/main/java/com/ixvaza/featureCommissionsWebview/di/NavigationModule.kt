/*
 * Binds the public FeatureCommissionsWebviewNavigation contract to its internal implementation,
 * building a new ToCommissionsWebviewNavigation on each Koin lookup.
 */
package com.ixvaza.featureCommissionsWebview.di

import com.ixvaza.featureCommissionsWebview.navigation.ToCommissionsWebviewNavigation
import com.ixvaza.featureCommissionsWebviewPublic.FeatureCommissionsWebviewNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<FeatureCommissionsWebviewNavigation> { ToCommissionsWebviewNavigation() }
}
