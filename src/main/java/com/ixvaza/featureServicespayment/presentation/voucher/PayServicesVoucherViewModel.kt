/*
 * Holds a single invoice for the voucher view and derives from it the displayed amount, a
 * more-info target, a movement navigation target and a share link, each through its own mediator.
 * Every mediator is wrapped in an ObservableValue and published through a read-only getter.
 * Loading state and back navigation come by delegation from the injected LoadingAggregator and
 * NavigationViewModel, and errors flow through the ErrorChannel. The public action methods only
 * call the matching event mediators, and closing is driven by the loading flag.
 */
package com.ixvaza.featureServicespayment.presentation.voucher

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.moreInfoUrl
import com.ixvaza.featureServicespayment.navigation.MoreInfoDirection
import com.ixvaza.featureServicespayment.navigation.ToJalvoNoDirection
import com.ixvaza.featureServicespayment.presentation.categories.model.ServiceUIError
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostFactory
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialMoney

import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.combineTwoLatest
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import app.resources3.unwrapPresent

/**
 * LoadingState and BackNavigator members are implemented by forwarding to the passed
 * loadingBehavior and backBehaviorWithEnablers objects.
 */
internal class PayServicesVoucherViewModel(
    private val invoiceModel: Invoice,
    hostFactory: HostFactory,
    private val loginDataService: LoginDataService,
    loadingBehavior: LoadingAggregator,
    backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ServiceUIError>,
) : ViewModel(),
    LoadingState by loadingBehavior,
    BackNavigator by backBehaviorWithEnablers {

    companion object {
        /**
         * Builds a new LoadingAggregator, NavigationViewModel and ErrorChannel on each call, so no
         * loading, back or error state is shared between instances.
         */
        fun create(
            invoice: Invoice,
            hostFactory: HostFactory,
            loginDataService: LoginDataService,
        ): PayServicesVoucherViewModel {
            return PayServicesVoucherViewModel(
                invoice,
                hostFactory,
                loginDataService,
                LoadingAggregator(),
                NavigationViewModel(),
                ErrorChannel(),
            )
        }
    }

    /**
     * Released in onCleared; nothing in this class registers into it.
     */
    private val disposables = ObserverRegistry()
    /**
     * Seeded with the constructor invoice and never reassigned here, so each mediator that sources
     * it sees that single invoice.
     */
    private val invoiceData: MutableLiveData<Invoice> = MutableLiveData(invoiceModel)

    // Emits the finish direction once loading has ended.
    private val closeEvent = ActionMediator<NavigationDirection>().apply {
        withSources(loading) { loading: Boolean ->
            if (!loading) {
                // A true loading value leaves the event untouched; only a false one emits.
                value = NavigationDirection()
            }
        }
    }

    private val moreInfoDirectionEvent = ActionMediator<MoreInfoDirection>().apply {
        withSources(invoiceData) { invoice ->
            val host = invoice.moreInfoUrl(hostFactory, invoice.invoiceUrl)
            // Any other Host result leaves the event without a value, so no more-info direction is
            // produced.
            if (host is Host.RealHost) {
                value = MoreInfoDirection(host)
            }
        }
    }

    private val jalvoNoEvent =
        ActionMediator<ToJalvoNoDirection>().apply {
            withSources(invoiceData) { invoice ->
                value = invoice.movementId?.let { ToJalvoNoDirection(it.toInt()) }
            }
        }

    private val shareLinkEvent =
        ActionMediator<String?>().apply {
            withSources(invoiceData) { invoice ->
                postValue(invoice.invoiceUrl)
            }
        }

    private val invoiceAmountData: MediatorLiveData<MaterialMoney> = MediatorLiveData<MaterialMoney>().apply {
        // Needs both the invoice and the present login data; an invoice amount of 150 in the
        // subsidiary's selected currency becomes MaterialMoney(150.0, thatCurrency).
        combineTwoLatest(
            invoiceData,
            loginDataService.loginData.unwrapPresent(),
        ) { invoice, loginData ->
            value = MaterialMoney(invoice.amount.toDouble(), loginData.subsidiary.selectedCurrency)
        }
    }
    /**
     * These wrappers back the getters below, so callers only observe and never set the underlying
     * LiveData.
     */
    private val invoiceAmountLive = ObservableValue(invoiceAmountData)
    private val invoiceLive = ObservableValue(invoiceData)
    private val finishDirectionLive = ObservableValue(closeEvent)
    private val moreInfoDirectionLive = ObservableValue(moreInfoDirectionEvent)
    private val jalvoNoDirectionLive = ObservableValue(jalvoNoEvent)
    private val shareLinkLive = ObservableValue(shareLinkEvent)

    val finishDirection: ObservableValue<NavigationDirection>
        get() = finishDirectionLive

    val invoice: ObservableValue<Invoice>
        get() = invoiceLive

    val invoiceAmount: ObservableValue<MaterialMoney>
        get() = invoiceAmountLive

    val moreInfoDirection: ObservableValue<MoreInfoDirection>
        get() = moreInfoDirectionLive

    val navigationToJalvoNoDirection: ObservableValue<ToJalvoNoDirection>
        get() = jalvoNoDirectionLive

    val shareLink: ObservableValue<String?>
        get() = shareLinkLive

    val error: ObservableValue<ViewModelError<ServiceUIError>>
        get() = errorBehavior.errorsView

    /**
     * Passes the error to ignoreError on the channel.
     */
    fun onErrorNotResolved(error: ViewModelError<ServiceUIError>) {
        errorBehavior.ignoreError(error)
    }

    /**
     * Passes the error to handleError on the channel.
     */
    fun onErrorResolved(error: ViewModelError<ServiceUIError>) {
        errorBehavior.handleError(error)
    }

    /**
     * Calls the event built from the invoice's movementId.
     */
    fun velneLorRequested() {
        jalvoNoEvent.call()
    }

    fun shareInvoice() {
        shareLinkEvent.call()
    }

    fun closeVoucher() {
        // The finish direction itself is tied to the loading flag in closeEvent.
        closeEvent.call()
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup to drop every observer held in disposables.
        disposables.unsubscribeAll()
    }
}
