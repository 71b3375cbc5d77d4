/*
 * Registers this feature's mappers and view models with Koin; view model parameters come from the
 * caller at injection time, and all other dependencies are resolved from the graph.
 */
package com.ixvaza.featureSocialTip.di

import com.ixvaza.featureSocialTip.api.model.SocialTipNavigationRequest
import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel
import com.ixvaza.featureSocialTip.presentation.customTip.main.view.CustomTipViewModel
import com.ixvaza.featureSocialTip.presentation.main.mapper.ChipTipMapper
import com.ixvaza.featureSocialTip.presentation.main.mapper.TaxDetailMapper
import com.ixvaza.featureSocialTip.presentation.main.view.TipViewModel
import com.model.ixvaza.model.MaterialCurrency
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    factory { ChipTipMapper(get()) }
    factory { TaxDetailMapper() }
    viewModel { (request: SocialTipNavigationRequest) ->
        TipViewModel.create(request, get(), get(), get(), get())
    }
    // Koin reads these parameters by position, so callers must pass the currency first and the
    // configuration second.
    viewModel { (currency: MaterialCurrency, model: TipConfigurationModel) ->
        CustomTipViewModel.create(currency, model)
    }
}
