/*
 * Koin module registering the help view models and the help option factory.
 */
package com.ixvaza.help.hub.di

import com.ixvaza.help.hub.model.HelpOptionFactory
import com.ixvaza.help.hub.model.HelpOptionFactoryImp
import com.ixvaza.help.hub.viewModel.HelpViewModel
import com.ixvaza.help.hub.viewModel.WebViewHelpViewModel
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel<HelpViewModel> {
        // AppConfiguration must be resolvable from a loaded module, or creating this view model
        // fails.
        HelpViewModel.Companion.create(get<AppConfiguration>())
    }
    // The url comes from the injection parameters, so callers must supply it when requesting this
    // view model.
    viewModel<WebViewHelpViewModel> { (url: String) ->
        WebViewHelpViewModel.Companion.create(url)
    }
    factory<HelpOptionFactory> { HelpOptionFactoryImp() }

}
