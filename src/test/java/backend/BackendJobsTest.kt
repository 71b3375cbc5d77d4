package backend

import testing.BackendClient
import android.app.Application
import android.os.Looper
import app.deposit.Deposit
import app.error.model.RemoteError2
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler
import config.TransactionConfiguration
import com.ixvaza.repository.core.RepositoryResponse as AppRepositoryResponse
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.deposits.DepositsRepositoryApi
import com.model.ixvaza.config.AppConfiguration
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.telvavel.ixvaza.deserializers.DepositDeserializer
import com.telvavel.ixvaza.deserializers.DepositListDeserializer
import com.telvavel.ixvaza.deserializers.RemoteErrorDeserializer
import com.telvavel.ixvaza.model.Amount
import com.telvavel.ixvaza.serializers.AmountSerializer
import org.robolectric.Shadows.shadowOf
import app.prefs.PreferencesFacade
import com.google.gson.reflect.TypeToken
import com.ixvaza.config.PaymentsSDKHosts
import com.ixvaza.cps.apiclient.config.EndpointProvider
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.endpoints.EndpointFactory
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.EditableHostProvider
import com.ixvaza.network.host.Environment
import com.ixvaza.network.host.HostFactory
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthApi
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwBillingInfoJsonAdapter
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwConfirmationJsonAdapter
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwPaymentMethodJsonAdapter
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwProcessErrorJsonAdapter
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwRefundJsonAdapter
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwRefundResponseJsonAdapter
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwSaleJsonAdapter
import com.ixvaza.payments.transaction.core.api.gsonAdapter.GwSaleResponseJsonAdapter
import com.ixvaza.payments.transaction.core.configuration.api.PaymentsModuleTokenHolder
import com.ixvaza.payments.transaction.core.repository.GatewayRepositoryApi
import com.ixvaza.payments.transaction.model.Taxes
import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.ixvaza.payments.transaction.model.gateway.GwCardHolderAuthenticationMethod
import com.ixvaza.payments.transaction.model.gateway.GwCardInfo
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwContext
import com.ixvaza.payments.transaction.model.gateway.GwEndUserInterface
import com.ixvaza.payments.transaction.model.gateway.GwEntryMode
import com.ixvaza.payments.transaction.model.gateway.GwEstablishment
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.ixvaza.payments.transaction.model.gateway.GwPaymentMethod
import com.ixvaza.payments.transaction.model.gateway.GwProcessError
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError
import com.ixvaza.terms_and_conditions.api.TermsAndConditionsNetworkApi
import com.ixvaza.terms_and_conditions.di.gsonAdapterApplierModule
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import com.ixvaza.cps.apiclient.config.ConsumerInterceptors as PaymentsInterceptors
import com.ixvaza.cps.apiclient.core.DefaultNetworkErrorApiHandler as PaymentsErrorHandler
import com.ixvaza.cps.apiclient.core.HeaderInterceptor as PaymentsHeaderInterceptor
import com.ixvaza.cps.apiclient.core.ServiceGeneratorBuilder as PaymentsServiceGeneratorBuilder
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponseAdapterFactory as PaymentsResponseAdapterFactory
import com.ixvaza.cps.model.endpoints.URLUtilEndpointValidator as PaymentsEndpointValidator

/**
 * The app's own Retrofit services, built as the app builds them, call the backend stand-in on this
 * machine: the app's host setting (the custom host kept in the preferences) points them at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendJobsTest {

    private val statusKey = "com.trasactionSdk.STATUS_CODE"
    private val client = BackendClient(
        koinApplication { modules(gsonAdapterApplierModule) }.koin.getAll<TypeAdapterRegistration>() + listOf(
            TypeAdapterRegistration(object : TypeToken<Amount>() {}.type, AmountSerializer()),
            TypeAdapterRegistration(object : TypeToken<Deposit>() {}.type, DepositDeserializer()),
            TypeAdapterRegistration(object : TypeToken<PagedResponse<Deposit>>() {}.type, DepositListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<RemoteError2>() {}.type, RemoteErrorDeserializer()),
        ),
        statusKey
    )
    private val context = client.context
    private val hostFactory = HostFactory(URLUtilEndpointValidator())
    private val authHeader = client.authHeader
    private val generator = client.generator
    private val auth = generator.createService(AuthApi::class.java)

    @After
    fun stop() = client.stop()

    private fun login(password: String) = client.login(password)

    private fun session(): OAuthTokens = (login("clave-1") as NetworkResponse.Success).data

    @Test
    fun theServersPasswordOpensASessionThatLogoutCloses() {
        assertTrue(login("clave-2") is NetworkResponse.Error.Authentication)
        val tokens = session()
        OAuthTokenHolder(authHeader).setOAuthTokens(tokens)
        val terms = generator.createService(TermsAndConditionsNetworkApi::class.java)
        val needSign = { (runBlocking { terms.getTermsAndConditionsNeedSign() } as NetworkResponse.Success).data.needSign }

        assertTrue(needSign())
        assertTrue(runBlocking { terms.acceptTermsAndConditions() } is NetworkResponse.Success)
        assertEquals(false, needSign())

        runBlocking { auth.logout(AuthData("pos-client", accessToken = tokens.accessToken.token)) }
        assertTrue(runBlocking { terms.getTermsAndConditionsNeedSign() } is NetworkResponse.Error.Authentication)
    }

    /** The gateway's repository as the payments module builds it, with the session's token. */
    private fun gateway(): GatewayRepositoryApi {
        val token = PaymentsHeaderInterceptor("Authorization")
        PaymentsModuleTokenHolder(token).setAppToken(session().accessToken.tokenWithType)
        val paymentsHost = EditableHostProvider(PaymentsSDKHosts(hostFactory), Environment.PROD, PreferencesFacade.helper, context)
            .provideHost().host
        return GatewayRepositoryApi(PaymentsServiceGeneratorBuilder(
            object : EndpointProvider {
                override fun provideEndpoint() = EndpointFactory(PaymentsEndpointValidator()).getEndpoint(paymentsHost)
            },
            listOf(
                GsonAdapterApplier(object : TypeToken<GwSale>() {}.type, GwSaleJsonAdapter()),
                GsonAdapterApplier(object : TypeToken<GwRefund>() {}.type, GwRefundJsonAdapter()),
                GsonAdapterApplier(object : TypeToken<GwBillingInfo>() {}.type, GwBillingInfoJsonAdapter()),
                GsonAdapterApplier(object : TypeToken<GwPaymentMethod>() {}.type, GwPaymentMethodJsonAdapter()),
                GsonAdapterApplier(object : TypeToken<GwConfirmation>() {}.type, GwConfirmationJsonAdapter()),
                GsonAdapterApplier(object : TypeToken<GwSaleResponse>() {}.type, GwSaleResponseJsonAdapter()),
                GsonAdapterApplier(object : TypeToken<GwRefundResponse>() {}.type, GwRefundResponseJsonAdapter()),
                GsonAdapterApplier(object : TypeToken<GwProcessError>() {}.type, GwProcessErrorJsonAdapter(statusKey)),
            ),
            PaymentsInterceptors(listOf(token)),
            PaymentsResponseAdapterFactory(PaymentsErrorHandler("Respuesta inválida"), statusKey)
        ).build())
    }

    private val peso = MaterialCurrency("032", "$")
    private fun billing(net: String) = GwBillingInfo("ARS", BigDecimal(net), Taxes.Total(BigDecimalMoney(BigDecimal.ZERO, peso)), "1")
    private val merchant = GwMerchant("1", GwMerchant.Type.Seller, "Almacén Ana")
    private val gwContext = GwContext(GwCardHolderAuthenticationMethod.Pin, GwEndUserInterface.MPos,
        GwEstablishment(null, null, null, null, null, "Almacén Ana", null, null, GwEstablishment.Type.EndMerchant), null, null, null)
    private val method = GwPaymentMethod(GwCardInfo("VISA", GwCardInfo.Type.Credit, null, null, null, null),
        GwEntryMode(GwEntryMode.Source.Chip, false, false), null)

    @Test
    fun aRefundLowersWhatTheSaleCanStillRefund() {
        val gateway = gateway()
        fun refund(ref: String, net: String) = runBlocking {
            gateway.makeRefund(GwRefund("app", billing(net), gwContext, DateTime.now(), merchant, "S-1", method, ref, "T1", "UTC", null))
        }

        assertTrue(runBlocking {
            gateway.makeSale(GwSale("app", billing("100.00"), gwContext, DateTime.now(), merchant, method, "S-1", "T1", "UTC", null))
        } is RepositoryResponse.Success)
        // Only a confirmed sale can be refunded.
        assertTrue(refund("R-0", "10.00") is RepositoryResponse.Error)
        assertTrue(runBlocking { gateway.confirmSale(GwConfirmation("app", "S-1")) } is RepositoryResponse.Success)

        assertTrue(refund("R-1", "60.00") is RepositoryResponse.Success)
        val tooMuch = refund("R-2", "60.00") as RepositoryResponse.Error.Request
        assertTrue((tooMuch.error as ProcessError.ServerError).message!!.contains("40"))
        assertTrue(refund("R-3", "40.00") is RepositoryResponse.Success)
    }

    @Test
    fun theMoneyOfASaleCanBeSentOutOnceAndShowsAsAPendingDeposit() {
        val gateway = gateway()
        OAuthTokenHolder(authHeader).setOAuthTokens(session())
        runBlocking {
            gateway.makeSale(GwSale("app", billing("100.00"), gwContext, DateTime.now(), merchant, method, "S-9", "T1", "UTC", null))
            gateway.confirmSale(GwConfirmation("app", "S-9"))
        }
        val deposits = DepositsRepositoryApi(AppConfiguration.Builder().apply {
            transactionConfiguration = TransactionConfiguration.Builder().build()
        }.build(), generator, JsonApiErrorHandler(context.resources, LegacyApiErrorHandler(context.resources)), 20)

        assertTrue(runBlocking { deposits.requestDeposit(70.0) } is AppRepositoryResponse.Success)
        assertTrue(runBlocking { deposits.requestDeposit(40.0) } is AppRepositoryResponse.Error)
        var pending: PagedResponse<Deposit>? = null
        deposits.getPendingDeposits(0, object : DataCallback<PagedResponse<Deposit>> {
            override fun onDataRetrieved(data: PagedResponse<Deposit>) { pending = data }
            override fun onError(error: RepositoryErrorLegacy) = Unit
            override fun onSessionExpired(message: String) = Unit
        })
        val until = System.currentTimeMillis() + 10_000
        while (pending == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(70.0), pending!!.pageData.map { it.total!!.amountOrZero })
    }
}
