/*
 * Koin binding for the WebView analytics interface.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebase.di

import com.ixvaza.featureAnalyticsWebviewEventsFirebase.GetAnalyticsWebViewInterface
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebViewInterface
import org.koin.core.module.Module
import org.koin.dsl.module

val serviceModule: Module = module {
    // Factory scope means each lookup builds a new instance, and both get() calls need bindings
    // from other modules.
    factory<AnalyticsWebViewInterface> {
        GetAnalyticsWebViewInterface(get(), get())
    }
}
