/*
 * Runs the real CardActivationViewModel over CardsManager and AccountService. The cards repository
 * is replaced by an object that serves two cards and logs each patchCardState call in enabled. The
 * other collaborators come from unused, which fails on any method it has no answer for. screen()
 * sets the digital account so the manager loads the cards. Tests then set cardNumbers and call
 * onAdvance, or type through the data-bound layout, and read the results with current().
 */
package card

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.Account
import app.account.AccountBalance
import app.account.BalanceType
import app.account.Card
import app.account3.AccountService
import app.account3.CardsManager
import app.account3.SubsidiaryService
import app.card2.CardLookupResult
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.LayoutPrepaidCardPinBindingImpl
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.cards.CardsRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.model.ixvaza.model.Address
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks
import java.lang.reflect.Proxy

/**
 * Prepaid card activation: the last four digits typed pick the card, which is enabled through the
 * app's CardsManager and handed on to the PIN notice; digits of no card show the not-found error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardActivationTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * The last four digits are 5678 for c-1 and 4321 for c-2.
     */
    private val cards = listOf(card("c-1", "4517660012345678"), card("c-2", "4517660087654321"))
    /**
     * Holds one "id:state" entry per patch, for example "c-2:Enabled".
     */
    private val enabled = mutableListOf<String>()

    private val repository = object : CardsRepository {
        override fun getCards(callback: DataCallback<List<Card>>) = callback.onDataRetrieved(cards)
        override fun patchCardState(id: String, state: Card.CardState, callback: DataCallback<Card>) {
            enabled += "$id:$state"
            // first throws if the id is not among cards; otherwise the result is a copy of that
            // card with the new state.
            callback.onDataRetrieved(Card(cards.first { it.id == id }).apply { mState = state })
        }
        // These calls fail the test through error() if the code under test ever makes them.
        override fun patchCardState(id: String, state: Card.CardReportReason, callback: DataCallback<Card>) = error("no se usa")
        override fun putPin(id: String, newPin: String, oldPin: String?, callback: EventCallback) = error("no se usa")
        override fun createCard(address: Address, callback: DataCallback<Card>) = error("no se usa")
        override fun reprintCard(id: String, address: Address?, callback: DataCallback<Card>) = error("no se usa")
    }

    private fun card(id: String, number: String) =
        Card(id, number, Card.CardState.Pending, false, DateTime(2030, 1, 1, 0, 0), DateTime(2024, 1, 1, 0, 0))

    /**
     * A dynamic proxy for interface T that looks up each called method by name alone in answers,
     * so overloads share one answer. Any other call, including toString or hashCode, throws an
     * error that names the method.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} no se usa aquí")
        } as T

    private fun screen(): cardactivation.CardActivationViewModel {
        val auth = CountingAuthService()
        // Unconfined runs each coroutine on the calling thread until its first suspension, so the
        // services' work finishes inside the test's own calls.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Login data is answered with an empty MutableLiveData, which has no value.
        val loginData = unused<LoginDataService>("getLoginData" to MutableLiveData<Any>())
        val accounts = AccountService(SubsidiaryService(loginData, unused(), unused(), auth, scope), auth, unused(), scope)
        val screen = cardactivation.CardActivationViewModel(CardsManager(accounts, auth, repository))
        // The account is there, so the cards manager loads the merchant's cards.
        accounts.digitalAccount.value = Resource.present(
            Account(7, AccountBalance(BalanceType.POSITIVE_OR_ZERO, MaterialMoney(0.0, MaterialCurrency("032", "$"))), null)
        )
        return screen
    }

    /**
     * observeForever with an empty observer makes the LiveData active, so a derived value is
     * computed before it is read. The observer is never removed.
     */
    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun theCardEndingInTheDigitsIsEnabledAndHandedOn() {
        val screen = screen()

        screen.cardNumbers.value = "4321"
        screen.onAdvance()

        assertEquals(listOf("c-2:Enabled"), enabled)
        // 4321 matches only c-2, so only c-2 is enabled and handed on.
        assertEquals("c-2", screen.cardNavigation.current()?.id)
        // After the enable call returns, loading is false again.
        assertEquals(false, screen.loading.current())
    }

    @Test
    fun digitsOfNoCardShowTheNotFoundErrorAndEnableNothing() {
        val screen = screen()

        // 9999 ends neither card number.
        screen.cardNumbers.value = "9999"
        screen.onAdvance()

        assertEquals(CardLookupResult.CardNumberDoesNotExist, screen.error.current()?.type)
        assertTrue(enabled.isEmpty())
    }

    @Test
    fun theDigitsTypedInTheCardLayoutReachTheScreen() {
        // Material widgets in the layout need a MaterialComponents theme to inflate.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val root = LayoutInflater.from(context).inflate(R.layout.layout_prepaid_card_pin, null)
        // The binding wraps the inflated root directly, with a null binding component.
        val binding = LayoutPrepaidCardPinBindingImpl(null, root)
        val screen = screen()
        binding.viewModel = screen
        // The binding applies the view model to the views now rather than on the next frame.
        binding.executePendingBindings()

        binding.etLastNumbers.setText("43")
        // Two-way binding copies the typed text into cardNumbers, and two digits are too few to
        // advance.
        assertEquals("43", screen.cardNumbers.value)
        assertEquals(false, screen.canAdvance.current())

        binding.etLastNumbers.setText("4321")
        // Four digits let the screen advance, and the field stays enabled.
        assertEquals(true, screen.canAdvance.current())
        assertTrue(binding.etLastNumbers.isEnabled)
    }
}
