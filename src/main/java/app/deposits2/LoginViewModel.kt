/*
 * Holds the state of a login form. labels follows the present values of
 * loginDataService.loginData, and enabled is set to the loading flag whenever the inputs given to
 * combineTwoLatest change. Deposits enter through submitDeposit and are wrapped, like labels and
 * enabled, in an ObservableValue, of which only the deposit state is exposed.
 */
package app.deposits2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.deposit.Deposit
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.ObservableValue
import app.state.combineTwoLatest
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData

class LoginViewModel(loginDataService: LoginDataService) : ViewModel() {

    private val depositInput = MutableLiveData<Deposit>()
    private val labels = MediatorLiveData<List<String>>()
    private val enabled = MediatorLiveData<Boolean>()

    private val depositState = ObservableValue(depositInput)
    private val labelsState = ObservableValue(labels)
    private val enabledState = ObservableValue(enabled)

    init {
        labels.addSource(loginDataService.loginData.unwrapPresent()) {
            setLabelsFromLogin(it)
        }
        // The lambda assigns the loading flag to enabled and ignores the deposit argument.
        enabled.combineTwoLatest(loginDataService.loginData.mapToIsLoading(), depositInput) { isLoading, _ ->
            enabled.value = isLoading
        }
    }

    private fun setLabelsFromLogin(data: MaterialLoginData) {
        labels.value = data.appSettings.labels
    }

    fun getDepositState() = depositState


    /**
     * postValue allows calls from any thread; the value reaches observers later on the main
     * thread.
     */
    fun submitDeposit(deposit: Deposit) {
        depositInput.postValue(deposit)
    }
}
