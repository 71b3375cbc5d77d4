/*
 * Runs the reader configuration feature under Robolectric through the real view models that Koin
 * resolves from the feature's viewModelModule. Test doubles take the place of the server and the
 * hardware. setUp grants the Bluetooth and location permissions, builds a ReadersService with the
 * MagicPos installer, and restarts Koin with those doubles. lookUpTheReader fakes Bluetooth
 * discovery broadcasts so the lookup view model selects a reader, and the other tests then resolve
 * the configure or confirmation view models. The tests assert on what ServerRecords, Configurator
 * and removedFromUpdateCache collected, and every asynchronous step waits for idle() to drain the
 * main looper.
 */
package com.ixvaza.featureReaderConfig

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bluetooth.MposService
import app.error.model.RemoteError2
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialMoney
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.reader.NormalDevice
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.featureReaderConfig.repository.ReaderConfigureRepositoryFixed
import com.ixvaza.featureReaderConfig.repository.ReaderUpdateRepository
import com.ixvaza.featureReaderConfig.service.ReaderConfiguratorFeatureService
import com.ixvaza.featureReaderConfig.service.ReaderUpdateFeatureService
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureSuccessViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.model.ReaderConfigurationError
import com.ixvaza.featureReaderConfig.ui.update.lookup.ReaderLookupViewModel
import com.ixvaza.featureReaderConfig.ui.update.model.SelectedReader
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateStatusService
import com.ixvaza.featureReaderConfig.di.viewModelModule
import com.ixvaza.featureReaderConfigPublic.ReaderConfiguratorService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.reader.qpos.QposModuleFactory
import com.ixvaza.features.utils.permissions.di.PermissionModuleProvider
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.cps.utils.permissions.ContextPermissionChecker
import com.ixvaza.reader.magicpos.MagicPosHardwareReaderFactory
import com.ixvaza.reader.magicpos.MagicPosInstaller
import com.ixvaza.reader.scanner.bluetooth.BluetoothScannerServiceFactory
import com.ixvaza.reader.scanner.bluetooth.scanner.AndroidBluetoothService
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilterPrefixFactory
import com.ixvaza.reader.scanner.bluetooth.scanner.NormalBluetoothScanner
import com.ixvaza.reader.magicpos.wrapper.MagicPosServiceAdapter
import com.ixvaza.reader.magicpos.wrapper.MagicPosServiceWrapper
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.SwipePinDecider
import com.ixvaza.reader.service.ReadersService
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.config.AppConfiguration
import config.TransactionConfiguration
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate.ConfigurationStatus
import com.model.ixvaza.model.reader.ReaderModel
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import com.model.ixvaza.model.reader.ReaderVersionNumber
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.ReadMode
import reader.info.ReaderInfo2
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks

/**
 * The reader configuration through its view models: the lookup's Bluetooth scan finds the MagicPos reader
 * (the SDK stand-in acting as the device), the update view model creates it, and the configure view model
 * connects it, runs the configuration on it and records the update on the server as processing and
 * then completed; the update's confirmation shows loading while the reader's info is read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderConfigurationFlowTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Discards every log line and reports no message length limit, so logging never shapes what
     * the tests see.
     */
    private val logger = object : Logger {
        override fun log(level: Int, title: String, message: String) = Unit
        override fun hasMessageLengthLimit() = false
    }
    private val logs = LogContextFactory(logger)
    /**
     * Only the plain BigDecimalMoney conversion works: it moves the decimal point two places
     * right, so 12.34 becomes "1234". The other three conversions throw, so any path that calls
     * them fails the test.
     */
    private val cents = object : MoneyConverter {
        override fun convertToString(money: BigDecimalMoney) = money.moneyAmount.movePointRight(2).toPlainString()
        override fun convertToString(money: MaterialMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: BigDecimalMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: MaterialMoney) = throw UnsupportedOperationException()
    }

    /**
     * Callbacks from the MagicPos service are posted through a Handler on the main looper, so they
     * run only when idle() drains that looper.
     */
    private val magicPosService = MagicPosServiceAdapter(
        MagicPosServiceWrapper(MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH), app),
        logs, cents, Handler(Looper.getMainLooper())
    )

    /** The configuration bundle: records the reader it ran on, and fails when the test says so. */
    private class Configurator : ReaderConfigurator {
        // Stays null until a configureOn call succeeds, and the happy-path test checks it is
        // non-null.
        var configuredReader: ReaderInfo? = null
        // Must be set before configure() is resolved, so the first configureOn returns the
        // ConfigurationError and configuredReader stays null.
        var fails = false
        // Returns LiveData that already holds its result, so an observer receives it as soon as it
        // subscribes, with no asynchronous step.
        override fun configureOn(hardwareReader: HardwareReader, readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {
            if (fails) return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ConfigurationError)))
            configuredReader = readerInfo
            return MutableLiveData(Operation.Success(Unit))
        }
    }

    /** The readers' update records on the server, in memory. */
    private class ServerRecords : ReaderUpdateRepository {
        /**
         * Works as an append-only log, because each updateReaderUpdateState adds an entry. The
         * tests can therefore assert the sequence of statuses, and lookups read the newest entry
         * for a serial.
         */
        val states = mutableListOf<ReaderConfigurationUpdate>()
        /** Update lookups that answer only once the test completes their serial's gate. */
        val held = mutableMapOf<String, CompletableDeferred<Unit>>()
        /**
         * Answers success with an empty list. The add and remove methods below also succeed
         * without storing anything.
         */
        override suspend fun getUsedReadersWithFlexibleUpdateAvailable(): RepositoryResponse<RemoteError2, List<ReaderInfo2>> = RepositoryResponse.Success(listOf())
        override suspend fun getUsedReadersWithImmediateUpdateAvailable(): RepositoryResponse<RemoteError2, List<ReaderInfo2>> = RepositoryResponse.Success(listOf())
        override suspend fun addUsedReaderWithFlexibleUpdateAvailable(readerInfo: ReaderInfo2): RepositoryResponse<RemoteError2, Unit> = RepositoryResponse.Success(Unit)
        override suspend fun addUsedReaderWithImmediateUpdateAvailable(readerInfo: ReaderInfo2): RepositoryResponse<RemoteError2, Unit> = RepositoryResponse.Success(Unit)
        override suspend fun removeUsedReaderWithFlexibleUpdateAvailable(readerSerial: String): RepositoryResponse<RemoteError2, Unit> = RepositoryResponse.Success(Unit)
        override suspend fun removeUsedReaderWithImmediateUpdateAvailable(readerSerial: String): RepositoryResponse<RemoteError2, Unit> = RepositoryResponse.Success(Unit)
        /**
         * If the test has placed a gate for this serial, the call suspends until the gate
         * completes. It then returns the newest record for the serial, or an Error.Response when
         * none exists. For example, MPOS-8 seeded in the last test succeeds, while MPOS-7 fails
         * once its gate opens.
         */
        override suspend fun getReaderUpdateData(serial: String): RepositoryResponse<RemoteError2, ReaderConfigurationUpdate> {
            held[serial]?.await()
            val update = states.lastOrNull { it.serialNumber == serial } ?: return RepositoryResponse.Error.Response("Lector no registrado")
            return RepositoryResponse.Success(update)
        }
        /**
         * Filters every recorded entry, including superseded ones for the same serial, by the
         * requested status.
         */
        override suspend fun getReadersConfiguration(configurationStatus: ConfigurationStatus): RepositoryResponse<RemoteError2, List<ReaderConfigurationUpdate>> =
            RepositoryResponse.Success(states.filter { it.configurationStatus == configurationStatus })
        /**
         * Appends the record and reports success without ever failing.
         */
        override suspend fun updateReaderUpdateState(updateData: ReaderConfigurationUpdate): RepositoryResponse<RemoteError2, Unit> {
            states += updateData
            return RepositoryResponse.Success(Unit)
        }
    }

    /** What the configure view model tells the update status service once the update is done. */
    private val removedFromUpdateCache = mutableListOf<String>()
    /**
     * Only the cache removal has an effect here. The query methods return fresh MutableLiveData
     * that never emit.
     */
    private val statusService = object : ReaderUpdateStatusService {
        override fun getUsedReadersWithImmediateUpdateAvailable() = MutableLiveData<talneza.OperationResult<results.ApiFailure, List<ReaderInfo2>>>()
        override fun getUsedReadersWithFlexibleUpdateAvailable() = MutableLiveData<talneza.OperationResult<results.ApiFailure, List<ReaderInfo2>>>()
        override fun existsReaderUpdateAvailable(readerInfo: ReaderInfo2, mustAddToCache: Boolean) = MutableLiveData<talneza.OperationResult<results.ApiFailure, ReadMode>>()
        override fun getReadersConfiguration(configurationStatus: ConfigurationStatus) =
            MutableLiveData<talneza.OperationResult<results.ApiFailure, List<ReaderConfigurationUpdate>>>()
        override fun removeReaderFromCacheAfterReaderUpdateCompleted(serialNumber: String) {
            removedFromUpdateCache += serialNumber
        }
    }

    /**
     * launch does nothing and never delivers a permission result, so the lookup depends on the
     * permissions that setUp grants up front.
     */
    private val permissionLauncher = object : ActivityResultLauncher<Array<String>>() {
        override fun launch(input: Array<String>, options: ActivityOptionsCompat?) = Unit
        override fun unregister() = Unit
        override fun getContract(): ActivityResultContract<Array<String>, *> = ActivityResultContracts.RequestMultiplePermissions()
    }

    /**
     * Marked as authenticated before either feature service is built from it.
     */
    private val auth = CountingAuthService().apply { authenticated.value = Resource.present(true) }
    /**
     * With the Unconfined dispatcher, coroutines start in the calling thread and run until they
     * first suspend. A coroutine suspended on a gate resumes in whichever thread completes that
     * gate.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val server = ServerRecords()
    private val configurator = Configurator()
    /**
     * The versions the configuration brings. After a success, the last server record must carry
     * V2.0 and C7.
     */
    private val latest = ReaderUpdateVersions(ReaderVersionNumber("V2.0"), ReaderVersionNumber("C7"))
    /**
     * The reader's starting record, with older firmware and configuration, which configure() hands
     * to the configure view model.
     */
    private val current = ReaderConfigurationUpdate("MPOS-1", ReaderVersionNumber("V1.0"), ConfigurationStatus.COMPLETED, "POS-9", ReaderVersionNumber("C6"))
    /**
     * Both services share the same auth and scope. The configurator service's repository answers
     * with latest and with the test's Configurator.
     */
    private val updateService = ReaderUpdateFeatureService(auth, server, scope)
    private val configuratorService = ReaderConfiguratorFeatureService(auth, ReaderConfigureRepositoryFixed(latest, configurator), scope)
    private lateinit var updateViewModel: ReaderUpdateViewModel
    private lateinit var lookupViewModel: ReaderLookupViewModel

    /**
     * Runs every task queued on the main looper, including Handler posts and LiveData deliveries,
     * until the queue is empty.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Registers a permanent observer and returns a reader of the last value it received, or null
     * before any emission. Each call adds another observer that is never removed.
     */
    private fun <T> LiveData<T>.latest(): () -> T? {
        var value: T? = null
        observeForever { value = it }
        return { value }
    }

    @Before
    fun setUp() {
        // Granting these permissions and switching on Bluetooth and location lets the permission
        // checker and the Bluetooth scanner proceed without any prompt.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // The MagicPos installer registers its hardware reader factory, its Bluetooth scanner
        // factory and its name-prefix filter factory into this builder before build().
        val builder = ReadersService.Builder()
        MagicPosInstaller(
            MagicPosHardwareReaderFactory(magicPosService, CoroutineScope(Dispatchers.Unconfined), logs),
            BluetoothScannerServiceFactory(app, NormalBluetoothScanner(app, AndroidBluetoothService(), logs), ContextPermissionChecker(app), logs),
            BluetoothDeviceFilterPrefixFactory(),
            logs
        ).install(builder)
        // Answers false to every swipe decision.
        val readers = builder.build(object : SwipePinDecider {
            override fun decide(card: com.ixvaza.reader.model.card.TransactionCard.Magnetic, callback: (Boolean) -> Unit) = callback(false)
        }, logs)
        // The feature's own view model definitions; the server side and the readers as the app's
        // other modules would give them.
        stopKoin()
        // Koin refuses to start while another global context exists, so stopKoin runs first to
        // clear any context left by an earlier test.
        startKoin {
            modules(PermissionModuleProvider.modules + viewModelModule + module {
                single { readers }
                single { QposModuleFactory }
                single { com.ixvaza.logger.context.LogContextFactory(this@ReaderConfigurationFlowTest.logger) }
                single { AppConfiguration.Builder().apply { transactionConfiguration = TransactionConfiguration.Builder().build() }.build() }
                // These factories hand out the test's own instances on every resolution, so each
                // view model shares the same records, auth and scope.
                factory<ReaderUpdateService> { updateService }
                factory<ReaderConfiguratorService> { configuratorService }
                factory<ReaderUpdateStatusService> { statusService }
            })
        }
        // A real Activity created up to the resumed state, which the lookup view model receives as
        // a parameter.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Resolved once and passed into the lookup, configure and confirmation view models, so a
        // reader selected in one is seen by the others.
        updateViewModel = KoinJavaComponent.get(ReaderUpdateViewModel::class.java)
        lookupViewModel = KoinJavaComponent.get(ReaderLookupViewModel::class.java, null) {
            parametersOf(activity, permissionLauncher, updateViewModel)
        }
    }

    @After
    fun tearDown() {
        (updateViewModel.reader.value as? SelectedReader.Selected)?.reader?.disconnect()
        // Lets the callbacks posted by disconnect run before Koin is stopped.
        idle()
        stopKoin()
    }

    /**
     * Lookup (the pairing): the Bluetooth scan finds the MagicPos reader among the devices around;
     * choosing it creates the reader and leads to its details.
     */
    private fun lookUpTheReader() {
        // The observers are registered before the scan starts, so values emitted during discovery
        // are captured.
        val found = lookupViewModel.foundDevices.latest()
        val details = lookupViewModel.readerSelected.latest()
        val selected = updateViewModel.reader.latest()
        idle()
        // Two devices are announced, but the assertion expects only the first name in the list, so
        // a device named like the second is filtered out of the results.
        detect("00:11:22:33:44:55", "SR-1234")
        detect("66:77:88:99:AA:BB", "Auriculares")
        assertEquals(listOf("SR-1234"), found()!!.map { it.name })
        val reader = found()!!.single()
        assertEquals(DeviceType.MagicPos, reader.type)

        // Selecting the device and draining the looper must both fill readerSelected and turn the
        // shared reader into SelectedReader.Selected.
        lookupViewModel.onDeviceSelected(reader)
        idle()
        assertEquals(reader, details()!!.device)
        assertTrue(selected() is SelectedReader.Selected)
    }

    private fun detect(address: String, name: String) {
        // The shadowed remote device receives the given name, and the ACTION_FOUND broadcast
        // carries it with an RSSI of -50, as the scanner's receiver expects.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setName(name)
        app.sendBroadcast(
            Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (-50).toShort())
        )
        // Delivers the broadcast and whatever the scanner posts in response.
        idle()
    }

    /**
     * Resolves a new view model on each call, with the shared update view model, the latest
     * versions, the current record and the reader model. The tests make no further call on it and
     * only observe and idle.
     */
    private fun configure(): ReaderConfigureViewModel =
        KoinJavaComponent.get(ReaderConfigureViewModel::class.java, null) {
            parametersOf(updateViewModel, latest, current, ReaderModel.GardazoMagicPos)
        }

    @Test
    fun theFoundReaderIsConfiguredAndItsUpdateRecordedAsCompleted() {
        lookUpTheReader()

        // The configuration is expected to run with no further call on the view model, since the
        // test only observes its output and drains the looper.
        val viewModel = configure()
        val completed = viewModel.updateIsCompleted.latest()
        val error = viewModel.error.latest()
        idle()

        assertNotNull(completed())
        assertNull(error()?.type)
        assertEquals("the configuration ran on the connected reader", true, configurator.configuredReader != null)
        // A success records exactly two entries, PROCESSING and then COMPLETED, in that order.
        assertEquals(listOf(ConfigurationStatus.PROCESSING, ConfigurationStatus.COMPLETED), server.states.map { it.configurationStatus })
        assertEquals("V2.0", server.states.last().firmwareVersion.version)
        assertEquals("C7", server.states.last().configurationVersion.version)
        // The serial comes from the current record, not from the discovered device's name.
        assertEquals(listOf("MPOS-1"), removedFromUpdateCache)

        // The success screen's view model: leaving it ends the flow.
        val success: ReaderConfigureSuccessViewModel = KoinJavaComponent.get(ReaderConfigureSuccessViewModel::class.java)
        // The observer has to exist before backRequested, so that the navigation event is
        // captured.
        val leave = success.navigateBack.latest()
        success.backRequested()
        assertNotNull(leave())
    }

    @Test
    fun aReaderThatRefusesTheConfigurationIsAReaderErrorAndStaysProcessing() {
        lookUpTheReader()
        configurator.fails = true

        val viewModel = configure()
        val completed = viewModel.updateIsCompleted.latest()
        val error = viewModel.error.latest()
        idle()

        assertNull(completed())
        assertEquals(ReaderConfigurationError.ReaderError, error()!!.type)
        // The failure stops after the PROCESSING record, with no COMPLETED entry and no cache
        // removal.
        assertEquals(listOf(ConfigurationStatus.PROCESSING), server.states.map { it.configurationStatus })
        assertTrue(removedFromUpdateCache.isEmpty())
    }

    @Test
    fun theUpdateRequestShowsLoadingWhileTheReaderAnswers() {
        lookUpTheReader()
        (updateViewModel.reader.value as SelectedReader.Selected).reader.connect()
        // Lets the connection's posted callbacks complete before the confirmation view model is
        // created.
        idle()

        val confirmation: ReaderConfigureConfirmationViewModel =
            KoinJavaComponent.get(ReaderConfigureConfirmationViewModel::class.java, null) { parametersOf(updateViewModel) }
        val loading = mutableListOf<Boolean>()
        // Collects every emission in order, so the expected list of false, true, false shows
        // loading rising and then clearing around the request.
        confirmation.loading.observeForever { loading += it }
        idle()
        confirmation.onUpdateRequested()
        idle()

        assertEquals(listOf(false, true, false), loading)
    }

    @Test
    fun aLateLookupOfAnEarlierChosenReaderDoesNotReportTheLaterOneNotFound() {
        // Holds the server lookup for MPOS-7 until the test completes this gate.
        val firstAnswer = CompletableDeferred<Unit>()
        server.held["MPOS-7"] = firstAnswer
        // Only MPOS-8 is known to the server, so the lookup for MPOS-7 ends in an error.
        server.states += ReaderConfigurationUpdate("MPOS-8", ReaderVersionNumber("V1.0"), ConfigurationStatus.COMPLETED, "POS-8", ReaderVersionNumber("C6"))
        val notFound = updateViewModel.readerNotFound.latest()
        idle()

        // MPOS-7 is selected first, and its lookup suspends on the gate. MPOS-8 is then selected,
        // and its lookup succeeds at once.
        lookupViewModel.onDeviceSelected(NormalDevice(DeviceId("00:11:22:33:44:77"), "MPOS-7", DeviceType.Qpos, DeviceConnectionStrength(-50)))
        lookupViewModel.onDeviceSelected(NormalDevice(DeviceId("00:11:22:33:44:88"), "MPOS-8", DeviceType.Qpos, DeviceConnectionStrength(-50)))
        idle()
        // The first reader, unknown to the server, answers only now.
        firstAnswer.complete(Unit)
        // Runs whatever the late MPOS-7 error posts to the main looper.
        idle()

        // The late error for the earlier selection must not set readerNotFound while MPOS-8 is the
        // chosen reader.
        assertNull(notFound())
    }
}
