/*
 * Assembles the app's whole Koin dependency graph in one call. Core modules from this package and
 * elsewhere are chained with the modules of many feature providers into one mutable list. The Qpos
 * and MagicPos reader installers then act on that list, and the result is loaded into the
 * already-started Koin context. JSON support takes a side path: features hand over Gson adapter
 * and deserializer groups, ApiModule.createModule folds them into one module, and that module
 * joins the same list. Feature init hooks run only after loading, so the required order is build,
 * install, load, then init.
 */
package app.di4

import app.external.ExternalModule
import app.di2.AppModules as PluginModulesProvider
import app.viewmodel.ViewModelModules
import com.telvavel.ixvaza.deserializers.AccountInfoGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.QrSupplementaryInfoGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.SubsidiaryAccountGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.ThirdPartyAccountGsonAdapterDeclarations
import com.telvavel.ixvaza.koin.CapabilityModuleProvider
import com.telvavel.ixvaza.koin.CloseAccountModuleProvider
import com.telvavel.ixvaza.koinDI.apiClientModule
import com.ixvaza.appReview.di.AppReviewModuleProvider
import com.ixvaza.attestation.di.AttestationModuleProvider
import com.ixvaza.attestationPublic.model.config.AttestationConfiguration
import com.ixvaza.config.appsFlyerDevKey
import com.ixvaza.config.configurationModule
import com.ixvaza.config.legacyModule
import com.ixvaza.core.analytics.wiring.AnalyticsLoggerProvider
import com.ixvaza.crashLoggerImplementation.di.CrashLoggerImplementationModuleProvider
import com.ixvaza.crm.livechat.di.ChatModuleProvider
import com.ixvaza.feature.biometric.config.Biometric
import com.ixvaza.feature.notificationManager.koin.NotificationManagerModulesProvider
import com.ixvaza.feature.pushNotificationFirebase.di.PushNotificationFirebaseModulesProvider
import com.ixvaza.featureActivationCode.koin.ActivationCodeModulesProvider
import com.ixvaza.featureAnalyticsDynamicLinksFirebase.di.AnalyticsDynamicLinksFirebaseModuleProvider
import com.ixvaza.featureAnalyticsWebviewEventsFirebase.di.AnalyticsWebViewEventsFirebaseModuleProvider
import com.ixvaza.featureTormeNex.di.FeatureTormeNexModuleProvider
import com.ixvaza.featureCommissionsWebview.di.CommissionsWebViewModuleProvider
import com.ixvaza.featureOnboardingRegistration.di.OnboardingRegistrationModuleProvider
import com.ixvaza.featurePaymentWithId.koin.PaymentWitIdModulesProvider
import com.ixvaza.featureReaderConfig.di.ReaderConfigurationModuleProvider
import com.ixvaza.featureRechargesPaymentWebview.di.FeatureRechargesPaymentWebViewModuleProvider
import com.ixvaza.featureSocialTip.di.SocialTipModuleProvider
import com.ixvaza.featureTermsAndConditions.koin.TermsAndConditionsModulesProvider
import com.ixvaza.featureUserData.di.UserDataModuleProvider
import com.ixvaza.featureVoucherConfig.di.VoucherConfigModuleProvider
import com.ixvaza.featureWelcome.di.WelcomeModuleProvider
import com.ixvaza.features.inventory.createEditProduct.di.CreateEditProductModuleProvider
import com.ixvaza.features.inventory.selectCategory.di.SelectCategoryModuleProvider
import com.ixvaza.features.sale.cart.di.SaleCartModuleProvider
import com.ixvaza.features.sale.customAmount.di.CustomAmountModuleProvider
import com.ixvaza.features.sale.wallet.implementation.di.SaleWalletModuleProvider
import com.ixvaza.features.utils.chooseColor.di.ChooseColorModuleProvider
import com.ixvaza.features.utils.imageSettings.di.ImageSettingsModuleProvider
import com.ixvaza.features.utils.permissions.di.PermissionModuleProvider
import com.ixvaza.flipper.di.FlipperModuleProvider
import com.ixvaza.help.hub.di.HelpModuleProvider
import com.ixvaza.logger.wiring.LoggerProvider
import com.ixvaza.onboarding.appOnboarding.di.AppOnboardingModuleProvider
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
import com.ixvaza.payments.external.webview.di.PaymentExternalModuleProvider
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
import com.ixvaza.platformservices.printer.instructions.di.PrinterInstructionsModuleProvider
import com.ixvaza.profile.di.ProfileModuleProvider
import com.ixvaza.reader.magicpos.MagicPosModuleFactory
import com.ixvaza.reader.qpos.QposModuleFactory
import com.ixvaza.security.level.implementation.di.SecurityLevelModuleProvider
import com.ixvaza.selfManagment.di.SelfManagmentModuleProvider
import com.ixvaza.taponphone.koin.TapOnPhoneModulesProvider
import com.ixvaza.terms_and_conditions.di.TermsAndConditionsModuleProvider
import org.koin.core.context.loadKoinModules

/**
 * Holds no fields, so every call to initModules rebuilds the list and asks every provider again.
 * Nothing here records whether loading has already happened.
 */
object AppModules {

    /**
     * Every operand of the chain is evaluated eagerly, left to right, while the expression is
     * built. Property getters such as modules and deserializers, calls such as getModules(), and
     * ApiModule.createModule all run at this point, before anything reaches Koin; only the joining
     * waits for toMutableList. A provider whose getter has side effects runs them here, and an
     * exception from any operand leaves the method before any module is loaded.
     */
    fun initModules() {
        // The fixed core modules are turned into a sequence and joined with each provider's
        // modules; toMutableList runs the whole chain once and yields one flat list of modules. When two
        // modules bind the same type, Koin's override rules decide which binding wins, so keep the
        // order deliberate. ApiModule.createModule receives the Gson adapter and deserializer
        // groups from many features and builds a single API module from them, so a feature whose
        // JSON needs custom adapters must add its group to that inner list as well as its modules
        // to the outer chain.
        val modules = (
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

        // The installer receives the live mutable list, not a copy, so any change it makes to it
        // becomes part of what Koin loads. Changes made to the list after the copy taken below are
        // not loaded.
        QposModuleFactory.createModuleInstaller().install(modules)
        // Runs second, so it sees the list with any change the Qpos installer made. If both
        // installers append bindings for the same type, swapping these two lines changes which one
        // comes later in the list when Koin applies its override rules.
        MagicPosModuleFactory.createModuleInstaller().install(modules)

        // toList copies the list at this moment, so Koin gets exactly what was built and installed
        // above. loadKoinModules adds to the global Koin context and needs startKoin to have run
        // already; otherwise Koin throws IllegalStateException. initModules must therefore be
        // called from code that runs after Koin is started.
        loadKoinModules(modules.toList())
        // FeatureModules also supplied modules and deserializer providers to the chain above. This
        // call sits after loading, so any definition it looks up from Koin is already registered.
        FeatureModules.initModuleProviders()

        // Biometric gave only deserializers to the API module above, not modules of its own. Its
        // init, like the calls below, comes after loading so that container lookups it makes can
        // resolve.
        Biometric.init()
        // BiometricHardwareFeature contributes nothing to the list above and is reached only
        // through this init call.
        BiometricHardwareFeature.init()

        // OTPModuleProvider adds no module to the list either. Its init stays with the other hooks
        // after loadKoinModules.
        OTPModuleProvider.init()

        // TermsAndConditionsModuleProvider is imported from a different package than
        // TermsAndConditionsModulesProvider, whose modules and deserializers are in the lists
        // above. This one is only initialised here.
        TermsAndConditionsModuleProvider.init()
    }
}
