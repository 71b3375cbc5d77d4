/*
 * Provides a new CommissionsViewModel on each lookup through its create function, passing in the
 * shared CommissionsService singleton.
 */
package com.ixvaza.featureCommissionsWebview.di

import com.ixvaza.featureCommissionsWebview.presentation.CommissionsViewModel
import com.ixvaza.featureCommissionsWebview.services.CommissionsService
import org.koin.dsl.module

val viewModelModule = module {
    factory {
        CommissionsViewModel.create(
            commissionsService = get<CommissionsService>()
        )
    }
}
