/*
 * Fetches the device location as soon as the view model is built, asks the payment service for the
 * recharges/services web view data built from it, and publishes that data through webViewURL. The
 * service operation's success, error and loading streams are fed into three shared mediators: the
 * URL source, the error channel and the loading aggregator. Back navigation is only enabled while
 * nothing is loading. Service errors are translated into UI errors, and the screen's answer to an
 * error either repeats the fetch or navigates back.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation.webView

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.featureRechargesPaymentWebview.model.LocationModel
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.ixvaza.featureRechargesPaymentWebview.presentation.model.RechargesServicesUIError
import com.ixvaza.featureRechargesPaymentWebview.services.RechargesServicePaymentService
import com.ixvaza.featureRechargesPaymentWebview.services.RechargesServicesError
import com.ixvaza.platformservices.location.LocationProvider
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import results.ApiFailure
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map
import app.state.postFailure

/**
 * LoadingState and BackNavigator are delegated to the injected behaviors, and the overrides below
 * forward to those same objects.
 */
class RechargesServicesViewModel(
    private val locationProvider: LocationProvider,
    private val rechargesServicePaymentService: RechargesServicePaymentService,
    private val loadingBehavior: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<RechargesServicesUIError>
) : ViewModel(),
    LoadingState by loadingBehavior,
    BackNavigator by backBehaviorWithEnablers {
    companion object {
        /**
         * Builds a fresh LoadingAggregator, NavigationViewModel and ErrorChannel, so no state is
         * shared between view model instances.
         */
        fun create(
            locationModel: LocationProvider,
            rechargesServicePaymentService : RechargesServicePaymentService
        ): RechargesServicesViewModel = RechargesServicesViewModel(
            locationModel,
            rechargesServicePaymentService,
            loadingBehavior = LoadingAggregator(),
            backBehaviorWithEnablers = NavigationViewModel(),
            errorBehavior = ErrorChannel()

        )
    }


    /**
     * Kept private so only this class writes values, while webViewURL gives observers a read-only
     * view of the same source.
     */
    private val webViewURLSource = MediatorLiveData<RechargesServicesModel>()
    val webViewURL: ObservableValue<RechargesServicesModel> = ObservableValue(webViewURLSource)

    init {
        // back navigation is only enabled while nothing is loading
        backBehaviorWithEnablers.addEnabler(loading.map { !it })
        // Runs after the enabler is registered, so back navigation already tracks the first
        // request's loading state.
        fetchWebViewURL()
    }

    /**
     * Each call, including the retry from onTermsResolved, adds the new operation's streams to the
     * same shared mediators.
     */
    private fun fetchWebViewURL() {
        // recuperar del get de locationModel para obtener la ubicación actual
        locationProvider.getLocation { location ->
            val locationModel : LocationModel = LocationModel(
                latitude = location?.latitude.toString(),
                longitude = location?.longitude.toString())
            val rechargesServicesOperation = rechargesServicePaymentService.getRechargesServicesURL(locationModel)
            webViewURLSource.addSource(rechargesServicesOperation.getSuccessValues()) {
                // Each success value of the operation is republished unchanged as the current web
                // view model.
                webViewURLSource.value = it
            }
            // Errors go through handleError instead of being posted directly, so the UI only sees
            // RechargesServicesUIError values.
            errorBehavior.errors.addSource(rechargesServicesOperation.getErrors(), ::handleError)
            loadingBehavior.addSource(rechargesServicesOperation.isLoading())
        }
    }

    private fun handleError(e: RechargesServicesError) {
        // Terms and activation errors keep their message, and terms errors also keep their terms
        // id. An UnspecifiedFailure is dropped without posting. An IOFailure keeps its message,
        // and any other failure becomes a bare Other.
        when (e) {
            is RechargesServicesError.TermsAndConditionsRequired -> {
                errorBehavior.errors.postFailure(
                    RechargesServicesUIError.TermsAndConditionsRequired(
                        termsId = e.termsID,
                        message = e.message
                    )
                )
            }

            is RechargesServicesError.RechargesAndSelreRenActivationRequired -> {
                errorBehavior.errors.postFailure(
                    RechargesServicesUIError.RechargesAndSelreRenActivationRequired(
                        message = e.message
                    )
                )
            }

            is RechargesServicesError.Other -> when (val error = e.error) {
                is ApiFailure.UnspecifiedFailure -> Unit
                is ApiFailure.IOFailure -> errorBehavior.errors.postFailure(RechargesServicesUIError.Other((error.message)))
                else -> errorBehavior.errors.postFailure(RechargesServicesUIError.Other())
            }
        }
    }

    /**
     * A true result code fetches the URL again, for example after terms are accepted. A false
     * result code navigates back.
     */
    private fun onTermsResolved(resultCodeOk: Boolean) {
        when {
            resultCodeOk -> fetchWebViewURL()
            else -> backBehaviorWithEnablers.backRequested()
        }
    }

    /**
     * Passes the error to the channel's ignoreError and triggers no fetch or navigation.
     */
    fun onErrorNotResolved(error: ViewModelError<RechargesServicesUIError>) =
        errorBehavior.ignoreError(error)

    /**
     * Marks the error as handled first, then acts on its type. Terms and activation errors use the
     * result code carried in the UI error, and Other always navigates back.
     */
    fun onErrorResolved(error: ViewModelError<RechargesServicesUIError>) {
        errorBehavior.handleError(error)
        when (val it = error.type) {
            is RechargesServicesUIError.TermsAndConditionsRequired ->
                onTermsResolved(resultCodeOk = it.resultCodeOk)
            is RechargesServicesUIError.RechargesAndSelreRenActivationRequired ->
                onTermsResolved(resultCodeOk = it.resultCodeOk)
            is RechargesServicesUIError.Other -> backBehaviorWithEnablers.backRequested()
            // An error without a type is only marked as handled.
            null -> {}
        }
    }

    override fun backRequested() = backBehaviorWithEnablers.backRequested()

    /**
     * Observers get the channel's errorsView, not its writable errors mediator.
     */
    val error: ObservableValue<ViewModelError<RechargesServicesUIError>>
        get() = errorBehavior.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehaviorWithEnablers.navigateBack
}
