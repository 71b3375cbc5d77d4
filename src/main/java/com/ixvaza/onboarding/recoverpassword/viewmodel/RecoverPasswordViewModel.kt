/*
 * Drives the password-recovery form. The form's email feeds a continue action, and each email that
 * action emits is sent to RecoverPasswordService.recoverPassword. The resulting OperationResult
 * stream fans out three ways: success emits a navigation event carrying the email, failures go to
 * the error channel, and its loading state goes to the loading aggregator. Continue is enabled
 * from the form's validity.
 */
package com.ixvaza.onboarding.recoverpassword.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.onboarding.recoverpassword.service.RecoverPasswordService
import com.ixvaza.onboarding.recoverpassword.viewmodel.utils.RecoverPasswordForm

import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ObserverRegistry
import app.state.ErrorChannel
import app.state.EventActions
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.switchMap2
import app.state.toObservable
import app.state.setFailure

import app.config.LegacyToolbarConfiguration as ToolbarConfiguration

import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import talneza.OperationResult
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading

import results.ApiFailure

class RecoverPasswordViewModel private constructor(
    defaultEmail: String?,
    private val recoverPasswordService: RecoverPasswordService,
    private val analyticsLogger: AnalyticsLogger,
    private val toolbarConfiguration: ToolbarConfiguration,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
    private val continueBehavior: EventActions,
) : ViewModel(),
    BackNavigator,
    LoadingState {

    companion object {
        fun create(
            defaultEmail: String?,
            recoverPasswordService: RecoverPasswordService,
            toolbarConfiguration: ToolbarConfiguration,
            analyticsLogger: AnalyticsLogger,
        ): RecoverPasswordViewModel {
            return RecoverPasswordViewModel(
                defaultEmail = defaultEmail,
                recoverPasswordService = recoverPasswordService,
                analyticsLogger = analyticsLogger,
                toolbarConfiguration = toolbarConfiguration,
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel<ApiFailure>(),
                loadingBehavior = LoadingAggregator(),
                continueBehavior = EventActions(ObserverRegistry()),
            )
        }
    }

    /**
     * A null defaultEmail becomes an empty string, which the form rates invalid, so valid reports
     * false until an address is typed.
     */
    val form = RecoverPasswordForm(defaultEmail ?: "")

    // Forwards every email change as the pending continue request
    private val emailInput: ActionMediator<String> = continueBehavior.createActionEvent<String>().apply {
        withSources(
            form.email
        ) { email ->
            value = email
        }
    }

    /**
     * Each email emitted by emailInput starts one recoverPassword call, and the LiveData the
     * service returns becomes this stream's source. Success, error and loading are all derived
     * from this single stream.
     */
    private val recoveryResult: LiveData<OperationResult<ApiFailure, Unit>> = emailInput.switchMap2 { email ->
        recoverPasswordService.recoverPassword(email)
    }

    private val navigateToSuccessSource = MediatorLiveData<DataEvent<String>>().apply {
        addSource(recoveryResult.extractSuccessValues()) {
            // This reads form.email at the moment of success rather than the email that was sent,
            // so an edit made while the request ran changes the address passed on. The !! relies
            // on form.email being created with a non-null string.
            value = DataEvent(form.email.value!!)
            // This custom analytics event is logged once per success value, together with the
            // navigation event.
            analyticsLogger.logEvent(
                CustomEvent(
                    "change_mail",
                    bundleOf("change_mail" to "event_category")
                )
            )
        }
    }
    val navigateToSuccess: ObservableValue<DataEvent<String>> = navigateToSuccessSource.toObservable()

    val toolbarInverted: Boolean = toolbarConfiguration.toolbarInverted


    /**
     * Kotlin runs initializers and init blocks top to bottom, so this block must stay below
     * recoveryResult, which the bindings read.
     */
    init {
        bindLoading()
        bindErrorHandling()
        bindContinueEnablers()
        logScreen()
    }

    private fun bindContinueEnablers() {
        continueBehavior.withEnabledSource {
            // The enabled state mirrors form.valid alone, so continue follows the form's email
            // check.
            addSource(form.valid) { isValid ->
                value = isValid
            }
        }
    }

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    private fun bindErrorHandling() {
        // Every failure is re-emitted as an IOFailure. An IOFailure keeps its message and passes
        // its details as the description. Any other subtype becomes a bare IOFailure and is also
        // logged as an email-format-error event.
        errorBehavior.errors.addSource(recoveryResult.extractErrors()) { apiFailure ->
            when (apiFailure) {
                is ApiFailure.IOFailure -> {
                    errorBehavior.errors.setFailure(
                        ApiFailure.IOFailure(
                            message = apiFailure.message,
                        ),
                        message = apiFailure.message,
                        description = apiFailure.details,
                    )
                }

                else -> {
                    errorBehavior.errors.setFailure(ApiFailure.IOFailure())
                    analyticsLogger.logEvent(
                        CustomEvent(
                            "event_category",
                            bundleOf("email_format_error" to "event_category")
                        )
                    )
                }
            }
        }
    }

    private fun bindLoading() {
        // The request's loading state feeds the aggregator that backs loading.
        loadingBehavior.addSource(recoveryResult.mapLoading())
    }

    fun logScreen() {
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "RecoverPassword",
                "RecoverPasswordViewModel"
            )
        )
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    /**
     * This fires the action created as emailInput, and recoveryResult runs on whatever emailInput
     * emits.
     */
    fun continueRequested() {
        continueBehavior.fireAction()
    }

    val canContinue: ObservableValue<Boolean>
        get() = continueBehavior.enabledState

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

}
