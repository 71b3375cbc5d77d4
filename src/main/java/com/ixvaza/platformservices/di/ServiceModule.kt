/*
 * Koin module that binds each platform-service interface to its Google or Firebase implementation.
 * Every binding is a factory, so each injection builds a new wrapper. The Firebase getInstance
 * calls run inside the factory lambdas at resolution time. Several bindings need androidContext()
 * set when Koin starts, and a LogContextFactory that the container can resolve.
 */
package com.ixvaza.platformservices.di

import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.platformservices.GmsPlatformServices
import com.ixvaza.platformservices.PlatformServices
import com.ixvaza.platformservices.analytics.AnalyticsService
import com.ixvaza.platformservices.analytics.Event
import com.ixvaza.platformservices.analytics.Param
import com.ixvaza.platformservices.analytics.dynamic_link.DynamicLinkService
import com.ixvaza.platformservices.gms.analytics.GoogleAnalyticsService
import com.ixvaza.platformservices.gms.analytics.GoogleEvent
import com.ixvaza.platformservices.gms.analytics.GoogleParam
import com.ixvaza.platformservices.gms.analytics.dynamic_link.GoogleDynamicLinkService
import com.ixvaza.platformservices.gms.location.GoogleLocationProvider
import com.ixvaza.platformservices.location.LocationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import com.google.android.gms.location.LocationServices

val serviceModule: Module = module {
    // Bound with no explicit type, so Koin keys it by the return type of
    // getFusedLocationProviderClient.
    factory {
        LocationServices.getFusedLocationProviderClient(androidContext())
    }
    factory<PlatformServices> {
        GmsPlatformServices(
            logContextFactory = get<LogContextFactory>(),
            androidContext = androidContext()
        )
    }
    // get() finds the fused location client registered by the untyped factory above. Removing that
    // binding or changing its type breaks this one at resolution time.
    factory<LocationProvider> {
        GoogleLocationProvider(
            fusedLocationProviderClient = get(),
            context = androidContext(),
            logContextFactory = get<LogContextFactory>()
        )
    }
    factory<DynamicLinkService> {
        GoogleDynamicLinkService(
            dynamicLinkInstance = FirebaseDynamicLinks.getInstance(),
            logContextFactory = get<LogContextFactory>(),
        )
    }
    // FirebaseAnalytics.getInstance returns a shared instance, so collection or user settings made
    // through one wrapper apply to all of them.
    factory<AnalyticsService> {
        GoogleAnalyticsService(
            analytics = FirebaseAnalytics.getInstance(androidContext()),
        )
    }
    factory<Event> { GoogleEvent() }
    factory<Param> { GoogleParam() }
}
