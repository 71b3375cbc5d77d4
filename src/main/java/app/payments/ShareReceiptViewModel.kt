/*
 * Drives a screen that shares the receipt of a completed company payment, turning the chosen
 * sharing method into an SMS share message request, a receipt file download or an email payment
 * stream. In init the selected method and the payment are combined into three mediators: the SMS
 * and print ones are observed through an observer registry that onCleared empties, and the email
 * one is exposed as an observable. Each remote request raises the loading flag first, and every
 * callback lowers it before it posts a result or an error message or expires the session. One-shot
 * signals go out as live events, and state goes out as LiveData or observables.
 */
package app.payments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import app.config.SharingMethod
import app.receipt2.ReceiptSharingAdapter
import app.sms.SmsLauncher
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.combineTwoLatest
import app.state.postUnit
import app.state.toObservable
import com.telvavel.ixvaza.model.ShareableLink
import com.ixvaza.history.ReceiptDownloader
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.operation.OperationsRepository
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.UserSession
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import java.io.File

/**
 * The context is used in init and kept by the print observer for later receipt downloads, and
 * company and payment only seed the live values.
 */
internal open class ShareReceiptViewModel(
    context: Context,
    private val operationsRepository: OperationsRepository,
    private val authService: AuthService,
    company: Company,
    payment: CompanySuccessPayment,
    user: UserSession,
    shareMethodsAdapter: ReceiptSharingAdapter,
) : ViewModel() {
    /**
     * Each event is private and mutable here, and the getters below expose it read-only so that
     * only this class can emit.
     */
    private val finishLiveEvent: MutableLiveEvent<Boolean> = MutableLiveEvent()
    private val goBackLiveEvent: MutableLiveEvent<Unit> = MutableLiveEvent()
    private val navigateLiveEvent: MutableLiveEvent<Unit> = MutableLiveEvent()
    private val closeLiveEvent: MutableLiveEvent<Unit> = MutableLiveEvent()
    private val summaryLiveEvent: MutableLiveEvent<Pair<Company, CompanySuccessPayment>> = MutableLiveEvent()
    val finishEvent: LiveEvent<Boolean>
        get() = finishLiveEvent
    val goBackEvent: LiveEvent<Unit>
        get() = goBackLiveEvent
    val navigateEvent: LiveEvent<Unit>
        get() = navigateLiveEvent
    val closeEvent: LiveEvent<Unit>
        get() = closeLiveEvent
    val summaryEvent: LiveEvent<Pair<Company, CompanySuccessPayment>>
        get() = summaryLiveEvent

    /**
     * True from the start of a request until its callback runs. onBackPressed reads it to ignore
     * back presses during a request.
     */
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean>
        get() = loadingState
    /**
     * Protected so that subclasses can publish card data through cardData.
     */
    protected val garlaNorDataLive: MutableLiveData<GarlaNorData> = MutableLiveData()
    val cardData: LiveData<GarlaNorData>
        get() = garlaNorDataLive
    /**
     * These getters read companyLive and paymentLive, which are declared further down. This works
     * because a getter runs only when it is called, after construction has finished.
     */
    val company: LiveData<Company>
        get() = companyLive
    val payment: LiveData<CompanySuccessPayment>
        get() = paymentLive
    val errorMessage: LiveEvent<String>
        get() = errorMessageEvent
    val shareableLink: LiveEvent<ShareableLink>
        get() = shareableLinkevent
    val receiptFile: LiveEvent<File>
        get() = receiptFileevent

    private val observers = ObserverRegistry()
    private val receiptDownloader = ReceiptDownloader(user)
    private val companyLive = MutableLiveData<Company>()
    private val paymentLive = MutableLiveData<CompanySuccessPayment>()
    /**
     * The selected sharing method from the adapter, which each mediator in init combines with the
     * payment.
     */
    private val sharingMethod = shareMethodsAdapter.sharingMethodSelected

    private val errorMessageEvent = MutableLiveEvent<String>()
    private val shareableLinkevent = MutableLiveEvent<ShareableLink>()
    private val receiptFileevent = MutableLiveEvent<File>()

    /**
     * Each read calls map again and builds a new LiveData, so an observer should read it once. A
     * payment whose destinationCurrentBalance is null maps to false.
     */
    val hasDestinationBalance: LiveData<Boolean>
        get() = map(
            payment,
            ::hasBalance,
        )

    private fun hasBalance(payment: CompanySuccessPayment): Boolean = payment.destinationCurrentBalance != null

    private val smsPayment = MediatorLiveData<CompanySuccessPayment>()
    private val emailPayment = MediatorLiveData<CompanySuccessPayment>()
    private val printPayment = MediatorLiveData<CompanySuccessPayment>()
    private val emailRequested = MutableLiveData<Boolean>()
    private val enabledState = MutableLiveData<Boolean>()

    val emailPaymentFlow: ObservableValue<CompanySuccessPayment> = emailPayment.toObservable()
    private val shareMethodsLive = MutableLiveData(shareMethodsAdapter)
    val shareMethods = shareMethodsLive.toObservable()

    /**
     * Guards setEmailRequested so that navigateEvent fires once per ViewModel.
     */
    private var hasFinished = false

    init {
        // Each mediator forwards the payment only while its sharing method is selected.
        emailPayment.combineTwoLatest(sharingMethod, paymentLive) { sharemethod, payment ->
            if (sharemethod == SharingMethod.Email) {
                emailPayment.value = payment
            }
        }

        printPayment.combineTwoLatest(sharingMethod, paymentLive) { sharemethod, payment ->
            if (sharemethod == SharingMethod.ShareToPrint) {
                printPayment.value = payment
            }
        }

        smsPayment.combineTwoLatest(sharingMethod, paymentLive) { sharemethod, payment ->
            if (sharemethod == SharingMethod.SMS || sharemethod == SharingMethod.WhatsApp) {
                smsPayment.value = payment
            }
        }

        // The values are posted, so they reach observers later on the main thread rather than
        // during construction.
        emailRequested.postValue(false)
        companyLive.postValue(company)
        paymentLive.postValue(payment)
        closeLiveEvent.postUnit()

        // Removes SMS from the adapter when no SMS launcher is available on the device.
        if (!SmsLauncher.isAvailable(context)) {
            shareMethodsAdapter.removeSms()
        }

        // Choosing SMS or WhatsApp fetches a share message, and choosing ShareToPrint downloads
        // the receipt file.
        observers.observe(smsPayment) { shareBySms(it) }
        observers.observe(printPayment) { downloadReceipt(context, it) }
        // Only true selects Email in the adapter, and false does nothing. The false posted in init
        // therefore selects nothing.
        observers.observe(emailRequested) {
            if (it) {
                shareMethodsAdapter.selectMethod(SharingMethod.Email)
            }
        }
    }

    /**
     * The callback goes to exactly one branch. Each branch clears loading and then posts the file,
     * posts the message, or expires the session through authService.
     */
    private fun downloadReceipt(context: Context, payment: CompanySuccessPayment) {
        loadingState.postValue(true)
        receiptDownloader.downloadReceipt(
            payment.id,
            context,
            object : ReceiptDownloader.Callback {
                override fun onReceiptDownloaded(file: File) {
                    loadingState.postValue(false)
                    receiptFileevent.postValue(file)
                }

                override fun onSessionExpired(message: String) {
                    loadingState.postValue(false)
                    authService.expireSession()
                }

                override fun onError(message: String) {
                    loadingState.postValue(false)
                    errorMessageEvent.postValue(message)
                }
            },
        )
    }

    /**
     * Pushes the current payment straight into emailPayment, without the Email method check that
     * init applies.
     */
    fun emitEmailPayment() {
        emailPayment.postValue(paymentLive.value)
    }

    fun onBackPressed() {
        // True when the loading flag is false or has never been set, so back is forwarded only
        // when no request is running.
        val loading = loadingState.value != true
        if (loading) {
            goBackLiveEvent.postUnit()
        }
    }

    /**
     * Must be called only after the values posted in init have been delivered, because both are
     * read with !! and an unset value throws.
     */
    fun emitSummary() {
        summaryLiveEvent.postValue(
            Pair(
                companyLive.value!!,
                paymentLive.value!!,
            ),
        )
    }

    fun requestFinish() {
        finishLiveEvent.postValue(true)
    }

    /**
     * Stops the observers registered in init, so method changes no longer start SMS or download
     * requests.
     */
    override fun onCleared() {
        super.onCleared()
        observers.unsubscribeAll()
    }

    /**
     * Called by the SMS mediator's observer and also public. The retrieved link is posted as
     * given, even when it is null.
     */
    fun shareBySms(payment: CompanySuccessPayment) {
        loadingState.postValue(true)
        operationsRepository.getSmsShareMessage(
            payment.id,
            object : DataCallback<ShareableLink?> {
                override fun onDataRetrieved(data: ShareableLink?) {
                    loadingState.postValue(false)
                    shareableLinkevent.postValue(data)
                }

                override fun onSessionExpired(message: String) {
                    loadingState.postValue(false)
                    authService.expireSession()
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    loadingState.postValue(false)
                    errorMessageEvent.postValue(error.details)
                }
            },
        )
    }

    fun setEmailRequested(value: Boolean) {
        // Any call counts as the first one for the guard below, whether value is true or false.
        emailRequested.postValue(value)
        // The navigate event is emitted only on the first call.
        if (!hasFinished) {
            hasFinished = true
            navigateLiveEvent.postUnit()
        }
    }
}
