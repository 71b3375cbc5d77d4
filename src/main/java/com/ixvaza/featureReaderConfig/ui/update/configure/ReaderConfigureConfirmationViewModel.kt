/*
 * Drives the screen that confirms a card-reader update. The selected reader from
 * ReaderUpdateViewModel is turned into a reader status and then into a charging flag. A call to
 * onUpdateRequested fires updateCommand, which fetches the reader's update info and, on success,
 * fires the navigation source. That source is also fed by the charging flag: true sets a
 * navigation direction, and false posts a ReaderError. Scan errors from ReadersService and the
 * charging failure all go through the shared ErrorChannel, and loading from the update fetch goes
 * into the LoadingAggregator.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.activityresult.DelegatingRouter
import app.activityresult.ResultRouter

import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.details.model.ReaderConfirmationError
import com.ixvaza.featureReaderConfig.ui.update.model.SelectedReader
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.service.ReadersService

import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.InvertedLoading
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.postFailure
import app.state.switchMap2

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import talneza.firstCompleted
import talneza.isLoading
import talneza.onEachSuccess
import talneza.toOperationLiveData

import permissions.DeferredPermissionRelay
import permissions.PermissionRequester2

/**
 * BackNavigator and LoadingState are delegated. In create(), both are built on one
 * LoadingAggregator, so back handling follows the inverse of the loading state.
 */
class ReaderConfigureConfirmationViewModel(
    private val backBehavior: InvertedLoading,
    private val readerUpdateViewModel: ReaderUpdateViewModel,
    private val errorBehavior: ErrorChannel<ReaderConfirmationError>,
    private val loadingCopyingStates: LoadingAggregator,
    private val readersService: ReadersService
) : ViewModel(), BackNavigator by backBehavior,
    LoadingState by loadingCopyingStates {

    /**
     * The delegates for both relays are attached later through setAuthorities.
     */
    private val permissionAuthorities: DeferredPermissionRelay =
        DeferredPermissionRelay()
    private val resultAuthorities: DelegatingRouter = DelegatingRouter()

    private val mediator = ObserverRegistry()

    /**
     * When no reader is selected, this falls back to a fixed NotConnected value, so the charging
     * flag gets a status it maps to false.
     */
    private val readerStatus: LiveData<ReaderStatus> = readerUpdateViewModel.reader
        .switchMap2 {
            when (it) {
                is SelectedReader.Selected -> it.reader.status
                is SelectedReader.None -> MutableLiveData<ReaderStatus>(ReaderStatus.NotConnected)
            }
        }

    init {
        // Each scan result is checked in handleScanResult, and only some error types become
        // failures on the error stream.
        errorBehavior.errors.addSource(readersService.getScanResult()) {
            handleScanResult(it)
        }
    }

    /**
     * The current reader selection is copied into this in the second init block, and
     * onUpdateRequested fires it.
     */
    private val updateCommand: ActionMediator<SelectedReader> = ActionMediator()

    private val navigateToReaderUpdateSource = ActionMediator<NavigationDirection>()
    val navigateToReaderUpdate: ObservableValue<NavigationDirection> =
        ObservableValue(navigateToReaderUpdateSource)

    /**
     * It starts at false, so the reader counts as not charging until a status arrives.
     */
    private val isCharging: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply { value = false }

    companion object {
        fun create(
            readerUpdateViewModel: ReaderUpdateViewModel,
            readersService: ReadersService
        ): ReaderConfigureConfirmationViewModel {
            // This single aggregator backs both the loading state and the InvertedLoading back
            // behavior.
            val loadingMutator = LoadingAggregator()

            return ReaderConfigureConfirmationViewModel(
                InvertedLoading(loadingMutator),
                readerUpdateViewModel,
                ErrorChannel(),
                loadingMutator,
                readersService
            )
        }
    }

    /**
     * Kotlin runs initializers in source order, so this block must stay below isCharging,
     * updateCommand and navigateToReaderUpdateSource, or it would touch fields that are not yet
     * set.
     */
    init {
        isCharging.addSource(readerStatus) { readerState ->
            updateChargingState(readerState)
        }
        updateCommand.withSources(readerUpdateViewModel.reader) {
            updateCommand.setValue(it)
        }
        mediator.observeWith(updateCommand) {
            when (it) {
                is SelectedReader.Selected -> {
                    // Only a successful update-info result fires the navigation source.
                    val operation = it.reader.updateInfo()
                        .toOperationLiveData()
                        .onEachSuccess { navigateToReaderUpdateSource.call() }
                    // Only the loading of the first completion is added, so this operation stops
                    // counting as loading once it first completes.
                    loadingCopyingStates.addSource(operation.firstCompleted().isLoading())
                }
                is SelectedReader.None -> {
                }
            }
        }

        // The update may only start while the reader is charging; otherwise an error is shown.
        navigateToReaderUpdateSource.withSources(isCharging) {
            if (it) {
                navigateToReaderUpdateSource.setValue(NavigationDirection())
            } else {
                errorBehavior.errors.postFailure(ReaderConfirmationError.ReaderError)
            }
        }
    }

    /**
     * Only BluetoothIsOff, BluetoothNotAvailable and LocationIsOff are posted. Other error types
     * and non-error results are dropped.
     */
    private fun handleScanResult(result: ScannerResult<Device>) {
        when (result) {
            is ScannerResult.Error -> {
                when (result.type) {
                    ScannerResult.ErrorType.BluetoothIsOff -> {
                        errorBehavior.errors
                            .postFailure(ReaderConfirmationError.NothingFound)
                    }
                    ScannerResult.ErrorType.BluetoothNotAvailable -> {
                        errorBehavior.errors
                            .postFailure(ReaderConfirmationError.BluetoothNotAvailable)
                    }
                    ScannerResult.ErrorType.LocationIsOff -> {
                        errorBehavior.errors
                            .postFailure(ReaderConfirmationError.PermissionNotGiven)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private fun updateChargingState(status: ReaderStatus) {
        // Examples: Connected with null batteryInfo gives true, Connected with isCharging false
        // gives false, and any status that is not Connected gives false.
        val charging =
            if (status is ReaderStatus.Connected) status.readerInfo.batteryInfo?.isCharging
                ?: true
            else false
        isCharging.value = charging
    }

    fun onUpdateRequested() {
        // The observer registered in init then starts the update-info fetch if a reader is
        // selected.
        updateCommand.call()
    }

    fun setAuthorities(
        permissionAuthority: PermissionRequester2,
        resultAuthority: ResultRouter
    ) {
        permissionAuthorities.setDelegate(permissionAuthority)
        resultAuthorities.setDelegate(resultAuthority)
    }

    val error: ObservableValue<ViewModelError<ReaderConfirmationError>>
        get() = errorBehavior.errorsView

    /**
     * Passes the error to ignoreError, while onErrorResolved passes it to handleError.
     */
    fun onErrorNotResolved(error: ViewModelError<ReaderConfirmationError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ReaderConfirmationError>) {
        errorBehavior.handleError(error)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the observers registered through mediator.observeWith in init.
        mediator.unsubscribeAll()
    }
}
