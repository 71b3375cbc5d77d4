package app.di4

import android.app.Application
import app.di2.AppModules as PluginModulesProvider
import app.external.ExternalModule
import app.viewmodel.ViewModelModules
import com.ixvaza.config.legacyModule
import com.ixvaza.featureWelcome.di.WelcomeModuleProvider
import com.ixvaza.payments.external.webview.di.PaymentExternalModuleProvider
import com.ixvaza.ApplicationKoinModule
import com.ixvaza.appReview.di.AppReviewModuleProvider
import com.ixvaza.attestation.di.AttestationModuleProvider
import com.ixvaza.attestationPublic.model.config.AttestationConfiguration
import com.ixvaza.config.appsFlyerDevKey
import com.ixvaza.config.configurationModule
import com.ixvaza.core.analytics.wiring.AnalyticsLoggerProvider
import com.ixvaza.core.system.information.android.di.AndroidSystemInformationModuleProvider
import com.ixvaza.cps.logger.koinDi.LoggerModulesProvider
import com.ixvaza.crashLoggerImplementation.di.CrashLoggerImplementationModuleProvider
import com.ixvaza.crm.livechat.di.ChatModuleProvider
import com.ixvaza.feature.biometric.config.Biometric
import com.ixvaza.feature.notificationManager.koin.NotificationManagerModulesProvider
import com.ixvaza.feature.pushNotificationFirebase.di.PushNotificationFirebaseModulesProvider
import com.ixvaza.featureActivationCode.koin.ActivationCodeModulesProvider
import com.ixvaza.featureAnalyticsDynamicLinksFirebase.di.AnalyticsDynamicLinksFirebaseModuleProvider
import com.ixvaza.featureAnalyticsWebviewEventsFirebase.di.AnalyticsWebViewEventsFirebaseModuleProvider
import com.ixvaza.featureCommissionsWebview.di.CommissionsWebViewModuleProvider
import com.ixvaza.featureOnboardingRegistration.di.OnboardingRegistrationModuleProvider
import com.ixvaza.featurePaymentWithId.koin.PaymentWitIdModulesProvider
import com.ixvaza.featureReaderConfig.di.ReaderConfigurationModuleProvider
import com.ixvaza.featureRechargesPaymentWebview.di.FeatureRechargesPaymentWebViewModuleProvider
import com.ixvaza.featureSocialTip.di.SocialTipModuleProvider
import com.ixvaza.featureTermsAndConditions.koin.TermsAndConditionsModulesProvider
import com.ixvaza.featureTormeNex.di.FeatureTormeNexModuleProvider
import com.ixvaza.featureUserData.di.UserDataModuleProvider
import com.ixvaza.featureVoucherConfig.di.VoucherConfigModuleProvider
import com.ixvaza.features.bankAccountSetup.di.BankAccountSetupModuleProvider
import com.ixvaza.features.inventory.createEditProduct.di.CreateEditProductModuleProvider
import com.ixvaza.features.inventory.selectCategory.di.SelectCategoryModuleProvider
import com.ixvaza.features.sale.cart.di.SaleCartModuleProvider
import com.ixvaza.features.sale.customAmount.di.CustomAmountModuleProvider
import com.ixvaza.features.sale.classic.implementationTabsBottom.di.SaleClassicModuleProvider
import com.ixvaza.features.sale.wallet.implementation.di.SaleWalletModuleProvider
import com.ixvaza.features.utils.chooseColor.di.ChooseColorModuleProvider
import com.ixvaza.features.utils.imageSettings.di.ImageSettingsModuleProvider
import com.ixvaza.features.utils.permissions.di.PermissionModuleProvider
import com.ixvaza.flipper.di.FlipperModuleProvider
import com.ixvaza.help.hub.di.HelpModuleProvider
import com.ixvaza.logger.wiring.LoggerProvider
import com.ixvaza.onboarding.appOnboarding.di.AppOnboardingModuleProvider
import com.ixvaza.onboarding.authentication.service.implementation.di.AuthenticationServiceModuleProvider
import com.ixvaza.onboarding.biometric.hardware.config.BiometricHardwareFeature
import com.ixvaza.onboarding.internetconnection.di.OnBoardingInternetConnectionModuleProvider
import com.ixvaza.onboarding.otp.di.OTPModuleProvider
import com.ixvaza.onboarding.recoverpassword.di.RecoverPasswordModuleProvider
import com.ixvaza.onboardingLoginDataServiceImplementation.di.OnboardingLoginDataServiceImplementationModuleProvider
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.di.OnboardingLoginLegacyRepositoryImplementationModuleProvider
import com.ixvaza.payments.additionaldata.cvvImplementation.di.CvvModuleProvider
import com.ixvaza.payments.additionaldata.installmentsImplementation.di.InstallmentsModuleProvider
import com.ixvaza.payments.additionaldata.nationalIdImplementation.di.NationalIdModuleProvider
import com.ixvaza.payments.additionaldata.signatureImplementation.di.SignatureModuleProvider
import com.ixvaza.payments.methods.di.PaymentMethodsModuleProvider
import com.ixvaza.payments.receipt.landing.di.ReceiptLandingModuleProvider
import com.ixvaza.payments.receipt.send.di.SendReceiptModuleProvider
import com.ixvaza.payments.receipt.share.di.ReceiptShareModuleProvider
import com.ixvaza.payments.services.bin.di.BinModuleProvider
import com.ixvaza.payments.services.configuration.di.TransactionConfigurationModuleProvider
import com.ixvaza.payments.services.confirmation.di.TransactionConfirmationModuleProvider
import com.ixvaza.payments.services.installmentsImplementation.di.InstallmentsServiceModuleProvider
import com.ixvaza.payments.services.sales.di.SalesModuleProvider
import com.ixvaza.payments.services.transaction.start.di.TransactionStartModuleProvider
import com.ixvaza.payments.withpos.di.TransactionWithPosModuleProvider
import com.ixvaza.platform.PlatformDeserializersProvider
import com.ixvaza.platformConfigurationModule
import com.ixvaza.platformservices.di.PlatformServicesModuleProvider
import com.ixvaza.platformservices.printer.instructions.di.PrinterInstructionsModuleProvider
import com.ixvaza.platformservices.printer.receipt.di.ReceiptImageModuleProvider
import com.ixvaza.profile.di.ProfileModuleProvider
import com.ixvaza.reader.magicpos.MagicPosModuleFactory
import com.ixvaza.reader.qpos.QposModuleFactory
import com.ixvaza.security.level.implementation.di.SecurityLevelModuleProvider
import com.ixvaza.selfManagment.di.SelfManagmentModuleProvider
import com.ixvaza.taponphone.koin.TapOnPhoneModulesProvider
import com.ixvaza.terms_and_conditions.di.TermsAndConditionsModuleProvider
import com.telvavel.ixvaza.deserializers.AccountInfoGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.QrSupplementaryInfoGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.SubsidiaryAccountGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.ThirdPartyAccountGsonAdapterDeclarations
import com.telvavel.ixvaza.koin.CapabilityModuleProvider
import com.telvavel.ixvaza.koin.CloseAccountModuleProvider
import com.telvavel.ixvaza.koinDI.apiClientModule
import app.config.OnBoardingConfiguration
import com.ixvaza.core.security.integrityverifier.service.SecureService
import com.ixvaza.core.system.informationPublic.SystemInformation
import com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic.DynamicLinkHandler
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.ixvaza.model.configurations.ReaderModuleConfiguration
import com.ixvaza.network.host.Environment
import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation
import com.ixvaza.platformservices.PlatformServices
import com.ixvaza.terms_and_conditions.TermsAndConditionsNavigation
import com.model.ixvaza.config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start's Koin graph: the lists of KoinInitializer and AppModules.initModules in their order,
 * joined and loaded as they are, then the initialisers that follow the load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartModulesTest {

    private val koinInitializerModules: List<Module> =
        listOf(ApplicationKoinModule.module, platformConfigurationModule) +
                TransactionWithPosModuleProvider.getModules() +
                PlatformServicesModuleProvider.getModules() +
                ReceiptImageModuleProvider.modules +
                SaleClassicModuleProvider.getModules() +
                AuthenticationServiceModuleProvider.modules +
                AndroidSystemInformationModuleProvider.getModules("1.5.11", 52, "com.example.mpos", false) +
                LoggerModulesProvider.getModules() +
                BankAccountSetupModuleProvider.getModules() +
                PlatformDeserializersProvider.getModule(listOf(AuthenticationServiceModuleProvider.gsonAdapterAppliers))

    private lateinit var modules: MutableList<Module>

    @Before
    fun start() {
        modules = (
            koinInitializerModules +
            mutableListOf(
                appModule,
                AppModule2.module,
                CommonModule.module,
                repositoryModule,
                appModules2,
                ExternalModule.module,
                apiClientModule,
                configurationModule,
                AccountModule.module,
                legacyModule,
                appsFlyerDevKey,
                NavigationModule
            ).asSequence() +
                ViewModelModules.module +
                wallet.di.WalletModule.module +
                app.deposit.transfer.TransferModule.module +
                PaymentWitIdModulesProvider.modules +
                ReaderConfigurationModuleProvider.modules +
                TermsAndConditionsModulesProvider.modules +
                ActivationCodeModulesProvider.modules +
                TapOnPhoneModulesProvider.modules +
                FeatureModules.modules +
                SelfManagmentModuleProvider.getModules() +
                di.ModulesProvider.modules +
                PushNotificationFirebaseModulesProvider.modules +
                FlipperModuleProvider.modules +
                FeatureTormeNexModuleProvider.getModules() +
                ApiModule.createModule(
                    listOf(
                        PaymentWitIdModulesProvider.deserializers,
                        ReaderConfigurationModuleProvider.deserializers,
                        TermsAndConditionsModulesProvider.deserializers,
                        ActivationCodeModulesProvider.deserializers,
                        TapOnPhoneModulesProvider.deserializers,
                        FeatureModules.providers,
                        SubsidiaryAccountGsonAdapterDeclarations.gsonAdapterAppliers,
                        FeatureTormeNexModuleProvider.getGsonAdapterAppliers(),
                        SelfManagmentModuleProvider.getDeserializers(),
                        PushNotificationFirebaseModulesProvider.deserializers,
                        Biometric.deserializers,
                        CapabilityModuleProvider.deserializers,
                        ThirdPartyAccountGsonAdapterDeclarations.getGsonAdapterAppliers(),
                        UserDataModuleProvider.deserializers,
                        AccountInfoGsonAdapterDeclarations.getDeserializers(),
                        VoucherConfigModuleProvider.deserializers,
                        PluginModulesProvider.plugins,
                        QrSupplementaryInfoGsonAdapterDeclarations.getDeserializers(),
                        SocialTipModuleProvider.deserializers,
                        CloseAccountModuleProvider.deserializers,
                    )
                ) +
                AttestationModuleProvider.getModules("", AttestationConfiguration(3)) +
                FeatureRechargesPaymentWebViewModuleProvider.modules +
                CommissionsWebViewModuleProvider.modules +
                AppOnboardingModuleProvider.modules +
                RecoverPasswordModuleProvider.modules +
                PrinterInstructionsModuleProvider.modules +
                OnBoardingInternetConnectionModuleProvider.modules +
                OnboardingRegistrationModuleProvider.modules +
                NotificationManagerModulesProvider.modules +
                AnalyticsLoggerProvider.getModules() +
                AppReviewModuleProvider.modules +
                AnalyticsDynamicLinksFirebaseModuleProvider.modules +
                FeatureTormeNexModuleProvider.getModules() +
                OnboardingLoginDataServiceImplementationModuleProvider.modules +
                WelcomeModuleProvider.modules +
                login2.di.loginModule +
                AnalyticsWebViewEventsFirebaseModuleProvider.modules +
                ReceiptShareModuleProvider.getModules() +
                VoucherConfigModuleProvider.modules +
                PluginModulesProvider.modules +
                PaymentMethodsModuleProvider.modules +
                PaymentExternalModuleProvider.getModules() +
                SalesModuleProvider.getModules() +
                TransactionConfirmationModuleProvider.modules +
                TransactionStartModuleProvider.modules +
                OnboardingLoginLegacyRepositoryImplementationModuleProvider.modules +
                ReceiptLandingModuleProvider.modules +
                CvvModuleProvider.modules +
                SignatureModuleProvider.modules +
                NationalIdModuleProvider.getModules() +
                SendReceiptModuleProvider.getModules() +
                InstallmentsModuleProvider.modules +
                InstallmentsServiceModuleProvider.getModules() +
                TransactionConfigurationModuleProvider.modules +
                SelectCategoryModuleProvider.modules +
                ImageSettingsModuleProvider.modules +
                ChooseColorModuleProvider.modules +
                PermissionModuleProvider.modules +
                CreateEditProductModuleProvider.modules +
                SaleWalletModuleProvider.modules +
                SaleCartModuleProvider.modules +
                CustomAmountModuleProvider.modules +
                UserDataModuleProvider.modules +
                OnboardingLoginLegacyRepositoryImplementationModuleProvider.modules +
                SecurityLevelModuleProvider.modules +
                HelpModuleProvider.modules +
                CrashLoggerImplementationModuleProvider.modules +
                ProfileModuleProvider.modules +
                ChatModuleProvider.getModules("", "", "", "") +
                LoggerProvider.modules +
                SocialTipModuleProvider.modules +
                BinModuleProvider.getModules()
            ).toMutableList()
        QposModuleFactory.createModuleInstaller().install(modules)
        MagicPosModuleFactory.createModuleInstaller().install(modules)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(modules.toList())
        }
        FeatureModules.initModuleProviders()
        Biometric.init()
        BiometricHardwareFeature.init()
        OTPModuleProvider.init()
        TermsAndConditionsModuleProvider.init()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun `what the splash checks and hands on to resolves`() {
        val koin = GlobalContext.get()
        assertEquals(Environment.PROD, koin.get<Environment>())
        assertTrue(koin.get<OnBoardingConfiguration>().hasWelcomeView)
        koin.get<PlatformServices>()
        koin.get<SystemInformation>()
        koin.get<AppConfiguration>()
        koin.get<DynamicLinkHandler>()
        koin.get<TermsAndConditionNavigation>()
        koin.get<TermsAndConditionsNavigation>()
        koin.get<OnBoardingBiometricHardwareNavigation>()
        koin.get<BankAccountSetupNavigation>()
    }

    @Test
    fun `the reader installers add the readers' modules to the list`() {
        val readers = GlobalContext.get().get<ReaderModuleConfiguration>().readerModuleInstallers
        assertEquals(2, readers.size)
        val before = modules.size
        readers.forEach { it.install(modules) }
        assertEquals(before + 2, modules.size)
    }
}
