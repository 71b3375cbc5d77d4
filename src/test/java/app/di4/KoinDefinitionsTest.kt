/*
 * Starts the application under Robolectric so that its startup loads the Koin modules. It then
 * gathers every type those modules bind, in the global Koin context and in the payments module's
 * own Koin, and compares them with the fully qualified names expanded from asked. All unmatched
 * names are collected before the single assertion, so one run reports every gap rather than only
 * the first. A name counts as defined if it is the primary type or any secondary type of some
 * definition, whatever qualifier that definition carries.
 */
package app.di4

import com.ixvaza.payments.transaction.core.koinDI.PaymentsModuleKoinContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppOnBackend
import testing.PlayServicesOnDevice

/**
 * Every type that the app's screens and services ask Koin for (by viewModel, inject, get,
 * getViewModel, createViewModelLazy, Injector.get; collected from the compiled sources) has a
 * definition in the modules that the application loads at its start: the app's and the payments
 * module's own context (its transaction core and card readers). The smart POS reader's module
 * (UrovoKoinModule), which no reader configuration installs, is not among them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class KoinDefinitionsTest {

    /**
     * JUnit creates a fresh test instance for each test method, so each test gets its own
     * AppOnBackend and none is shared between tests.
     */
    private val app = AppOnBackend()

    /**
     * Runs after the test even when an assertion has failed, so this test's app is stopped before
     * another test starts one.
     */
    @After
    fun stop() = app.stop()

    /** Each package with the types asked for in it. */
    private val asked = """
        android.content: Context
        android.net: ConnectivityManager
        app.account3: AccountService CashoutDepositsService FacturatorService LocationTracker ProductCatalogViewModel SubsidiaryService UserService
        app.cardDetails: CardReportViewModel
        app.cardpin: PinChangeViewModel PinRequestViewModel
        app.cards: CardsViewModel
        app.cards.viewmodel: CardsViewModel
        app.category: CategoryEditViewModel
        app.config: OnBoardingConfiguration PosConfiguration ReceiptSharingConfiguration StatusBarConfiguration
        app.delivery: CardDetailsViewModel DeliveryAddressViewModel
        app.deposit.transfer: TransferViewModel TransferViewModel2
        app.deposits2: DepositsViewModel LoginViewModel
        app.finish: FinishViewModel
        app.garlanor.ui: GarlaNorViewModel
        app.location4: CardActionViewModel LocationFormViewModel
        app.location5: LocationServicesChecker
        app.login: LoginViewModel
        app.login.viewmodel: LoginDataViewModel
        app.menu: MenuViewModel
        app.movement: PendingMovementViewModel
        app.nfc: NfcChecker
        app.onboarding: OnboardingViewModel2
        app.onboarding2: OnboardingViewModel2
        app.payment.additionaldata: PaymentAdditionalDataViewModel
        app.payment.dni: PaymentAdditionalDataDniViewModel
        app.payment2: PaymentButtonViewModel
        app.payments: AccountSelectionViewModel AmountViewModel BillPaymentViewModel BillsViewModel CardlessPaymentViewModel CompanyDetailViewModel CompanyPaymentViewModel CompanySelectionViewModel GarlaNorActivationViewModel PaymentSuccessViewModel RechargePaymentViewModel ShareReceiptViewModel
        app.ralmevik: OnboardingStepsViewModel QrPdfViewModel QrSettingsViewModel QrSuccessViewModel RalmeVikViewModel
        app.resources3: MaterialCurrencyListener ResettableState
        app.selreren: ServicesViewModel
        app.staff.list: StaffListViewModel
        app.tellarex: BankAccountSetupViewModel2
        app.transactiontype: BaseTransactionTypeViewModel PaymentViewModel
        app.transport: ServiceCardViewModel
        app.transport.cards: TordeTiaViewModel
        cardactivation: CardActivationViewModel
        cards: CardsViewModel
        checkout.sendReceipt: SendReceiptMVP.Presenter
        checkout.viewmodel: CheckoutViewModel
        com.gardazo.xpos: QPOSService
        com.ixvaza.appReviewPublic: InAppReview
        com.ixvaza.cashout.automatic: AutomaticCashoutNavigation
        com.ixvaza.cashout.automatic.localSettings: LocalSettingsAutoCashOutDisk
        com.ixvaza.cashout.automatic.repository: AutoCashOutRepository
        com.ixvaza.cashout.automatic.service: AutomaticCashOutService
        com.ixvaza.cashout.automatic.viewmodel: AutoCashOutActivationViewModel AutoCashOutInfoViewModel AutomaticCashOutViewModel
        com.ixvaza.core.analytics.analytics_public: AnalyticsInitializer AnalyticsLogger AnalyticsUserPropertySetter
        com.ixvaza.core.security.integrityverifier.service: SecureService
        com.ixvaza.core.system.informationPublic: SystemInformation
        com.ixvaza.cps.apiclient.auth: TokenHolder
        com.ixvaza.cps.apiclient.config: ConsumerInterceptors EndpointProvider
        com.ixvaza.cps.apiclient.core: HeaderInterceptor ServiceGenerator
        com.ixvaza.cps.apiclient.responseAdapter: NetworkErrorApiHandler NetworkResponseAdapterFactory
        com.ixvaza.cps.logger.context: LogContextFactory
        com.ixvaza.cps.model.endpoints: EndpointFactory EndpointValidator
        com.ixvaza.cps.others.io: FileWrapperFactory
        com.ixvaza.cps.payments.transaction.pinDecider: PinDeciderCollection
        com.ixvaza.crashLoggerPublic: CrashLogger
        com.ixvaza.crm.livechat: SupportChat
        com.ixvaza.digitalAccount.payments.withQRCode: PaymentWithQRNavigation
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount: InputAmountViewModel
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm: ConfirmPaymentViewModel
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help: QRPaymentHelpViewModel
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult: QRPaymentResultViewModel
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner: QRCodeScannerViewModel
        com.ixvaza.feature.activityNavigation.navigation: ActivityNavigation HomeActivityNavigation
        com.ixvaza.feature.biometric.renaper.presentation: ActivityRotationViewModel
        com.ixvaza.feature.biometric.renaper.presentation.confirmation: PictureConfirmationViewModel
        com.ixvaza.feature.biometric.renaper.presentation.dni.camera: DniVerificationViewModel
        com.ixvaza.feature.biometric.renaper.presentation.dni.manual: DniManualVerificationViewModel
        com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding: DniVerificationOnboardingViewModel
        com.ixvaza.feature.biometric.renaper.presentation.main: IdentityVerificationFinalConfirmViewModel
        com.ixvaza.feature.biometric.renaper.presentation.onboarding: OnboardingViewModel
        com.ixvaza.feature.biometric.renaper.presentation.selfie.camera: SelfieValidationViewModel
        com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding: SelfieValidationOnboardingViewModel
        com.ixvaza.feature.biometric.renaper.presentation.success: SuccessViewModel
        com.ixvaza.feature.biometricPublic: BiometricNavigation
        com.ixvaza.feature.jalvoNoPublic: JalvoNoNavigation
        com.ixvaza.feature.notificationManager.service: NotificationProcessor
        com.ixvaza.feature.prepaidCard: PrepaidCardNavigation
        com.ixvaza.featureActivationCode.ui.viewmodel: ActivationCodeViewModel
        com.ixvaza.featureActivationCodePublic: ActivationCodeNavigation
        com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic: DynamicLinkHandler
        com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic: AnalyticsWebViewInterface
        com.ixvaza.featureCashIn.presentation.cash: CashInWithCashViewModel
        com.ixvaza.featureCashIn.presentation.cashIn: CashInOptionsViewModel
        com.ixvaza.featureCashIn.presentation.cashInTransfer: CashInTransferViewModel
        com.ixvaza.featureCashinPublic: FeatureCashInNavigation
        com.ixvaza.featureCommissionsWebview.data_access: CommissionsRepository
        com.ixvaza.featureCommissionsWebview.presentation: CommissionsViewModel
        com.ixvaza.featureCommissionsWebview.services: CommissionsService
        com.ixvaza.featureCommissionsWebviewPublic: FeatureCommissionsWebviewNavigation
        com.ixvaza.featureFeatureRechargesPaymentWebviewPublic: FeatureRechargesPaymentWebViewNavigation
        com.ixvaza.featureOnboardingRegistrationWebviewPublic: OnBoardingNavigation
        com.ixvaza.featurePaymentSuccessPublic: PaymentSuccessNavigation
        com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel: PayWithIdInputCodeViewModel
        com.ixvaza.featurePaymentWithId.ui.inputId.viewModel: PayWithIdInputIdViewModel
        com.ixvaza.featurePaymentWithIdPublic: PaymentWithIdNavigation
        com.ixvaza.featurePushnotificationIndigitallPublic.service: CloudMessagingIndigitallService
        com.ixvaza.featureReaderConfig.model: FirmwareVersionComparator
        com.ixvaza.featureReaderConfig.repository: ReaderConfigureRepository ReaderUpdateRepository
        com.ixvaza.featureReaderConfig.ui.selection: ReaderSelectionViewModel
        com.ixvaza.featureReaderConfig.ui.update: ReaderUpdateViewModel
        com.ixvaza.featureReaderConfig.ui.update.configure: ReaderConfigureConfirmationViewModel ReaderConfigureErrorViewModel ReaderConfigureSuccessViewModel ReaderConfigureViewModel
        com.ixvaza.featureReaderConfig.ui.update.details: ReaderDetailsViewModel
        com.ixvaza.featureReaderConfig.ui.update.lookup: ReaderLookupViewModel
        com.ixvaza.featureReaderConfigPublic: ReaderConfigurationNavigation ReaderConfiguratorService ReaderUpdateService ReaderUpdateStatusService
        com.ixvaza.featureRechargesPaymentWebview.data_access: RechargesServicesRepository
        com.ixvaza.featureRechargesPaymentWebview.presentation.webView: RechargesServicesViewModel
        com.ixvaza.featureRechargesPaymentWebview.services: RechargesServicePaymentService
        com.ixvaza.featureSelfManagmentPublic: SelfManagmentNavigation
        com.ixvaza.featureServicespayment.presentation.categories: ServicesCategoriesViewModel
        com.ixvaza.featureServicespayment.presentation.services: CategoryServicesViewModel PayServiceConfirmationViewModel PayServiceViewModel
        com.ixvaza.featureServicespayment.presentation.voucher: PayServicesVoucherViewModel
        com.ixvaza.featureServicespayment.services: ServicesPaymentService
        com.ixvaza.featureServicespaymentPublic: FeatureServicesPaymentNavigation
        com.ixvaza.featureSocialTip.presentation.customTip.main.view: CustomTipViewModel
        com.ixvaza.featureSocialTip.presentation.main.view: TipViewModel
        com.ixvaza.featureSocialTip.repository: SocialTipRepository
        com.ixvaza.featureSocialTipPublic: SocialTipNavigation
        com.ixvaza.featureTermsAndConditions.ui.viewmodel: TermsAndConditionsViewModel
        com.ixvaza.featureTermsAndConditionsPublic: TermsAndConditionNavigation
        com.ixvaza.featureTormenexPublic: TormeNexService
        com.ixvaza.featureUserData.presentation.onboarding: UserDataOnboardingViewModel
        com.ixvaza.featureUserData.presentation.webview: UserDataWebviewViewModel
        com.ixvaza.featureUserDataPublic: FeatureUserDataNavigation
        com.ixvaza.featureVoucherConfig.viewmodel: VoucherTypeSelectionViewModel
        com.ixvaza.featureVoucherConfigPublic: VoucherConfigNavigation
        com.ixvaza.featureWelcome.events: EventsFactory
        com.ixvaza.featureWelcome.viewmodel: WelcomeViewModel
        com.ixvaza.featureWelcomePublic: FeatureWelcomeNavigation
        com.ixvaza.features.bankAccountSetup.model.ui.viewmodel: BankAccountInfoViewModel BankAccountSetupViewModel
        com.ixvaza.features.bankAccountSetupPublic.navigation: BankAccountSetupNavigation
        com.ixvaza.features.bankAccountSetupPublic.viewmodel: BankAccountSetupSharedOperationViewModel
        com.ixvaza.features.inventory.createEditProductPublic: CreateEditProductNavigation
        com.ixvaza.features.inventory.selectCategoryPublic: SelectCategoryNavigation
        com.ixvaza.features.sale.cart.presentation: SaleCartViewModel
        com.ixvaza.features.sale.customAmount: CustomAmountsWithTaxesViewModel
        com.ixvaza.features.sale.wallet.implementation.presentation: SaleViewModel
        com.ixvaza.features.salePublic: SaleNavigation
        com.ixvaza.features.utils.chooseColorPublic: ChooseColorNavigation
        com.ixvaza.features.utils.imageSettingsPublic: ImageSettingsNavigation
        com.ixvaza.features.utils.permissions: PermissionChainer PermissionRequester
        com.ixvaza.featuretaponphonepublic: TapOnPhoneNavigation
        com.ixvaza.help.hub: HelpNavigation
        com.ixvaza.help.hub.viewModel: HelpViewModel WebViewHelpViewModel
        com.ixvaza.legacy: IPaymentFlowManager IUrlProfessionalAccount
        com.ixvaza.logger.context: LogContextFactory
        com.ixvaza.network.host: EditableHostProvider Environment HostFactory HostProvider
        com.ixvaza.onboarding.appOnboarding.presentation: AppOnboardingViewModel
        com.ixvaza.onboarding.biometric.hardware.navigation: OnBoardingBiometricHardwareNavigation
        com.ixvaza.onboarding.biometric.hardware.service: BiometricLoginService
        com.ixvaza.onboarding.biometric.hardware.util: BiometricUtil
        com.ixvaza.onboarding.internetconnection: ConnectionFinder ConnectionTimeout
        com.ixvaza.onboarding.internetconnection.viewmodel: ChipInstructiveViewModel InternetConnectionViewModel
        com.ixvaza.onboarding.otp.navigation: ValidateOTPNavigation
        com.ixvaza.onboarding.otp.presentation: OTPFailedViewModel ValidateOTPViewModel
        com.ixvaza.onboarding.recoverpassword: RecoverPasswordNavigation
        com.ixvaza.onboarding.recoverpassword.repository: RecoverPasswordRepository
        com.ixvaza.onboarding.recoverpassword.service: RecoverPasswordService
        com.ixvaza.onboarding.recoverpassword.viewmodel: RecoverPasswordSuccessViewModel RecoverPasswordViewModel
        com.ixvaza.onboardingAuthenticationServicePublic: AuthService
        com.ixvaza.onboardingLoginDataServicePublic: LoginDataService
        com.ixvaza.onboardingLoginLegacyRepositoryPublic: LegacyLoginRepository
        com.ixvaza.payments.additionaldata.cvvImplementation: VisibilityTimeout
        com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel: CvvViewModel
        com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel: InstallmentsViewModel
        com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel: NationalIdViewModel
        com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel: SignatureViewModel
        com.ixvaza.payments.external.webview.viewmodel: PaymentWebviewViewModel
        com.ixvaza.payments.receipt.landing.viewmodel: ReceiptLandingViewModel
        com.ixvaza.payments.receipt.send.viewmodel: SendReceiptViewModel
        com.ixvaza.payments.receipt.sendPublic: SendReceiptNavigation
        com.ixvaza.payments.receipt.share: ReceiptShareNavigation
        com.ixvaza.payments.receipt.share.repository: ReceiptShareRepository
        com.ixvaza.payments.receipt.share.service: ReceiptShareService
        com.ixvaza.payments.receipt.share.viewmodel: ReceiptShareViewModel
        com.ixvaza.payments.services.configuration.repository: AnnulmentConfigRepositoryApi PaymentConfigRepositoryApi RefundConfigRepositoryApi
        com.ixvaza.payments.services.confirmation.repository: AnnulmentConfirmationRepositoryApi PaymentConfirmationRepositoryApi RefundConfirmationRepositoryApi
        com.ixvaza.payments.services.installmentsImplementation.analytics: InstallmentsServiceEventLogger
        com.ixvaza.payments.services.installmentsImplementation.repository: InstallmentsRepository
        com.ixvaza.payments.transaction.core.configuration: Compilation
        com.ixvaza.payments.transaction.core.processor.gateway: GatewayTransactionDataHandler
        com.ixvaza.payments.transaction.core.service: GatewayCancelService GatewayRefundService GatewaySaleService
        com.ixvaza.payments.transaction.processor: TransactionProcessorFactory
        com.ixvaza.platformservices: PlatformServices
        com.ixvaza.platformservices.location: LocationProvider
        com.ixvaza.platformservices.printer.instructions: PrinterInstructionsNavigation
        com.ixvaza.platformservices.printer.instructions.viewmodel: PrinterInstructionsViewModel
        com.ixvaza.platformservices.printer.receipt: ReceiptPrinter
        com.ixvaza.profile.navigation: ProfileNavigation
        com.ixvaza.profile.viewmodel: ProfileViewModel
        com.ixvaza.reader.configuration: ReaderConfigurationBundleFinder
        com.ixvaza.reader.configuration.deserializer: ConfigurationBundleDeserializer
        com.ixvaza.reader.magicpos.configuration: MagicPosConfigurationFactory
        com.ixvaza.reader.magicpos.wrapper: MagicPosServiceWrapper
        com.ixvaza.reader.model.configuration: ReaderConfigurator
        com.ixvaza.reader.qpos.configuration: QposConfigurationFactory
        com.ixvaza.reader.qpos.hardware: IQposService QposPinTexts
        com.ixvaza.reader.qpos.wrapper: QposServiceWrapper
        com.ixvaza.reader.scanner.bluetooth: BluetoothScannerServiceFactory
        com.ixvaza.reader.scanner.bluetooth.scanner: BluetoothDeviceFilterPrefixFactory
        com.ixvaza.reader.service: ReadersService
        com.ixvaza.repository.account: AccountRepository
        com.ixvaza.repository.address: LocationRepository
        com.ixvaza.repository.cards: CardsRepository
        com.ixvaza.repository.clients: ClientsRepository
        com.ixvaza.repository.company: CompaniesRepository
        com.ixvaza.repository.core.disk: DiskIO
        com.ixvaza.repository.dalmeRa: DalmeRaRepository
        com.ixvaza.repository.deposits: DepositsRepository
        com.ixvaza.repository.financingcost: FinancingCostRepository
        com.ixvaza.repository.inventory: InventoryRepository
        com.ixvaza.repository.localsettings: LocalSettingsRepository
        com.ixvaza.repository.movements: MovementsRepository
        com.ixvaza.repository.operation: OperationsRepository
        com.ixvaza.repository.paymentButton: PaymentButtonRepository
        com.ixvaza.repository.paymentaccount: PaymentAccountRepository
        com.ixvaza.repository.role: RoleRepository
        com.ixvaza.repository.services: ServicesRepository
        com.ixvaza.repository.staff: StaffRepository
        com.ixvaza.repository.subsidiary: SubsidiaryRepository
        com.ixvaza.repository.tracking: TrackingRepository
        com.ixvaza.repository.user: UserRepository
        com.ixvaza.security.level.implementation.repository: BiometricCriticalOperationRepository BiometricsPhoneStore
        com.ixvaza.security.level.presentation: ContextDispatcherBuilder
        com.ixvaza.security.level.service: BiometricCriticalOperationsService BiometricsResolver
        com.ixvaza.selfManagment.ui.deposits.viewModel: DepositsUrlViewModel
        com.ixvaza.selfManagment.ui.lendings.viewmodel: LendingsViewModel
        com.ixvaza.selfManagment.ui.suppliersPayment.viewModel: SuppliersPaymentViewModel
        com.ixvaza.taponphone.ui.viewModel: TapOnPhoneViewModel
        com.ixvaza.terms_and_conditions: TermsAndConditionsNavigation TermsAndConditionsService
        com.ixvaza.terms_and_conditions.presentation: TermsAndConditionsViewModel
        com.ixvaza.terms_and_conditions.repository: TermsAndConditionsRepository
        com.model.ixvaza.config: AppConfiguration
        com.telvavel.ixvaza.core: HeaderInterceptor ServiceGenerator
        com.telvavel.ixvaza.core.sse: SSEInterceptor
        com.telvavel.ixvaza.deserializers.v2: MovementAmountDeserializer
        com.telvavel.ixvaza.logging: NetworkMessageLogger
        com.telvavel.ixvaza.responseAdapter: NetworkErrorApiHandler
        cvv: CvvInputViewModel
        dalmera: DalmeRaViewModel
        debitaccount: DebitAccountAdditionalDataViewModel
        delivery.cards: CardDeliveryViewModel
        feedback.viewmodel: LoginFeedbackViewModel
        financing.installments: InstallmentsViewModel2
        jalvono.viewmodel: JalvoNoViewModel
        java.lang: String
        java.util: List Map
        kotlinx.coroutines: CoroutineScope
        login: LoginPresenter
        lookup: CurrencyProvider
        main.view.home2: HomeViewModel
        money: MoneyConverter2
        navigation2: SignatureIntentFactory
        onboarding: OnboardingIntentProvider
        payments.servicepay: ServicePaymentViewModel
        paymenttypes: PaymentTypesSource
        plandetail: PlanDetailViewModel
        services: ServiceViewModel
        settings.payment_terms.payment_terms_list: PaymentTermsListViewModel
        signature: MaterialSignatureContract.Presenter
        staff.ui: RolesViewModel StaffFormViewModel StaffSubsidiariesViewModel
        subsidiary: SubsidiaryAccountViewModel
        toolbar: ToolbarConfiguration
        tracking: TrackingCodeViewModel
        velnelor: VelneLorViewModel
        wallet.home: WalletViewModel
    """

    /**
     * Fails with the list of every asked name that neither Koin defines, in the order the text
     * gives them.
     */
    @Test
    fun everyTypeTheAppAsksKoinForIsDefined() {
        // This call comes before the application exists. With LazyApplication ON, Robolectric
        // creates the Application and runs its onCreate only on the first getApplication call, so
        // this has to happen first to take part in that start.
        app.pointHostsOnCreate()
        // The result is discarded because the call is made only to create the application, whose
        // start loads the modules read below. Without it GlobalContext.get() throws, since Koin
        // has not been started.
        RuntimeEnvironment.getApplication()
        // For each Koin, every registered instance factory contributes its definition's primary
        // type and the extra types it is bound to. Names are put in dotted form because nested
        // classes carry '$' in their Java names, so SendReceiptMVP$Presenter becomes
        // SendReceiptMVP.Presenter, as asked writes it. Kotlin types are read through their Java
        // classes, so a definition of String or List shows up as java.lang.String or
        // java.util.List. koinApp!! throws NullPointerException if the payments context was never
        // started, and the set keeps a type bound by several definitions only once.
        val defined = listOf(GlobalContext.get(), PaymentsModuleKoinContext.koinApp!!.koin)
            .flatMap { it.instanceRegistry.instances.values }
            .flatMap { listOf(it.beanDefinition.primaryType) + it.beanDefinition.secondaryTypes }
            .map { it.java.name.replace('$', '.') }.toSet()
        // Each non-blank line is split on ':' into a package and its type names. Only the first
        // two parts are used, and a line without ':' would throw on destructuring. Matching is
        // exact, so a type listed under the wrong package counts as missing even if it is defined
        // elsewhere, and a type repeated in several packages, such as CardsViewModel, is checked
        // once for each package.
        val missing = asked.lines().filter { it.isNotBlank() }.flatMap { line ->
            val (pkg, types) = line.split(":")
            // Trimming removes the text block's indentation. Types must be separated by single
            // spaces, because a double space yields an empty type and a name ending in '.', which
            // is always missing. For example, 'app.cardpin: PinChangeViewModel
            // PinRequestViewModel' becomes app.cardpin.PinChangeViewModel and
            // app.cardpin.PinRequestViewModel.
            types.trim().split(" ").map { "${pkg.trim()}.$it" }
        }.filter { it !in defined }
        // Comparing against an empty list, rather than asserting emptiness, puts the missing names
        // in the failure message.
        assertEquals(emptyList<String>(), missing)
    }
}
