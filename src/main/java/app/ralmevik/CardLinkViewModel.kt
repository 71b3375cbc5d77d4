/*
 * Links the card typed into cardForm through QrRepository. submitCard checks the form first. An
 * incomplete card posts messages to both error events. A complete card clears them and calls
 * linkCard, unless loading already holds true. linkCard sets loading, then its callback does one
 * of three things: it posts linkFinished on success, it posts the error details to linkError on
 * failure, or it expires the session through AuthService. onTermsAndConditionsAsked posts the
 * configured terms URL.
 */
package app.ralmevik

import androidx.lifecycle.ViewModel
import app.state.postUnit
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.qr.QrRepository
import com.model.ixvaza.model.RalmeVikConfig
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import qrpayment.CardInput

class CardLinkViewModel(
    private val repository: QrRepository,
    private val authService: AuthService,
    private val ralmeVikConfig: RalmeVikConfig
) :
    ViewModel() {

    val cardForm = CardInput()

    private val _expirationError = MutableLiveEvent<String>()
    val expirationError: LiveEvent<String> = _expirationError

    private val cardNumberError = MutableLiveEvent<String>()

    private val _linkError = MutableLiveEvent<String>()
    val linkError: LiveEvent<String> = _linkError
    private val _termsUrl = MutableLiveEvent<String>()
    private val _loading = MutableLiveEvent<Boolean>()
    val loading: LiveEvent<Boolean> = _loading
    val termsUrl: LiveEvent<String> = _termsUrl

    private val _linkFinished = MutableLiveEvent<Unit>()
    val linkFinished: LiveEvent<Unit> = _linkFinished


    /**
     * Only the error and session-expired paths reset loading to false. After a success loading
     * stays true, so submitCard's guard keeps skipping new link requests.
     */
    private fun linkCard() {
        _loading.postValue(true)
        repository.linkCard(
            cardForm.parsedCardNumber,
            cardForm.currentExpireDate,
            object : EventCallback {
                override fun onSuccess() {
                    _linkFinished.postUnit()
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    _loading.postValue(false)
                    _linkError.postValue(error.details)
                }

                override fun onSessionExpired(message: String) {
                    _loading.postValue(false)
                    authService.expireSession()
                }
            })
    }

    fun onTermsAndConditionsAsked() {
        _termsUrl.postValue(ralmeVikConfig.qrTermsUrl)
    }

    fun submitCard() {
        val cardNumberComplete = cardForm.isCardComplete
        if (!cardNumberComplete) {
            _expirationError.postValue("Ingrese una fecha de expiración (MM/YY)")
            cardNumberError.postValue("Ingrese un numero de tarjeta")
        } else {
            _expirationError.postValue(null)
            cardNumberError.postValue(null)
            // Stops a second link request from starting while one is pending, or after one has
            // succeeded.
            if (loading.value != true) {
                linkCard()
            }
        }
    }
}
