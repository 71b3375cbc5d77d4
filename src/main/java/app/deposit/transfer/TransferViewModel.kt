/*
 * Turns one TransferState, given at creation, into display values for a transfer result screen,
 * together with the signed-in user's login data from UserService. Every derived value is fed from
 * transferState, so a new state would update them all, but nothing in this class sets it after
 * construction. Loading and back navigation both delegate to one LoadingAggregator, which create
 * builds from the login data's loading flag and also wraps in InvertedLoading.
 */
package app.deposit.transfer

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.UserService
import app.prefs.initials
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.InvertedLoading
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.combineTwoLatest
import app.state.map
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import main.view.home.account.transfer.model.TransferState

/**
 * Private so that instances come from create, which gives both state helpers the same aggregator.
 */
class TransferViewModel private constructor(
    private val userService: UserService,
    private val transferSuccess: TransferState,
    private val backBehavior: InvertedLoading,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), BackNavigator, LoadingState {
    private val userInfo = userService.loginData.unwrapPresent()
    private val transferState = MutableLiveData<TransferState>(this.transferSuccess)
    private val successFlagSource =
        transferState.map { it is TransferState.Success }
    /**
     * Holds the transaction's movementID; a null value makes hasId false and makes transferIdEvent
     * emit nothing.
     */
    private val transferAmount =
        transferState.map { it.transaction.movementID }
    /**
     * Both states give the transaction id as text, so id 42 shows "42"; the when has no else
     * branch, so every TransferState subtype must be covered here.
     */
    private val transferIdText = MediatorLiveData<String>().also {
        it.addSource(transferState) { state ->
            it.setValue(
                when (state) {
                    is TransferState.Success -> state.transaction.id.toString()
                    is TransferState.Pending -> state.transaction.id.toString()
                }
            )
        }
    }
    /**
     * Success shows no recipient (an empty string), while Pending shows the name of the
     * destination account's owner.
     */
    private val recipientName = MediatorLiveData<String>().also {
        it.addSource(
            transferState
        ) { state ->
            it.setValue(
                when (state) {
                    is TransferState.Success -> ""
                    is TransferState.Pending -> state.destination.owner.name
                }
            )
        }
    }
    /**
     * Joins the transfer state with the user's login data: Success shows the user's full name, and
     * Pending shows the name of the destination account's bank.
     */
    private val displayName = MediatorLiveData<String>().also {
        result -> result.combineTwoLatest(transferState, userInfo) { state, user -> val total = when (state) {
                is TransferState.Success -> user.fullName
                is TransferState.Pending -> state.destination.bankAccount.bank.name
            }
    result.setValue(total) }
    }
    private val trimmedName = displayName.map { it.initials() }
    /**
     * Wraps each non-null movementID in a DataEvent, which idEvent publishes; dismiss also invokes
     * call on this mediator.
     */
    private val transferIdEvent = ActionMediator<DataEvent<Int>>().also {
        it.withSources(transferAmount) { value ->
            if (value != null) it.setValue(
                
                DataEvent(value)
            )
        }
    }
    val transferStateLive = ObservableValue(transferState)
    val successFlag = ObservableValue(successFlagSource)
    val transferIdTextLive = ObservableValue(transferIdText)
    private val recipientNameLive = ObservableValue(recipientName)
    val displayNameLive = ObservableValue(displayName)
    private val trimmedNameLive = ObservableValue(trimmedName)
    /**
     * True exactly when movementID is non-null, which is the same case in which transferIdEvent
     * emits.
     */
    val hasId =
        ObservableValue(
            
            transferAmount.map { value -> value != null })
    val idEvent = ObservableValue(transferIdEvent)

    override val loading: ObservableValue<Boolean>
        get() {
        return loadingBehavior.loading
    }

    /**
     * Comes from InvertedLoading, which wraps the same aggregator that supplies loading.
     */
    override val navigateBack: ObservableValue<NavigationDirection>
        get() {
        return backBehavior.navigateBack
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    fun dismiss() {
        transferIdEvent.call()
    }

    companion object {
        /**
         * Builds one LoadingAggregator over the login data's loading flag and passes it both
         * directly and wrapped in InvertedLoading, so loading and back navigation follow the same
         * source.
         */
        fun create(
            userService: UserService,
            transferSuccess: TransferState
        ): TransferViewModel {
            val loadingAggregator: LoadingAggregator =
                LoadingAggregator(setOf(userService.loginData.mapToIsLoading()))
            return TransferViewModel(
                userService,
                transferSuccess,
                InvertedLoading(loadingAggregator),
                loadingAggregator
            )
        }
    }
}
