package com.ixvaza.feature.biometric.renaper.presentation.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account3.UserService
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoLatest
import app.state.setFailure
import app.state.mapIdentity
import app.state.withReset
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm
import com.ixvaza.feature.biometric.renaper.model.FinalVerificationError
import identity.IdentityVerification
import identity.VerificationStatus
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ResourceError

/**
 * Built only through create, which supplies a new NavigationViewModel, LoadingAggregator and
 * ErrorChannel for each instance.
 */
class IdentityVerificationFinalConfirmViewModel private constructor(
    private val userService: UserService,
    private val hasMandatoryBiometrics: Boolean,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val loadingBehavior: LoadingAggregator,
    private val errorBehavior: ErrorChannel<FinalVerificationError>,
    private val analyticsLogger: AnalyticsLogger,
    val hasFixData: Boolean,
) :
    ViewModel(), BackNavigator by backBehaviorWithEnablers,
    LoadingState by loadingBehavior {

    private val observerRegistry = ObserverRegistry()

    private var sendCount = 0


    private val _processingState = MediatorLiveData<Boolean>()

    /**
     * Se usa para notificar que se termino el flujo.
     * Esto puede terminar en la llegada a 2 estados diferentes
     * debido que el flujo de biometria puede ser opcional.
     */

    private val completionTrigger = MediatorLiveData<NavigationDirection>()

    /**
     * Se usa para informar la navegacion al caso de exito de las biometricas.
     * Si bien este evento puede ser enviado por [completionTrigger]
     * el estado final puede variar por biometria opcionales.
     * cuando el evento es enviado por [completionTrigger]
     * y la biometria es obligatoria este evento se manda a exectuar
     */
    private val navigateToSuccessSource = MediatorLiveData<NavigationDirection>().apply {
        // Both navigation sources listen to completionTrigger. hasMandatoryBiometrics lets exactly
        // one of them emit for each completion.
        addSource(completionTrigger) {
            if (hasMandatoryBiometrics) {
                value = NavigationDirection()
            }
        }
    }

    /**
     * Se usa para informar la navegacion al caso de exito de apetura
     * junto con las biometricas.
     * Si bien este evento puede ser enviado por [completionTrigger]
     * el estado final puede variar por biometria opcionales.
     * cuando el evento es enviado por [completionTrigger]
     * y la biometria es NO obligatoria este evento se manda a exectuar
     */
    private val navigateToCompleteFlowSource = MediatorLiveData<NavigationDirection>().apply {
        addSource(completionTrigger) {
            if (!hasMandatoryBiometrics) {
                value = NavigationDirection()
            }
        }
    }

    /**
     * call() sets a new direction, which is exposed as navigateToContact.
     */
    private val fixDataAction = ActionMediator<NavigationDirection>().apply {
        withAction {
            value = NavigationDirection()
        }
    }
    private val fixDataEvent =
        ActionMediator<NavigationDirection>().withReset()


    val identityVerificationForm = ObservableLiveData<FinalVerificationDataForm>().apply {
        // One form instance is kept and emitted again on each login update. fiscalId is
        // overwritten only when documentNumber is non-null, and the other fields are kept.
        val form = FinalVerificationDataForm()
        addSource(userService.loginData.unwrapPresent()) { user ->
            user.documentNumber?.let { form.setFiscalId(it) }
            value = form
        }
    }
    val user = ObservableValue(userService.loginData.unwrapPresent())


    /**
     * Action que envia data de validacion.
     * El sender solo lo ejecuta si el formulario es valido.
     */
    private val sendDataEvent = ActionMediator<IdentityVerification>().apply {
        // Invalid forms emit nothing, so sendIdentityData only ever receives data from a valid
        // form.
        withSources(identityVerificationForm) {
            if (it.isValid())
                value = it.identityVerification
        }
        // This observer has no lifecycle owner. It stays subscribed until onCleared empties the
        // registry.
        observerRegistry.observe(this) {
            sendIdentityData(it)
        }
    }

    fun logScreen() {
        analyticsLogger.logEvent(
            ScreenViewEvent(STATE_ID, VM_ID)
        )
    }

    /*
    Public LiveData
     */
    val navigateToSuccess = ObservableValue(navigateToSuccessSource)
    val processingRequest = ObservableValue(_processingState)
    val navigateToContact = ObservableValue(fixDataAction)
    val error get() = errorBehavior.errorsView

    val navigateToCompleteFlow = ObservableValue(navigateToCompleteFlowSource)
    val fixData = ObservableValue(fixDataEvent)

    fun onSendData() {
        sendDataEvent.call()
    }

    fun onErrorResolved(error: ViewModelError<FinalVerificationError>) {
        errorBehavior.handleError(error)
        // Every error is handled first. Only UnrecoverableValidationError also navigates to
        // contact through fixDataAction.
        if (error.type == FinalVerificationError.UnrecoverableValidationError) {
            fixDataAction.call()
        }
    }

    /**
     * Ignoring the error and then requesting back takes the user out of the flow.
     */
    fun onErrorNotResolved(error: ViewModelError<FinalVerificationError>) {
        errorBehavior.ignoreError(error)
        backBehaviorWithEnablers.requestBack()
    }


    fun onFixData() {
        fixDataEvent.call()
    }

    /**
     * Implementa la navegacion hacia tras desde la biometria.
     */
    override fun backRequested() {
        // Back does not leave directly. It raises AbortingVerification, and leaving happens
        // through requestBack in onErrorNotResolved.
        errorBehavior.errors.setFailure(FinalVerificationError.AbortingVerification)
    }

    /**
     * Maneja el envio de data.
     * @param identityVerification - data proveniente del formulario.
     */
    private fun sendIdentityData(identityVerification: IdentityVerification) {
        val data = userService.updateIdentityVerification(identityVerification)
        val sendId = ++sendCount

        // Mirrors the loading state of this request into processingRequest.
        _processingState.addSource(data.isLoading()) { isLoading ->
            _processingState.value = isLoading
        }

        errorBehavior.errors.addSource(data.getErrors()) { error ->
            val type = when (error.code) {
                ResourceError.ErrorCode.Conflicted -> FinalVerificationError.UnrecoverableValidationError
                else -> FinalVerificationError.ValidationError
            }
            errorBehavior.errors.setFailure(
                type,
                error.message,
                error.details
            )
        }

        // Tras un envio exitoso, decide segun el estado de verificacion
        completionTrigger.combineTwoLatest(
            data.getSuccessValues(),
            userService.identityVerificationState.mapIdentity()
        ) { _, verification ->
            if (sendId == sendCount && verification.isPresent) {
                when (verification.data) {
                    VerificationStatus.Completed -> completionTrigger.value =
                        NavigationDirection()
                    VerificationStatus.Pending -> {
                        errorBehavior.errors.setFailure(
                            FinalVerificationError.UnrecoverableValidationError
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Elimina los contenedores del [ObserverRegistry]
     */
    override fun onCleared() {
        super.onCleared()
        observerRegistry.unsubscribeAll()
    }

    companion object {

        private const val STATE_ID = "success_selfie_verification"
        private const val VM_ID = "IdentityVerificationFinalConfirmViewModel"

        fun create(
            userService: UserService,
            hasMandatoryBiometrics: Boolean,
            analyticsLogger: AnalyticsLogger,
            hasFixData: Boolean
        ): IdentityVerificationFinalConfirmViewModel {

            return IdentityVerificationFinalConfirmViewModel(
                userService = userService,
                hasMandatoryBiometrics = hasMandatoryBiometrics,
                backBehaviorWithEnablers = NavigationViewModel(),
                loadingBehavior = LoadingAggregator(
                    sources = setOf(
                        userService.loginData.mapToIsLoading(),
                        userService.identityVerificationState.mapToIsLoading()
                    )
                ),
                errorBehavior = ErrorChannel(),
                analyticsLogger = analyticsLogger,
                hasFixData = hasFixData
            )
        }
    }
}
