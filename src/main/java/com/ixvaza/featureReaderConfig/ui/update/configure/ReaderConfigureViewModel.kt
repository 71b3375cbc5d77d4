/*
 * Runs one reader configuration update. It loads EMV update data for the latest version and marks
 * the update as processing through the update service. Once both succeed and a reader is selected,
 * it connects that reader, applies the configurator and disconnects. A successful configuration
 * then records the update as completed, removes the reader's serial number from the status service
 * cache and emits a navigation event. Failures from each stage go into one error channel as
 * ReaderConfigurationError values, and a back request goes there too.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.model.ReaderConfigurationError
import com.ixvaza.featureReaderConfig.ui.update.model.SelectedReader
import com.ixvaza.featureReaderConfigPublic.ReaderConfiguratorService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateStatusService
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.reader.Reader
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderModel
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import talneza.errors
import talneza.onEachOperation
import talneza.successValues
import talneza.switchMapSuccess
import talneza.toOperationLiveData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import results.ApiFailure
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.combineThreeLatest
import app.state.combineTwoFiltered
import app.state.filter
import app.state.map
import app.state.setFailure
import app.state.switchMap2

class ReaderConfigureViewModel(
    private val readerUpdateService: ReaderUpdateService,
    private val readerConfiguratorFeatureService: ReaderConfiguratorService,
    private val readerUpdateViewModel: ReaderUpdateViewModel,
    private val latestVersion: ReaderUpdateVersions,
    private val currentReaderData: ReaderConfigurationUpdate,
    private val errorBehavior: ErrorChannel<ReaderConfigurationError>,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val appConfiguration: AppConfiguration
) : ViewModel(), BackNavigator {

    companion object {
        /**
         * Supplies a fresh ErrorChannel and NavigationViewModel, so callers pass only services and
         * data; the full constructor lets both be given from outside.
         */
        fun create(
            readerUpdateService: ReaderUpdateService,
            readerConfiguratorFeatureService: ReaderConfiguratorService,
            readerUpdateViewModel: ReaderUpdateViewModel,
            latestVersion: ReaderUpdateVersions,
            currentReaderData: ReaderConfigurationUpdate,
            appConfiguration: AppConfiguration
        ) = ReaderConfigureViewModel(
            readerUpdateService, readerConfiguratorFeatureService, readerUpdateViewModel, latestVersion,
            currentReaderData, ErrorChannel(), NavigationViewModel(), appConfiguration
        )
    }

    /**
     * Emits only after the completed status has been recorded and the cache entry removed.
     */
    val updateIsCompleted: ObservableValue<NavigationDirection> get() = updateIsCompletedEvent
    val error: ObservableValue<ViewModelError<ReaderConfigurationError>> get() = errorBehavior.errorsView
    override val navigateBack: ObservableValue<NavigationDirection> get() = backBehaviorWithEnablers.navigateBack

    fun onErrorNotResolved(error: ViewModelError<ReaderConfigurationError>) = errorBehavior.ignoreError(error)
    fun onErrorResolved(error: ViewModelError<ReaderConfigurationError>) = errorBehavior.handleError(error)


    /**
     * Both requests start as soon as the view model is built. Kotlin runs property initializers in
     * declaration order, so these must stay above updateDataSelection and the init block, which
     * read them.
     */
    private val emvUpdateData = readerConfiguratorFeatureService.getEmvUpdateData(latestVersion)
    private val updateProcessing = readerUpdateService.setReaderUpdateProcessing(currentReaderData)

    /**
     * Pairs the reader to act on with the configurator taken from the EMV update data.
     */
    private data class UpdateData(val reader: Reader, val configurator: ReaderConfigurator)

    // Emits once the update data, the processing mark and a selected reader are all available
    private val updateDataSelection: MediatorLiveData<UpdateData> = run {
        val updateDataSelection = MediatorLiveData<UpdateData>()
        // The processing result is ignored and only gates emission. Filtering out None before
        // combining means an unselected reader cannot complete the trio; any non-Selected variant
        // that still gets through emits nothing.
        updateDataSelection.combineThreeLatest(
            emvUpdateData.successValues,
            updateProcessing.successValues,
            readerUpdateViewModel.reader.filter { it !is SelectedReader.None }
        ) { firstUpdateData, _, readerForUpdate ->
            when (readerForUpdate) {
                is SelectedReader.Selected ->
                    updateDataSelection.value = UpdateData(readerForUpdate.reader, firstUpdateData)
                else -> Unit
            }
        }
        updateDataSelection
    }

    // Connects, applies the configuration and disconnects the reader on every result
    private val connectResult = updateDataSelection.switchMap2 { updateData ->
        updateData.reader.connect().toOperationLiveData()
            .switchMapSuccess { updateData.reader.configureWithConfigurator(updateData.configurator).toOperationLiveData() }
            .onEachOperation { updateData.reader.disconnect() }
    }

    /**
     * Each successful connect-and-configure run starts marking currentReaderData as updated to
     * latestVersion.
     */
    private val updateCompleted = connectResult.successValues.switchMap2 {
        readerUpdateService.setReaderUpdateCompleted(currentReaderData, latestVersion)
    }

    /**
     * The reader parameter is resolved lazily, on first access of value, which happens only when a
     * completion success is mapped. availableReaders is therefore read at that moment, not at
     * construction.
     */
    private val updateStatusService: Lazy<ReaderUpdateStatusService> =
        KoinJavaComponent.inject(ReaderUpdateStatusService::class.java, null) {
            parametersOf(getFirstAvailableReader())
        }

    /**
     * The cache removal runs as a side effect of each completion success, before the navigation
     * event is produced.
     */
    private val updateCompletedEvent: LiveData<NavigationDirection> = updateCompleted.successValues.map {
        updateStatusService.value.removeReaderFromCacheAfterReaderUpdateCompleted(currentReaderData.serialNumber)
        NavigationDirection()
    }
    private val updateIsCompletedEvent = ObservableValue(updateCompletedEvent)

    init {
        // Any EMV data failure becomes UpdateDataUnavailable; its details are dropped.
        errorBehavior.errors.addSource(emvUpdateData.errors) {
            errorBehavior.errors.setFailure(ReaderConfigurationError.UpdateDataUnavailable)
        }
        // The predicate accepts every pair. The processing error takes precedence over the
        // completion error when both are present.
        errorBehavior.errors.combineTwoFiltered(
            updateProcessing.errors,
            updateCompleted.errors,
            { _: ApiFailure?, _: ApiFailure? -> true }
        ) { errorForProcessing: ApiFailure?, errorForUpdated: ApiFailure? ->
            val error = errorForProcessing ?: errorForUpdated
            // IOFailure keeps its message and details in the reported error. UnspecifiedFailure is
            // reported without them. Any other value, including null, sets nothing.
            if (error is ApiFailure.IOFailure) {

                errorBehavior.errors.setFailure(
                    ReaderConfigurationError.ServerUpdateError,
                    error.message,
                    error.details
                )
            } else if (error is ApiFailure.UnspecifiedFailure) {
                errorBehavior.errors.setFailure(ReaderConfigurationError.ServerUpdateError)
            }
        }
        // A failure from connect or configure, whichever stage failed, is reported as ReaderError.
        errorBehavior.errors.addSource(connectResult.errors) {
            errorBehavior.errors.setFailure(ReaderConfigurationError.ReaderError)
        }
    }

    /**
     * Returns ReaderModel.NotSet when no readers are configured; with readers [A, B] it returns A.
     */
    private fun getFirstAvailableReader() = appConfiguration.availableReaders.takeIf { it.isNotEmpty() }?.first() ?: ReaderModel.NotSet

    /**
     * Back does not navigate here. It posts a RequestingBack error, and whoever handles the error
     * channel decides what to do.
     */
    override fun backRequested() {
        errorBehavior.errors.setFailure(ReaderConfigurationError.RequestingBack)
    }
}
