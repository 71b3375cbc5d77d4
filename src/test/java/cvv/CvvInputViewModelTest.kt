/*
 * Checks that a CvvInputViewModel created for a length of 4 fires its continue event only once the
 * entered value has four digits. A test-made LifecycleOwner, already resumed, lets the event
 * observer receive values, and the rule wraps every test.
 */
package cvv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import testing.InstantTasks

class CvvInputViewModelTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private class Screen : LifecycleOwner {
        // LiveData delivers only to observers whose owner is at least STARTED, so the registry is
        // moved to RESUMED as soon as it is created.
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun theCvvMustHaveTheLengthOfTheCard() {
        // 4 is the required CVV length, and the analytics logger ignores every event.
        val viewModel = CvvInputViewModel.create(4, object : AnalyticsLogger {
            override fun logEvent(event: Event) = Unit
        })
        val continued = mutableListOf<String>()
        // Each delivered event's content is collected, so the list shows which requests went
        // through.
        viewModel.onContinueRequested.observeAsEvent(Screen()) { continued += it.content }

        // "123" is one digit short, so that request fires nothing; only the value "1234" reaches
        // the list.
        viewModel.cvvState.value!!.formattedValue = "123"
        viewModel.onContinueRequested()
        viewModel.cvvState.value!!.formattedValue = "1234"
        viewModel.onContinueRequested()

        assertEquals(listOf("1234"), continued)
    }
}
