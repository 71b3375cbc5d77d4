/*
 * Drives InstallmentsViewModel2 through FinancingCostsService with an in-test repository and
 * checks the view model's LiveData: card visibility, loading, errors and the navigation event.
 * State values are observed with observeForever, and one-shot events with a resumed owner. After
 * each action the main looper is idled so that posted callbacks and value changes land before the
 * assertions.
 */
package financing

import android.app.Application
import android.os.Looper
import app.account3.FinancingCostsService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryErrorType
import com.ixvaza.repository.financingcost.FinancingCostRepository
import financing2.Installment2
import financing.installments.InstallmentsViewModel2
import financing2.FinancingCostPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.CountingAuthService

/**
 * The merchant's instalment plans: the card shows while some plan's cost is assumed, turning the
 * option off drops every assumed plan, and confirming saves the plans and leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallmentsTest {

    /**
     * Answers getFinancingCosts at once with the given plans and records each save's list of
     * assumed flags. With saveError set, the save reports an error whose details are "Sin
     * conexión".
     */
    private class Repository(val plans: List<FinancingCostPlan>, val saveError: Boolean = false) : FinancingCostRepository {
        val saved = mutableListOf<List<Boolean>>()
        override fun getFinancingCosts(callback: DataCallback<List<FinancingCostPlan>>) = callback.onDataRetrieved(plans)
        override fun updateFinancingCostsPreferences(financingCostPlans: List<FinancingCostPlan>, callback: EventCallback) {
            // The flags are recorded before the callback, so a failing save is recorded too.
            saved += financingCostPlans.map { it.assumed }
            if (saveError) callback.onError(RepositoryErrorLegacy(RepositoryErrorType.Other, details = "Sin conexión"))
            else callback.onSuccess()
        }
    }

    /**
     * Plan 1 is assumed and plan 2 is not, so one assumed plan exists at the start.
     */
    private fun plans() = listOf(FinancingCostPlan(1, Installment2("3 cuotas", 12.5), true), FinancingCostPlan(2, Installment2("6 cuotas", 20.0), false))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun turningAssumedOffClearsThePlansAndConfirmingSavesThem() {
        val repository = Repository(plans())
        val viewModel = InstallmentsViewModel2(FinancingCostsService(repository, CountingAuthService()))
        val shown = mutableListOf<Boolean?>()
        viewModel.getShowCard().observeForever { shown += it }
        // A LiveData delivers only while it has an active observer, so these empty observers keep
        // installments and loading current even though the test does not read them.
        viewModel.getInstallments().observeForever { }
        viewModel.getLoading().observeForever { }
        idle()
        // With plan 1 assumed the card shows, and loading has ended once the plans arrived.
        assertEquals(true, shown.last())
        assertEquals(false, viewModel.getLoading().value)

        // Turning the option off sets every plan's assumed flag to false, so the card hides and
        // the save below records false for both plans.
        viewModel.setAssumedEnabled(false)
        idle()
        assertEquals(false, shown.last())

        val results = mutableListOf<FinancingCostResult>()
        viewModel.getNavigationEvent().observe(owner()) { results += it }
        viewModel.confirmInstallments()
        idle()
        assertEquals(listOf(listOf(false, false)), repository.saved)
        // One successful save gives exactly one FinancingCostResult(true).
        assertEquals(listOf(FinancingCostResult(true)), results)
    }

    @Test
    fun aFailedSaveShowsTheErrorAndStaysOnTheScreen() {
        val viewModel = InstallmentsViewModel2(FinancingCostsService(Repository(plans(), saveError = true), CountingAuthService()))
        viewModel.getInstallments().observeForever { }
        viewModel.getLoading().observeForever { }
        idle()
        val errors = mutableListOf<String>()
        val results = mutableListOf<FinancingCostResult>()
        val screen = owner()
        viewModel.getErrorMessage().observe(screen) { errors += it }
        viewModel.getNavigationEvent().observe(screen) { results += it }
        viewModel.confirmInstallments()
        idle()
        // The repository's details text becomes the error message, no navigation event fires, and
        // loading ends false.
        assertEquals(listOf("Sin conexión"), errors)
        assertTrue(results.isEmpty())
        assertEquals(false, viewModel.getLoading().value)
    }

    private fun owner() = object : androidx.lifecycle.LifecycleOwner {
        // The owner is RESUMED at once so that observe delivers; createUnsafe leaves out
        // LifecycleRegistry's main-thread check.
        private val registry = androidx.lifecycle.LifecycleRegistry.createUnsafe(this).apply {
            currentState = androidx.lifecycle.Lifecycle.State.RESUMED
        }
        override val lifecycle: androidx.lifecycle.Lifecycle get() = registry
    }
}
