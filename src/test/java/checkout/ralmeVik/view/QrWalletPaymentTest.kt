/*
 * Tests the QR wallet view model that Koin builds from four parameters, with the merchant's static
 * QR. BackendClient answers the HTTP calls, and Koin serves the service generator, auth, location
 * and analytics. The LiveData values are observed with a lifecycle owner that is always resumed,
 * and waitFor polls them while running the main looper. The test first waits for the QR URL, then
 * has the backend record a payment of the cart total. It then asks the view model to check it and
 * waits for the success event.
 */
package checkout.ralmeVik.view

import android.app.Application
import android.content.res.Resources
import android.location.Location
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.di4.repositoryModule
import app.ralmevik.RalmeVikViewModel
import app.viewmodel.ViewModelModules
import checkout.ralmeVik.model.QrSuccessData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.platformservices.location.LocationProviderConfiguration
import com.ixvaza.platformservices.location.LocationRequest
import com.ixvaza.platformservices.location.LocationResult
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.QrTransactionalData
import com.model.ixvaza.model.RalmeVikConfig
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.deserializers.QrTransactionalDataDeserializer
import config.TransactionConfiguration
import gson.adapters.TypeAdapterRegistration
import invoicing.SubsidiaryFacturator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rounding.MoneyRounder
import testing.BackendClient
import testing.CountingAuthService
import testing.InstantTasks
import java.lang.reflect.Proxy

/**
 * The QR wallet payment screen (QrPaymentWalletFragment's view model, as Koin builds it from the
 * screen's arguments) with the merchant's static QR: it shows the QR the backend gives, and once a
 * buyer has paid it the payment is registered for the cart's total and the screen moves on to the
 * success with that operation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrWalletPaymentTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Created anew in start for each test and stopped in stop.
     */
    private lateinit var client: BackendClient
    private val pesos = MaterialCurrency("032", "$")

    /**
     * The registry is set to RESUMED when created, so observers are active at once and LiveData
     * delivers values without any screen.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Only getLocation answers, passing a null location. Every other member throws
     * IllegalStateException, so a flow that reached one would fail the test at that point.
     */
    private val device = object : LocationProvider {
        override val currentLocation: LocationRequest get() = error("not asked")
        override fun getCurrentLocation(callback: (result: LocationResult) -> Unit) = error("not asked")
        override val lastKnownLocation: LocationRequest get() = error("not asked")
        override val lastKnownOrCurrentLocation: LocationRequest get() = error("not asked")
        override fun getLocation(onSuccess: (location: Location?) -> Unit) = onSuccess(null)
        override fun requestLocationUpdates(config: LocationProviderConfiguration): LocationRequest = error("not asked")
    }

    /**
     * A dynamic proxy in which every AnalyticsLogger call returns null.
     */
    private val analytics = Proxy.newProxyInstance(AnalyticsLogger::class.java.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, _, _ -> null } as AnalyticsLogger

    @Before
    fun start() {
        // The client's Gson gets the QrTransactionalData deserializer, so backend replies parse as
        // the app parses them.
        client = BackendClient(listOf(TypeAdapterRegistration(object : TypeToken<QrTransactionalData>() {}.type, QrTransactionalDataDeserializer())))
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The view model modules plus the repositories and the test definitions. The view
            // model's service calls go through client.generator.
            modules(ViewModelModules.module, repositoryModule, module {
                factory<Resources> { RuntimeEnvironment.getApplication().resources }
                single<ServiceGenerator> { client.generator }
                factory { MoneyRounder.create(MoneyRounder.RoundingType.DEFAULT) }
                single<AuthService> { CountingAuthService() }
                single<LocationProvider> { device }
                single<AnalyticsLogger> { analytics }
                single { AppConfiguration.Builder().apply { transactionConfiguration = TransactionConfiguration.Builder().build() }.build() }
            })
        }
    }

    @After
    fun stop() {
        // Koin is stopped before the backend client, so nothing resolved from Koin is still in use
        // when the client stops.
        stopKoin()
        client.stop()
    }

    /**
     * Up to 200 rounds. Each round idles the main looper and returns the first non-null value,
     * then sleeps 25 ms; after about 5 seconds of sleeps it fails with an error.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no llegó")
    }

    @Test
    fun aPaidStaticQrEndsInTheSuccessOfTheCartTotal() {
        client.logIn()
        // Merchant settings parsed from JSON: a selected currency and an empty currency list.
        val merchant = Gson().fromJson(
            """{"identification":{"id":1,"name":"Almacén Ana"},"currencies":[],"selectedCurrency":{"isoCode":{"numeric":"032","alphabetic":"ARS"},"symbol":"$","name_es":"","name_en":"","exchangeRate":1.0,"exponent":"TWO"}}""",
            MerchantSettings::class.java
        )
        // The session's id is the backend merchant's id, which the QR code below is built from.
        val loginData = MaterialLoginData(AppConfig(false), merchant,
            UserSession(client.merchant.id, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()))
        val cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(10.5, pesos))) }

        // The parameter order (login data, cart, facturator, wallet kind) must match the order the
        // view model's Koin definition reads them in.
        val screen = getKoin().get<RalmeVikViewModel> {
            parametersOf(loginData, cart, SubsidiaryFacturator(merchant), RalmeVikConfig.WalletKind.STATIC)
        }
        // The observers are empty, but observing makes these LiveData active, which derived
        // LiveData need before .value is set.
        screen.title.observe(owner) { }
        screen.staticQrVisible.observe(owner) { }
        var success: QrSuccessData? = null
        screen.paymentSuccessEvent.observe(owner) { success = it }

        val qr = waitFor { screen.title.value }
        // For example, merchant id 42 gives the backend URL followed by "qr/QR00000042.png".
        assertEquals("${client.backend.url}qr/QR%08d.png".format(client.merchant.id), qr)
        assertEquals(true, screen.staticQrVisible.value)

        // The backend records a payment of 10.5 on the same QR code, the cart total.
        client.backend.payQr("QR%08d".format(client.merchant.id), 10.5)
        // The view model now checks the backend for that payment, and a match sets the success
        // event.
        screen.performScannedPayment()

        val paid = waitFor { success }
        // ammount is the field name as declared on QrSuccessData.
        assertEquals(10.5, paid.ammount.amountOrZero, 0.001)
        // The operation id the backend returned for the recorded payment.
        assertEquals("1", paid.operationId)
    }
}
