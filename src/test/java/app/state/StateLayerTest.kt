/*
 * Tests the shared LiveData helpers with plain JUnit: event versus data observation across a
 * recreated screen, one event stream per refresh action, back navigation gated on loading, an
 * enabler's start value, combining two sources, and clearing handled errors. InstantTasks makes
 * posted work run at once for every test. The enabler test swaps in its own executor so that posts
 * wait until it runs them. Screen is a minimal LifecycleOwner kept RESUMED so observers are active
 * straight away, and destroy() ends it as a destroyed activity would.
 */
package app.state

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.model.ixvaza.model.SubsidiaryAccount
import debitaccount.DebitAccountAdditionalDataViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import subsidiary.SubsidiaryAccountViewModel
import org.junit.Rule
import testing.InstantTasks

class StateLayerTest {

    /**
     * Applied to every test so values set or posted reach observers before the next line runs.
     */
    @get:Rule
    val instantTasks = InstantTasks()

    private class Screen : LifecycleOwner {
        // Starts RESUMED, so observers added to it are active and receive values straight away.
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        fun destroy() {
            // Moving to DESTROYED makes LiveData remove this owner's observers, as it does for a
            // destroyed activity.
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }

    @Test
    fun aSelectionIsHandledOnceEvenByARecreatedScreen() {
        val viewModel = DebitAccountAdditionalDataViewModel.create()
        val firstScreen = Screen()
        val handled = mutableListOf<String>()
        viewModel.cardAccountType.observeAsEvent(firstScreen) { handled += it }
        viewModel.selectCardAccountType("CA")
        // CA has been handled by the first screen, which is destroyed before the recreated one
        // starts observing.
        firstScreen.destroy()

        val recreated = Screen()
        val handledAgain = mutableListOf<String>()
        val shown = mutableListOf<String>()
        viewModel.cardAccountType.observeAsEvent(recreated) { handledAgain += it }
        // observeAsData on the recreated screen is given the last value, CA, as soon as it
        // observes; observeAsEvent is not, so CA is not handled a second time.
        viewModel.cardAccountType.observeAsData(recreated) { shown += it }
        viewModel.selectCardAccountType("CC")

        // Each event reaches only the observer that was live when it was set, while the data
        // observer gets the replayed CA followed by CC.
        assertEquals(listOf("CA"), handled)
        assertEquals(listOf("CC"), handledAgain)
        assertEquals(listOf("CA", "CC"), shown)
    }

    @Test
    fun eachRefreshEmitsOnlyThroughItsOwnAction() {
        val account = SubsidiaryAccount(alias = "caja.norte")
        val viewModel = SubsidiaryAccountViewModel(account)
        val screen = Screen()
        val first = mutableListOf<SubsidiaryAccount>()
        val second = mutableListOf<SubsidiaryAccount>()
        // Both streams are observed before any refresh, and observing alone emits nothing.
        viewModel.firstLiveData.observeAsEvent(screen) { first += it }
        viewModel.secondLiveData.observeAsEvent(screen) { second += it }
        assertTrue(first.isEmpty() && second.isEmpty())

        viewModel.refreshFirst()
        viewModel.refreshSecond()
        viewModel.refreshSecond()

        // refreshFirst emits once on the first stream only; the two refreshSecond calls emit twice
        // on the second stream, each time the same account instance.
        assertEquals(listOf(account), first)
        assertEquals(listOf(account, account), second)
    }

    @Test
    fun backIsDroppedWhileLoadingAndNavigatesOnceLoaded() {
        val busy = MutableLiveData(true)
        val loading = LoadingAggregator(setOf(busy))
        // busy starts true, so the aggregated loading is true and InvertedLoading holds back
        // navigation.
        val back = InvertedLoading(loading)
        val directions = mutableListOf<Any>()
        back.navigateBack.observeAsEvent(Screen()) { directions += it }

        // A back request made while loading is dropped, not queued: nothing arrives after busy
        // turns false.
        back.backRequested()
        busy.value = false
        assertTrue(directions.isEmpty())
        assertEquals(false, loading.loading.value)

        // Once loading is false, a fresh request navigates exactly once.
        back.backRequested()
        assertEquals(1, directions.size)
    }

    @Test
    fun anEnablerReportingFalseAtOnceIsNotOverriddenByTheStartValue() {
        // Posts wait for the main looper, as on a phone, until the screen has started observing.
        val posted = mutableListOf<Runnable>()
        // Replaces the executor delegate: postToMainThread only stores the runnable, so posted
        // values stay pending until they are run below, while isMainThread lets direct sets go
        // through.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) { posted += runnable }
            override fun isMainThread() = true
        })
        // The enabler reports false before navigateBack is observed.
        val back = NavigationViewModel().apply { addEnabler(MutableLiveData(false)) }
        val directions = mutableListOf<Any>()
        back.navigateBack.observeAsEvent(Screen()) { directions += it }
        // The pending posts run only after observation, as the looper would drain them; the start
        // value they carry must not replace the enabler's false, so back stays disabled.
        posted.forEach { it.run() }

        back.backRequested()
        assertTrue(directions.isEmpty())
    }

    @Test
    fun combinedValuesWaitForEverySourceAndErrorsClearWhenHandled() {
        val amount = MutableLiveData<Int>()
        val currency = MutableLiveData<String>()
        val label = MediatorLiveData<String>().apply {
            // combineTwoLatest calls the lambda only once both sources hold a value, passing the
            // latest value of each.
            combineTwoLatest(amount, currency) { a, c -> value = "$c $a" }
        }
        val labels = mutableListOf<String>()
        label.toObservable().observeAsData(Screen()) { labels += it }
        amount.value = 10
        amount.value = 12
        currency.value = "ARS"
        amount.value = 15
        // Trace: 10 and then 12 arrive while currency is empty, so nothing is emitted; ARS then
        // pairs with 12, and 15 pairs with ARS.
        assertEquals(listOf("ARS 12", "ARS 15"), labels)

        val channel = ErrorChannel<String>()
        val errors = mutableListOf<ViewModelError<String>>()
        // errorsView first gives an invalid error; setFailure adds a valid one carrying its
        // message, and handling that error brings back an invalid one: false, true, false.
        channel.errorsView.observeAsData(Screen()) { errors += it }
        channel.errors.setFailure("SIN_RED", "Sin conexión")
        channel.handleError(errors.last())
        assertEquals(listOf(false, true, false), errors.map { it.isValid })
        assertEquals("Sin conexión", errors[1].message)
    }
}
