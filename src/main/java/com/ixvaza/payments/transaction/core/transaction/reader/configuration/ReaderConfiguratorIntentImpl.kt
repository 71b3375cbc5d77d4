/*
 * Runs a reader configuration flow as a chain of LiveData steps: require a device, get a reader
 * from the readers service, connect, require configuration files, configure, then disconnect. Each
 * step is switch-mapped into its operation, so a new upstream value replaces the running
 * downstream operation. Operation loading, error and completion callbacks push reader status into
 * mutableReaderStatus, while errors become recoverable states carrying a one-time retry that posts
 * a fresh step. abort() sets the aborted flag and triggers an abort step for the current reader,
 * and init starts the chain only after every mediator is wired.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.cps.utils.function.OneTimeFunction0
import com.ixvaza.cps.utils.general.versionmanager.VersionManagerOnlyLastValid
import com.ixvaza.cps.utils.operations.doWhenCompleted
import com.ixvaza.cps.utils.operations.doWhenError
import com.ixvaza.cps.utils.operations.doWhenLoading
import com.ixvaza.cps.utils.operations.doWhenSuccess
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.cps.utils.operations.onComplete
import com.ixvaza.cps.utils.operations.operationError
import com.ixvaza.cps.utils.operations.operationSuccess
import com.ixvaza.cps.utils.viewModel.NonUiEventsSubscriber
import com.ixvaza.cps.utils.viewModel.TriggeredEvent
import com.ixvaza.cps.utils.viewModel.map
import com.ixvaza.cps.utils.viewModel.switchMap
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.AbortStep
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.ConfigureReaderStep
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.ConnectReaderStep
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.DisconnectStep
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.GetReaderStep
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.ReaderConfigurationStep
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.RequireConfigurationStep
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.step.RequireDeviceStep
import com.ixvaza.payments.transaction.model.exception.CannotAbortException
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfigurationFiles
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfiguratorError
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfiguratorIntent
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfiguratorState
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.Reader
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.service.ReaderServiceError
import com.ixvaza.reader.service.ReadersService

class ReaderConfiguratorIntentImpl(
    private val readersService: ReadersService,
    internal val fileWrapperFactory: FileWrapperFactory,
    internal val readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
) : ReaderConfiguratorIntent {
    /**
     * Read by every step switchMap before it starts work; once true, each returns an empty
     * MutableLiveData, so nothing further flows downstream.
     */
    private var aborted = false
    /**
     * A lambda rather than the Boolean, so steps and error states read the flag's current value at
     * the time they check it.
     */
    private val isAbortedProvider = { aborted }
    /**
     * Set from each step's canAbort() as that step starts, set back to true on a RecoverableError
     * and to false on terminal states; abort() refuses when it is false.
     */
    private var canAbort = true
    private val versionManager = VersionManagerOnlyLastValid()
    /**
     * Every step and every retry function gets a new version from here; terminal states call
     * invalidateAll() on the same manager.
     */
    private fun createVersion() = versionManager.newVersion()
    private val nonUiEventsSubscriber = NonUiEventsSubscriber()

    /**
     * Entry point of the chain: init and connection or device retries post a new RequireDeviceStep
     * here, which restarts the flow from device selection.
     */
    private val requireDeviceStep =
        MutableLiveData<RequireDeviceStep>()

    private val deviceLiveData = requireDeviceStep.switchMap {
        if (aborted)
            MutableLiveData()
        else
            it.require()
    }

    /**
     * Each device emitted builds a new GetReaderStep bound to the readers service.
     */
    private val getReaderStep = deviceLiveData.map {
        GetReaderStep(readersService, it)
    }

    /**
     * canAbort is taken from the step before getReader() is called, so abort() answers for the
     * step now running.
     */
    private val getReaderOperation = getReaderStep.switchMap {
        if (aborted)
            MutableLiveData()
        else {
            canAbort = it.canAbort()
            it.getReader()
        }
    }

    /**
     * Keeps only successful readers; besides feeding the connect step, it supplies the reader that
     * abortEvent targets.
     */
    private val readerLiveData = getReaderOperation.operationSuccess().map { it }

    private val connectReaderStep = readerLiveData.map {
        ConnectReaderStep(it)
    }

    /**
     * Starts as NotConnected before any step runs.
     */
    internal val mutableReaderStatus = MutableLiveData<ReaderStatus>(ReaderStatus.NotConnected)

    override val readerStatus: LiveData<ReaderStatus>
        get() = mutableReaderStatus

    /**
     * While connecting, status is Connecting; on error, NotConnected; on success, Idle with the
     * reader's info, via updateReaderStatus. The device!! calls require the reader to have a
     * device.
     */
    private val connectOperation = connectReaderStep.switchMap { step ->
        if (aborted)
            MutableLiveData()
        else {
            canAbort = step.canAbort()
            step.connect()
                .doWhenLoading {
                    mutableReaderStatus.value = ReaderStatus.Connecting(step.reader.device!!)
                }
                .doWhenError { _ ->
                    mutableReaderStatus.value = ReaderStatus.NotConnected
                }
                .doWhenSuccess { _ ->
                    updateReaderStatus(step.reader) { info -> ReaderStatus.Connected.Idle(step.reader.device!!, info) }
                }
        }
    }

    /**
     * A MediatorLiveData instead of a map so configure-error retries can post a new
     * RequireConfigurationStep for the same reader, skipping reconnection.
     */
    private val requireConfigurationStep = MediatorLiveData<RequireConfigurationStep>().apply {
        addSource(connectOperation.operationSuccess()) { reader -> postReaderRequired(this, reader) }
    }

    /**
     * Carries the reader alongside the required files, since the configure step needs both.
     */
    private inner class ReaderAndFiles(val reader: Reader, val files: ReaderConfigurationFiles)
    private val readerAndFiles = requireConfigurationStep.switchMap { step ->
        if (aborted)
            MutableLiveData()
        else {
            canAbort = step.canAbort()
            step.require().map { files ->
                ReaderAndFiles(step.reader, files)
            }
        }
    }

    private val configureReaderStep = readerAndFiles.map {
        ConfigureReaderStep(it.files, it.reader, fileWrapperFactory, readerConfigurationBundleFinder)
    }

    /**
     * Loading shows UpdatingConfiguration with the files' configurator, completion returns to
     * Idle, and success is mapped to the reader so the disconnect step receives it.
     */
    private val configureOperation = configureReaderStep.switchMap { step ->
        if (aborted)
            MutableLiveData()
        else {
            canAbort = step.canAbort()
            step.configure()
                .doWhenLoading {
                    updateReaderStatus(step.reader) {
                        ReaderStatus.Connected.UpdatingConfiguration(step.reader.device!!,it, step.configurationFiles.getConfigurator(fileWrapperFactory,readerConfigurationBundleFinder))
                    }
                }
                .doWhenCompleted {
                    updateReaderStatus(step.reader) {
                        ReaderStatus.Connected.Idle(step.reader.device!!,it)
                    }
                }
                .mapValueWhenSuccess { step.reader }

        }
    }

    private val disconnectStep = configureOperation.operationSuccess().map {
        DisconnectStep(it)
    }

    /**
     * Completion of the disconnect resets status to NotConnected; the same completion feeds
     * ConfigurationCompleted into the state mediator.
     */
    private val disconnectOperation = disconnectStep.switchMap { step ->
        if (aborted)
            MutableLiveData()
        else {
            canAbort = step.canAbort()
            step.disconnect().doWhenCompleted {
                mutableReaderStatus.value = ReaderStatus.NotConnected
            }
        }

    }

    /**
     * Merges every step object into one stream, so abortEvent can tell that some step has been
     * emitted.
     */
    private val configuratorStepEvents = MediatorLiveData<ReaderConfigurationStep>().apply {
        addSource(requireDeviceStep) { value = it }
        addSource(getReaderStep) { value = it }
        addSource(connectReaderStep) { value = it }
        addSource(requireConfigurationStep) { value = it }
        addSource(configureReaderStep) { value = it }
        addSource(disconnectStep) { value = it }
    }

    // Holds an abort step for the current reader while a configuration step is active
    private val abortEvent = TriggeredEvent<AbortStep>().apply {
        withSources(
            configuratorStepEvents,
            readerLiveData,
            { step, _ -> step != null },
            { _, reader -> value = AbortStep(reader) })
    }

    /**
     * Not gated on aborted, because abort() sets that flag before triggering this event.
     */
    private val abortOperation = abortEvent.switchMap { step ->
        step.abort().doWhenCompleted {
            mutableReaderStatus.value = ReaderStatus.NotConnected
        }
    }

    override val readerConfiguratorState: LiveData<ReaderConfiguratorState>
    init {
        // Folds the step states, completion, and each stage's errors into one state stream.
        val stateMediator = MediatorLiveData<ReaderConfiguratorState>().apply {
            addSource(requireDeviceStep.switchMap { it.configuratorState }) { this.value = it }
            addSource(requireConfigurationStep.switchMap { it.configuratorState }) { this.value = it }
            addSource(disconnectOperation.onComplete()) { this.value = ReaderConfiguratorState.ConfigurationCompleted }
            // Reader lookup errors become InvalidDevice; connection errors become
            // ConnectionFailed; configure errors are classified by type.
            addSource(getReaderOperation.operationError()) { postInvalidDevice(this, it) }
            addSource(connectOperation.operationError()) { postConnectionFailed(this, it) }
            addSource(configureOperation.operationError()) { postConfigureError(this, it) }
            addSource(abortOperation.operationSuccess()) { postAborted(this) }
        }
        // Keeps canAbort and versions in step with each emitted state.
        nonUiEventsSubscriber.subscribe(stateMediator){
            when{
                it is ReaderConfiguratorState.RecoverableError -> canAbort = true
                it is ReaderConfiguratorState.NonRecoverableError || it is ReaderConfiguratorState.ConfigurationCompleted ->{
                    canAbort = false
                    // Terminal states invalidate every version handed out so far.
                    versionManager.invalidateAll()
                }
            }
        }
        this.readerConfiguratorState = stateMediator
        // Posted last, so every source and subscriber above is wired before the first value flows.
        requireDeviceStep.value = RequireDeviceStep(isAbortedProvider, createVersion())
    }

    internal fun updateReaderStatus(reader: Reader,  status: (ReaderInfo) -> ReaderStatus) {
        when (val lastStatus = reader.lastStatus) {
            is ReaderStatus.NotConnected -> mutableReaderStatus.value = ReaderStatus.NotConnected
            is ReaderStatus.Connected -> mutableReaderStatus.value = status(lastStatus.readerInfo)
            is ReaderStatus.Connecting -> mutableReaderStatus.value = ReaderStatus.Connecting(reader.device!!)
            else -> {}
        }
    }

    private fun postConfigureError(
        mediator: MediatorLiveData<ReaderConfiguratorState>,
        configureError: ConfigureReaderStep.Error
    ) {
        // A null error message becomes an empty string, so the error types always receive a
        // String.
        val message = configureError.error.message.orEmpty()
        // Configuration-invalid, configuration and unclassified errors retry from the
        // configuration-file step with the same reader; only connection errors restart from device
        // selection.
        when (configureError.error.type) {
            ReaderErrorType.ConfigurationInvalid -> {
                mediator.value = ReaderConfiguratorState.RecoverableError(
                    isAbortedProvider,
                    ReaderConfiguratorError.InvalidConfiguration(
                        message
                    ),
                    OneTimeFunction0(createVersion()) {
                        // The retry posts a new step with a fresh version, so the
                        // configuration-file request runs again on the same reader.
                        requireConfigurationStep.postValue(
                            RequireConfigurationStep(configureError.reader,isAbortedProvider, createVersion()))
                    }
                )
            }

            ReaderErrorType.ConfigurationError -> {
                mediator.value = ReaderConfiguratorState.RecoverableError(
                    isAbortedProvider,
                    ReaderConfiguratorError.ConfigurationError(
                        message
                    ),
                    OneTimeFunction0(createVersion()) {
                        requireConfigurationStep.postValue(
                            RequireConfigurationStep(configureError.reader,isAbortedProvider, createVersion()))
                    }
                )
            }

            ReaderErrorType.ConnectionError -> {
                mediator.value = ReaderConfiguratorState.RecoverableError(
                    isAbortedProvider,
                    ReaderConfiguratorError.ConnectionFailed,
                    OneTimeFunction0(createVersion()) {
                        // A lost connection cannot be fixed by re-sending files, so this retry
                        // restarts from requiring a device.
                        requireDeviceStep.postValue(
                            RequireDeviceStep(isAbortedProvider, createVersion()))
                    }
                )
            }

            else -> {
                mediator.value = ReaderConfiguratorState.RecoverableError(
                    isAbortedProvider,
                    ReaderConfiguratorError.InternalError,
                    OneTimeFunction0(createVersion()) {
                        // Errors of any other type are reported as InternalError but still retry
                        // from the configuration-file step.
                        requireConfigurationStep.postValue(
                            RequireConfigurationStep(configureError.reader,isAbortedProvider, createVersion()))
                    }
                )
            }
        }
    }

    private fun postConnectionFailed(
        mediator: MediatorLiveData<ReaderConfiguratorState>,
        error: ReaderError
    ) {
        // Connection failures retry from device selection with a new RequireDeviceStep and a new
        // version.
        mediator.value = ReaderConfiguratorState.RecoverableError(
            isAbortedProvider,
            ReaderConfiguratorError.ConnectionFailed,
            OneTimeFunction0(createVersion()) { requireDeviceStep.postValue(RequireDeviceStep(isAbortedProvider, createVersion())) }
        )
    }

    private fun postReaderRequired(
        mediator: MediatorLiveData<RequireConfigurationStep>,
        reader: Reader
    ) {
        // Each successful connection creates a new RequireConfigurationStep with its own version.
        mediator.value = RequireConfigurationStep(reader,isAbortedProvider, createVersion())
    }

    private fun postInvalidDevice(
        mediator: MediatorLiveData<ReaderConfiguratorState>,
        error: ReaderServiceError
    ) {
        // Failing to get a reader is reported as InvalidDevice and retries from device selection.
        mediator.value = ReaderConfiguratorState.RecoverableError(isAbortedProvider,
            ReaderConfiguratorError.InvalidDevice,
            OneTimeFunction0(createVersion()) { requireDeviceStep.postValue(RequireDeviceStep(isAbortedProvider, createVersion())) }
        )
    }

    private fun postAborted(
        mediator: MediatorLiveData<ReaderConfiguratorState>
    ) {
        // Aborted is a NonRecoverableError, so the subscriber in init sets canAbort to false and
        // invalidates all versions.
        mediator.value =
            ReaderConfiguratorState.NonRecoverableError(ReaderConfiguratorError.Aborted)
    }

    @Throws(CannotAbortException::class)
    override fun abort() {
        // Throws when a terminal state was reached or the running step reported it cannot be
        // aborted.
        if (canAbort.not())
            throw CannotAbortException()
        // Both flags are set before the event fires, so step switchMaps already see the abort and
        // a second call to abort() throws.
        aborted = true
        canAbort = false
        abortEvent.call()
    }
}
