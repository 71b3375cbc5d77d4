/*
 * Declares Koin factories for the bank account setup view models. Each lookup builds a new
 * instance. Every screen view model takes the shared operation view model as a runtime parameter,
 * so callers must pass the same instance to keep the screens in step.
 */
package com.ixvaza.features.bankAccountSetup.di

import app.account3.CashoutDepositsService
import app.account3.SubsidiaryService
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountInfoViewModel
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountSetupViewModel
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.model.ixvaza.config.AppConfiguration
import app.tellarex.BankAccountSetupViewModel2
import org.koin.dsl.module

val viewModelModule = module {
    // The flag must be supplied as a parameter at lookup.
    factory { (flag: Boolean) -> BankAccountSetupSharedOperationViewModel(flag) }
    // Only the shared view model is a parameter, and the services, configuration and logger are
    // resolved from the graph.
    factory { (sharedOperationViewModel: BankAccountSetupSharedOperationViewModel) ->
        BankAccountSetupViewModel.create(
            sharedViewModel = sharedOperationViewModel,
            subsidiaryService = get<SubsidiaryService>(),
            cashoutDepositsService = get<CashoutDepositsService>(),
            appConfiguration = get<AppConfiguration>(),
            analyticsLogger = get<AnalyticsLogger>(),
        )
    }
    // Needs only the shared view model and no graph dependencies.
    factory { (sharedOperationViewModel: BankAccountSetupSharedOperationViewModel) ->
        BankAccountInfoViewModel.create(
            sharedViewModel = sharedOperationViewModel,
        )
    }
    // The cash-out method selection (tellatia.TellaTiaFragment) shares the operation view model.
    factory { (sharedOperationViewModel: BankAccountSetupSharedOperationViewModel) ->
        BankAccountSetupViewModel2.create(sharedOperationViewModel)
    }
}
