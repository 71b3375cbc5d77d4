/*
 * Asks QrRepository to create a settings QR code when the user continues. loading is posted true,
 * and then the callback does one of three things: it posts the QR data on success, it posts the
 * error details on failure, or it expires the session through AuthService. Every path then posts
 * loading false.
 */
package app.ralmevik

import androidx.lifecycle.ViewModel
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.qr.QrRepository
import com.model.ixvaza.model.QrSettingsData
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

class QrSettingsViewModel(
    private val qrRepository: QrRepository,
    private val authService: AuthService
) :
    ViewModel() {

    private val _error = MutableLiveEvent<String>()
    val error: LiveEvent<String> = _error
    private val _qrCode = MutableLiveEvent<QrSettingsData>()
    val qrCode: LiveEvent<QrSettingsData> = _qrCode
    private val _loading = MutableLiveEvent<Boolean>()
    val loading: LiveEvent<Boolean> = _loading



    fun onContinueClicked() {
        // There is no check on loading here, so each click sends a new request.
        _loading.postValue(true)
        qrRepository.requestCreateSettingsQrCode(object : DataCallback<QrSettingsData> {
            override fun onDataRetrieved(data: QrSettingsData) {
                _qrCode.postValue(data)
                _loading.postValue(false)

            }

            override fun onError(error: RepositoryErrorLegacy) {
                _error.postValue(error.details)
                _loading.postValue(false)

            }

            override fun onSessionExpired(message: String) {
                // No error message is posted on this path; only AuthService is told that the
                // session has expired.
                authService.expireSession()
                _loading.postValue(false)
            }
        })
    }
}
