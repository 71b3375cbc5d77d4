/*
 * Builds the activation view model over the real AutomaticCashOutService with a fake repository,
 * then checks what the cashOutOption and error LiveData emit. The repository's read answer is
 * fixed for each screen; change requests are recorded and echoed back as successes. Coroutines run
 * on Dispatchers.Unconfined, and idling the main looper delivers what the view model posted.
 */
package com.ixvaza.cashout.automatic

import android.app.Application
import android.os.Looper
import app.error.model.RemoteError2
import com.ixvaza.cashout.automatic.api.AutomaticCashOutOption
import com.ixvaza.cashout.automatic.repository.AutoCashOutRepository
import com.ixvaza.cashout.automatic.service.AutomaticCashOutService
import com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.ApiFailure
import testing.CountingAuthService

/**
 * Automatic cash-out activation: the screen shows the account's current option as the service
 * reads it, hands a switch change to the server, and reports failures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoCashOutActivationTest {


    /**
     * Counts expired sessions; the service reports an authentication error to it.
     */
    private val authService = CountingAuthService()

    /**
     * Holds every option passed to changeAutoCashOutState, in call order; it stays empty when no
     * change is requested.
     */
    private val changes = mutableListOf<AutomaticCashOutOption>()

    private fun screen(current: RepositoryResponse<RemoteError2, AutomaticCashOutOption>): AutoCashOutActivationViewModel {
        val repository = object : AutoCashOutRepository {
            override suspend fun changeAutoCashOutState(automaticCashOutOption: AutomaticCashOutOption):
                    RepositoryResponse<RemoteError2, AutomaticCashOutOption> {
                // Records the request and answers with the same option, so the next value the
                // screen shows is exactly what was sent.
                changes.add(automaticCashOutOption)
                return RepositoryResponse.Success(automaticCashOutOption)
            }

            override suspend fun getIsEnabled() = current
        }
        return AutoCashOutActivationViewModel.create(
            AutomaticCashOutService(authService, repository, CoroutineScope(Dispatchers.Unconfined))
        )
    }

    @Test
    fun theScreenShowsTheCurrentOptionAndSendsTheSwitchChange() {
        val viewModel = screen(RepositoryResponse.Success(AutomaticCashOutOption(true)))
        val shown = mutableListOf<AutomaticCashOutOption>()
        viewModel.cashOutOption.observeForever { shown.add(it) }
        // Idling delivers the read result: a single emission, the enabled option.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AutomaticCashOutOption(true)), shown)

        viewModel.changeAccountStatus(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AutomaticCashOutOption(false)), changes)
        // The option the server answers to the change is shown.
        assertEquals(listOf(AutomaticCashOutOption(true), AutomaticCashOutOption(false)), shown)
    }

    @Test
    fun aRejectedReadShowsTheServerTextsAndAnExpiredSessionIsReported() {
        val rejected = screen(RepositoryResponse.Error.Request(RemoteError2(title = "Sin cuenta", message = "No disponible")))
        val errors = mutableListOf<ApiFailure>()
        rejected.error.observeForever { error -> error.type?.let { errors.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        // A request error reaches the screen as an IOFailure that carries the server's title and
        // message unchanged.
        val failure = errors.single() as ApiFailure.IOFailure
        assertEquals("Sin cuenta", failure.title)
        assertEquals("No disponible", failure.message)

        // The authentication case is not checked through error; its effect shows as one expired
        // session on the shared counter.
        val unauthenticated = screen(RepositoryResponse.Error.Authentication())
        unauthenticated.error.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, authService.expiredSessions)
        // Neither failing read leads to a change request.
        assertTrue(changes.isEmpty())
    }
}
