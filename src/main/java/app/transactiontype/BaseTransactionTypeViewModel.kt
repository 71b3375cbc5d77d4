/*
 * Abstract base for the transaction-type screen's view models. It exposes one observable
 * navigation direction per destination, the payment options list, and the loading and
 * back-navigation state. Subclasses decide in onOptionSelected which direction to emit. Loading
 * and back navigation come from the injected LoadingAggregator and NavigationViewModel, so the
 * screen observes those objects' values through this class. Each direction property starts as an
 * empty MutableLiveData and is open, so a subclass can override it with a value it actually fills.
 */
package app.transactiontype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sale.ToAnnulmentNavigationDirection as AnnulmentNavigationDirection
import app.sale.ToPaymentOptionSelectionNavigationDirection as PaymentOptionSelectionNavigationDirection
import app.sale.ToQRForSaleNavigationDirection as QRForSaleNavigationDirection
import app.sale.ToRefundNavigationDirection as RefundNavigationDirection
import app.sale.ToSaleNavigationDirection as SaleNavigationDirection
import app.sale.ToTapOnPhoneForAnnulmentNavigationDirection as TapOnPhoneForAnnulmentNavigationDirection
import app.sale.ToTapOnPhoneForRefundNavigationDirection as TapOnPhoneForRefundNavigationDirection
import app.sale.ToTapOnPhoneForSaleNavigationDirection as TapOnPhoneForSaleNavigationDirection
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.resources3.unwrapPresent
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import talneza.extractSuccessValues
import paymentoptions.PaymentOptionsProvider
import results.ApiFailure
import wallet.state.WalletState

abstract class BaseTransactionTypeViewModel(
    loginDataService: LoginDataService,
    optionsService: PaymentOptionsProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val backBehavior: NavigationViewModel,
    private val loadingBehavior: LoadingAggregator,
    private val errorBehavior: ErrorChannel<ApiFailure>
) : ViewModel(), BackNavigator, LoadingState {

    /**
     * Login data derived from the service's stream; subclasses use it as a source when they build
     * navigation directions.
     */
    protected val loginData: LiveData<MaterialLoginData> =
        loginDataService.loginData.unwrapPresent()

    /**
     * Nothing in this class writes to any of these direction fields, so a field only carries
     * content if a subclass overrides it.
     */
    open val firstSummary: ObservableValue<SaleNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val secondSummary: ObservableValue<SaleNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val optionsSummary: ObservableValue<PaymentOptionSelectionNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val fourthSummary: ObservableValue<SaleNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val qrSummary: ObservableValue<QRForSaleNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val thirdSummaryAlt: ObservableValue<SaleNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val fifthSummary: ObservableValue<TapOnPhoneForSaleNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val paymentDetailSummary: ObservableValue<TapOnPhoneForAnnulmentNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val extraSummary: ObservableValue<TapOnPhoneForRefundNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val thirdSummary: ObservableValue<AnnulmentNavigationDirection> =
        ObservableValue(MutableLiveData())

    open val qrDetail: ObservableValue<RefundNavigationDirection> =
        ObservableValue(MutableLiveData())

    /**
     * Holds the success values from the provider's getOptions(). It is not open, so subclasses can
     * read this list but cannot replace it.
     */
    val transactionTypeOptions: ObservableValue<List<WalletState>> =
        ObservableValue(
            optionsService.getOptions().extractSuccessValues()
        )

    /**
     * Logs a screen-view analytics event on every call; the caller decides when the view counts as
     * being in the foreground.
     */
    fun onViewIsOnForeground() {
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "PaymentMethod",
                "TransactionTypeSummaryViewModel"
            )
        )
    }

    /**
     * Called with the wallet state the user picked; the subclass maps that state to one of the
     * direction fields above.
     */
    abstract fun onOptionSelected(option: WalletState)

    override fun backRequested() {
        backBehavior.backRequested()
    }

    /**
     * Both overrides forward to the delegate objects on every read, so they always return the
     * delegates' current observable rather than a cached copy.
     */
    override val loading: ObservableValue<Boolean> get() = loadingBehavior.loading

    override val navigateBack: ObservableValue<NavigationDirection> get() = backBehavior.navigateBack
}
