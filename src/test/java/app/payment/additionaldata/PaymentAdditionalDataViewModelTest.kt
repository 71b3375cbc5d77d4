/*
 * Checks that the result of PaymentAdditionalDataViewModel, observed with observeAsEvent, reaches
 * a resumed screen once for each submitInput call, including two identical calls, and that a
 * screen added later receives none of them.
 */
package app.payment.additionaldata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import testing.InstantTasks

class PaymentAdditionalDataViewModelTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Already RESUMED when it is created, so an observer added through it is active at once and
     * receives values synchronously.
     */
    private class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachSubmissionReachesTheScreenOnceWithWhatWasTyped() {
        val viewModel = PaymentAdditionalDataViewModel.create()
        val submitted = mutableListOf<Pair<String?, String?>>()
        viewModel.result.observeAsEvent(Screen()) { submitted += it.content.personalIdentification to it.content.cvvNumber }

        viewModel.submitInput("30111222", "123")
        viewModel.submitInput("30111222", "123")

        assertEquals(listOf("30111222" to "123", "30111222" to "123"), submitted)
        // A screen created later does not handle the submissions again.
        val again = mutableListOf<String?>()
        viewModel.result.observeAsEvent(Screen()) { again += it.content.cvvNumber }
        // The earlier events were already handled by the first screen, so the second screen
        // receives nothing.
        assertEquals(emptyList<String?>(), again)
    }
}
