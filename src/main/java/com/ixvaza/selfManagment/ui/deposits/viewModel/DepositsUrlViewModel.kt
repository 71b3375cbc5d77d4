package com.ixvaza.selfManagment.ui.deposits.viewModel

import androidx.lifecycle.ViewModel

import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.ViewModelState
import app.state.postEmptyStateAsync
import app.state.postFailure

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.network.host.Host
import com.ixvaza.selfManagment.service.SelfManagmentService

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading

import results.ApiFailure

/**
 * ViewModel responsable de obtener la URL de la pantalla de depósitos.
 *
 * Expone al UI el objeto observable [navigateToDepositsWebView], que emite un [Host.RealHost]
 * cuando la URL es obtenida de forma exitosa.
 */
internal class DepositsUrlViewModel private constructor(
    private val selfManagmentService: SelfManagmentService,
    private val analyticsLogger: AnalyticsLogger,
    private val loadingCopyingStates: LoadingAggregator,
    private val errorBehavior: ErrorChannel<ViewModelState>,
    private val backBehavior: BackNavigator
) : ViewModel(), LoadingState by loadingCopyingStates,
    BackNavigator by backBehavior {

    /**
     * The request is started once, when the ViewModel is built. It must stay declared before
     * realHostState and the init block, because properties are initialized in declaration order.
     */
    private val depositsUrl = selfManagmentService.getDepositsUrl()

    private val realHostState = depositsUrl.getSuccessValues()

    val navigateToDepositsWebView =
        ObservableValue(realHostState)

    /**
     * This block runs after the property initializers above it. Moving it earlier would make it
     * read depositsUrl before that property is set.
     */
    init {
        bindLoadingState()
        observeDepositsUrl()
    }

    /**
     * Observa las fallas provenientes de la obtención de la URL de la pantalla de depósitos
     * y las publica en el canal de errores con [ViewModelState.Initial]. Si la falla es
     * [ApiFailure.IOFailure] se incluyen su mensaje y su detalle.
     */
    private fun observeDepositsUrl() {
        // Every failure is posted with ViewModelState.Initial. Only IOFailure contributes its
        // message and details; any other failure is posted without text.
        errorBehavior.errors.addSource(depositsUrl.getErrors()) {
            if (it is ApiFailure.IOFailure) {
                errorBehavior.errors.postFailure(
                    ViewModelState.Initial,
                    it.message,
                    it.details
                )
            } else {
                errorBehavior.errors.postFailure(ViewModelState.Initial)
            }
        }
    }

    private fun bindLoadingState() {
        loadingCopyingStates.addSource(depositsUrl.isLoading())
    }

    val error: ObservableValue<ViewModelError<ViewModelState>>
        get() = errorBehavior.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingCopyingStates.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack

    override fun backRequested() {
        backBehavior.backRequested()
    }

    /**
     * Invocado por la UI cuando el error no fue resuelto.
     * Se ignora el error y se navega hacia atrás.
     */
    fun onErrorNotResolved(error: ViewModelError<ViewModelState>) {
        // The error is ignored rather than cleared, and the screen is still left. This screen
        // offers no retry path.
        errorBehavior.ignoreError(error)
        backRequested()
    }

    /**
     * Invocado por la UI cuando el error fue resuelto (ej: click). Se limpia el canal de errores
     * y se navega hacia atrás.
     */
    fun onErrorResolved(error: ViewModelError<ViewModelState>) {
        // The empty state is posted asynchronously, so the channel is cleared after this call
        // returns. Navigating back does not wait for it.
        errorBehavior.errors.postEmptyStateAsync()
        backRequested()
    }

    /**
     * Invocado desde la vista cuando el fragmento es visible para registrar la pantalla
     * en analytics con el nombre adecuado.
     */
    fun onViewIsOnForeground() {
        // Screen name and class label are fixed strings that analytics groups the screen under.
        analyticsLogger.logEvent(ScreenViewEvent("payouts", "DepositsUrlViewModel"))
    }

    companion object {
        /**
         * Each instance gets its own aggregator, error channel and navigator, so loading, error
         * and back state are never shared between instances.
         */
        fun create(
            selfManagmentService: SelfManagmentService,
            analyticsLogger: AnalyticsLogger
        ) =
            DepositsUrlViewModel(
                selfManagmentService,
                analyticsLogger,
                LoadingAggregator(),
                ErrorChannel(),
                NavigationViewModel()
            )
    }
}
