/*
 * Wires the internet-connection onboarding screens into Koin by building two view models through
 * their create functions and assembling the connection check from singletons. The
 * ConnectivityManager is taken from the Android Context. That Context, AnalyticsLogger and
 * LogContextFactory must already be resolvable from the graph.
 */
package com.ixvaza.onboarding.internetconnection.di

import android.content.Context
import android.net.ConnectivityManager
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.onboarding.internetconnection.ConnectionFinder
import com.ixvaza.onboarding.internetconnection.ConnectionFinderImpl
import com.ixvaza.onboarding.internetconnection.ConnectionTimeout
import com.ixvaza.onboarding.internetconnection.viewmodel.ChipInstructiveViewModel
import com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule =
    module {
        viewModel {
            ChipInstructiveViewModel.create(
                get<AnalyticsLogger>(),
            )
        }
        // Its ConnectionFinder and ConnectionTimeout are singletons, so every
        // InternetConnectionViewModel instance shares them.
        viewModel {
            InternetConnectionViewModel.create(
                get<ConnectionFinder>(),
                get<ConnectionTimeout>(),
                get<AnalyticsLogger>(),
            )
        }
        // Uses the default timeout
        single { ConnectionTimeout(coroutineScope = CoroutineScope(Dispatchers.Default)) }
        // Created lazily on first request, and the cast throws if getSystemService returns null or
        // another type.
        single { get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        // Takes the ConnectivityManager singleton above, so every use of the finder goes through
        // one system service handle.
        single<ConnectionFinder> { ConnectionFinderImpl(get<ConnectivityManager>(), get<LogContextFactory>()) }
    }
