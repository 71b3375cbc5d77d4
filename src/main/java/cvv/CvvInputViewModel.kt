/*
 * Keeps the CVV field of a payment screen and emits its raw digits as a one-time event toward the
 * continue step when the field is valid; the view reads cvvState and onContinueRequested, and
 * reports reaching the foreground so a screen view is logged.
 */
package cvv

import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ValidatedField
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import events.DataEvent
import input.validation.CvvInputField

class CvvInputViewModel private constructor(private val cvvLength: Int, private val analyticsLogger: AnalyticsLogger) : ViewModel() {

    val cvvState = ObservableLiveData<ValidatedField<String>>()

    private val continueTrigger = ActionMediator<DataEvent<String>>()


    init {
        cvvState.value = CvvInputField(cvvLength)

        // The block receives the field value, and an invalid value publishes nothing, so no
        // continue event carries bad input.
        continueTrigger.withSources(cvvState) {
            if (it.isValid()) continueTrigger.value = DataEvent(it.rawValue)
        }
    }

    val onContinueRequested = ObservableValue(continueTrigger)

    fun onContinueRequested() {
        continueTrigger.call()
    }

    fun onViewIsOnForeground() {
        analyticsLogger.logEvent(ScreenViewEvent("CVV", "PaymentAdditionalDataCvvViewModel"))
    }

    companion object {
        fun create(cvvLength: Int, analyticsLogger: AnalyticsLogger) = CvvInputViewModel(cvvLength, analyticsLogger)
    }
}
