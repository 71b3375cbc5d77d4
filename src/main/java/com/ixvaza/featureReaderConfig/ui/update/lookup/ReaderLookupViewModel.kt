/*
 * Drives a reader lookup screen. Once the Bluetooth and then the Location permissions are granted,
 * it starts a scan through ReadersService and restarts it each time a scan finishes successfully,
 * unless the user has stopped it. The same scan results feed three paths: the list of found
 * devices, a Bluetooth prompt or back navigation, and user-facing errors in the ErrorChannel.
 * Choosing a device passes it to the shared ReaderUpdateViewModel, whose selection then emits a
 * direction to the details screen.
 */
package com.ixvaza.featureReaderConfig.ui.update.lookup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activityresult.BluetoothEnableRequester
import app.activityresult.DelegatingRouter
import app.activityresult.ResultRouter
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.InvertedLoading
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoLatest
import app.state.postFailure
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.lookup.model.ReaderLookupError
import com.ixvaza.featureReaderConfig.ui.update.lookup.model.ToReaderDetailsDirection
import com.ixvaza.featureReaderConfig.ui.update.model.SelectedDevice
import com.ixvaza.features.utils.permissions.PermissionChainer
import com.ixvaza.features.utils.permissions.PermissionState
import com.ixvaza.features.utils.permissions.model.PermissionGroup
import com.ixvaza.reader.model.ScannerResult
import com.ixvaza.reader.service.ReadersService
import talneza.extractErrors
import talneza.toOperationLiveData

/**
 * Instances are built only through create, so that the back behaviour wraps the same loading
 * aggregator this class delegates to.
 */
class ReaderLookupViewModel private constructor(
  private val readersService: ReadersService,
  private val permissionChainer: PermissionChainer,
  private val updateViewModel: ReaderUpdateViewModel,
  private val backBehavior: InvertedLoading,
  private val loadingBehavior: LoadingAggregator,
  private val errorBehavior: ErrorChannel<ReaderLookupError>,
  ) :
  ViewModel(),
BackNavigator by backBehavior,
LoadingState by loadingBehavior
{
  // Holds the observers registered with observe so that onCleared can remove them. Links made with
  // addSource are not kept in it.
  private val lifecycleObservers = ObserverRegistry()

  // Set by the first hasPermissions call, so later calls start no further scan.
  private var isScanningPaused = false

  // True means scanning was turned off manually after a device was chosen. resumeScanning sets it
  // back to false.
  private val scanRequested = MutableLiveData<Boolean>(false)
  // Holds the latest pair of the manual-off flag and the scan result. It is combined in init and
  // read by the auto-restart observer.
  private val scannerState = MediatorLiveData<ScannerState>()


  companion object {
    fun create(
      permissionChainer: PermissionChainer,
      readersService: ReadersService,
      updateViewModel: ReaderUpdateViewModel
    ): ReaderLookupViewModel {
      // Loading reflects only the update view model's reader-creation flag.
      val loadingBehavior = LoadingAggregator(setOf(updateViewModel.isCreatingReader))
      val backBehavior = InvertedLoading(loadingBehavior)

      return ReaderLookupViewModel(
        readersService,
        permissionChainer,
        updateViewModel,
        backBehavior,
        loadingBehavior,
        ErrorChannel()
      )
    }
  }


  // Bluetooth is requested before Location. The resulting state is acted on in init, and
  // permissionResult passes each answer back to the chainer.
  private val permissionState: LiveData<PermissionState> =
    permissionChainer
      .chain(PermissionGroup.Bluetooth)
      .chain(PermissionGroup.Location)
      .requestPermissions()





  private val selectedReaderDirection = MediatorLiveData<ToReaderDetailsDirection>()
  val readerSelected = ObservableValue(selectedReaderDirection)

  private val foundDevicesSource = MediatorLiveData<List<Device>>()
  val foundDevices = ObservableValue(foundDevicesSource)
  val error get() = errorBehavior.errorsView

  // Bluetooth prompts route their results through this holder, which forwards them to the router
  // given to setAuthorities.
  private val resultAuthorityHolder = DelegatingRouter()

  init {


    // el scanneo se reinicia cada vez que el scanneo se cae (esta en off)
      scannerState.combineTwoLatest(
        scanRequested,
        readersService.scanResult
      ) { isScannerManuallyOff, scanResult ->

        scannerState.value = ScannerState(isScannerManuallyOff, scanResult)

      }
      lifecycleObservers.observe(scannerState) {
        // For example, a scan ends with Success and isScanning false, so a new scan begins. After
        // onDeviceSelected, the true flag blocks this restart.
        if (!it.isScannerManuallyOff && it.scannerResult is ScannerResult.Success && !it.scannerResult.isScanning) {
            startScan()
        }
      }

    // obervamos el estado permiso
    lifecycleObservers.observe(permissionState) {
      // Any other permission state leads to no action.
      when (it) {
        PermissionState.CantContinue -> backRequested()
        PermissionState.HasPermissions -> hasPermissions()
        else -> {}
      }
    }

    // cuando se selecciona el lector disparamos la navegación al detalle
    selectedReaderDirection.addSource(updateViewModel.selectedDevice) {
      if (it is SelectedDevice.Selected) {
        selectedReaderDirection.value = ToReaderDetailsDirection(it.device)
      }
    }

    // actualizamos la lista de dispositivos cuando el servicio del scan
    foundDevicesSource.addSource(readersService.scanResult) {
      // Only successful results replace the list, so after an error the previous devices stay
      // visible.
      if (it is ScannerResult.Success) {
        foundDevicesSource.value = it.list
      }
    }

    // obervamos eventos del servicio de scan
    lifecycleObservers.observe(readersService.scanResult) {
        // Only errors trigger actions here. Bluetooth off opens the enable prompt, and a missing
        // permission leads back; successes are left to the scannerState observer.
        when (it) {
          is ScannerResult.Success -> {
            // Finished scans are restarted by the scannerState observer, which honours the
            // manual-off flag.
          }
          is ScannerResult.Error -> {
            when (it.type) {
              ScannerResult.ErrorType.BluetoothIsOff -> showBluetoothPrompt()
              is ScannerResult.ErrorType.PermissionNotGiven -> onPermissionDenied()
              else -> {}
            }
          }
          else -> {}
        }
    }
    // observamos el servicio y exponemos errores que la view theoricamente muestra
    errorBehavior.errors.addSource(readersService.scanResult) {
      when (it) {
        is ScannerResult.Error -> {
          // Of the scan errors, only BluetoothNotAvailable becomes a visible error.
          if (it.type == ScannerResult.ErrorType.BluetoothNotAvailable) {
            errorBehavior.errors.postFailure(ReaderLookupError.BluetoothError)
          } else if (it.type == ScannerResult.ErrorType.LocationIsOff) {
            // TODO location error
          }

        }
        is ScannerResult.Success -> {
          // A finished scan with an empty list reports NoReadersFound, even while the restart
          // observer starts the next scan.
          if (!it.isScanning && it.list.isEmpty()) {
            errorBehavior.errors.postFailure(ReaderLookupError.NoReadersFound)

          }
        }
        else -> {}
      }
    }
    // Each error extracted from the reader-creation operation is shown as ReaderCreationError.
    errorBehavior.errors.addSource(
      updateViewModel.createReaderOperation
        .toOperationLiveData().extractErrors()
    ) {
      errorBehavior.errors.postFailure(ReaderLookupError.ReaderCreationError)
    }
  }

  private fun showBluetoothPrompt() {
    // A new requester is built for each Bluetooth-off error. Cancelling shows BluetoothError, and
    // turning Bluetooth on starts a scan directly.
    val activityCaller = BluetoothEnableRequester(
      resultAuthorityHolder,
      object : BluetoothEnableRequester.BluetoothCallback {
        override fun onCanceled() {
          errorBehavior.errors.postFailure(ReaderLookupError.BluetoothError)
        }

        override fun onTurnedOn() {
          startScan()
        }
      }
    )

    activityCaller
      .requestEnable()
  }

  private fun onPermissionDenied() {
    backRequested()
  }

  // Each call passes 10000 to the service. The scannerState observer then chains the next scan.
  private fun startScan() {
    readersService.scan(10000)
  }

  override fun onCleared() {
    lifecycleObservers.unsubscribeAll()
  }

  // This is called from the permission observer when HasPermissions arrives, but it only acts the
  // first time.
  fun hasPermissions() {
    if (!isScanningPaused) {
      isScanningPaused = true
      startScan()
    }
  }

  fun onDeviceSelected(device: Device) {
    updateViewModel.onDeviceSelected(device)
    // The manual-off flag is raised before the scan is stopped, so the stop does not lead to an
    // automatic restart.
    scanRequested.postValue(true)
    readersService.stopScanning()
  }

  // The error is dropped, and the screen goes back instead of retrying.
  fun onErrorNotResolved(error: ViewModelError<ReaderLookupError>) {
    errorBehavior.ignoreError(error)
    backRequested()
  }

  fun onErrorResolved(error: ViewModelError<ReaderLookupError>) {
    errorBehavior.handleError(error)

    // These three lookup errors start a fresh scan after being handled. Any other type starts
    // nothing.
    when (error.type) {
      ReaderLookupError.ReaderCreationError -> startScan()
      ReaderLookupError.BluetoothError -> startScan()
      ReaderLookupError.NoReadersFound -> startScan()
      else -> {}
    }
  }

  fun permissionResult(granted: Boolean) {
    permissionChainer.onPermissionResult(granted)
  }

  // Clearing the flag lets the scannerState observer restart finished scans again.
  fun resumeScanning() {
    scanRequested.postValue(false)
  }

  fun setAuthorities(resultAuthority: ResultRouter) {
    resultAuthorityHolder.setDelegate(resultAuthority)
  }

  // isScannerManuallyOff comes from scanRequested, and scannerResult is the service's latest scan
  // result.
  private data class ScannerState(val isScannerManuallyOff: Boolean, val scannerResult: ScannerResult<Device>)

}
