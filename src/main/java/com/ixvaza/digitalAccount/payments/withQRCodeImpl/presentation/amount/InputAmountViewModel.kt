/*
 * Runs the amount-entry step of a QR payment. It holds the entered amount, the payment's own
 * amount limits and the account balance, and derives a validity state from all three. That state
 * drives the continue flag and, with the payment data, a navigation event carrying the payment to
 * the confirmation step. Back navigation is delegated to the NavigationViewModel passed in by
 * create.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount

import app.account3.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.model.ixvaza.model.MaterialMoney
import events.DataEvent
import app.resources3.mapPresent
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.combineThreeLatest
import app.state.map

class InputAmountViewModel private constructor(qrPaymentData: QRPaymentData,
                                    accountService: AccountService,
                                    private val backBehavior: NavigationViewModel) : ViewModel(), BackNavigator by backBehavior {

    private val qrPayment = MutableLiveData(qrPaymentData)
    private val paymentAmount = MutableLiveData(qrPaymentData.payment)
    private val balanceSource: LiveData<MaterialMoney> = accountService.digitalAccount.mapPresent { it.balance.amount }
        .unwrapPresent()
    /**
     * Starts at the payment's preset amount, so the amount has a value before the user types
     * anything.
     */
    private val amountSource = MediatorLiveData<MaterialMoney>().apply { value = qrPaymentData.payment.amount }
    private val inputState = MediatorLiveData<InputAmountState>()
    private val confirmNavigation = ActionMediator<DataEvent<QRPaymentData>>()

    val currentBalance = ObservableValue(balanceSource)
    val amount = ObservableValue(amountSource)
    val qrPaymentAmount = ObservableValue(paymentAmount)
    val inputAmountState = ObservableValue(inputState)
    val canContinue =
        ObservableValue(inputState.map { amountState -> amountState == InputAmountState.VALID })
    val toConfirmPaymentNavigationDirection: ObservableValue<DataEvent<QRPaymentData>> =
        ObservableValue(confirmNavigation)

    init {
        // Order matters: a zero balance or an input above the balance wins over the min and max
        // checks. With a balance of 50 and an input of 80, the state is NO_FUNDS_AVAILABLE even if
        // 80 is within the payment's limits. The !! calls assume all three sources already hold
        // values.
        inputState.combineThreeLatest(amountSource, paymentAmount, balanceSource) { amountInput, amount, currentBalance ->
            inputState.value = if (currentBalance!!.isZero() || amountInput!! > currentBalance!!) InputAmountState.NO_FUNDS_AVAILABLE
            else if (!amount!!.isValidMinAmount(amountInput)) {
                InputAmountState.INVALID_REQUIRED_MIN
            } else if (!amount.isValidMaxAmount(amountInput)) {
                InputAmountState.INVALID_REQUIRED_MAX
            } else InputAmountState.VALID
        }

        // Emits the navigation event even when updating the payment amount fails
        confirmNavigation.withSources(qrPayment, amountSource, inputState) { data, amountData, stateData ->
            if (!amountData.isZero() && stateData === InputAmountState.VALID) {
                try {
                    // Writes the entered amount into the payment that the event carries to the
                    // confirmation step.
                    data!!.payment.updateAmount(amountData)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    confirmNavigation.setValue(DataEvent(data!!))
                }
            }
        }
    }

    fun onConfirmAmount(amount: MaterialMoney) {
        amountSource.value = amount
        confirmNavigation.call()
    }

    fun updateAmount(amount: MaterialMoney) {
        // Setting a LiveData value notifies observers even when the value is unchanged, so this
        // check stops an identical amount from re-running validation.
        if (amountSource.value != amount) {
            amountSource.value = amount
        }
    }

    companion object {
        /**
         * The constructor is private, so this is how callers get an instance, each with its own
         * NavigationViewModel.
         */
        fun create(qrPaymentData: QRPaymentData, accountService: AccountService) : InputAmountViewModel =
            InputAmountViewModel(qrPaymentData, accountService, NavigationViewModel())
    }
}
