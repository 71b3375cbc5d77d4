/*
 * Builds the state for a reader details screen. When a reader is first selected, it connects to it
 * once and turns its connected status into reader info. From that info it fetches update data and
 * derives the current firmware version, which is compared with the latest published version to
 * decide whether the reader is up to date. A loading flag is computed from the connection
 * progress, the reader status and the update result, and it feeds a LoadingAggregator. Failures
 * from connecting, the update lookup, the latest-version lookup and reader-not-found all go to one
 * ErrorChannel, and an unresolved reader or server error navigates back.
 */
package com.ixvaza.featureReaderConfig.ui.update.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.featureReaderConfig.model.FirmwareVersionComparator
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.details.model.ReaderDetailsError
import com.ixvaza.featureReaderConfig.ui.update.details.model.ToReaderUpdateDirection
import com.ixvaza.featureReaderConfig.ui.update.model.SelectedReader
import com.ixvaza.featureReaderConfigPublic.ReaderConfiguratorService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.reader.reader.ReaderStatus
import com.model.ixvaza.model.reader.ReaderModel
import com.model.ixvaza.model.reader.ReaderVersionNumber

import app.state.ActionMediator
import app.state.InvertedLoading
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineFourLatest
import app.state.combineThreeFiltered
import app.state.combineTwoLatest
import app.state.setFailure
import app.state.map
import app.state.switchMap2

import app.evlavan.toReaderInfoModel

import talneza.OperationResult
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.firstCompleted
import talneza.mapSuccessValue
import talneza.onEachError
import talneza.toOperationLiveData

import reader.info.ReaderInfo2 as ReaderInfoModel

import results.ApiFailure

/**
 * Screen state for one reader model and device, built on the reader selection held by the shared
 * ReaderUpdateViewModel.
 */
class ReaderDetailsViewModel(
        private val readerUpdateService: ReaderUpdateService,
        private val readerConfigurateService: ReaderConfiguratorService,
        private val readerUpdateViewModel: ReaderUpdateViewModel,
        private val firmwareVersionComparator: FirmwareVersionComparator,
        private val device: Device,
        private val readersEnum: ReaderModel,
        private val backBehavior: InvertedLoading,
        private val errorBehavior: ErrorChannel<ReaderDetailsError>,
        private val loadingCopyingStates: LoadingAggregator
): ViewModel(), BackNavigator, LoadingState {

    private val observerRegistry = ObserverRegistry()

    // only the first selected reader triggers a connection
    private var firstSelection = true

    private val readerTypeSource = MutableLiveData(readersEnum)

    /**
     * Requested once, when the view model is built. Its errors feed the error channel in init, and
     * its success values feed latestVersionData.
     */
    private val latestVersionResult = readerConfigurateService.getLatestVersion()

    private val latestVersionData = latestVersionResult.extractSuccessValues()

    /**
     * Follows whichever reader is selected right now. With no selection it reports NotConnected,
     * so after a back request loadingData drops to false.
     */
    private val readerStatus = readerUpdateViewModel.reader.switchMap2 { selectedReader ->
        when (selectedReader) {
            is SelectedReader.Selected -> selectedReader.reader.status
            is SelectedReader.None -> MutableLiveData(ReaderStatus.NotConnected)
        }
    }

    /**
     * Updated only on Connected. Any other status keeps the last info, so readerInfo and the
     * update lookup are not cleared or re-run by it.
     */
    private val connectedInfo = MediatorLiveData<ReaderInfoModel>().apply {
        addSource(readerStatus){
            when(val status = it){
                is ReaderStatus.Connected -> value = status.readerInfo.toReaderInfoModel()
                else -> {}
            }
        }
    }

    val readerInfo = ObservableValue(connectedInfo)

    /**
     * Each new connected info starts a fresh update lookup by serial.
     */
    private val readerUpdateResult = connectedInfo.switchMap2 { readerInfo ->
        readerUpdateService.getReaderUpdateData(
                readerInfo.serial
        ).mapSuccessValue {
            // The service result's firmware version is replaced with the firmware the connected
            // reader actually reports.
            it.firmwareVersion = ReaderVersionNumber(readerInfo.firmware)
            // A posId already returned by the service is kept. Otherwise the reader id is used, or
            // an empty string when the id is null.
            if(!it.hasPosId()) {
                it.posId = readerInfo.id.orEmpty()
            }
            it
        }
    }
    private val readerUpdate = readerUpdateResult.extractSuccessValues()

    // Holds a loading result until the first update result arrives, so loading can settle
    // without one.
    private val readerUpdateResultOrLoading = startingWithLoading(readerUpdateResult)

    /**
     * Wraps the comparator's comparable form of the raw firmware, so currentVersion shows that
     * normalized value rather than the reported string.
     */
    private val currentVersionNumber = connectedInfo.map {
        ReaderVersionNumber(
                firmwareVersionComparator.comparableVersion(
                        ReaderVersionNumber(it.firmware)
                )
        )
    }

    val currentVersion = ObservableValue(currentVersionNumber)

    /**
     * True when the comparator finds that no update is needed from the current version to the
     * latest firmware version.
     */
    private val upToDateData = MediatorLiveData<Boolean>().apply {
        this.combineTwoLatest(latestVersionData, currentVersionNumber) { latestVersions, currentVersion ->
            value = !firmwareVersionComparator.requiresUpdate(currentVersion, latestVersions.firmwareVersion)
        }
    }

    val readerIsUpToDate = ObservableValue(upToDateData)

    /**
     * Starts false and becomes true once a latest-version value and an update value are both
     * combined. Nothing sets it back to false.
     */
    private val readyData = MediatorLiveData<Boolean>().apply{ value = false }.apply {
        this.combineTwoLatest(latestVersionData, readerUpdate) {
            _, _ -> value = true
        }
    }

    /**
     * The direction carries the device, the latest versions and the reader update data. It fires
     * only when onUpdateRequested calls it.
     */
    private val navigateToUpdateAction = ActionMediator<ToReaderUpdateDirection>().apply {
        withSources(latestVersionData, readerUpdate) { versions, reader ->
            value = ToReaderUpdateDirection(device, versions, reader)
        }
    }

    val navigateToUpdate = ObservableValue(navigateToUpdateAction)

    /**
     * Starts true, so loading shows until a reader's connect attempt leaves the loading state.
     */
    private val connectingData = MediatorLiveData<Boolean>().apply { value = true }

    private val loadingData = MediatorLiveData<Boolean>().apply { value = true }.apply {
        // Checked in order: an active connection attempt always means loading, and a NotConnected
        // reader never does. For a connected reader with an update success but no latest version
        // yet, ready is false, so loading stays true. Statuses other than Connected or
        // NotConnected leave the value unchanged.
        this.combineFourLatest(connectingData, readerStatus, readyData, readerUpdateResultOrLoading) {
            connecting, status, ready, result ->
            when {
                connecting -> value = true

                status is ReaderStatus.NotConnected -> value = false

                status is ReaderStatus.Connected -> when (result) {
                    is OperationResult.SuccessResult -> value = !ready

                    is OperationResult.ErrorResult -> value = false

                    is OperationResult.LoadingResult -> value = true
                }
            }
        }
    }

    val latestVersion = ObservableValue(latestVersionData)

    val readerType = ObservableValue(readerTypeSource)

    override val navigateBack get() = backBehavior.navigateBack

    override val loading get() = loadingCopyingStates.loading

    val error get() = errorBehavior.errorsView

    /**
     * Clearing the selection switches readerStatus to NotConnected.
     */
    override fun backRequested() {
        backBehavior.backRequested()
        readerUpdateViewModel.clearSelection()
    }

    init {
        // Only the first Selected value connects. Later selections reuse the existing state and do
        // not connect again.
        observerRegistry.observe(readerUpdateViewModel.reader) { selectedReader ->
            when(selectedReader) {
                is SelectedReader.Selected -> if(firstSelection) {
                    firstSelection = false
                    // Each connect error raises a ReaderError on the error channel. connectingData
                    // then stays true only while the result is loading.
                    val readerConnectData = selectedReader.reader.connect()
                        .toOperationLiveData()
                        .onEachError { errorBehavior.errors.setFailure(ReaderDetailsError.ReaderError) }
                        .firstCompleted()
                    connectingData.addSource(readerConnectData) {
                        connectingData.value = it is OperationResult.LoadingResult
                    }
                }
                else -> {}
            }
        }

        // The filter accepts every combination. When several failures are present, the update
        // failure wins over the version failure, which wins over reader-not-found. Only IOFailure,
        // which also passes its message and details, and UnspecifiedFailure become a ServerError.
        // Any other failure type is ignored.
        errorBehavior.errors.combineThreeFiltered(
            readerUpdateResult.extractErrors(),
            latestVersionResult.extractErrors(),
            readerUpdateViewModel.readerNotFound,
            { _: ApiFailure?, _: ApiFailure?, _: ApiFailure? -> true }
        ) { updateFailure: ApiFailure?, versionFailure: ApiFailure?, readerNotFoundFailure: ApiFailure? ->
            when(val error = updateFailure ?: versionFailure ?: readerNotFoundFailure) {
                is ApiFailure.IOFailure -> errorBehavior.errors.setFailure(ReaderDetailsError.ServerError, error.message, error.details)
                is ApiFailure.UnspecifiedFailure -> errorBehavior.errors.setFailure(ReaderDetailsError.ServerError)
                else -> {}
            }
        }

        // The aggregator is also what the InvertedLoading from create is built on, so back
        // handling sees this same loading state.
        loadingCopyingStates.addSource(loadingData)
    }

    override fun onCleared() {
        // Removes the observer added in init, so it stops reacting to reader selections once the
        // view model is cleared.
        observerRegistry.unsubscribeAll()
    }

    /**
     * Both reader and server errors that stay unresolved leave the screen and clear the reader
     * selection.
     */
    fun onErrorNotResolved(error: ViewModelError<ReaderDetailsError>) {
        when (error.type) {
            ReaderDetailsError.ReaderError,
            ReaderDetailsError.ServerError -> backRequested()
            else -> {}
        }
    }

    fun onUpdateRequested() {
        navigateToUpdateAction.call()
    }

    /**
     * The first value is seeded with LoadingResult, so loadingData has a result to combine before
     * the first update response. After that it mirrors the source.
     */
    private fun <E, T> startingWithLoading(source: LiveData<OperationResult<E, T>>): MediatorLiveData<OperationResult<E, T>> =
        MediatorLiveData<OperationResult<E, T>>().apply {
            value = OperationResult.LoadingResult()
            addSource(source) { value = it }
        }

    fun onErrorResolved(error: ViewModelError<ReaderDetailsError>) {
        errorBehavior.handleError(error)
    }

    companion object {
        /**
         * One LoadingAggregator serves both as this view model's loading source and as the base of
         * its InvertedLoading back behavior. Each instance gets a fresh ErrorChannel.
         */
        fun create(
            readerUpdateService: ReaderUpdateService,
            readerConfigurateService: ReaderConfiguratorService,
            readerUpdateViewModel: ReaderUpdateViewModel,
            firmwareVersionComparator: FirmwareVersionComparator,
            device: Device,
            readersEnum: ReaderModel
        ): ReaderDetailsViewModel {
            val loadingCopyingStates = LoadingAggregator()
            return ReaderDetailsViewModel(
                readerUpdateService, readerConfigurateService, readerUpdateViewModel, firmwareVersionComparator, device, readersEnum,
                InvertedLoading(loadingCopyingStates),
                ErrorChannel(),
                loadingCopyingStates
            )
        }
    }
}
