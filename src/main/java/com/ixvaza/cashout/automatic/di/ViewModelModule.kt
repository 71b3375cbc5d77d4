/*
 * Builds the Koin module that creates the three cash-out view models through their create
 * factories. The module fails at view-model creation unless AutomaticCashOutService and
 * LocalSettingsAutoCashOutDisk are bound in a loaded module.
 */
package com.ixvaza.cashout.automatic.di

import com.ixvaza.cashout.automatic.localSettings.LocalSettingsAutoCashOutDisk
import com.ixvaza.cashout.automatic.service.AutomaticCashOutService
import com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel
import com.ixvaza.cashout.automatic.viewmodel.AutoCashOutInfoViewModel
import com.ixvaza.cashout.automatic.viewmodel.AutomaticCashOutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel<AutoCashOutActivationViewModel> {
        AutoCashOutActivationViewModel.create(
            get<AutomaticCashOutService>()
        )
    }

    // Needs nothing from the graph, so its factory takes no arguments.
    viewModel<AutoCashOutInfoViewModel> {
        AutoCashOutInfoViewModel.create()
    }

    viewModel<AutomaticCashOutViewModel> {
        AutomaticCashOutViewModel.create(get<LocalSettingsAutoCashOutDisk>())
    }
}
