/*
 * Runs timed Bluetooth scans through a BluetoothScanner and exposes the devices it finds as
 * ScannerResult LiveData. Device callbacks are posted into rawDeviceResults and flow through a
 * MediatorLiveData chain: first keyed by address, then converted to ScanData keyed by DeviceId,
 * then wrapped as Success with the scanner's isScanning flag. startScanning checks permissions and
 * location, starts the scanner, and launches a coroutine that calls stopScanning after the
 * timeout. Permission and location failures are emitted as ScannerResult.Error instead of being
 * thrown to callers.
 */
package com.ixvaza.reader.scanner.bluetooth

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.NormalDevice
import com.ixvaza.cps.utils.permissions.PermissionChecker
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.scanner.ReaderScannerService
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothDeviceFilter
import com.ixvaza.reader.scanner.bluetooth.scanner.BluetoothScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BluetoothScannerService(
    private val context: Context,
    private val scanner: BluetoothScanner,
    private val deviceFilter: BluetoothDeviceFilter,
    private val permissionChecker: PermissionChecker,
    logContextFactory: LogContextFactory
) : ReaderScannerService, BluetoothScanner.BluetoothScannerListener {

    /**
     * Timeout coroutine of the current scan. It is replaced on each start and cleared when the
     * scan stops.
     */
    private var scanJob: Job? = null

    val logContext: LogContext =
        logContextFactory.getLogContext(
            name = "BluetoothScannerService",
            level = LogLevel.Info,
            separator = "--------------------------------------------------"
        )

    /**
     * Serialises onDeviceFound calls against each other.
     */
    private val lock = Any()

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Holds the latest device callback. It is written with postValue so it can be set off the main
     * thread.
     */
    private val rawDeviceResults = MutableLiveData<AndroidBluetoothDeviceWithRSSI>()
    /**
     * Devices seen in the current scan, keyed by Bluetooth address. It is reset to an empty map
     * whenever discovery starts.
     */
    private val devicesByAddress = MediatorLiveData<MutableMap<String, AndroidBluetoothDeviceWithRSSI>>()
    private val scanDataByDeviceId = MediatorLiveData<Map<DeviceId, ScanData>>()
    private val scanResult = MediatorLiveData<ScannerResult<ScanData>>().apply {
        value = ScannerResult.Idle()
    }
    /**
     * Public view that emits a copy of each result, so observers get a list object separate from
     * the one held by scanResult.
     */
    private val scanResultLiveData: LiveData<ScannerResult<ScanData>> = Transformations.map(scanResult) {
        it.copyScanResult()
    }
    /**
     * Set by publishDevices once any device is converted; stopScanning uses it to decide what to
     * emit.
     */
    private var hasFoundDevices = false

    /**
     * A mediator only runs its sources while it is active, so this chain updates only while
     * getScanResult or getBluetoothScanResult is observed.
     */
    init {
        devicesByAddress.addSource(rawDeviceResults) { bluetoothDeviceWithRssi ->
            storeDeviceResult(
                bluetoothDeviceWithRssi
            )
        }
        scanDataByDeviceId.addSource(devicesByAddress) { devicesMap ->
            publishDevices(devicesMap)
        }
        scanResult.addSource(scanDataByDeviceId) { scanDeviceMap ->
            publishScanResult(scanDeviceMap)
        }
    }

    /**
     * Unlike getScanResult, this returns the internal LiveData without copying results.
     */
    fun getBluetoothScanResult(): LiveData<ScannerResult<ScanData>> = scanResult

    private fun ScannerResult<ScanData>.copyScanResult(): ScannerResult<ScanData> = when (this) {
        is ScannerResult.Success -> {
            ScannerResult.Success(ArrayList(this.list), this.isScanning)
        }

        is ScannerResult.Error -> ScannerResult.Error(type, message)
        is ScannerResult.Idle -> ScannerResult.Idle()
    }

    private fun AndroidBluetoothDeviceWithRSSI.toScanData(): ScanData {
        val normalDevice = this.toNormalDevice()
        val connectionInterface = ConnectionInterface.Bluetooth(this.device.address)
        return ScanData(normalDevice, connectionInterface)
    }

    /**
     * Runs only after the permission check passes. On success the try expression yields the
     * launched timeout job. The catch branches return before scanJob and hasFoundDevices change.
     */
    private fun startScanningWithPermissionsGranted(timeInMiliseconds: Long) {

        logContext.log("Device Scan started")

        // Prevents from having multiple coroutines running at the same time
        scanJob?.cancel()

        scanJob = try {
            startBluetoothDiscovery()
            scope.launch {
                delay(timeInMiliseconds)
                // Cleared first so that stopScanning does not cancel the job it is running in.
                scanJob = null
                stopScanning()
            }
        } catch (ex: BluetoothScannerException.BluetoothIsOff) {
            logContext.log("Bluetooth feature is turned off")
            scanResult.postValue(
                ScannerResult.Error(ScannerResult.ErrorType.BluetoothIsOff, "Bluetooth must be turned ON")
            )
            return
        } catch (ex: BluetoothScannerException.LocationIsOff) {
            scanResult.postValue(
                ScannerResult.Error(ScannerResult.ErrorType.LocationIsOff, "Location must be turned ON")
            )
            return
        }
        // Reset after startBluetoothDiscovery. The empty map it sets does not raise the flag,
        // because publishDevices then loops over no entries.
        hasFoundDevices = false
    }

    /**
     * Mutates the stored map in place and reassigns it to trigger observers. A device seen again
     * replaces its entry, so an address reported with RSSI -70 and then -60 keeps only -60.
     */
    private fun storeDeviceResult(bluetoothDeviceWithRssi: AndroidBluetoothDeviceWithRSSI) {
        val currentValue = devicesByAddress.value ?: HashMap()
        val btAddress = bluetoothDeviceWithRssi.device.address
        currentValue[btAddress] = bluetoothDeviceWithRssi
        devicesByAddress.value = currentValue
    }

    /**
     * Rebuilds the whole ScanData map on each change. hasFoundDevices becomes true only when the
     * map has at least one entry.
     */
    private fun publishDevices(map: Map<String, AndroidBluetoothDeviceWithRSSI>) {
        val scanDataMap = HashMap<DeviceId, ScanData>()
        map.forEach {
            val scanData = it.value.toScanData()
            hasFoundDevices = true
            scanDataMap[scanData.id] = scanData
        }
        scanDataByDeviceId.value = scanDataMap
    }

    private fun hasAllPermissions(): Boolean {
        return requiredPermissions.all { permissionChecker.hasPermission(it) }
    }

    /**
     * Reading the device name can throw SecurityException when a Bluetooth permission is missing.
     * In that case discovery is stopped, a PermissionNotGiven error is posted, and the exception
     * is rethrown to the caller.
     */
    private fun AndroidBluetoothDeviceWithRSSI.toNormalDevice(): NormalDevice {
        try {
            val deviceType = BluetoothDeviceTypeResolver.getType(device)
            val id = DeviceId(device.address)
            return NormalDevice(
                id,
                this.device.name,
                deviceType,
                DeviceConnectionStrength(this.rssi)
            )
        } catch (ex: SecurityException) {
            stopBluetoothDiscovery()
            scanResult.postValue(
                ScannerResult.Error(ScannerResult.ErrorType.PermissionNotGiven(requiredPermissions))
            )
            throw ex
        }
    }

    /**
     * isScanning is read from the scanner at publish time rather than tracked here.
     */
    private fun publishScanResult(scanDeviceMap: Map<DeviceId, ScanData>) {
        scanResult.value =
            ScannerResult.Success(
                scanDeviceMap.values.toList(),
                scanner.isScanning
            )
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager =
            (context.getSystemService(Context.LOCATION_SERVICE)) as LocationManager
        // LocationManager.isLocationEnabled is only available from API 28
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            locationManager.isLocationEnabled
        else
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Computed once from the running SDK. API 31 (S) and later need BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT; older versions need the legacy Bluetooth permissions plus fine location.
     */
    private companion object BluetoothPermissions {
        private val requiredPermissions = permissionsForSdk()

        private fun permissionsForSdk(): List<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                listOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )

            }
        }
    }

    /**
     * Throws LocationIsOff before starting the scanner, so no scan begins while location is off.
     * The map reset clears the devices from any previous scan.
     */
    private fun startBluetoothDiscovery() {

        if (!isLocationEnabled())
            throw BluetoothScannerException.LocationIsOff()

        scanner.start(this)
        devicesByAddress.value = HashMap()
    }

    private fun stopBluetoothDiscovery() {
        scanner.stop(this)
    }

    override fun getScanResult(): LiveData<ScannerResult<ScanData>> =
        scanResultLiveData

    /**
     * Only devices accepted by deviceFilter are forwarded. The log line reads the device name,
     * which can throw SecurityException; that turns the scan into a PermissionNotGiven error.
     */
    override fun onDeviceFound(bluetoothDevice: BluetoothDevice, rssi: Int) {
        synchronized(lock) {
            if (deviceFilter.isValid(bluetoothDevice)) {
                try {
                    logContext.log("Device found: ${bluetoothDevice.address} ${bluetoothDevice.name}")
                    rawDeviceResults.postValue(AndroidBluetoothDeviceWithRSSI(bluetoothDevice, rssi))
                } catch (securityException: SecurityException) {
                    stopBluetoothDiscovery()
                    scanResult.postValue(
                        ScannerResult.Error(
                            ScannerResult.ErrorType.PermissionNotGiven(
                                requiredPermissions
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Emits an empty scanning Success at once with setValue, so this must run on the main thread.
     * A missing permission then replaces that result with PermissionNotGiven.
     */
    override fun startScanning(timeInMilis: Long) {
        logContext.log("Bluetooth scan started")
        scanResult.value = ScannerResult.Success(emptyList(), true)
        if (hasAllPermissions())
            startScanningWithPermissionsGranted(timeInMilis)
        else
            scanResult.postValue(
                ScannerResult.Error(ScannerResult.ErrorType.PermissionNotGiven(requiredPermissions))
            )
    }

    /**
     * Also reached from the timeout coroutine on Dispatchers.Default, so results here are sent
     * with postValue. With no devices found it emits an empty, finished Success. Otherwise it
     * re-posts the device map, so publishScanResult rebuilds the result with the scanner's current
     * isScanning.
     */
    override fun stopScanning() {
        logContext.log("Bluetooth scan stopped")
        scanJob?.cancel()
        scanJob = null
        stopBluetoothDiscovery()
        if (!hasFoundDevices)
            scanResult.postValue(ScannerResult.Success(emptyList(), false))
        else {
            scanDataByDeviceId.value?.let {
                scanDataByDeviceId.postValue(it)
            }
        }
    }

    /**
     * Pairs a device with the RSSI from the callback that reported it.
     */
    private data class AndroidBluetoothDeviceWithRSSI(
        val device: BluetoothDevice,
        val rssi: Int
    )
}
