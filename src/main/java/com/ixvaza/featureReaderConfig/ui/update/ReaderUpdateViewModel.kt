/*
 * Turns a chosen device into a created reader and exposes the progress, lookup failures and result
 * as observable values. Selecting a device stores it and fires the device trigger. That trigger's
 * observer sends the device straight to deviceSource, or, for Qpos devices, first fetches update
 * data by name and wires that lookup's results, loading state and errors into the mediators. Each
 * device reaching deviceSource is passed to readersService.getReader, whose loading state and
 * reader feed isCreatingReader and reader. Clearing the selection disconnects any selected reader
 * and resets reader and device to None.
 */
package com.ixvaza.featureReaderConfig.ui.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.resources3.setIfChanged
import app.state.ActionMediator
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.filter
import app.state.switchMap2

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.featureReaderConfig.ui.update.model.SelectedDevice
import com.ixvaza.featureReaderConfig.ui.update.model.SelectedReader
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.reader.qpos.QposModuleFactory
import com.ixvaza.reader.reader.Reader
import com.ixvaza.reader.service.ReaderServiceError
import com.ixvaza.reader.service.ReadersService
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate

import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import talneza.toOperationLiveData

import results.ApiFailure

class ReaderUpdateViewModel(
    private val readersService: ReadersService,
    private val qposModuleFactory: QposModuleFactory,
    logContextFactory: LogContextFactory,
    private val readerUpdateService: ReaderUpdateService
) : ViewModel() {

    /**
     * Holds the observers that init registers on the two trigger mediators.
     */
    private val subscriptions = ObserverRegistry()
    private val logContext = logContextFactory.getLogContext(
        ReaderUpdateViewModel::class.java.simpleName,
        LogLevel.Info,
        "--------------------------------------------------"
    )

    private val selectedDeviceSource = MutableLiveData<SelectedDevice>()
    private val createReaderOperationSource: LiveData<Operation<ReaderServiceError, Reader>>
    private val deviceSource = MediatorLiveData<Device>()
    private val deviceTrigger: ActionMediator<Device>
    /**
     * Starts false and is fed by both the Qpos update lookup's loading state and reader creation's
     * loading state, so whichever source emits last sets the value.
     */
    private val creatingReaderSource = MediatorLiveData<Boolean>().apply { value = false }
    private val selectedReaderSource = MediatorLiveData<SelectedReader>().apply { value = SelectedReader.None }
    private val readerNotFoundSource = MediatorLiveData<ApiFailure>()
    /** The last update lookup's sources, each with the mediator it feeds. */
    private val lookupSources = mutableListOf<Pair<MediatorLiveData<*>, LiveData<*>>>()

    private val readerSelectionTrigger: ActionMediator<SelectedReader>

    fun clearSelection() {
        logContext.log("clearSelection method called")
        readerSelectionTrigger.call()
    }

    fun onDeviceSelected(device: Device) {
        selectedDeviceSource.setIfChanged(SelectedDevice.Selected(device))
        // Called even when setIfChanged left the stored value unchanged, for example when the same
        // device is picked twice.
        deviceTrigger.call()
        logContext.log("Device selected: ${device.id} ${device.name}")
    }

    init {
        readerSelectionTrigger = ActionMediator<SelectedReader>().apply {
            withSources(selectedReaderSource) {
                value = it
            }
        }
        // Disconnects a selected reader before dropping it, then resets both reader and device to
        // None.
        subscriptions.observeWith(readerSelectionTrigger) {
            logContext.log("nonUiEventsSubscriber call")
            if (it is SelectedReader.Selected) {
                it.reader.disconnect()
            }
            selectedReaderSource.value = SelectedReader.None
            selectedDeviceSource.value = SelectedDevice.None
        }

        deviceTrigger = ActionMediator<Device>().apply {
            // Only Selected devices pass the filter, so the cast below cannot fail and resetting
            // to None does not reach the device observer.
            withSources(selectedDeviceSource.filter { it !is SelectedDevice.None }) {
                value = (it as SelectedDevice.Selected).device
            }
        }
        subscriptions.observeWith(deviceTrigger) {
            // Qpos devices first look up update data by device name; other devices go straight to
            // reader creation. The last lookup's sources go first, so only this selection answers.
            lookupSources.onEach { (mediator, source) -> mediator.removeSource(source) }.clear()
            if (it.type == DeviceType.Qpos) {
                @Suppress("SwallowedException")
                val updateSource = readerUpdateService.getReaderUpdateData(it.name)
                // The exact derived instance is stored, because removeSource only detaches the
                // instance that was added.
                deviceSource.addSource(updateSource.extractSuccessValues().also { source -> lookupSources += deviceSource to source }) { update ->
                    // A reader whose configuration is still being processed is restored through its firmware device
                    val updatedReader = if (update.configurationStatus == ReaderConfigurationUpdate.ConfigurationStatus.PROCESSING) {
                        // With a PROCESSING status the device is wrapped as a firmware restore
                        // device built from the update's pos id, serial and versions, with the
                        // model fixed to GardazoQposMini; any other status passes the device
                        // through unchanged.
                        qposModuleFactory.getQposFirmwareRestoreDevice(
                            it,
                            ReaderInfo(
                                id = update.posId,
                                serial = update.serialNumber,
                                firmware = update.firmwareVersion.toString(),
                                hardwareVersion = update.configurationVersion.toString(),
                                model = ReaderModel.GardazoQposMini,
                                batteryInfo = null
                            )
                        )
                    } else it
                    deviceSource.value = updatedReader
                }
                // The lookup's loading flag also drives isCreatingReader, so the Qpos lookup shows
                // as part of reader creation.
                creatingReaderSource.addSource(updateSource.mapLoading().also { source -> lookupSources += creatingReaderSource to source }){
                    creatingReaderSource.value = it
                }
                // Lookup failures are exposed through readerNotFound.
                readerNotFoundSource.addSource(updateSource.extractErrors().also { source -> lookupSources += readerNotFoundSource to source }){
                    readerNotFoundSource.value = it
                }
            } else {
                deviceSource.value = it
            }
        }

        // Every device that deviceSource emits, direct or restored, goes to
        // readersService.getReader; the two sources below both derive from this one operation
        // source.
        createReaderOperationSource =
            deviceSource.switchMap2 { device -> readersService.getReader(device) }

        creatingReaderSource.addSource(createReaderOperationSource.toOperationLiveData().mapLoading()) {
            creatingReaderSource.value = it
        }

        // A successful operation wraps its reader as Selected, and clearSelection later
        // disconnects that reader.
        selectedReaderSource.addSource(createReaderOperationSource.toOperationLiveData().extractSuccessValues()) {
            selectedReaderSource.value = SelectedReader.Selected(it)
        }
    }

    /**
     * These wrappers must stay below init, because createReaderOperationSource is assigned there
     * and Kotlin rejects reading a val before it is assigned.
     */
    val selectedDevice: ObservableValue<SelectedDevice> = ObservableValue(selectedDeviceSource)
    val isCreatingReader: ObservableValue<Boolean> = ObservableValue(creatingReaderSource)
    val createReaderOperation: ObservableValue<Operation<ReaderServiceError, Reader>> =
        ObservableValue(createReaderOperationSource)
    val readerNotFound: ObservableValue<ApiFailure> = ObservableValue(readerNotFoundSource)
    val reader: ObservableValue<SelectedReader> = ObservableValue(selectedReaderSource)

    /**
     * Fires the device trigger again without changing the stored device, so the device observer
     * can repeat the lookup or creation path for the same selection.
     */
    fun readerUpdateError() {
        deviceTrigger.call()
    }
}
