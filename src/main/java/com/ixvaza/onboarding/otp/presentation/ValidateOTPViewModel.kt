/*
 * Drives a one-time-code screen: it counts down the code's expiry, lets the user ask for a new
 * code, and checks the typed code on one of two paths. The non-critical path checks the code
 * against the user's email and logs in on success. The critical path first generates a code whose
 * content hash is later combined with the typed code. Each expiration value restarts a timer,
 * which feeds both the remaining seconds and the renew flag. Every service result is split into
 * loading, success and error streams: successes run through observers, and failures go to
 * errorBehavior.errors.
 */
package com.ixvaza.onboarding.otp.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.onboarding.otp.model.ExpirationTime
import com.ixvaza.onboarding.otp.model.OTPCriticalOperationData
import com.ixvaza.onboarding.otp.model.Otp
import com.ixvaza.onboarding.otp.model.OtpError
import com.ixvaza.onboarding.otp.model.ValidateOtp
import com.ixvaza.onboarding.otp.repository.OTPPhoneStoreRepository
import com.ixvaza.onboarding.otp.service.OTPService
import com.ixvaza.onboarding.otp.utils.TimerLiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService

import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.setFailure
import app.state.map
import app.state.postEmptyStateAsync
import app.state.switchMap2
import app.state.toObservable
import app.state.withLatestFrom
import app.state.equalsPredicate3

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading

import results.ApiFailure

import java.util.concurrent.TimeUnit

class ValidateOTPViewModel private constructor(
    _expirationTime: ExpirationTime,
    phoneStore: OTPPhoneStoreRepository,
    private val otpService: OTPService,
    private val authService: AuthService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(), BackNavigator, LoadingState {

    /**
     * Read once at construction and reused for masking, renewing, validating and the
     * critical-operation request data.
     */
    private val userEmail = phoneStore.getUserEmail()

    /**
     * Holds the subscriptions made with observe so that onCleared can drop them all together.
     */
    private val observers = ObserverRegistry()

    private val codeInput = MutableLiveData<String>()

    /**
     * Seeded with the constructor value; every later value reaches startTimer through timer.
     */
    private val expirationSource = MutableLiveData(_expirationTime)

    /**
     * Passes timer ticks through unchanged, so expirationTime shows the timer's own count.
     */
    private val RemainingSeconds: (TimerLiveData) -> LiveData<Long> = { timer -> timer.map { it } }
    /**
     * A tick of 5 maps to false and a tick of 0 maps to true, so renewing becomes enabled only
     * once the countdown reaches zero or below.
     */
    private val ExpiredState: (TimerLiveData) -> LiveData<Boolean> = { it.map { it <= 0 } }
    /**
     * Each attempts value yields a new MutableLiveData, for example 2 gives true and 0 gives
     * false.
     */
    private val AttemptsLeft = { it: Int -> MutableLiveData(it > 0) }
    /**
     * The critical flag is ignored; only the hash and the code go into the ValidateOtp.
     */
    private val BuildValidateOtp:
        (MediatorLiveData<ValidateOtp>, Boolean, String, String) -> Unit =
        { source, critical, hash, code ->
            source.value = ValidateOtp(hash, Otp(code))
        }

    private val timer = MediatorLiveData<TimerLiveData>().apply {
        addSource(expirationSource) { startTimer(this, it) }
    }

    private val expirationTimeSeconds = timer.switchMap2(RemainingSeconds)
    private val renewEnabled = timer.switchMap2(ExpiredState)

    /**
     * Set only when a critical validation fails with InvalidOTP.
     */
    private val remainingAttempts = MutableLiveData<Int>()
    private val criticalOperationValid = remainingAttempts.map(AttemptsLeft)

    private val contentHash = MutableLiveData<String>()
    private val continueCriticalRequested = MutableLiveData<Boolean>()
    private val nonCriticalCodeRequested = MutableLiveData<Boolean>()
    private val criticalCodeRequested = MutableLiveData<Boolean>()

    private val unrecoverableErrorSource = MutableLiveData<OtpError>()
    private val navigateToSuccessSource = MutableLiveData<NavigationDirection>()
    /**
     * Emits once the attempts count becomes zero, sending the screen to the failure route.
     */
    private val navigateToOtpFailedSource = MediatorLiveData<NavigationDirection>().apply {
        addSource(remainingAttempts) { onRemainingAttemptsChanged(this, it) }
    }

    /**
     * Keeps the latest code input, and each emitted code runs validateOtp with userEmail.
     */
    private val nonCriticalContinue = ActionMediator<String>().apply {
        withSources(codeInput) { value = it }
        observers.observe(this) {
            validateOtp(userEmail, it)
        }
    }

    /**
     * Copies each continue request as is, so every continue request can trigger a new critical
     * validation.
     */
    private val criticalSource = MediatorLiveData<Boolean>().apply {
        addSource(continueCriticalRequested) { forwardBoolean(this, it) }
    }

    /**
     * Builds a ValidateOtp from contentHash and codeInput with BuildValidateOtp; validation can
     * only use a hash after generateCriticalOperationOTPCode has stored one.
     */
    private val validateOtpSource: MediatorLiveData<ValidateOtp> = criticalSource.withLatestFrom(
        contentHash,
        codeInput,
        equalsPredicate3,
        BuildValidateOtp,
    )

    private fun onRemainingAttemptsChanged(source: MediatorLiveData<NavigationDirection>, value: Int?) {
        // Only an exact zero navigates; null or a positive count leaves the source untouched.
        if (value == 0) source.value = NavigationDirection()
    }

    private fun forwardBoolean(source: MediatorLiveData<Boolean>, value: Boolean?) {
        source.value = value
    }

    private fun startTimer(source: MediatorLiveData<TimerLiveData>, time: ExpirationTime?) {
        // Values other than ExpirationTime.Time leave the current timer in place; the new timer
        // steps once per second.
        if (time is ExpirationTime.Time) {
            source.value = TimerLiveData(time.seconds, 1, TimeUnit.SECONDS)
        }
    }

    private fun renewOtp(email: String) {
        val result = otpService.renewOTP(email)
        loadingBehavior.addSource(result.mapLoading())
        observers.observe(result.extractSuccessValues()) {
            // The new expiry goes back through expirationSource, which replaces the running timer.
            expirationSource.postValue(ExpirationTime.Time(it.expirationTime))
        }
        errorBehavior.errors.addSource(result.extractErrors()) {
            handleRenewError(this, it)
        }
    }

    private fun handleRenewError(model: ValidateOTPViewModel, failure: ApiFailure) {
        model.errorBehavior.errors.setFailure(failure)
    }

    private fun validateCriticalOperation(otp: ValidateOtp) {
        val result = otpService.validateCriticalOperationOTP(otp)
        loadingBehavior.addSource(result.mapLoading())
        observers.observe(result.extractSuccessValues()) {
            // Unlike validateOtp, a critical success navigates without logging in.
            navigateToSuccessSource.value = NavigationDirection()
        }
        errorBehavior.errors.addSource(result.extractErrors()) {
            handleCriticalValidationError(this, it)
        }
    }

    companion object {
        /**
         * Sent as the user type in every critical-operation code request.
         */
        const val OtpUserType = "B"

        /**
         * Gives each new instance its own navigation, error and loading helpers.
         */
        fun create(
            _expirationTime: ExpirationTime,
            diskIOPhoneStore: OTPPhoneStoreRepository,
            otpService: OTPService,
            authService: AuthService,
        ) = ValidateOTPViewModel(
            _expirationTime,
            diskIOPhoneStore,
            otpService,
            authService,
            NavigationViewModel(),
            ErrorChannel(),
            LoadingAggregator(),
        )
    }

    private fun handleCriticalValidationError(model: ValidateOTPViewModel, failure: OtpError?) {
        when (failure) {
            is OtpError.InvalidOTP -> {
                // The posted count drives criticalOperationValid, and a zero also drives the
                // failure navigation. The user sees a generic IOFailure rather than the service's
                // error.
                model.remainingAttempts.postValue(failure.otpInvalid.remainingAttempts)
                model.errorBehavior.errors.setFailure(ApiFailure.IOFailure())
            }
            is OtpError.Other -> model.errorBehavior.errors.setFailure(failure.error)
            else -> {}
        }
    }

    private fun validateOtp(email: String, code: String) {
        val result = otpService.validateOTP(email, code)
        loadingBehavior.addSource(result.mapLoading())
        observers.observe(result.extractSuccessValues()) {
            // Tokens are handed to authService before the success navigation is emitted.
            authService.login(it.accessToken, it.refreshToken)
            navigateToSuccessSource.value = NavigationDirection()
        }
        errorBehavior.errors.addSource(result.extractErrors()) {
            handleValidationError(this, it)
        }
    }

    private fun handleValidationError(model: ValidateOTPViewModel, failure: ApiFailure) {
        model.errorBehavior.errors.setFailure(failure)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops every observe subscription made through observers, including those added by later
        // service calls.
        observers.unsubscribeAll()
    }

    val isOtpCriticalOperationStillValid: ObservableValue<MutableLiveData<Boolean>> = ObservableValue(criticalOperationValid)
    val expirationTime: ObservableValue<Long> = ObservableValue(expirationTimeSeconds)
    val isOTPRenewEnabled: ObservableValue<Boolean> = ObservableValue(renewEnabled)
    /**
     * Masked once from userEmail, so later email changes are not reflected.
     */
    val email: ObservableValue<String> = ObservableValue(MutableLiveData(maskEmail(userEmail)))
    val code get() = codeInput
    val navigateToSuccess: ObservableValue<NavigationDirection> = ObservableValue(navigateToSuccessSource)
    val navigateToOtpFailed: ObservableValue<NavigationDirection> = navigateToOtpFailedSource.toObservable()

    val unrecoverableError: ObservableValue<OtpError> = unrecoverableErrorSource.toObservable()

    // Validate the critical operation once the hash and code are combined, and generate codes on request.
    init {
        observers.observe(validateOtpSource) {
            validateCriticalOperation(it)
        }
        // The posted value is ignored; any emission starts a new code request.
        observers.observe(nonCriticalCodeRequested) {
            generateNonCriticalCode()
        }
        observers.observe(criticalCodeRequested) {
            generateCriticalOperationOTPCode()
        }
    }

    fun onContinueCriticalOperationRequested() {
        continueCriticalRequested.postValue(true)
    }

    fun onNonCriticalContinueRequested() {
        nonCriticalContinue.call()
    }

    fun onNewCriticalOperationCodeRequested() {
        // The old code is cleared and the pending error is emptied before the new request is
        // posted.
        codeInput.value = ""
        errorBehavior.errors.postEmptyStateAsync()
        criticalCodeRequested.postValue(true)
    }

    fun onNewNonCriticalCodeRequested() {
        codeInput.value = ""
        errorBehavior.errors.postEmptyStateAsync()
        nonCriticalCodeRequested.postValue(true)
    }

    fun onErrorNotResolved() {
        backRequested()
    }

    /**
     * Typing clears any error currently on screen.
     */
    fun onCodeChanged() {
        errorBehavior.errors.postEmptyStateAsync()
    }

    fun generateNonCriticalCode() {
        renewOtp(userEmail)
    }

    fun generateCriticalOperationOTPCode() {
        val otpData = OTPCriticalOperationData(
            OtpUserType,
            userEmail
        )
        val result = otpService.generateCriticalOperationOTP(otpData)
        loadingBehavior.addSource(result.mapLoading())
        observers.observe(result.extractSuccessValues()) {
            // The hash is stored before the expiry so that a later continue can pair the typed
            // code with this hash.
            contentHash.value = it.contentHash
            expirationSource.value = ExpirationTime.Time(it.expiration)
        }
        errorBehavior.errors.addSource(result.extractErrors()) {
            handleCriticalOperationError(this, it)
        }
    }

    private fun handleCriticalOperationError(model: ValidateOTPViewModel, it: OtpError?) {
        when (it) {
            is OtpError.NoConnection -> model.unrecoverableErrorSource.postValue(it)
            is OtpError.Other -> model.errorBehavior.errors.setFailure(it.error)
            else -> {}
        }
    }

    /**
     * Keeps the first character and replaces the rest with stars, so "anna" becomes "a***"; an
     * empty name stays empty.
     */
    private fun maskUsername(userName: String): String {
        val stringBuilder = StringBuilder(userName)
        (0..<stringBuilder.length).forEach {
            if (it != 0) stringBuilder.setCharAt(it, '*')
        }
        return stringBuilder.toString()
    }

    private fun maskEmail(email: String): String {
        val parts = email.split("@")
        return if (parts.size > 1) {
            "${maskUsername(parts.first())}@${parts.last()}"
        } else {
            email
        }
    }

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    /**
     * This overload passes the error to errorBehavior.ignoreError, while the overload without an
     * argument navigates back.
     */
    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack
}
