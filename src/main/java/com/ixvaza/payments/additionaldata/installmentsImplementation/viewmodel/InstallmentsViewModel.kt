/*
 * Backs the installments picker: it exposes the payment method's installment list and turns the
 * user's choice into an event for observers plus an analytics record. Instances are built through
 * the companion factory from the screen's required data, and back navigation is delegated to a
 * fresh NavigationViewModel.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.payments.additionaldata.installmentsPublic.InstallmentRequiredData
import com.ixvaza.payments.services.installmentsPublic.models.Installment
import com.ixvaza.payments.services.installmentsPublic.models.PaymentMethod
import events.DataEvent
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.toObservable

internal class InstallmentsViewModel private constructor(
    private val analyticsLogger: AnalyticsLogger,
    paymentMethod: PaymentMethod,
    navigator: NavigationViewModel
) : ViewModel(), BackNavigator by navigator {

    /**
     * Seeded once from the payment method, and nothing in this class changes it afterward, so the
     * list stays fixed for the ViewModel's life.
     */
    private val installmentsLiveData = MutableLiveData(paymentMethod.installments)
    val installments: ObservableValue<List<Installment>> = installmentsLiveData.toObservable()
    /**
     * Each selection is wrapped in a new DataEvent, and navigateToSuccess exposes it so observers
     * can move on with the chosen installment.
     */
    private val selectedInstallmentLiveData = MutableLiveData<DataEvent<Installment>>()
    val navigateToSuccess = selectedInstallmentLiveData.toObservable()

    companion object {
        fun create(
            installmentRequiredData: InstallmentRequiredData, analyticsLogger: AnalyticsLogger
        ) = InstallmentsViewModel(
            analyticsLogger, installmentRequiredData.paymentMethod, NavigationViewModel()
        )
    }

    private fun logInstallmentQuantity(quantity: String) {
        val extras = Bundle().also {
            it.putString("installment", "qty:$quantity")
        }
        analyticsLogger.logEvent(CustomEvent("installment", extras))
    }

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent("installments", "InstallmentsViewModel"))
    }

    /**
     * The event is published before logging, and the analytics label for a quantity of 3 reads
     * qty:3.
     */
    fun onInstallmentSelected(installment: Installment) {
        selectedInstallmentLiveData.value = DataEvent(installment)
        logInstallmentQuantity(installment.quantity.toString())
    }
}
