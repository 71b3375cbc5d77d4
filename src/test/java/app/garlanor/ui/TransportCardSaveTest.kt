package app.garlanor.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tordetia.TordeTiaService
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import config.TransactionConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
import testing.BackendClient
import testing.InstantTasks

/**
 * Recharges: the transport card typed on the add-card sheet is saved on the backend stand-in
 * through the app's own service and repository, under the name given, and then listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransportCardSaveTest {

    private val client = BackendClient(
        // The transport card adapters the app registers for these requests.
        listOf(
            TypeAdapterRegistration(object : TypeToken<GarlaNorList>() {}.type, GarlaNorListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<GarlaNor>() {}.type, GarlaNorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<GarlaNor>() {}.type, GarlaNorSerializer()),
        )
    )
    private val generator = client.generator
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
    fun logIn() {
        client.logIn()
    }

    @After
    fun stop() {
        client.stop()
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
