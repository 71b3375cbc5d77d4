/*
 * Starts application-wide services from one init(context) call. Each collaborator is a Lazy from
 * Injector, so nothing is resolved until init or one of its helpers reads .value. init runs a
 * fixed sequence: legacy constants and Firebase, then Flipper, the static service generator, cloud
 * messaging, analytics with the NFC user property, the currency and tax repositories, and finally
 * payments, which consumes most of the injected fields.
 */
package com.ixvaza.model

import android.content.Context
import values.ValueFactory
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.core.analytics.analytics_public.AnalyticsInitializer
import com.ixvaza.core.analytics.analytics_public.AnalyticsUserPropertySetter
import com.ixvaza.core.analytics.analytics_public.events.CustomUserProperty
import com.ixvaza.cps.logger.Logger
import com.ixvaza.featurePushnotificationIndigitallPublic.service.CloudMessagingIndigitallService
import com.ixvaza.flipper.FlipperInitializer
import com.ixvaza.legacy.LegacyConstants
import com.ixvaza.model.configurations.PluginModuleConfiguration
import com.ixvaza.model.configurations.ReaderModuleConfiguration
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import com.ixvaza.payments.transaction.core.configuration.ApiConfiguration
import com.ixvaza.payments.transaction.core.configuration.PaymentsConfiguration
import com.ixvaza.payments.transaction.core.configuration.PaymentsModule
import app.di.Injector
import model.DefaultCurrencyProvider
import model.TaxSettingsRepository
import app.nfc.NfcChecker
import okhttp3.Authenticator
import com.google.firebase.FirebaseApp

class AbstractApp {
    private var analyticsUserPropertySetter: Lazy<AnalyticsUserPropertySetter> = Injector.injectLazy(
        AnalyticsUserPropertySetter::class.java
    )
    private var logger: Lazy<Logger> = Injector.injectLazy(Logger::class.java)
    private var nfcSupport: Lazy<NfcChecker> = Injector.injectLazy(NfcChecker::class.java)
    private val readerModuleConfiguration: Lazy<ReaderModuleConfiguration> = Injector.injectLazy(
        ReaderModuleConfiguration::class.java
    )

    private val pluginModuleConfiguration: Lazy<PluginModuleConfiguration> = Injector.injectLazy(
        PluginModuleConfiguration::class.java
    )

    /**
     * The trailing lambda hands ValueFactory.of(HostsType.PaymentSdk) to the injector lookup;
     * initPayments reads only the host field of the provided host.
     */
    private val hostProvider: Lazy<HostProvider> = Injector.injectLazy(HostProvider::class.java, null) {
        ValueFactory.of(HostsType.PaymentSdk)
    }

    private val authenticator: Lazy<Authenticator> = Injector.injectLazy(Authenticator::class.java)


    private val serviceGenerator: Lazy<ServiceGenerator> = Injector.injectLazy(ServiceGenerator::class.java, null)

    companion object

    /**
     * Copies the resolved generator into ApiClientModule's shared field; init does this before
     * cloud messaging, analytics and payments start.
     */
    private fun configureServiceGenerator() {
        ApiClientModule.serviceGenerator = serviceGenerator.value
    }

    private fun initFlipper(context: Context) {
        val flipperInitializer: Lazy<FlipperInitializer> = Injector.injectLazy(FlipperInitializer::class.java, null)
        flipperInitializer.value.initialize(context)
    }

    /**
     * Sends whether the device reports NFC under the "NFC" property; for example, a device without
     * NFC sends CustomUserProperty("NFC", "No").
     */
    private fun setNfcUserProperty() {
        analyticsUserPropertySetter.value.setUserProperty(
            CustomUserProperty(
                "NFC",
                if (nfcSupport.value.isNfcAvailable()) "Yes" else "No"
            )
        )
    }

    private fun initAnalytics() {
        val analytics: Lazy<AnalyticsInitializer> = Injector.injectLazy(AnalyticsInitializer::class.java)
        analytics.value.initialize()
    }

    /**
     * Builds the payments configuration from the plugin installers, the application context rather
     * than the passed one, the reader installers, the injected logger and an API configuration
     * carrying the authenticator and resolved host; logger, authenticator and hostProvider are
     * first resolved here.
     */
    private fun initPayments(context: Context) {

        PaymentsModule.init(
            PaymentsConfiguration.Builder()
                .pluginInstallers(pluginModuleConfiguration.value.pluginModuleInstaller)
                .build(
                    context.applicationContext,
                    readerModuleConfiguration.value.readerModuleInstallers,
                    logger = logger.value,
                    false,
                    ApiConfiguration.Builder()
                        .setAuthenticator(authenticator.value)
                        .build(hostProvider.value.provideHost().host)
                )
        )
    }

    private fun initCloudMessaging() {
        val cloudService: Lazy<CloudMessagingIndigitallService> = Injector.injectLazy(
            CloudMessagingIndigitallService::class.java, null
        )

        cloudService.value.initFCMIndigitall()
    }

    /**
     * The Firebase app is created before any Lazy field is resolved, and payments start last,
     * after the currency and tax repositories are initialized with the same context.
     */
    fun init(context: Context) {
        LegacyConstants.init("openpay")
        FirebaseApp.initializeApp(context)
        initFlipper(context)
        configureServiceGenerator()
        initCloudMessaging()
        initAnalytics()
        setNfcUserProperty()
        DefaultCurrencyProvider.getInstance().init(context)
        TaxSettingsRepository.getInstance().init(context)
        initPayments(context = context)
    }
}
