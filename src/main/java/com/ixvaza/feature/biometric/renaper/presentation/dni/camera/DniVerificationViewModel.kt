/*
 * Guides a two-sided identity document capture and sends it for verification. It asks for camera
 * permission, takes a front picture and then a back picture with CameraX, and reads document data
 * from a PDF417 barcode in the camera frames. Taking a photo saves a file and asks the screen to
 * confirm it. Confirming sends the picture's uri to the front or back slot and moves the mode
 * forward. Once both pictures and all three data fields are present, it encodes both images as
 * Base64 and sends an IdentityVerification through userService. Missing fields and service
 * failures go to the error channel, and a successful account with a fiscal id opens the selfie
 * flow.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.camera

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.account3.UserService
import app.bitmap.compressToBytes
import app.bitmap.BitmapUtils
import com.ixvaza.feature.biometric.renaper.navigation.ToOpenWebSiteNavigationDirection
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniPhotoMode
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniVerificationError
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.ToCompleteDniNavigationDirection
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.ToConfirmPictureNavigationDirection
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.ToSelfieFlowNavigationDirection
import com.ixvaza.feature.biometric.renaper.utils.imageAnalysis.QrCodeAnalyzer
import com.ixvaza.feature.biometric.renaper.utils.imageAnalysis.QrFormat
import com.ixvaza.features.utils.permissions.PermissionChainer
import com.ixvaza.features.utils.permissions.PermissionState
import com.ixvaza.features.utils.permissions.model.PermissionGroup
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.Host
import com.ixvaza.others.io.IOProvider
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.account.identification.DniData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import identity.DocumentEncoded
import identity.IdentityVerification
import java.util.concurrent.Executors
import talneza.errors
import talneza.isLoading
import talneza.successValues
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import results.ResourceError
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineThreeFiltered
import app.state.combineTwoLatest
import app.state.postFailure
import app.state.switchMap2
import app.state.toObservable

/**
 * Back navigation and loading state are delegated to helper objects. The constructor is private so
 * that create can supply fresh helpers.
 */
internal class DniVerificationViewModel private constructor(
    private val ioProvider: IOProvider,
    private val userService: UserService,
    private val isBiometricsManualInputEnabled: Boolean,
    private val appConfiguration: AppConfiguration,
    private val permissionChainer: PermissionChainer,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<DniVerificationError>,
    private val loadingCopyingStates: LoadingAggregator,
) : ViewModel(),
    BackNavigator by backBehaviorWithEnablers,
    LoadingState by loadingCopyingStates {
    /**
     * The camera permission request starts as soon as the view model is built, and its state
     * drives both permissionsAccepted and the back navigation set up in init.
     */
    private val permissionState: LiveData<PermissionState> =
        permissionChainer
            .chain(PermissionGroup.Camera)
            .requestPermissions()
    /**
     * Only HasPermissions writes a value here. Once true, any later state leaves it unchanged, so
     * it never turns back to false.
     */
    val permissionsAccepted: ObservableValue<Boolean> =
        MediatorLiveData<Boolean>()
            .also { result ->
                result.addSource(permissionState) { state ->
                    if (state is PermissionState.HasPermissions) {
                        result.value = true
                    }
                }
            }.toObservable()
    private val observers = ObserverRegistry()
    private val savedPictureUri = MutableLiveData<Uri>()
    /**
     * Starts at Front, so the first capture is saved to the front file and the first confirmation
     * fills frontUri.
     */
    private val photoModeData: MediatorLiveData<DniPhotoMode> =
        MediatorLiveData<DniPhotoMode>().also { data ->
            data.value = DniPhotoMode.Front
        }
    /**
     * Each call pairs the last saved picture uri with the mode that was current when it was taken.
     */
    private val confirmAction =
        ActionMediator<ConfirmData>().also { action ->
            action.withSources(savedPictureUri, photoModeData) { uri, mode ->
                action.value = ConfirmData(uri, mode)
            }
            // once the front picture is confirmed, the back one is requested
            observers.observeWith(action) { data ->
                if (data.mode == DniPhotoMode.Front) {
                    // Confirming a back picture leaves the mode at Back, so any further capture
                    // replaces the back picture.
                    photoModeData.value = DniPhotoMode.Back
                }
            }
        }
    /**
     * Receives only confirmations made in Front mode. backUri below does the same for Back, so
     * each slot keeps its latest confirmed picture.
     */
    private val frontUri =
        MediatorLiveData<Uri>().also { data ->
            data.addSource(confirmAction) { confirm ->
                if (confirm.mode == DniPhotoMode.Front) {
                    data.value = confirm.uri
                }
            }
        }
    private val backUri =
        MediatorLiveData<Uri>().also { data ->
            data.addSource(confirmAction) { confirm ->
                if (confirm.mode == DniPhotoMode.Back) {
                    data.value = confirm.uri
                }
            }
        }
    private val dniDataLiveData = MutableLiveData<DniData>()
    /**
     * The filter lets the build run only when both uris exist and hasAllDniFields is true. Until
     * the barcode has supplied all three fields, no request is made.
     */
    private val identityVerification =
        MediatorLiveData<IdentityVerification>().also { data ->
            data.combineThreeFiltered(
                frontUri,
                backUri,
                dniDataLiveData,
                { front: Uri?, back: Uri?, dniData: DniData? -> front != null && back != null && hasAllDniFields(dniData) },
            ) { front, back, dniData ->
                // Loading and encoding both pictures blocks, so it runs off the main thread.
                Thread {
                    // postValue is used because this runs on the new thread. encodeImage blocks,
                    // so the front and back images are encoded one after the other.
                    data.postValue(
                        IdentityVerification
                            .IdentityVerificationBuilder()
                            .setDocumentEncoded(
                                DocumentEncoded(
                                    encodeImage(front!!),
                                    encodeImage(back!!),
                                ),
                            ).also { builder ->
                                dniData?.let { dni ->
                                    dni.idNumber?.also(builder::setDocumentNumber)
                                    // The filter already required these fields, so each setter is
                                    // called. The null checks only satisfy the nullable types.
                                    dni.gender?.also(builder::setGender)
                                    dni.tramite?.also(builder::setIssueNumber)
                                }
                            }.build(),
                    )
                }.start()
            }
        }
    /**
     * Each new verification starts a userService update. Its success values, errors and loading
     * state feed the selfie navigation, observeValidation and observeLoading.
     */
    private val accountUser =
        identityVerification.switchMap2 { identityVerification ->
            userService.updateIdentityVerification(identityVerification)
        }
    private val photosData =
        MediatorLiveData<PhotosData>().also {
            // Built from the latest front and back uris. observeValidation uses its presence to
            // tell that both pictures were confirmed.
            it.combineTwoLatest(frontUri, backUri) { front, back ->
                it.value = PhotosData(front, back)
            }
        }

    private val confirmPictureNavigation =
        MutableLiveData<ToConfirmPictureNavigationDirection>()
    val navigateToConfirmPicture = ObservableValue(confirmPictureNavigation)

    private val manualValidationNavigation =
        MediatorLiveData<ToCompleteDniNavigationDirection>()
    val navigateToManualValidation = ObservableValue(manualValidationNavigation)

    /**
     * Calling the action emits a plain NavigationDirection that ends the flow. The error handlers
     * below use it.
     */
    private val terminateFlowAction =
        ActionMediator<NavigationDirection>().also { action ->
            action.withAction { action.value = NavigationDirection() }
        }
    val navigateToTerminateFlow = ObservableValue(terminateFlowAction)

    private val webSiteAction =
        ActionMediator<ToOpenWebSiteNavigationDirection>().also { action ->
            action.withAction {
                // The host is built from appConfiguration.websiteToRedirect each time the action
                // is called.
                action.value =
                    ToOpenWebSiteNavigationDirection(
                        Host.RealHost(
                            appConfiguration.websiteToRedirect,
                            URLUtilEndpointValidator(),
                            null,
                        ),
                    )
            }
        }
    val navigateToWebSite = ObservableValue(webSiteAction)

    private val contactAction =
        ActionMediator<NavigationDirection>().also { action ->
            action.withAction { action.value = NavigationDirection() }
        }
    val navigateToContact = ObservableValue(contactAction)

    private val selfieFlowNavigation =
        MediatorLiveData<ToSelfieFlowNavigationDirection>().also { data ->
            data.combineTwoLatest(accountUser.successValues, dniDataLiveData) { account, dniData ->
                if (account.fiscalId.isNullOrBlank()) {
                    errorBehavior.errors.postFailure(DniVerificationError.ValidationError)
                } else {
                    data.value = ToSelfieFlowNavigationDirection(dniData)
                }
            }
        }
    val navigateToSelfieFlow = ObservableValue(selfieFlowNavigation)

    private val takingCaptureData =
        MutableLiveData<Boolean>().also { it.value = false }
    val takingCapture = ObservableValue(takingCaptureData)

    /**
     * A single thread runs image encoding, the capture callbacks and the barcode analysis. Their
     * tasks therefore queue one after another, and encodeImage must never be called from this
     * thread, or it would wait on itself.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val lensFacingData = MutableLiveData<Int>()
    private val imageCaptureData = MutableLiveData<ImageCapture>()
    /**
     * Joins the values from setImageCapture and setLensFacing with the current mode. It emits only
     * while no capture is in progress, and each emission runs takePicture.
     */
    private val captureAction =
        ActionMediator<CaptureData>().also { action ->
            action.withSources(
                imageCaptureData,
                lensFacingData,
                photoModeData,
                takingCaptureData,
            ) { imageCapture, lensFacing, mode, isTakingPhoto ->
                if (!isTakingPhoto) {
                    action.value = CaptureData(imageCapture, lensFacing, mode)
                }
            }
            observers.observeWith(action) { data ->
                takePicture(data)
            }
        }

    val photoMode = ObservableValue(photoModeData)

    init {
        // observeValidation and observeLoading wire the error and loading outputs. A CantContinue
        // permission state then triggers back navigation.
        observeValidation()
        observeLoading()
        observers.observeWith(permissionState) { state ->
            if (state is PermissionState.CantContinue) backRequested()
        }
    }

    /**
     * The Picasso transformation scales and crops each loaded picture with the 600 and 720 sizes.
     * The last argument is 45% of the source width, for example 450 for a 1000 px wide image.
     */
    private fun cropPhoto() =
        object : Transformation {
            override fun transform(source: Bitmap): Bitmap {
                val scaled = BitmapUtils.cropCenterScaled(source, 600, 720, (source.width * 0.45).toInt())

                if (scaled != source) {
                    // Picasso's transformation contract requires the source to be recycled when a
                    // new bitmap is returned. When the same bitmap comes back, it stays alive.
                    source.recycle()
                }

                return scaled
            }

            // Picasso uses this key to tell cached results of this transformation apart from
            // untransformed ones.
            override fun key(): String = "CROP_PHOTO"
        }

    /**
     * Returns false for null data or when any of tramite, idNumber or gender is missing. Only all
     * three present gives true.
     */
    private fun hasAllDniFields(data: DniData?): Boolean =
        data?.let {
            data.tramite != null && data.idNumber != null && data.gender != null
        } ?: false

    /**
     * The encoding runs on the executor, and get() waits for it, so the calling thread blocks
     * until the result is assigned. Any failure inside the task comes out of get() as an
     * ExecutionException.
     */
    private fun encodeImage(uri: Uri): String {
        var result = ""
        executor.submit {
            val bitmap =
                Picasso
                    .get()
                    .load(uri)
                    .transform(cropPhoto())
                    .get()
            val byteArray = bitmap.compressToBytes()
            val data = Base64.encodeToString(byteArray, Base64.NO_WRAP)

            result = data
        }.get()
        return result
    }

    private fun observeValidation() {
        // The filter needs photosData, so none of these branches runs until both pictures are
        // confirmed. Branch order matters: missing document fields are checked before service
        // errors. Example: both pictures present, all fields complete, a Conflicted error and
        // defaultErrorBiometrics false give UnrecoverableValidationError with the error's message
        // and details.
        errorBehavior.errors.combineThreeFiltered(
            photosData,
            dniDataLiveData,
            accountUser.errors,
            { photoUris: PhotosData?, _: DniData?, _: ResourceError? -> photoUris != null },
        ) { photoUris: PhotosData?, dniData: DniData?, error: ResourceError? ->
            if (photoUris != null && !hasAllDniFields(dniData) && !isBiometricsManualInputEnabled && appConfiguration.biometricConfiguration.defaultErrorBiometrics) {
                // Without manual input, missing fields give a save-photo error, either the default
                // or the plain one, depending on defaultErrorBiometrics.
                errorBehavior.errors.postFailure(DniVerificationError.SavePhotoDefaultError)
            } else if (photoUris != null && !hasAllDniFields(dniData) && !isBiometricsManualInputEnabled && !appConfiguration.biometricConfiguration.defaultErrorBiometrics) {
                errorBehavior.errors.postFailure(DniVerificationError.SavePhotoError)
            } else if (photoUris != null && !hasAllDniFields(dniData) && isBiometricsManualInputEnabled && appConfiguration.shouldRedirectToWebPage) {
                // With manual input enabled, the web-redirect setting decides between an
                // unrecoverable error and opening the manual completion screen.
                errorBehavior.errors.postFailure(DniVerificationError.UnrecoverableValidationDefaultError)
            } else if (photoUris != null && !hasAllDniFields(dniData) && isBiometricsManualInputEnabled && !appConfiguration.shouldRedirectToWebPage) {
                // The completion screen receives both uris and whatever partial document data was
                // read, which may be null.
                manualValidationNavigation.postValue(
                    ToCompleteDniNavigationDirection(
                        photoUris.frontUri,
                        photoUris.backUri,
                        dniData,
                    ),
                )
            } else if (error != null && error.code == ResourceError.ErrorCode.Conflicted && appConfiguration.biometricConfiguration.defaultErrorBiometrics) {
                errorBehavior.errors.postFailure(
                    DniVerificationError.UnrecoverableValidationDefaultError,
                    error.message,
                    error.details,
                )
            } else if (error != null && error.code == ResourceError.ErrorCode.Conflicted && !appConfiguration.biometricConfiguration.defaultErrorBiometrics) {
                errorBehavior.errors.postFailure(
                    DniVerificationError.UnrecoverableValidationError,
                    error.message,
                    error.details,
                )
            } else if (error != null && error.code != ResourceError.ErrorCode.Conflicted) {
                // Any non-Conflicted service error is treated as a recoverable ValidationError,
                // whatever the configuration flags say.
                errorBehavior.errors.postFailure(
                    DniVerificationError.ValidationError,
                    error.message,
                    error.details,
                )
            }
        }
    }

    private fun observeLoading() {
        // The shared loading state follows the identity update call.
        loadingCopyingStates.addSource(accountUser.isLoading)
    }

    private fun takePicture(data: CaptureData) {
        // Setting the flag first blocks captureAction from starting a second capture before this
        // one finishes.
        takingCaptureData.postValue(true)

        val file =
            when (data.mode) {
                // Each side has a fixed file, so a retake of the same side overwrites the earlier
                // picture.
                DniPhotoMode.Back -> ioProvider.getFile("BACK_DNI_PICTURE")
                DniPhotoMode.Front -> ioProvider.getFile("FRONT_DNI_PICTURE")
            }

        val metadata =
            ImageCapture.Metadata().also {
                // Pictures from the front lens are saved mirrored horizontally.
                it.isReversedHorizontal = data.lensFacing == CameraSelector.LENS_FACING_FRONT
            }
        val outputOptions =
            ImageCapture.OutputFileOptions
                .Builder(file)
                .setMetadata(metadata)
                .build()

        data.imageCapture.takePicture(
            outputOptions,
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    // A failed capture clears the flag at once so the user can retry. The error
                    // kind follows defaultErrorBiometrics.
                    takingCaptureData.postValue(false)
                    if (appConfiguration.biometricConfiguration.defaultErrorBiometrics) {
                        errorBehavior.errors.postFailure(DniVerificationError.SavePhotoDefaultError)
                    } else {
                        errorBehavior.errors.postFailure(DniVerificationError.SavePhotoError)
                    }
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // If CameraX reports no saved uri, the uri of the target file is used. The
                    // flag stays true until the user confirms or rejects the picture.
                    val uri = outputFileResults.savedUri ?: Uri.fromFile(file)
                    savedPictureUri.postValue(uri)
                    confirmPictureNavigation.postValue(
                        ToConfirmPictureNavigationDirection(
                            uri,
                        ),
                    )
                }
            },
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the shared executor and removes the observers registered on the internal sources.
        executor.shutdown()
        observers.unsubscribeAll()
    }

    fun onErrorNotResolved(error: ViewModelError<DniVerificationError>) {
        // Save-photo and validation errors send the user back. Every other error ends the flow.
        // Either way, the error is then ignored in the channel.
        when (error.type) {
            DniVerificationError.SavePhotoDefaultError,
            DniVerificationError.SavePhotoError,
            DniVerificationError.ValidationError,
            -> backBehaviorWithEnablers.requestBack()
            else -> terminateFlowAction.call()
        }
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<DniVerificationError>) {
        // The error is marked handled before any navigation starts.
        errorBehavior.handleError(error)

        when (error.type) {
            // For recoverable validation errors and the unrecoverable default error, the
            // web-redirect setting picks between the website and ending the flow.
            DniVerificationError.ValidationError,
            DniVerificationError.UnrecoverableValidationDefaultError,
            -> if (appConfiguration.shouldRedirectToWebPage) webSiteAction.call() else terminateFlowAction.call()
            DniVerificationError.UnrecoverableValidationError -> terminateFlowAction.call()
            else -> {}
        }
    }

    val error: ObservableValue<ViewModelError<DniVerificationError>>
        get() = errorBehavior.errorsView

    fun onPermissionResult(result: Boolean) {
        permissionChainer.onPermissionResult(result)
    }

    fun onPictureConfirmed() {
        // Clears the capture flag and routes the saved uri into the front or back slot for the
        // current mode.
        takingCaptureData.postValue(false)
        confirmAction.call()
    }

    fun onPictureNotConfirmed() {
        // Clears the capture flag only. The mode stays the same, so the next capture retakes the
        // same side.
        takingCaptureData.postValue(false)
    }

    fun onTakePhoto() {
        captureAction.call()
    }

    fun setImageAnalizer(analizer: ImageAnalysis) {
        // Scans camera frames for PDF417 codes on the shared executor.
        analizer
            .also {
                val qrAnalyzer =
                    QrCodeAnalyzer(QrFormat.PDF417) { qrCodes ->
                        if (qrCodes.isNotEmpty()) {
                            try {
                                // The first frame that decodes publishes the document data and
                                // removes the analyzer, so scanning stops after one success.
                                val dniData = DniData.decode(qrCodes.map { it.value })

                                dniDataLiveData.postValue(dniData)
                                it.clearAnalyzer()
                                Log.i(
                                    "QR_ANALIZER",
                                    "DNI_DETECTED",
                                )
                            } catch (e: IllegalArgumentException) {
                                // Frames whose codes throw IllegalArgumentException during
                                // decoding are skipped, and scanning continues with later frames.
                                e.printStackTrace()
                            }
                        }
                    }
                it.setAnalyzer(executor, qrAnalyzer)
            }
    }

    fun setImageCapture(imageCapture: ImageCapture) {
        // Supplies the capture use case that captureAction needs before any picture can be taken.
        imageCaptureData.postValue(imageCapture)
    }

    fun setLensFacing(data: Int) {
        // Sets the lens used for capture, which decides whether the saved picture is mirrored.
        lensFacingData.postValue(data)
    }

    private data class CaptureData(
        val imageCapture: ImageCapture,
        val lensFacing: Int,
        val mode: DniPhotoMode,
    )

    companion object {
        /**
         * Builds the view model with new navigation, error and loading helpers. Each instance
         * therefore keeps its own state.
         */
        fun create(
            ioProvider: IOProvider,
            userService: UserService,
            isBiometricsManualInputEnabled: Boolean,
            appConfiguration: AppConfiguration,
            permissionChainer: PermissionChainer,
        ) = DniVerificationViewModel(
            ioProvider,
            userService,
            isBiometricsManualInputEnabled,
            appConfiguration,
            permissionChainer,
            NavigationViewModel(),
            ErrorChannel(),
            LoadingAggregator(),
        )
    }

    private data class ConfirmData(
        val uri: Uri,
        val mode: DniPhotoMode,
    )

    /**
     * Holds the latest confirmed front and back uris. observeValidation passes them on to the
     * manual completion screen.
     */
    private data class PhotosData(
        val frontUri: Uri,
        val backUri: Uri,
    )
}
