/*
 * Koin module that builds CvvViewModel from a shared VisibilityTimeout and an analytics logger.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.di

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.payments.additionaldata.cvvImplementation.VisibilityTimeout
import com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule: Module = module {
    // Callers must supply the CVV length as a Koin parameter, for example parametersOf(3).
    viewModel { (cvvLength: Int) ->
        CvvViewModel.create(
            cvvLength,
            get<VisibilityTimeout>(),
            get<AnalyticsLogger>()
        )
    }
    // Every CvvViewModel shares this one timer, which uses the 1200 ms default on
    // Dispatchers.Default.
    single { VisibilityTimeout(coroutineScope = CoroutineScope(Dispatchers.Default)) }
}
