/*
 * Holds the DNI entry screen's state: a validated DNI field, a continue event that carries the raw
 * DNI once the field is valid, and a screen-view analytics call. The view observes dniInput and
 * onContinueRequested. Instances come only from create, since the constructor is private.
 */
package app.payment.dni

import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ValidatedField
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import events.DataEvent
import input.validation.DniInputField

class PaymentAdditionalDataDniViewModel private constructor(private val logger: AnalyticsLogger) :
    ViewModel() {

    val dniInput = ObservableLiveData<ValidatedField<String>>().apply { value = DniInputField() }
    private val continueEvent = ActionMediator<DataEvent<String>>()

    /**
     * This block sits after dniInput and continueEvent because Kotlin runs property initializers
     * and init blocks in declaration order. If it came earlier, both fields would still be unset
     * when it runs.
     */
    init {
        // Emits the raw DNI whenever the input field is valid
        this.continueEvent.withSources(this.dniInput) {
            if (it.isValid()) {
                this.continueEvent.setValue(DataEvent(it.rawValue))
            }
        }
    }

    val onContinueRequested = ObservableValue(continueEvent)

    fun onContinueRequested() {
        this.continueEvent.call()
    }

    companion object {
        fun create(analyticsLogger: AnalyticsLogger): PaymentAdditionalDataDniViewModel {
            return PaymentAdditionalDataDniViewModel(analyticsLogger)
        }
    }

    fun onViewIsOnForeground() {
        val dniScreenEvent = ScreenViewEvent(
            screenName = "DNI",
            screenClass = "PaymentAdditionalDataDniViewModel",
        )
        logger.logEvent(dniScreenEvent)
    }
}
