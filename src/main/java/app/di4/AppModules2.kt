/*
 * Registers with Koin how to build the account, subsidiary, payment-option and location services
 * and view models that the app resolves elsewhere. Each `factory` builds a new object on every
 * request. Each `single` is built once, on its first request, and that instance is shared from
 * then on. Definitions are only run when something resolves them, so their order here does not
 * matter. Each `get()` is satisfied from whatever modules are loaded alongside this one, and a
 * type with no definition fails at the moment it is first requested.
 */
package app.di4

import app.account3.AccountDataProvider
import app.account3.AccountService
import app.account3.AuthStateHolder
import app.account3.CardsManager
import app.account3.CashoutDepositsService
import app.account3.CompaniesService
import app.account3.FacturatorService
import app.account3.FinancingCostsService
import app.account3.LocalSettingsViewModel
import app.account3.LocationTracker
import app.account3.LoginDataHolder
import app.account3.MovementPager
import app.account3.PaymentButtonService
import app.account3.DalmeRaService
import app.account3.ProductCatalogViewModel
import app.account3.ServicesService
import app.account3.SubsidiaryService
import app.account3.TrackingService
import app.account3.UserManagementViewModel
import app.account3.UserService
import app.config.PosConfiguration
import app.location.LocationViewModel
import app.resources3.MaterialCurrencyListener
import app.resources3.ResettableState
import com.ixvaza.config.GeneralFlavorConstants
import com.ixvaza.model.HistoryOperation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.repository.address.LocationRepository
import com.ixvaza.repository.cards.CardsRepository
import com.ixvaza.repository.company.CompaniesRepository
import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.deposits.DepositsRepository
import com.ixvaza.repository.financingcost.FinancingCostRepository
import com.ixvaza.repository.inventory.InventoryRepository
import com.ixvaza.repository.localsettings.LocalSettingsRepository
import com.ixvaza.repository.movements.MovementsRepository
import com.ixvaza.repository.paymentButton.PaymentButtonRepository
import com.ixvaza.repository.paymentaccount.PaymentAccountRepository
import com.ixvaza.repository.dalmeRa.DalmeRaRepository
import com.ixvaza.repository.role.RoleRepository
import com.ixvaza.repository.services.ServicesRepository
import com.ixvaza.repository.staff.StaffRepository
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.ixvaza.repository.tracking.TrackingRepository
import com.ixvaza.repository.user.UserRepository
import com.ixvaza.repository.account.AccountRepository
import com.ixvaza.crashLoggerPublic.CrashLogger
import com.ixvaza.taponphone.model.masterCard.MasterCardResourceValidator
import com.ixvaza.taponphone.repository.MasterCardFileRepository
import com.ixvaza.taponphone.repository.MasterCardFileRepositoryAssets
import com.model.ixvaza.config.AppConfiguration
import kotlinx.coroutines.CoroutineScope
import model.DefaultCurrencyProvider
import model.TaxSettingsRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import paymentoptions.HistoryPaymentOptionsService
import paymentoptions.PaymentOptionsService
import paymenttypes.CardPaymentTypesSource
import paymenttypes.PaymentTypesSource

/**
 * Exposes the definitions as a Koin module value, with the body delegated to a private extension
 * so the definitions stay out of the public surface.
 */
val appModules2 = module { defineModule() }

private fun Module.defineModule() {
    // Koin does not cache factory results, so every request calls `getInstance()` again; whether
    // callers share one object depends entirely on that method.
    factory<MaterialCurrencyListener> { DefaultCurrencyProvider.getInstance() }
    // Bound only under the `ResettableState` type, so this module makes the repository resolvable
    // as `ResettableState` and not as `TaxSettingsRepository`.
    factory<ResettableState> { TaxSettingsRepository.getInstance() }
    // A new validator is created on each request, and the first constructor argument is resolved
    // by Koin from that parameter's declared type.
    factory<MasterCardFileRepository> { MasterCardFileRepositoryAssets(get(), MasterCardResourceValidator()) }
    factory<PaymentTypesSource> {
        // The configuration is read from `AppConfiguration` again on each resolution, so every new
        // source sees the configuration current at that moment.
        val configuration = get<AppConfiguration>().transactionSummaryConfiguration
        CardPaymentTypesSource(configuration)
    }
    // This is a parameterised factory, so callers must supply the operation, as in
    // `get<HistoryPaymentOptionsService> { parametersOf(op) }`; resolving it without a parameter
    // fails. It is registered under its concrete type.
    factory { (history: HistoryOperation) ->
        HistoryPaymentOptionsService(
            subsidiaryService = get<SubsidiaryService>(),
            userService = get<UserService>(),
            historyOperation = history,
        )
    }

    // The `hasAccountUserData` value is read from `PosConfiguration` once, when the singleton is
    // built, and is then fixed for this instance.
    single<UserService> {
        UserService(
            loginDataService = get<LoginDataService>(),
            userRepository = get<UserRepository>(),
            diskIO = get<DiskIO>(),
            authService = get<AuthService>(),
            accountUserDataPresent = get<PosConfiguration>().hasAccountUserData,
            crashLogger = get<CrashLogger>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope")),
        )
    }
    // One holder wraps the shared `AuthService` for the whole app.
    single<AuthStateHolder> {
        AuthStateHolder(
            authService = get<AuthService>()
        )
    }

    single<LoginDataHolder> {
        LoginDataHolder(
            loginDataService = get<LoginDataService>()
        )
    }

    // Several definitions below depend on this singleton. Among them, `AccountService`,
    // `TrackingService`, `FacturatorService` and `PaymentOptionsService` all receive this same
    // instance.
    single<SubsidiaryService> {
        SubsidiaryService(
            loginDataService = get<LoginDataService>(),
            subsidiariesRepository = get<SubsidiaryRepository>(),
            accountRepository = get<PaymentAccountRepository>(),
            authService = get<AuthService>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope")),
        )
    }

    // Registered as a `single`, so every consumer shares one catalog instance; `FacturatorService`
    // also receives it as its `inventoryService`. The discount flag is a flavor constant fixed at
    // build.
    single<ProductCatalogViewModel> {
        ProductCatalogViewModel(
            userService = get<UserService>(),
            loginDataService = get<LoginDataService>(),
            inventoryRepository = get<InventoryRepository>(),
            authService = get<AuthService>(),
            hasDiscountsFeature = GeneralFlavorConstants.HAS_DISCOUNTS_FEATURE,
        )
    }

    // Asks for a `CoroutineScope` with no qualifier, which Koin treats as a different definition
    // from the `"defaultScope"` scope used by the other services here.
    single<AccountService> {
        AccountService(
            subsidiaryService = get<SubsidiaryService>(),
            authService = get<AuthService>(),
            accountRepository = get<AccountRepository>(),
            coroutineScope = get<CoroutineScope>(),
        )
    }

    // Resolving this first also builds `AccountService`, which in turn builds `SubsidiaryService`,
    // so one request can create a chain of three singletons.
    single<MovementPager> {
        MovementPager(
            accountService = get<AccountService>(),
            authService = get<AuthService>(),
            movementsRepository = get<MovementsRepository>(),
        )
    }

    // This shares the one `AccountService` instance with `MovementPager`, `CardsManager` and
    // `ServicesService`.
    single<DalmeRaService> {
        DalmeRaService(
            accountService = get<AccountService>(),
            authService = get<AuthService>(),
            dalmeRaRepository = get<DalmeRaRepository>(),
        )
    }

    single<LocalSettingsViewModel> {
        LocalSettingsViewModel(
            authService = get<AuthService>(),
            localSettingsRepository = get<LocalSettingsRepository>(),
        )
    }

    // Runs its work on the `"defaultScope"` coroutine scope, which it shares with the other scoped
    // services.
    single<CashoutDepositsService> {
        CashoutDepositsService(
            authService = get<AuthService>(),
            depositsRepository = get<DepositsRepository>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope")),
        )
    }

    single<CardsManager> {
        CardsManager(
            accountService = get<AccountService>(),
            authService = get<AuthService>(),
            cardsRepository = get<CardsRepository>(),
        )
    }

    single<FinancingCostsService> {
        FinancingCostsService(
            financingCostRepository = get<FinancingCostRepository>(),
            authService = get<AuthService>(),
        )
    }

    // `PaymentTypesSource` is a factory, so a `CardPaymentTypesSource` is created once, when this
    // singleton is first built, and is then kept by it.
    single<PaymentOptionsService> {
        PaymentOptionsService(
            authService = get<AuthService>(),
            subsidiaryService = get<SubsidiaryService>(),
            userService = get<UserService>(),
            transactionTypeOptionsRepository = get<PaymentTypesSource>(),
            cashPaymentAvailableInApp = GeneralFlavorConstants.IS_CASH_PAYMENT_AVAILABLE,
            coroutineScope = get<CoroutineScope>(named("defaultScope")),
        )
    }

    single<LocationViewModel> {
        LocationViewModel(
            repository = get<LocationRepository>()
        )
    }

    // The facturator type is a flavor constant, so the kind of facturator is fixed per build and
    // not chosen at runtime.
    single<FacturatorService> {
        FacturatorService(
            subsidiaryService = get<SubsidiaryService>(),
            inventoryService = get<ProductCatalogViewModel>(),
            facturatorType = GeneralFlavorConstants.FACTURATOR,
        )
    }

    // `LocationTracker` is defined further down, which still works because Koin resolves
    // definitions lazily on request.
    single<CompaniesService> {
        CompaniesService(
            companiesRepository = get<CompaniesRepository>(),
            authService = get<AuthService>(),
            userLocationService = get<LocationTracker>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope")),
        )
    }

    // The one `UserService` singleton is shared with the payment-option and catalog definitions.
    single<UserManagementViewModel> {
        UserManagementViewModel(
            staffRepository = get<StaffRepository>(),
            subsidiaryRepository = get<SubsidiaryRepository>(),
            roleRepository = get<RoleRepository>(),
            authService = get<AuthService>(),
            userService = get<UserService>(),
        )
    }

    // `TrackingService` depends on `SubsidiaryService`, while `ServicesService` depends on
    // `AccountService`.
    single<TrackingService> {
        TrackingService(
            subsidiaryService = get<SubsidiaryService>(),
            authService = get<AuthService>(),
            trackingRepository = get<TrackingRepository>(),
        )
    }

    single<ServicesService> {
        ServicesService(
            accountService = get<AccountService>(),
            authService = get<AuthService>(),
            servicesRepository = get<ServicesRepository>(),
        )
    }

    // Uses the `"defaultScope"` scope, like `AccountDataProvider` and `CompaniesService`.
    single<PaymentButtonService> {
        PaymentButtonService(
            paymentButtonRepository = get<PaymentButtonRepository>(),
            authService = get<AuthService>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope")),
        )
    }

    // One tracker wraps the platform `LocationProvider`, and `CompaniesService` uses this same
    // instance.
    single<LocationTracker> {
        LocationTracker(
            mProvider = get<LocationProvider>()
        )
    }

    // Reads from `PaymentAccountRepository`, which `SubsidiaryService` also receives under the
    // name `accountRepository`.
    single<AccountDataProvider> {
        AccountDataProvider(
            authService = get<AuthService>(),
            paymentAccountRepository = get<PaymentAccountRepository>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope")),
        )
    }
}
