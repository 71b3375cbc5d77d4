/*
 * Robolectric tests that start Koin with only the bank account setup modules and check three
 * things they provide. These are the navigation's result contract, the shared operation view
 * model's loading and error states, and the info view model's back handling. Koin starts in a
 * field initializer and is stopped in @After, so each test gets a new global context. The info
 * view model is given the same shared instance, which is how its back handling sees the shared
 * loading state.
 */
package com.ixvaza.features.bankAccountSetup

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.ixvaza.features.bankAccountSetup.di.BankAccountSetupModuleProvider
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountInfoViewModel
import com.ixvaza.features.bankAccountSetup.ui.BankAccountSetupActivity
import com.ixvaza.features.bankAccountSetupPublic.model.BankAccountSetupResult
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel
import com.ixvaza.features.bankAccountSetupPublic.viewmodel.BankAccountSetupSharedOperationViewModel.SharedOperationState
import app.result.ActivityResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.InstantTasks

/**
 * Bank account setup as the app loads it: the feature's Koin modules hand out the navigation whose
 * contract opens the setup screen and reads its result, and the view models that share one
 * operation state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankAccountSetupTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * startKoin fails if a global context already exists, which is why stop() runs after every
     * test.
     */
    private val koin = startKoin { modules(BankAccountSetupModuleProvider.getModules()) }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun contractOpensTheSetupScreenAndReadsOnlyAnOkResult() {
        val contract = koin.get<BankAccountSetupNavigation>().getBankAccountSetupContract()
        val context = RuntimeEnvironment.getApplication()

        // Only the target component of this intent is checked.
        val intent = contract.createIntent(context, true)
        assertEquals(BankAccountSetupActivity::class.java.name, intent.component?.className)

        val result = BankAccountSetupResult(isThirdPartyTransfer = false)
        // An OK result whose extra is stored under BANK_ACCOUNT_RESULT parses into ResultSuccess
        // with an equal value. A CANCELED result with no intent parses into ResultError.
        val ok = contract.parseResult(
            Activity.RESULT_OK,
            Intent().putExtra(BankAccountSetupActivity.BANK_ACCOUNT_RESULT, result)
        )
        assertEquals(result, (ok as ActivityResult.ResultSuccess).value)
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, null) is ActivityResult.ResultError)
    }

    @Test
    fun sharedOperationStateGoesFromLoadingToErrorAndBackToIdle() {
        // The parameter true is the third-party transfer flag that isThirdPartyTransfer reports
        // back.
        val shared = koin.get<BankAccountSetupSharedOperationViewModel> { parametersOf(true) }
        assertTrue(shared.isThirdPartyTransfer().value!!)
        // Empty observers keep these LiveData active while the test reads their values directly.
        shared.isLoading().observeForever { }
        shared.error.observeForever { }

        shared.onOperationInProgress()
        assertTrue(shared.isLoading().value!!)

        // Traced: onOperationInProgress sets loading to true. onOperationError("CBU inválido")
        // sets loading to false and the error to Generic with that message. onErrorSolved sets the
        // error to None.
        shared.onOperationError("CBU inválido")
        assertEquals(false, shared.isLoading().value)
        assertEquals("CBU inválido", (shared.error.value as SharedOperationState.Error.Generic).message)

        shared.onErrorSolved()
        assertEquals(SharedOperationState.Error.None, shared.error.value)
    }

    @Test
    fun backIsIgnoredWhileTheSharedOperationLoads() {
        val shared = koin.get<BankAccountSetupSharedOperationViewModel> { parametersOf(false) }
        // The info view model receives the shared instance as its parameter, so both read one
        // operation state.
        val info = koin.get<BankAccountInfoViewModel> { parametersOf(shared) }
        info.navigateBack.observeForever { }

        shared.onOperationInProgress()
        // While the shared operation is loading, a back request sets no navigateBack value. After
        // onOperationSuccess, the same request does.
        info.backRequestedByUser()
        assertNull(info.navigateBack.value)

        shared.onOperationSuccess()
        info.backRequestedByUser()
        assertNotNull(info.navigateBack.value)
    }
}
