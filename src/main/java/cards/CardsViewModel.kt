/*
 * Exposes a cards screen's state as observable values built from two data streams and two
 * user-triggered actions. The due date comes from the first card's creation date, and delivery
 * days come from the subsidiary's prepaid card configuration. Calling a request method makes its
 * action mediator emit a fresh value. Back and loading behaviour are delegated to helpers that the
 * factory creates.
 */
package cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.account.DeliveryDays
import app.account3.CardsManager
import app.account3.SubsidiaryService
import app.cards.state.CarrierSelection
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.map
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import org.joda.time.DateTime
import ui.SupportInfo

/**
 * The constructor is private, so instances come from Factory.create, which builds new navigation,
 * error and loading helpers for each view model.
 */
class CardsViewModel private constructor(
    private val cardsService: CardsManager,
    private val subsidiaryService: SubsidiaryService,
    private val supportInfo: SupportInfo,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<CarrierSelection>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingBehavior {

    val dueDateState: ObservableValue<DateTime>
    val accountState: ObservableValue<DeliveryDays>
    val backState: ObservableValue<NavigationDirection>
    val supportInfoState: ObservableValue<DataEvent<SupportInfo>>

    // Falls back to the current time when there is no card yet.
    private val dueDate: LiveData<DateTime> = cardsService.observeCards().unwrapPresent()
        .map { cards -> cards.firstOrNull()?.createdAtDate ?: DateTime.now() }

    /**
     * Recomputed each time the subsidiary stream emits a value that passes unwrapPresent, reading
     * delivery days from the merchant's prepaid card configuration.
     */
    private val accountStateSource: LiveData<DeliveryDays> = subsidiaryService.subsidiaryLiveData.unwrapPresent()
        .map { merchant -> merchant.prepaidCardConfig.deliveryDays }

    private val backAction = ActionMediator<NavigationDirection>().apply {
        // Every back request emits a new NavigationDirection instance.
        withAction { setValue(NavigationDirection()) }
    }

    private val supportInfoAction = ActionMediator<DataEvent<SupportInfo>>().apply {
        // Wraps the same injected SupportInfo in a new DataEvent on every call, so repeated
        // requests emit distinct events.
        withAction { setValue(DataEvent(supportInfo)) }
    }

    fun requestNavigateBack() {
        backAction.call()
    }

    fun requestSupportInfo() {
        supportInfoAction.call()
    }

    /**
     * Property initialisers and init blocks run in declaration order, so this block must stay
     * below the sources it wraps or they would still be null here.
     */
    init {
        dueDateState = ObservableValue(dueDate)
        accountState = ObservableValue(accountStateSource)
        backState = ObservableValue(backAction)
        supportInfoState = ObservableValue(supportInfoAction)
    }

    companion object Factory {
        fun create(
            cardsService: CardsManager,
            subsidiaryService: SubsidiaryService,
            supportInfo: SupportInfo,
        ): CardsViewModel =
            CardsViewModel(cardsService, subsidiaryService, supportInfo, NavigationViewModel(), ErrorChannel(), LoadingAggregator())
    }
}
