/*
 * Drives manual entry of a DNI: the user fills a bindable form and picks a gender separately, and
 * a send request submits the form as an identity verification through the user service. The
 * request's loading, error and success streams feed the processing flag, the shared error channel
 * and the selfie-flow navigation. Errors with code Conflicted become unrecoverable; resolving one
 * opens contact navigation, while leaving any error unresolved ends the flow. Instances come only
 * from create, which builds the back-navigation, error and loading helpers, the last tracking
 * login data.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.manual

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvavel.ixvaza.model.AccountApiUser
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniVerificationError
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.ToSelfieFlowNavigationDirection
import com.model.ixvaza.model.account.identification.DniData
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
import app.state.postFailure
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import identity.Gender
import identity.IdentityVerification
import app.resources3.mapToIsLoading
import results.ResourceError
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import app.account3.UserService

/**
 * Back navigation and the loading state are delegated to the injected helpers, so those members
 * come from them rather than from this class.
 */
class DniManualVerificationViewModel private constructor(
    private val userService: UserService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<DniVerificationError>,
    private val loadingCopyingStates: LoadingAggregator
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingCopyingStates {

    private val observerRegistry = ObserverRegistry()

    val dniForm: ObservableLiveData<DniValidationDataForm>

    /**
     * Gender reaches the form only through this source, which is wired in the init block.
     */
    private val genderSelection = MutableLiveData<Gender>()

    /**
     * Writes into the current form object in place; if the form holds no value, the gender is
     * dropped.
     */
    private fun applyGenderToForm(form: ObservableLiveData<DniValidationDataForm>, gender: Gender?) {
        form.value?.gender = gender
    }

    private val processingState = MediatorLiveData<Boolean>()
    private val selfieFlowDirection = MediatorLiveData<ToSelfieFlowNavigationDirection>()

    private val terminateFlowEvent = ActionMediator<NavigationDirection>().apply {
        withAction { value = NavigationDirection() }
    }

    private val contactEvent = ActionMediator<NavigationDirection>().apply {
        withAction { value = NavigationDirection() }
    }

    /**
     * Must stay above sendDataEvent, because initializers run in textual order and that one reads
     * dniForm.
     */
    init {
        dniForm = ObservableLiveData()
        dniForm.value = DniValidationDataForm()
        dniForm.addSource(genderSelection) { applyGenderToForm(dniForm, it) }
    }

    // Emits the form's data only while the form is valid; each emission triggers the verification request
    private val sendDataEvent = ActionMediator<DniData>().also {
        it.withSources(dniForm) { dniForm ->
            when {
                dniForm.isValid -> it.value = dniForm.dniData
            }
        }
        observerRegistry.observe(it) { submitDniData(it) }
    }

    private fun submitDniData(dniData: DniData) {
        val identityVerificationData = IdentityVerification.IdentityVerificationBuilder().apply {
            // Fields left null are not set on the builder.
            dniData.idNumber?.let { setDocumentNumber(it) }
            dniData.gender?.let { setGender(it) }
            dniData.tramite?.let { setIssueNumber(it) }
        }.build()

        // Each submission returns a new request whose streams are added as further sources, so
        // every request started keeps feeding the three mediators.
        val loadingData = userService.updateIdentityVerification(identityVerificationData)
        processingState.addSource(loadingData.isLoading()) {
            processingState.value = it
        }
        errorBehavior.errors.addSource(loadingData.getErrors()) {
            // Example: a Conflicted code yields UnrecoverableValidationError; any other code
            // yields ValidationError.
            val validatedResult = when (it.code) {
                ResourceError.ErrorCode.Conflicted -> DniVerificationError.UnrecoverableValidationError
                else -> DniVerificationError.ValidationError
            }

            errorBehavior.errors.postFailure(validatedResult, it.details, it.message)
        }
        // The returned AccountApiUser is ignored; the navigation carries the submitted dniData.
        selfieFlowDirection.addSource(loadingData.getSuccessValues()) { _: AccountApiUser ->
            selfieFlowDirection.value = ToSelfieFlowNavigationDirection(dniData)
        }
    }

    val error get() = errorBehavior.errorsView

    /**
     * Dismisses the error and then ends the flow, whatever its type.
     */
    fun onErrorNotResolved(error: ViewModelError<DniVerificationError>) {
        errorBehavior.ignoreError(error)
        terminateFlowEvent.call()
    }

    fun onErrorResolved(error: ViewModelError<DniVerificationError>) {
        errorBehavior.handleError(error)

        // Only an unrecoverable validation error leads to the contact screen; other types are just
        // marked handled.
        when (error.type) {
            DniVerificationError.UnrecoverableValidationError -> contactEvent.call()
            else -> { }
        }
    }

    fun onGenderSelected(gender: Gender) {
        // postValue delivers on the main thread later; if several genders are posted before then,
        // only the last reaches the form.
        genderSelection.postValue(gender)
    }

    fun onSendData() {
        sendDataEvent.call()
    }

    override fun onCleared() {
        super.onCleared()
        observerRegistry.unsubscribeAll()
    }

    val processingRequest = ObservableValue(processingState)

    val navigateToSelfieFlow = ObservableValue(selfieFlowDirection)
    val navigateToTerminateFlow = ObservableValue(terminateFlowEvent)
    val navigateToContact = ObservableValue(contactEvent)

    companion object {

        fun create(userService: UserService): DniManualVerificationViewModel {
            val backBehavior = NavigationViewModel()
            val errorBehavior = ErrorChannel<DniVerificationError>()
            // The inherited loading state follows only login data; the verification request's
            // progress is exposed through processingRequest.
            val loadingCopyingStates = LoadingAggregator(listOf(userService.loginData.mapToIsLoading()))

            return DniManualVerificationViewModel(userService, backBehavior, errorBehavior, loadingCopyingStates)
        }
    }
}
