/*
 * Drives biometric checks as a chain of LiveData. auth() subscribes to the readiness result and
 * forwards its values, errors and loading flag. If biometrics are unavailable, enrollmentRequired
 * fires and an OTP dialog is shown, whose intents are then published. If they are available, the
 * stored enrollment flag is loaded. Not enrolled fires authRequired, which publishes the
 * enable-biometrics intent, while enrolled sets needsAuthentication, which prompts a biometric
 * dialog whose result lands in authenticated. Every subscription lives in one registry that
 * destroy() clears.
 */
package com.ixvaza.security.level.implementation

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import results.ApiFailure
import app.state.ObserverRegistry
import app.state.toObservable
import com.ixvaza.security.level.implementation.repository.BiometricsPhoneStore
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.service.BiometricCriticalOperationsService
import com.ixvaza.security.level.service.BiometricsResolver
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading

internal class BiometricsResolverImpl(
    private val contextDispatcher: ContextDispatcher,
    private val biometricsPhoneStore: BiometricsPhoneStore,
    private val criticalOperationsService: BiometricCriticalOperationsService
) : BiometricsResolver {

    /**
     * Also holds the subscriptions added later by auth() and openOtpDialog(), so destroy() drops
     * all of them together.
     */
    private val disposables = ObserverRegistry()

    private val loading = MutableLiveData<Boolean>()
    private val isLoadingView = loading.toObservable()
    override fun isLoading() = isLoadingView

    private val error = MutableLiveData<ApiFailure>()
    override val onError = error.toObservable()

    private val authenticatedLiveData = MutableLiveData<Boolean>()
    override val authenticated = authenticatedLiveData.toObservable()

    private val authenticationIntentLiveData = MutableLiveData<Intent>()
    override val authenticationIntent = authenticationIntentLiveData.toObservable()

    private val biometricsAvailable = MutableLiveData<Boolean>()

    private val biometricsEnrolled = MutableLiveData<Boolean>()

    private val needsAuthentication = MutableLiveData<Boolean>()

    /**
     * Only ever set to true, and only when readiness reports unavailable; an available result
     * reads the stored enrollment flag instead.
     */
    private val enrollmentRequired = MediatorLiveData<Boolean>().apply {
        addSource(biometricsAvailable) {
            resolveEnrollment(this, it)
        }
    }

    /**
     * Likewise only set to true, when the stored flag says not enrolled; an enrolled result goes
     * through needsAuthentication instead.
     */
    private val authRequired = MediatorLiveData<Boolean>().apply {
        addSource(biometricsEnrolled) {
            resolveAuthentication(it,this)
        }
    }

    /**
     * This block runs after the property declarations above, so the registry and both mediators
     * already exist when it subscribes.
     */
    init {
        disposables.observeWith(enrollmentRequired) { required ->
            if (required) openOtpDialog()
        }
        disposables.observeWith(authRequired) { required ->
            if (required) openEnableBiometrics()
        }
        disposables.observeWith(needsAuthentication) { required ->
            if (required) promptBiometricAuth()
        }
    }

    /**
     * Adds three subscriptions to the registry every time auth() runs.
     */
    private fun observeBiometricReady() {
        val biometricReady = criticalOperationsService.isBiometricReady()
        disposables.observeWith(biometricReady.extractSuccessValues()) {
            biometricsAvailable.postValue(it)
        }
        disposables.observeWith(biometricReady.extractErrors()) {
            error.postValue(it)
        }
        disposables.observeWith(biometricReady.mapLoading()) {
            loading.postValue(it)
        }
    }

    private fun loadEnrollmentStatus() {
        // postValue hands the flag over on the main thread later, so authRequired reacts
        // asynchronously.
        biometricsEnrolled.postValue(biometricsPhoneStore.areBiometricsEnrolled())
    }

    /**
     * Here it is the mediator itself, passed from the addSource lambda's receiver. Setting value
     * directly is allowed because mediator sources are observed on the main thread.
     */
    private fun resolveEnrollment(it: MediatorLiveData<Boolean>, available: Boolean) {
        if (available) loadEnrollmentStatus()
        else it.value = true;
    }

    private fun resolveAuthentication(enrolled: Boolean, it: MediatorLiveData<Boolean>) {
        if (enrolled) needsAuthentication.postValue(true)
        else it.value = true
    }

    private fun openEnableBiometrics() {
        authenticationIntentLiveData.postValue(contextDispatcher.navigateToEnableBiometrics())
    }

    private fun promptBiometricAuth() {
        // The method reference feeds the dialog's boolean result straight into authenticated.
        showBiometricAuthDialog(authenticatedLiveData::postValue)
    }

    private fun openOtpDialog() {
        // Each OTP dialog adds a subscription that stays until destroy(), and every intent it
        // emits is published through authenticationIntent.
        disposables.observeWith(contextDispatcher.showOtpDialog()) {
            authenticationIntentLiveData.postValue(it)
        }
    }

    override fun auth() {
        observeBiometricReady()
    }

    override fun destroy() {
        disposables.unsubscribeAll()
    }

    override fun showBiometricAuthDialog(callback: (Boolean) -> Unit) {
        contextDispatcher.showBiometricAuthDialog(callback)
    }
}
