/*
 * Lists this feature's Koin modules, which is serviceModule alone.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebase.di

import org.koin.core.module.Module

object AnalyticsWebViewEventsFirebaseModuleProvider {
    val modules: List<Module>
        get() = listOf(serviceModule)
}
