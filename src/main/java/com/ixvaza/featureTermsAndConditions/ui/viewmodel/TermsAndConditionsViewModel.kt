/*
 * Runs a step-by-step terms screen: it fetches the terms for the given type, shows the item at
 * currentPosition and, on each accept or reject, records the current term and moves to the next
 * one. User actions fire acceptAction or rejectAction, and several mediators react to the same
 * event to move the position, extend the lists or flag a mandatory rejection. On the last item,
 * notifyData carries both lists into a single notifyTyCChanges request. Its success combined with
 * notifyData yields completeNavigation, and its failures feed error. Loading from both the fetch
 * and the notify request feeds the delegated LoadingState.
 */
package com.ixvaza.featureTermsAndConditions.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.combineTwoLatest
import app.state.filter
import app.state.mapIdentity
import app.state.postFailure
import app.state.switchMap2
import app.state.toObservable
import app.state.withEvent
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.ixvaza.featureTermsAndConditions.api.model.TyCServiceError
import com.ixvaza.featureTermsAndConditions.service.TermsAndConditionService
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.config.AppConfiguration
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure

class TermsAndConditionsViewModel private constructor(
    private val authService: AuthService,
    appConfiguration: AppConfiguration,
    termsService: TermsAndConditionService,
    tycFeature: TermsAndConditionType,
    loadingState: LoadingAggregator
) : ViewModel(), LoadingState by loadingState {

    companion object {
        /**
         * Creates its own LoadingAggregator, which the class both feeds with loading sources and
         * delegates LoadingState to.
         */
        fun create(
            authService: AuthService,
            appConfiguration: AppConfiguration,
            termsService: TermsAndConditionService,
            tycFeature: TermsAndConditionType
        ): TermsAndConditionsViewModel =
            TermsAndConditionsViewModel(authService, appConfiguration, termsService, tycFeature, LoadingAggregator())
    }

    private val acceptAction = ViewModelEvent()
    private val rejectAction = ViewModelEvent()
    /**
     * Set by a notify request and cleared when it fails, so notifyTyCChanges is not resent after it
     * succeeds.
     */
    private var changeNotified: Boolean = false
    /**
     * Becomes true only when a notify request fails for a Login type, and is copied into every
     * navigation direction built afterwards.
     */
    private var shouldLogout: Boolean = false

    // Source Live Data
    private val explanationTrigger: MutableLiveData<Unit> = MutableLiveData()
    /**
     * The fetch starts at construction, and its loading, errors and success values are each
     * observed separately below.
     */
    private val termsAndConditions = termsService.getTermsAndCondition(tycFeature)
    private val termsAndConditionsInfo: LiveData<TermsAndConditionsList> = termsAndConditions.getSuccessValues()

    /**
     * Index into the fetched items, starting at 0 and advanced by accept or reject while it is
     * below the last index.
     */
    private val currentPosition: MediatorLiveData<Int> = MediatorLiveData()
    private val isLast: MediatorLiveData<Boolean> = MediatorLiveData()
    private val currentTerm: MediatorLiveData<TermsAndConditions> = MediatorLiveData()
    private val _error: MediatorLiveData<ViewModelError<TyCError>> = MediatorLiveData()
    private val _completeNavigation: MediatorLiveData<CompleteTyCNavigationDirection> = MediatorLiveData()
    //region MediatorLiveData
    private val notifyData: MediatorLiveData<NotifyData> = MediatorLiveData()
    /**
     * Holds optional terms the user rejected; mandatory terms are never added here.
     */
    private val rejectedList: MediatorLiveData<List<TermsAndConditions>> = MediatorLiveData()
    private val acceptedList: MediatorLiveData<List<TermsAndConditions>> = MediatorLiveData()
    //endregion

    // Exposed OUT
    val showExplanationDialog: ObservableValue<Unit>
    val currentTermsAncConditions: ObservableValue<TermsAndConditions>
    val error: ObservableValue<ViewModelError<TyCError>>
    val completeNavigation: ObservableValue<CompleteTyCNavigationDirection>
    private val notifyResult: LiveData<OperationResult<TyCServiceError, Unit>>

    init {
        loadingState.addSource(termsAndConditions.isLoading())
        showExplanationDialog = explanationTrigger.toObservable()
        currentTermsAncConditions = ObservableValue(currentTerm)
        error = ObservableValue(_error)
        completeNavigation = ObservableValue(_completeNavigation)

        // postValue delivers these initial values later on the main thread, so the observers below
        // first see them after construction.
        currentPosition.postValue(0)
        // Starts at None so the error type check in the notify handlers has a value to compare.
        _error.postValue(ViewModelError(TyCError.None))
        acceptedList.postValue(emptyList())
        rejectedList.postValue(emptyList())

        acceptedList.withEvent(acceptAction)
            .observe1(currentTerm) { term ->
                val toPost = ArrayList(acceptedList.value ?: emptyList())
                toPost.add(term)
                acceptedList.value = toPost
            }
        rejectedList.withEvent(rejectAction)
            .observe1(currentTerm) { term ->
                if (term.isMandatory.not()) {
                    val toPost = ArrayList(rejectedList.value ?: emptyList())
                    toPost.add(term)
                    rejectedList.value = toPost
                }
            }
        _error.withEvent(rejectAction)
            .observe1(currentTerm) { term ->
                if (term.isMandatory) {
                    rejectAction.consume()
                    _error.value = ViewModelError(TyCError.MandatoryRejected)
                }
            }
        currentPosition.withEvent(acceptAction)
            .observe1(termsAndConditionsInfo) { tycInfo ->
                val position = currentPosition.value ?: 0
                // With 3 items, lastIndex is 2: accepts move the position 0→1→2, and at 2 the
                // position stays put so the notify handler takes over.
                if (position < tycInfo.items.lastIndex) {
                    acceptAction.consume()
                    currentPosition.value = position + 1
                }
            }
        currentPosition.withEvent(rejectAction)
            .observe1(termsAndConditionsInfo.mapIdentity()) { tycInfo ->
                val position = currentPosition.value ?: 0
                // Reject advances only past an optional item that is not the last; the mandatory
                // check reads items[position] directly instead of currentTerm.
                if (position < tycInfo.items.lastIndex && tycInfo.items[position].isMandatory.not()) {
                    rejectAction.consume()
                    currentPosition.value = position + 1
                }
            }
        // With an empty list, lastIndex is -1, so isLast is never true and no notify request is
        // ever built.
        isLast.combineTwoLatest(currentPosition, termsAndConditionsInfo) { position, info ->
            isLast.value = position == info.items.lastIndex
        }
        currentTerm.combineTwoLatest(termsAndConditionsInfo, currentPosition) { tycInfo, position ->
            if (position < tycInfo.items.size) {
                currentTerm.value = tycInfo.items[position]
            }
        }
        _error.addSource(termsAndConditions.getErrors()) { onGenericError(it) }
        // An accept on the last item sends both lists unless a mandatory rejection is showing; any
        // other error type, including fetch errors, does not block it. Otherwise notify=false with
        // empty lists.
        notifyData.withEvent(acceptAction).observe4(
            isLast.mapIdentity(), acceptedList.mapIdentity(), rejectedList.mapIdentity(), _error.mapIdentity()
        ) { isLast, accepted, rejected, error ->
            if (isLast && error.type != TyCError.MandatoryRejected) {
                acceptAction.consume()
                notifyData.value = NotifyData(true, accepted, rejected)
            } else {
                notifyData.value = NotifyData(notify = false, listOf(), listOf())
            }
        }
        notifyData.withEvent(rejectAction).observe4(
            isLast.mapIdentity(), acceptedList.mapIdentity(), rejectedList.mapIdentity(), _error.mapIdentity()
        ) { isLast, accepted, rejected, error ->
            if (isLast && error.type != TyCError.MandatoryRejected) {
                rejectAction.consume()
                notifyData.value = NotifyData(true, accepted, rejected)
            } else {
                notifyData.value = NotifyData(notify = false, listOf(), listOf())
            }
        }
        // changeNotified is set before the request is made, so further actions on the last item do
        // not start a second request while one is pending or has succeeded. The full item list is
        // passed along with the two choice lists.
        notifyResult = notifyData.filter { it.notify && !changeNotified }.switchMap2 {
            changeNotified = true
            termsService.notifyTyCChanges(tycFeature, it.accepted, it.rejected, termsAndConditionsInfo.value?.items.orEmpty())
        }
        loadingState.addSource(notifyResult.isLoading())
        _error.addSource(notifyResult.getErrors()) {
            // Clearing the flag lets a later accept or reject on the last item send the request
            // again.
            changeNotified = false
            onServiceError(tycFeature, it)
        }
        // For Feature, success requires no rejected term at all, e.g. one optional rejection gives
        // success=false. For Login, success requires only that no rejected term is mandatory.
        // Other types post nothing.
        _completeNavigation.combineTwoLatest(notifyResult.getSuccessValues(), notifyData) { _, notify ->
            when (tycFeature) {
                is TermsAndConditionType.Feature -> {
                    _completeNavigation.value = CompleteTyCNavigationDirection(notify.rejected.isEmpty(), shouldLogout)
                }
                is TermsAndConditionType.Login -> {
                    val allowed = notify.rejected.indexOfFirst {
                        it.isMandatory
                    } == -1
                    _completeNavigation.value = CompleteTyCNavigationDirection(allowed, shouldLogout)
                }
                else -> {}
            }
        }
        // The explanation dialog is shown once at start only when the configuration asks for it.
        if (appConfiguration.termsAndConditionsConfiguration.showExplanationDialog) {
            explanationTrigger.postValue(Unit)
        }
    }

    private fun onGenericError(failure: ApiFailure) {
        // IOFailure reaches the UI with its message. Other failures of the terms fetch post a plain error.
        when (failure) {
            is ApiFailure.IOFailure -> _error.postFailure(TyCError.Other, failure.message)
            else -> _error.postValue(ViewModelError(TyCError.Other))
        }
    }

    private fun onServiceError(tycFeature: TermsAndConditionType, serviceError: TyCServiceError) {
        // Any notify failure sets this, true for Login and false otherwise, before the error is
        // posted.
        shouldLogout = tycFeature is TermsAndConditionType.Login
        // Only IOFailure inside Other passes on its title and message, and IsNotLegalManager
        // carries its own message; everything else becomes a plain Other error.
        when (serviceError) {
            is TyCServiceError.Other -> when (val genericError = serviceError.genericError) {
                is ApiFailure.IOFailure -> _error.postFailure(TyCError.Other, genericError.title, genericError.message)
                else -> _error.postValue(ViewModelError(TyCError.Other))
            }
            is TyCServiceError.IsNotLegalManager ->
                _error.postFailure(TyCError.IsNotLegalManager, message = serviceError.message)
            else -> _error.postValue(ViewModelError(TyCError.Other))
        }
    }

    fun logout() {
        authService.logout()
    }

    /**
     * For the three real error kinds, the flow ends with a failed navigation that carries the
     * current logout flag; None ends nothing. In every case the error is then reset to None.
     */
    fun onErrorNotResolved(error: ViewModelError<TyCError>) {
        when(error.type) {
            TyCError.MandatoryRejected,
            TyCError.Other,
            TyCError.IsNotLegalManager -> {
                _completeNavigation.postValue(CompleteTyCNavigationDirection(success = false, shouldLogout = shouldLogout))
            }
            else -> {}
        }
        _error.postValue(ViewModelError(TyCError.None))
    }

    /**
     * Only clears the shown error, so the user stays on the current term and can act again.
     */
    fun onErrorResolved(error: ViewModelError<TyCError>) {
        _error.postValue(ViewModelError(TyCError.None))
    }

    /**
     * Every observer bound to acceptAction reacts to this single event: the list, the position and
     * the notify data.
     */
    fun termAndConditionAccepted() {
        acceptAction.fire()
    }

    fun termsAndConditionsRejected() {
        rejectAction.fire()
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * notify=false means the filter on notifyResult drops the value, so no request is made.
     */
    private data class NotifyData(
        val notify: Boolean,
        val accepted: List<TermsAndConditions>,
        val rejected: List<TermsAndConditions>
    )

}
