/*
 * Drives a QR payment screen: on creation it posts the branch name and cart amount, then requests
 * either a static QR or, once a location is available, a dynamic QR, and feeds the result into
 * LiveData for the view. Both QR requests share one repository callback, which starts a session on
 * the QrPaymentStream and publishes it as qrState. The stream is stopped before each new QR
 * request and again in onCleared. Payment completes through performScannedPayment for static QRs
 * or confirmPayment, and both end in one success event. Failures are reported through pageState.
 */
package app.ralmevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import app.state.ActionMediator
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.postUnit
import checkout.ralmeVik.model.QrSuccessData
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.qr.QrPaymentResponse
import com.ixvaza.repository.qr.QrRepository
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.QrSupplementaryInfo
import com.model.ixvaza.model.QrTransactionalData
import com.model.ixvaza.model.RalmeVikConfig
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import model.MaterialMoneyHelper
import qrpayment.QrPaymentOutcome
import qrpayment.QrPaymentSession
import qrpayment2.QrPaymentStream

/**
 * Every dependency is fixed at construction, and the init block uses them at once, so the screen
 * starts loading as soon as the ViewModel is created.
 */
class RalmeVikViewModel(
    private val qrRepository: QrRepository,
    private val authService: AuthService,
    private val locationProvider: LocationProvider,
    private val loginData: MaterialLoginData,
    private val saleCart: MaterialSaleCart,
    private val facturator: Facturator,
    private val type: RalmeVikConfig.WalletKind,
    private val hasPaymentConfirmationWithQR: Boolean,
    private val analytics: AnalyticsLogger,
) : ViewModel() {

    /**
     * Holds the running QR payment session; start is called with each loaded QR, and stop is
     * called before every new QR request and when the ViewModel is cleared.
     */
    private val disposables = QrPaymentStream()

    private val _subsidiaryName = MutableLiveData<String?>()
    val subsidiaryName: LiveData<String?> get() = _subsidiaryName
    private val _amountText = MutableLiveData<String?>()
    val amountText: LiveData<String?> get() = _amountText
    /**
     * Carries the VISIBLE and GONE codes from the companion object; it is set to VISIBLE during
     * init and to GONE only once QR data arrives.
     */
    private val _progressVisibility = MutableLiveData<Int>()
    val progressVisibility: LiveData<Int> get() = _progressVisibility
    private val _closeEvent = MutableLiveEvent<Unit>()
    val closeEvent: LiveEvent<Unit> get() = _closeEvent
    private val _goBackEvent = MutableLiveEvent<Unit>()
    val goBackEvent: LiveEvent<Unit> get() = _goBackEvent
    private val _paymentSuccessEvent = MutableLiveEvent<QrSuccessData>()
    val paymentSuccessEvent: LiveEvent<QrSuccessData> get() = _paymentSuccessEvent
    /**
     * Starts as Cancelled, goes to Declined with a message through showError, and is set back to
     * Cancelled by resetPageState; the view reads it only through readOnlyPageState.
     */
    private val pageState = MediatorLiveData<ViewModelError<QrPaymentOutcome>>()

    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> get() = _title
    private val _staticQrVisible = MutableLiveData<Boolean>()
    val staticQrVisible: LiveData<Boolean> get() = _staticQrVisible
    private val _dynamicQrVisible = MutableLiveData<Boolean>()
    val dynamicQrVisible: LiveData<Boolean> get() = _dynamicQrVisible
    private val _qrState = MutableLiveData<QrPaymentSession?>()
    val qrState: LiveData<QrPaymentSession?> get() = _qrState
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _hasQrAlias = MutableLiveData<Boolean>()
    val hasQrAlias: LiveData<Boolean> get() = _hasQrAlias
    private val _qrAlias = MutableLiveData<String>()
    val qrAlias: LiveData<String> get() = _qrAlias
    /**
     * Set only when loaded QR data carries supplementary info, and forwarded into
     * mergedPaymentInfo by the source that init registers.
     */
    private val qrPaymentInfo = MutableLiveData<QrSupplementaryInfo>()
    private val mergedPaymentInfo = ActionMediator<QrSupplementaryInfo>()

    /**
     * Shared by the static and dynamic QR requests, so both kinds fill the same title, session and
     * alias state.
     */
    private val dynamicQrCallback = object : DataCallback<QrTransactionalData> {
        override fun onDataRetrieved(data: QrTransactionalData) {
            _progressVisibility.postValue(GONE)
            _title.postValue(data.imgUrl)
            _qrState.postValue(disposables.start(data))
            data.supplementaryInfo?.let {
                _qrAlias.postValue(it.textButton)
                // hasQrAlias is only ever set to true, so with an empty textButton it keeps its
                // previous value, or no value at all.
                if (it.textButton.isNotEmpty())
                    _hasQrAlias.postValue(true)
                qrPaymentInfo.postValue(it)
            }
        }

        override fun onError(error: RepositoryErrorLegacy) {
            showError(error.details)
        }

        override fun onSessionExpired(message: String) {
            authService.expireSession()
        }
    }

    /**
     * A new instance is created for each scanned payment, and both onDataRetrieved and onError
     * clear the loading flag that performScannedPayment set.
     */
    private inner class ScannedPaymentCallback : DataCallback<QrPaymentResponse> {
        override fun onDataRetrieved(data: QrPaymentResponse) {
            // A scanned payment has no customer name, and it is the only path that asks for a
            // receipt to be sent.
            postPaymentSuccess(data.operationId, data.amount, null, true)

            _loading.postValue(false)
        }

        override fun onError(error: RepositoryErrorLegacy) {
            pageState.postValue(ViewModelError(QrPaymentOutcome.Approved, error.details))
            _loading.postValue(false)
        }

        override fun onSessionExpired(message: String) {
            authService.expireSession()
        }
    }

    val readOnlyPageState = ObservableValue(pageState)
    val readOnlyPaymentInfo = ObservableValue(mergedPaymentInfo)

    /**
     * pageState uses setValue, so construction must happen on the main thread; the other fields
     * use postValue and reach observers later.
     */
    init {
        pageState.setValue(ViewModelError(QrPaymentOutcome.Cancelled))
        // Each value posted to qrPaymentInfo is copied into mergedPaymentInfo, which is what
        // readOnlyPaymentInfo exposes.
        mergedPaymentInfo.withSources(qrPaymentInfo) { mergedPaymentInfo.setValue(it) }
        _subsidiaryName.postValue(loginData.subsidiary.identificationName)
        // The amount shown is the facturator's cart base for this cart, formatted by
        // MaterialMoneyHelper.
        _amountText.postValue(MaterialMoneyHelper.asString(facturator.calculateCartBase(saleCart)))
        _progressVisibility.postValue(VISIBLE)
        when (type) {
            RalmeVikConfig.WalletKind.STATIC -> {
                _dynamicQrVisible.postValue(false)
                _staticQrVisible.postValue(true)
                // Stopping first ensures that any earlier session has ended before the callback
                // starts a new one.
                disposables.stop()
                qrRepository.getStaticQr(dynamicQrCallback)
            }

            RalmeVikConfig.WalletKind.DYNAMIC -> {
                _dynamicQrVisible.postValue(true)
                _staticQrVisible.postValue(false)
                // The dynamic QR needs the current location, so the stream is stopped and the
                // request is sent only inside the location callback.
                locationProvider.getLocation {
                    disposables.stop()
                    qrRepository.getDynamicQr(it, saleCart, facturator, loginData, dynamicQrCallback)
                }
            }

            else -> {
            }
        }
    }

    private fun isStaticQr() = type == RalmeVikConfig.WalletKind.STATIC

    /**
     * All success paths build a QrSuccessData the same way, with the payment method fixed to
     * PAYMENT_METHOD_QR.
     */
    private fun postPaymentSuccess(operationId: String, amount: MaterialMoney, customerName: String?, shouldReceiptBeSent: Boolean) {
        _paymentSuccessEvent.postValue(
            QrSuccessData(
                operationId,
                amount,
                IxvazaConstants.PAYMENT_METHOD_QR,
                customerName,
                shouldReceiptBeSent,
            )
        )
    }

    fun requestClose() {
        _closeEvent.postUnit()
    }

    /**
     * Does nothing unless the wallet kind is STATIC; the spinner is shown before the location
     * lookup and hidden by ScannedPaymentCallback.
     */
    fun performScannedPayment() {
        if (isStaticQr()) {
            _loading.postValue(true)
            locationProvider.getLocation {
                qrRepository.performPaymentForScannedQr(it, saleCart, facturator, loginData, ScannedPaymentCallback())
            }
        }
    }

    /**
     * Also called by dynamicQrCallback when loading a QR fails, so load errors appear as a
     * Declined outcome.
     */
    fun showError(message: String?) {
        pageState.postValue(ViewModelError(QrPaymentOutcome.Declined, message))
    }

    fun resetPageState(outcome: QrPaymentOutcome?) {
        pageState.setValue(ViewModelError(QrPaymentOutcome.Cancelled))
    }

    fun requestGoBack() {
        _goBackEvent.postUnit()
    }

    /**
     * A remote confirmation is made only when the flag is on and the QR is dynamic; for example,
     * with the flag on and a STATIC QR, success is posted at once. The amount is always recomputed
     * from the cart base, and no receipt is requested.
     */
    fun confirmPayment(id: String, custormerName: String?) {
        if (hasPaymentConfirmationWithQR && !isStaticQr()) {
            qrRepository.confirmPayment(
                id,
                saleCart,
                facturator,
                loginData.subsidiary.currency.code,
                object : EventCallback {
                    override fun onError(error: RepositoryErrorLegacy) {
                        pageState.postValue(ViewModelError(QrPaymentOutcome.Approved, error.details))
                        _loading.postValue(false)
                    }

                    override fun onSessionExpired(message: String) {
                        authService.expireSession()
                    }

                    override fun onSuccess() {
                        postPaymentSuccess(id, facturator.calculateCartBase(saleCart), custormerName, false)
                    }
                },
            )
        } else {
            postPaymentSuccess(id, facturator.calculateCartBase(saleCart), custormerName, false)
        }
    }

    /**
     * Invokes the mediator's call so that its observers are triggered again.
     */
    fun refresh() {
        mergedPaymentInfo.call()
    }

    /**
     * Stops the stream so that no session outlives the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.stop()
    }

    /**
     * Logs a single screen view using a fixed screen name and class label.
     */
    fun logScreen() {
        analytics.logEvent(
            ScreenViewEvent(
                "payment_method_qr",
                "RalmeVikViewModel"
            )
        )
    }

    companion object {
        // Same values as android.view.View.VISIBLE and View.GONE
        private const val VISIBLE = 0
        private const val GONE = 8
    }
}
