/*
 * Builds a TransactionTypeSummaryViewModel over a real PaymentOptionsService whose collaborators
 * are JDK proxies answering by method name. The tests select payment options and check which
 * LiveData receives the sale. The payment types source reads cardTypes each time it loads, and the
 * card test sets that list before calling summary(). Each output under test is kept observed so
 * its value is computed and readable.
 */
package app.transactiontype

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.SubsidiaryService
import app.account3.UserService
import app.config.TransactionSummaryConfiguration
import app.sale.SaleResult
import com.google.gson.Gson
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.QrTransactionalWalletConfig
import com.model.ixvaza.model.RalmeVikConfig
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import invoicing.SubsidiaryFacturator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paymentoptions.PaymentOptionsService
import paymenttypes.PaymentTypesSource
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks
import wallet.state.WalletState
import java.lang.reflect.Proxy

/**
 * The sale summary hands the sale (its cart and facturator) to the payment method chosen: payment
 * with id, a QR wallet, or the card flow, which asks the card type first when there are several.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaleSummaryOptionsTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Shared with every service built in summary(); the card test sets its authenticated value to
     * present(true).
     */
    private val authService = CountingAuthService()
    /**
     * Read by the payment types source whenever it loads: one type by default, two in the card
     * test.
     */
    private var cardTypes: List<WalletState.ActiveState> = listOf(WalletState.ActiveState.Locked)

    /**
     * Proxy for interface T that returns the answer named after the called method, or null for any
     * other method; arguments are ignored, so every call to a method gets the same answer.
     */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    /**
     * Merchant settings with no currencies and ARS selected; the same instance feeds both the
     * facturator and the login data.
     */
    private val merchant = Gson().fromJson(
        """{"currencies":[],"selectedCurrency":{"isoCode":{"numeric":"032","alphabetic":"ARS"},"symbol":"$","name_es":"","name_en":"","exchangeRate":1.0,"exponent":"TWO"}}""",
        MerchantSettings::class.java
    )
    private val loginData = MaterialLoginData(
        AppConfig(false), merchant, UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
    )
    /**
     * A single sale summary instance, so the tests can check identity with assertSame rather than
     * equality.
     */
    private val sale = SaleResult.SaleSummary(SubsidiaryFacturator(merchant), MaterialSaleCart(), null, null)

    private fun summary(): TransactionTypeSummaryViewModel {
        val loginDataService = answering<LoginDataService>("getLoginData" to MutableLiveData(Resource.present(loginData)))
        // Unconfined runs coroutine work on the calling thread until its first suspension, so
        // option loading happens inside the calls that start it.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val options = PaymentOptionsService(
            authService,
            SubsidiaryService(loginDataService, answering(), answering(), authService, scope),
            UserService(loginDataService, answering(), answering(), authService, false, answering(), scope),
            object : PaymentTypesSource {
                // Always answers success, with whatever cardTypes holds at load time.
                override suspend fun loadPaymentTypes() = RepositoryResponse.Success<app.error.model.RemoteError2, List<WalletState.ActiveState>>(cardTypes)
            },
            false,
            scope
        )
        return TransactionTypeSummaryViewModel.create(
            loginDataService, options, sale, TransactionSummaryConfiguration(), answering<AnalyticsLogger>()
        )
    }

    /**
     * Adds an empty permanent observer so the LiveData stays active and its value can be read
     * afterwards.
     */
    private fun <T> LiveData<T>.watched(): LiveData<T> = also { observeForever { } }

    @Test
    fun paymentWithIdAndQrGetTheSale() {
        val viewModel = summary()
        val withId = viewModel.firstSummary.watched()
        val qr = viewModel.qrSummary.watched()
        val qrConfig = QrTransactionalWalletConfig(3, false, "https://qr.example/terminos", RalmeVikConfig.WalletKind.DYNAMIC)

        // Closed leads to payment with id: the very same sale and login data objects come out.
        viewModel.onOptionSelected(WalletState.Closed)
        assertSame(sale, withId.value!!.transactionTypeSummary)
        assertSame(loginData, withId.value!!.loginData)

        // A configured QR wallet gets the sale's cart and the config object that was passed in.
        viewModel.onOptionSelected(WalletState.ConfiguredState(qrConfig))
        assertSame(sale.saleCart, qr.value!!.saleCart)
        assertSame(qrConfig, qr.value!!.qrConfig)
    }

    @Test
    fun severalCardTypesAreOfferedBeforeTheReader() {
        cardTypes = listOf(WalletState.ActiveState.Locked, WalletState.ActiveState.Unlocked)
        val viewModel = summary()
        val toReader = viewModel.thirdSummaryAlt.watched()
        val choice = viewModel.optionsSummary.watched()
        // Authentication is reported as present and true before the card option is chosen.
        authService.authenticated.value = Resource.present(true)

        // With two card types, the choice output gets both types and the sale, while the reader
        // output stays null.
        viewModel.onOptionSelected(WalletState.ActiveState.Suspended)

        assertEquals(cardTypes, choice.value!!.paymentOptions)
        assertSame(sale, choice.value!!.transactionTypeSummary)
        assertNull(toReader.value)
    }
}
