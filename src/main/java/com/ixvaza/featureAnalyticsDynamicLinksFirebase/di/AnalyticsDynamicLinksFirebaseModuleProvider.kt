/*
 * Lists this feature's Koin modules, here only serviceModule, and builds a new list on each read.
 */
package com.ixvaza.featureAnalyticsDynamicLinksFirebase.di

object AnalyticsDynamicLinksFirebaseModuleProvider {
    val modules get() = listOf(serviceModule)
}
