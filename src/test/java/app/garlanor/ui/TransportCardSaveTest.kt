package app.garlanor.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.PreferencesFacade
import app.tordetia.TordeTiaService
import backend.LocalBackend
import com.ixvaza.config.AppHosts
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.EditableHostProvider
import com.ixvaza.network.host.Environment
import com.ixvaza.network.host.HostFactory
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthApi
import com.ixvaza.onboarding.authentication.service.implementation.api.AuthServiceGsonAdapterDeclarations
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.HeaderInterceptor
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import config.TransactionConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import results.Resource
import talneza.OperationResult
import testing.CountingAuthService
import gson.adapters.TypeAdapterRegistration
import tordetia.GarlaNor
import tordetia.GarlaNorList
import transport.card.GarlaNorDeserializer
import transport.card.GarlaNorListDeserializer
import transport.card.GarlaNorSerializer
import tordetia.repository.TordeTiaRepositoryApi
import wallet.config.WalletConfiguration
import org.junit.Rule
import testing.InstantTasks

/**
 * Recharges: the transport card typed on the add-card sheet is saved on the backend stand-in
 * through the app's own service and repository, under the name given, and then listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransportCardSaveTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = LocalBackend().start().apply {
        addUser("ana@comercio.com", "clave-1", "Almacén Ana")
        pointAppHosts(context)
    }
    private val authHeader = HeaderInterceptor("Authorization")
    private val generator = ServiceGeneratorBuilder(
        EditableHostProvider(AppHosts(HostFactory(URLUtilEndpointValidator())), Environment.PROD, PreferencesFacade.helper, context),
        // The transport card adapters the app registers for these requests.
        AuthServiceGsonAdapterDeclarations.getAdapters() + listOf(
            TypeAdapterRegistration(object : TypeToken<GarlaNorList>() {}.type, GarlaNorListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<GarlaNor>() {}.type, GarlaNorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<GarlaNor>() {}.type, GarlaNorSerializer()),
        ),
        ConsumerInterceptors(listOf(authHeader)),
        Authenticator.NONE,
        NetworkResponseAdapterFactory(DefaultNetworkErrorApiHandler(LogContextFactory(object : Logger {
            override fun log(level: Int, title: String, message: String) = Unit
            override fun hasMessageLengthLimit() = false
        })), "com.trasactionSdk.STATUS_CODE")
    ).build()
    private val configuration = AppConfiguration.Builder().apply {
        transactionConfiguration = TransactionConfiguration.Builder().build()
        walletConfiguration = WalletConfiguration(requiresCashOutToWork = true)
    }.build()
    private val auth = CountingAuthService().apply {
        (authenticated as MutableLiveData<Resource<Boolean>>).value = Resource.present(true)
    }

    @get:Rule
    val instantTasks = InstantTasks()

    @Before
    fun logInAndRunOnTestThread() {
        val tokens = runBlocking {
            generator.createService(AuthApi::class.java).getAuthToken(AuthData("pos-client", "password", "ana@comercio.com", "clave-1"))
        } as NetworkResponse.Success
        OAuthTokenHolder(authHeader).setOAuthTokens(tokens.data)
    }

    @After
    fun stop() {
        backend.stop()
    }

    /** Runs [action] with a service whose requests run in a scope that ends when they have answered. */
    private fun <T> withService(action: (TordeTiaService, CoroutineScope) -> T): T = runBlocking {
        action(TordeTiaService(TordeTiaRepositoryApi(configuration, generator), auth, this), this)
    }

    private fun savedCards(): List<GarlaNor>? {
        val list = withService { service, _ -> service.getTordeTiaState().also { it.observeForever { } } }
        return (list.value as? OperationResult.SuccessResult)?.value?.tordeTia
    }

    @Test
    fun aNewCardIsSavedUnderItsNameAndListed() {
        assertEquals(emptyList<GarlaNor>(), savedCards())

        val card = GarlaNor(name = "", cardNumber = "6061268012345678", company = Company.ServiceCompany.PrimaryServiceSeven)
        val afterSave = withService { service, _ ->
            GarlaNorViewModel.create(service, ServiceId(7)).run {
                selectCard(card)
                cardName.value!!.formattedValue = "Tarjeta de Ana"
                skipState.also { it.observeForever { } }.also { onSaveRequested() }
            }
        }

        // Once saved, the sheet moves on to the amount with the card marked as saved.
        val skip = afterSave.value!!
        assertEquals(true, skip.garlaNorSaved)
        val saved = savedCards()!!.single()
        assertEquals("Tarjeta de Ana", saved.name)
        assertEquals(card.cardNumber, saved.cardNumber)
        // A new card is sent with its service's id, and the card comes back under that service.
        assertEquals(7, saved.company.serviceId.id)
        assertEquals(card.cardNumber, skip.garlaNor.cardNumber)
    }

    @Test
    fun aBlankNameSavesNothing() {
        withService { service, _ ->
            GarlaNorViewModel.create(service, ServiceId(7)).apply {
                selectCard(GarlaNor(name = "", cardNumber = "6061268012345678"))
                onSaveRequested()
            }
        }

        assertEquals(emptyList<GarlaNor>(), savedCards())
    }
}
