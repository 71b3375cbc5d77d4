/*
 * Checks that continuing from PaymentAdditionalDataDniViewModel emits the typed number only when
 * it is valid. A rejected value sets an error message on the input field instead, and a later
 * valid value clears it.
 */
package app.payment.dni

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.mpossdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import testing.InstantTasks

class PaymentAdditionalDataDniViewModelTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun continuingGoesOnOnlyWithAValidDni() {
        // An analytics logger that ignores every event, since the test only checks what the screen
        // receives.
        val viewModel = PaymentAdditionalDataDniViewModel.create(object : AnalyticsLogger {
            override fun logEvent(event: Event) = Unit
        })
        val continued = mutableListOf<String>()
        viewModel.onContinueRequested.observeAsEvent(Screen()) { continued += it.content }
        // The same field object is used for both attempts, so its error is read after each one.
        val field = viewModel.dniInput.value!!

        // "12.345" is refused: nothing is emitted and the field shows the invalid-number error.
        field.formattedValue = "12.345"
        viewModel.onContinueRequested()
        assertEquals(emptyList<String>(), continued)
        assertEquals(R.string.error_invalid_dni_number, field.errorMsg)

        field.formattedValue = "30111222"
        viewModel.onContinueRequested()
        assertEquals(listOf("30111222"), continued)
        assertEquals(null, field.errorMsg)
    }
}
