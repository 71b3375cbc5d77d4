/*
 * Koin module that binds DynamicLinkHandler to a single FirebaseDynamicLinkHandler, whose
 * DynamicLinkService is resolved from the container through get().
 */
@file:JvmName("ServiceModuleKt")

package com.ixvaza.featureAnalyticsDynamicLinksFirebase.di

import com.ixvaza.featureAnalyticsDynamicLinksFirebase.FirebaseDynamicLinkHandler
import com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic.DynamicLinkHandler
import org.koin.core.module.Module
import org.koin.dsl.module

val serviceModule: Module = module {
    single<DynamicLinkHandler> { FirebaseDynamicLinkHandler(get()) }
}
