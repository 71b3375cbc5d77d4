package app.cardpin

import android.app.Application
import androidx.lifecycle.LiveData
import app.viewmodel.ViewModelModules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.InstantTasks

/**
 * PIN notice: the screen's view model, as Koin builds it from the card id the screen passes, sends
 * that card on to the step the user picks, and only to that one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinNoticeTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun thePickedPinStepGetsTheCardOfTheNotice() {
        val koin = koinApplication { modules(ViewModelModules.module) }.koin
        val notice = koin.get<PinRequestViewModel> { parametersOf("c-2") }

        notice.triggerOldPin()

        assertEquals("c-2", notice.oldPinRequests.current()?.cardId)
        assertNull(notice.newPinRequests.current())
    }
}
