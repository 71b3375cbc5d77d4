/*
 * Pays a bill from the balance against the BackendClient's backend, then checks the
 * ShareReceiptViewModel built for that payment. Before each test, Koin is started with the view
 * model and repository modules and with test bindings that send repository traffic through the
 * client's ServiceGenerator; after each test, Koin is stopped. The test makes real calls with the
 * merchant's token to create a balance, activate the company and pay a bill. It then builds the
 * model objects around the returned operation id, resolves the view model from Koin, and observes
 * its LiveData through an owner held at RESUMED.
 */
package mitaVan.view

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.config.ReceiptSharingConfiguration
import app.di4.repositoryModule
import app.payment3.CompanyPaymentType
import app.payment3.PaymentConstraints
import app.payment3.ServiceList
import app.payments.ShareReceiptViewModel
import app.viewmodel.ViewModelModules
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.mitaVan.model.ServicesCompany
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.core.ServiceGenerator
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.annotation.Config
import rounding.MoneyRounder
import testing.BackendClient
import testing.CountingAuthService
import testing.InstantTasks

/**
 * The success summary of a bill paid from the balance (CompanySuccessSummaryFragment's view model,
 * as Koin builds it from the screen's arguments): it shows the service's summary and, once its
 * exit animation ends, hands the paid operation on to the email receipt step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompanySuccessSummaryTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Created fresh in start() so each test has its own backend and logged-in merchant; stop()
     * shuts it down.
     */
    private lateinit var client: BackendClient
    private val pesos = MaterialCurrency("032", "$")
    /**
     * Used only by call(), so these direct backend requests bypass the Koin graph and its
     * ServiceGenerator.
     */
    private val http = OkHttpClient()

    /**
     * The registry is set to RESUMED and never changed, so every observe() call counts as active
     * at once. Any LiveData value already set is delivered during the observe call itself.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun start() {
        client = BackendClient()
        // startKoin fails while another Koin context is running, which is why stop() must call
        // stopKoin after every test.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(ViewModelModules.module, repositoryModule, module {
                factory<Resources> { RuntimeEnvironment.getApplication().resources }
                // Binding the current client's generator as a single makes the repositories the
                // view model resolves reach this test's backend.
                single<ServiceGenerator> { client.generator }
                factory { MoneyRounder.create(MoneyRounder.RoundingType.DEFAULT) }
                single<AuthService> { CountingAuthService() }
                single { ReceiptSharingConfiguration() }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        client.stop()
    }

    /** Calls the backend as the merchant (the state the payment screens leave behind). */
    private fun call(token: String, method: String, path: String, body: String, type: String): JsonObject {
        // The path is appended directly to client.backend.url, and the body's media type comes
        // from type, so form-encoded and JSON calls share this helper.
        val request = Request.Builder().url(client.backend.url + path).header("Authorization", "Bearer $token")
            .method(method, body.toRequestBody(type.toMediaType())).build()
        // use() closes the response once the body is read; asJsonObject throws if the body is not
        // a JSON object.
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test
    fun theSummaryOfAPaidBillHandsItsOperationToTheEmailReceipt() {
        val token = client.logIn().accessToken.token
        // A card sale gives the balance that pays the bill; the company issues the bill.
        call(token, "POST", "payments/makePayment.json", "cardNumber=4509950000000007&totalAmount=500&transactionType=swipe",
            "application/x-www-form-urlencoded")
        call(token, "POST", "companies/activation", "{}", "application/json")
        // The service id 111 and customer number given here reappear in the payment path, in the
        // referenceId "111:12345678" and in the Service built below.
        val billId = client.backend.issueBill(111, "12345678", "Factura de luz", 300.0)
        // The "id" in this response is the operation id that goes into CompanySuccessPayment and
        // is expected back from emailPaymentFlow at the end.
        val paid = call(token, "POST", "services/111/payments",
            """{"customerNumber":"12345678","billId":"$billId","referenceId":"111:12345678","amount":"300"}""", "application/json")

        val service = Service(111, "luz", "Factura de luz", PaymentConstraints.PaymentConstraintsBuilder().build())
        val company = ServicesCompany(11, null, "Energía Norte", "energia", ServiceList(listOf(service)), CompanyPaymentType.OTHER)
        // The 500 and 300 match the card sale and bill amounts posted above, and 200 is their
        // difference, 500 − 300.
        val payment = CompanySuccessPayment(paid.get("id").asInt, MaterialMoney(500.0, pesos), MaterialMoney(0.0, pesos),
            MaterialMoney(200.0, pesos), MaterialMoney(300.0, pesos), null)
        val user = UserSession(client.merchant.id, token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
        // parametersOf hands these four values, in this order, to the view model's Koin
        // definition; the null is cast so it goes in as a GarlaNorData? value.
        val summary = getKoin().get<ShareReceiptViewModel> { parametersOf(company, payment, user, null as GarlaNorData?) }

        var closing = false
        var toEmail: CompanySuccessPayment? = null
        // Observed before any assertion, so closing becomes true only if closeEvent already holds
        // a value when the observer is attached.
        summary.closeEvent.observe(owner) { closing = true }
        summary.emailPaymentFlow.observe(owner) { toEmail = it }
        // The empty observer makes company active, so a value produced only while observed is in
        // place before it is read.
        summary.company.observe(owner) { }

        assertEquals(Company.CompanyType.Service, summary.company.value?.type)
        // Nothing was called on summary before this point, so the close event comes from building
        // and observing the view model alone.
        assertTrue(closing)
        // The fragment calls this when its exit animation ends.
        summary.emitEmailPayment()
        // The id that reaches emailPaymentFlow equals the one passed in through parametersOf,
        // which came from the backend's payment response.
        assertEquals(paid.get("id").asInt, toEmail?.id)
    }
}
