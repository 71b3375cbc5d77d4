/*
 * Runs TordeTiaViewModel over a real TordeTiaService and repository talking to BackendClient,
 * which is logged in before each test and stopped after it. Cards are first saved through the
 * service, and each save is waited on until its result leaves the loading state. The view model is
 * then created, and each test polls, with a ten-second limit, until the list holds the expected
 * count and loading is false before acting. Outputs are kept observed so their values stay live,
 * and event streams are collected into lists so the number of emissions can be checked.
 */
package app.transport.cards

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tordetia.TordeTiaService
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.Company
import config.TransactionConfiguration
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import results.Resource
import talneza.OperationResult
import testing.BackendClient
import testing.CountingAuthService
import testing.InstantTasks
import tordetia.GarlaNor
import tordetia.GarlaNorList
import tordetia.repository.TordeTiaRepositoryApi
import transport.card.GarlaNorDeserializer
import transport.card.GarlaNorListDeserializer
import transport.card.GarlaNorSerializer
import transport.navigation.CardActionState
import transport.navigation.ServiceAccountNavigation
import wallet.config.WalletConfiguration

/**
 * The saved transport cards screen: its view model lists the cards saved on the backend stand-in,
 * deletes the card confirmed in edit mode and, outside edit mode, opens the amount for a card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransportCardsListTest {

    /**
     * Registers the card list deserializer plus both a deserializer and a serializer for GarlaNor,
     * so cards are written and read in the format these adapters define.
     */
    private val client = BackendClient(
        listOf(
            TypeAdapterRegistration(object : TypeToken<GarlaNorList>() {}.type, GarlaNorListDeserializer()),
            TypeAdapterRegistration(object : TypeToken<GarlaNor>() {}.type, GarlaNorDeserializer()),
            TypeAdapterRegistration(object : TypeToken<GarlaNor>() {}.type, GarlaNorSerializer()),
        )
    )
    /**
     * Only the wallet part is set explicitly, with requiresCashOutToWork true; the transaction
     * part is an empty builder's default.
     */
    private val configuration = AppConfiguration.Builder().apply {
        transactionConfiguration = TransactionConfiguration.Builder().build()
        walletConfiguration = WalletConfiguration(requiresCashOutToWork = true)
    }.build()
    /**
     * authenticated is cast to MutableLiveData to set present(true) before any service is built
     * with it.
     */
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

    /**
     * Polls every 20 ms, suspending in between so other coroutines on this thread can run;
     * withTimeout fails the test after ten seconds instead of hanging.
     */
    private suspend fun waitUntil(condition: () -> Boolean) = withTimeout(10_000) {
        while (!condition()) delay(20)
    }

    private suspend fun save(service: TordeTiaService, name: String, number: String) {
        val saved = service.saveGarlaNor(
            GarlaNor(name = name, cardNumber = number, company = Company.ServiceCompany.PrimaryServiceSeven)
        ).also { it.observeForever { } }
        // Any non-loading result ends the wait, success or failure, so a failed save would only
        // show up later in the card count.
        waitUntil { saved.value !is OperationResult.LoadingResult<*, *> }
    }

    /**
     * Records every value emitted once observing starts.
     */
    private fun <T> LiveData<T>.collect(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list += it } }

    @Test
    fun aCardConfirmedInEditModeIsDeletedAndLeavesTheList() = runBlocking {
        // The runBlocking scope is passed to the service, so its coroutines run on this test's
        // thread whenever the test suspends in waitUntil.
        val service = TordeTiaService(TordeTiaRepositoryApi(configuration, client.generator), auth, this)
        save(service, "Casa", "6061268000000001")
        save(service, "Trabajo", "6061268000000002")

        val viewModel = TordeTiaViewModel.factory.create(false, service)
        val cards = viewModel.getSelectedCard().also { it.observeForever { } }
        val hasCards = viewModel.getHasCards().also { it.observeForever { } }
        val confirmations = viewModel.getConfirmState().collect()
        // Waits for both cards and for loading to end, so hasCards is read once the list has
        // settled.
        waitUntil { cards.value?.tordeTia?.size == 2 && viewModel.loading.value == false }
        assertEquals(true, hasCards.value)

        val home = cards.value!!.tordeTia.first { it.name == "Casa" }
        // Edit mode is switched on before confirmCard, so the card is offered for confirmation.
        viewModel.toggleEditMode()
        viewModel.confirmCard(home)
        // In edit mode a card asks for confirmation instead of opening its amount.
        assertEquals(listOf(CardActionState(home)), confirmations)

        // triggerCardSelection acts on the confirmed card: it is deleted and the list reloads down
        // to the one card left.
        viewModel.triggerCardSelection()
        waitUntil { cards.value?.tordeTia?.size == 1 && viewModel.loading.value == false }
        assertEquals(listOf("Trabajo"), cards.value!!.tordeTia.map { it.name })
    }

    @Test
    fun outsideEditModeACardOpensItsAmountUnderItsService() = runBlocking {
        val service = TordeTiaService(TordeTiaRepositoryApi(configuration, client.generator), auth, this)
        save(service, "Casa", "6061268000000001")

        val viewModel = TordeTiaViewModel.factory.create(false, service)
        val cards = viewModel.getSelectedCard().also { it.observeForever { } }
        val edits = viewModel.getEditState().collect()
        waitUntil { cards.value?.tordeTia?.size == 1 && viewModel.loading.value == false }

        val card = cards.value!!.tordeTia.single()
        // Outside edit mode, editCard emits exactly one navigation, with service id 7 for the card
        // saved under PrimaryServiceSeven and the card number as its account id.
        viewModel.editCard(card)
        val edit: ServiceAccountNavigation = edits.single()
        assertEquals(7, edit.serviceId.id)
        assertEquals(AccountId(card.cardNumber), edit.accountId)
    }
}
