package app.cardDetails

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.account3.CardsManager
import app.state.LoadingAggregator
import app.state.ObservableValue
import cardmodels.CardReportReason
import results.ResourceError
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading

/**
 * The card report sheet: the user picks why the card is reported (stolen or lost) and reports it;
 * the card is then reported as that reason's state.
 */
class CardReportViewModel(
    private val cardId: String,
    private val cardsService: CardsManager
) : ViewModel() {

    private val reason = MutableLiveData<CardReportReason>()
    private val loadingBehavior = LoadingAggregator()
    private val reportedEvent = MediatorLiveData<Unit>()
    private val errorEvent = MediatorLiveData<ResourceError>()
    private val backEvent = MutableLiveData<Unit>()

    val loading: ObservableValue<Boolean> get() = loadingBehavior.loading

    /** The report can go once a reason is chosen. */
    val canAdvance = ObservableValue(reason.map { true })
    val reported = ObservableValue(reportedEvent)
    val error = ObservableValue(errorEvent)
    val navigateBack = ObservableValue(backEvent)

    fun selectReason(reason: CardReportReason) {
        this.reason.value = reason
    }

    /**
     * Does nothing without a reason or while a report is on its way.
     */
    fun reportCard() {
        val selected = reason.value ?: return
        if (loading.value == true) return
        val result = when (selected) {
            CardReportReason.Stolen -> cardsService.reportStolen(cardId)
            CardReportReason.Lost -> cardsService.reportLost(cardId)
        }
        loadingBehavior.addSource(result.isLoading())
        reportedEvent.addSource(result.getSuccessValues()) { reportedEvent.value = it }
        errorEvent.addSource(result.getErrors()) { errorEvent.value = it }
    }

    fun backRequestedByUser() {
        if (loading.value != true) backEvent.value = Unit
    }
}
