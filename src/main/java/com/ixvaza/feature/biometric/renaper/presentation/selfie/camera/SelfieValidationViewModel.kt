/*
 * Drives a selfie identity check from camera permission to server verification. The camera
 * permission is requested, then the gallery permission. After that the UI supplies the
 * ImageCapture use case and lens facing, and onTakePhoto saves a photo to a file and posts its Uri
 * for confirmation. When the picture is confirmed, the Uri is joined with any DNI data, resized
 * and Base64-encoded on the camera executor, and sent through
 * userService.updateIdentityVerification. Server errors are mapped to SelfieVerificationError
 * values. onErrorResolved and onErrorNotResolved then pick the navigation that follows, and every
 * LiveData hop ends at an ObservableValue the UI watches.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.camera

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.UserService
import app.bitmap.compressToBytes
import com.ixvaza.feature.biometric.renaper.navigation.ToOpenWebSiteNavigationDirection
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.ToConfirmPictureNavigationDirection
import com.ixvaza.feature.biometric.renaper.presentation.selfie.model.SelfieVerificationError
import com.ixvaza.features.utils.permissions.PermissionChainer
import com.ixvaza.features.utils.permissions.PermissionState
import com.ixvaza.features.utils.permissions.model.PermissionGroup
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.Host
import com.ixvaza.others.io.IOProvider
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.account.identification.DniData
import com.squareup.picasso.Picasso
import identity.IdentityVerification
import identity.Selfie
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationEvent
import app.resources3.unwrapPresent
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
import app.state.combineTwoFiltered
import app.state.postFailure
import app.state.toObservable

/**
 * Built only through create in the companion. Back navigation and loading state are delegated to
 * the injected behaviours, so the UI sees them as members of this class.
 */
class SelfieValidationViewModel private constructor(
    private val ioProvider: IOProvider,
    private val userService: UserService,
    private val appConfiguration: AppConfiguration,
    private val biometricsManualInputEnabled: Boolean,
    private val permissionChainer: PermissionChainer,
    //states
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<SelfieVerificationError>,
    private val loadingCopyingStates: LoadingAggregator
) : ViewModel(), BackNavigator by backBehavior, LoadingState by loadingCopyingStates {

    // deal with observers. Observe events from external sources using this property
    private val observers = ObserverRegistry()

    // states
    private val capturedUri: MutableLiveData<Uri> = MutableLiveData()
    /**
     * Set only through addDniData. It may stay empty, because the encode step only needs a
     * confirmed picture.
     */
    private val dniData: MutableLiveData<DniData> = MutableLiveData()

    /**
     * Camera is chained before Gallery, so both groups are requested in that order. Results come
     * back through onPermissionResult.
     */
    private val permissionState: LiveData<PermissionState> = permissionChainer
        .chain(PermissionGroup.Camera)
        .chain(PermissionGroup.Gallery)
        .requestPermissions()

    /**
     * Only ever set to true, on HasPermissions. The CantContinue case is handled in init by
     * navigating back, so this never reports false.
     */
    private val permissionsAcceptedData = MediatorLiveData<Boolean>().apply {
        addSource(permissionState) { state ->
            if (state is PermissionState.HasPermissions) {
                value = true
            }
        }
    }

    /**
     * Takes its value from capturedUri, which is posted in onImageSaved. onPictureConfirmed calls
     * it once the user accepts the shown picture.
     */
    private val confirmPictureAction: ActionMediator<ConfirmData> =
        ActionMediator<ConfirmData>().apply {
            // when we have a uri, means that the user
            // selected an image from the gallery or the camera
            withSources(capturedUri, { uri ->
                value = ConfirmData(uri)
            })
        }

    // when user confirms the picture, process data to encode this
    // to base64 and then perform request
    private val encodedData = MediatorLiveData<EncodedCofirmData>().apply {
        // The filter lets a combination through only when a ConfirmData exists. The DNI side may
        // be null, so a selfie can be encoded without document data.
        combineTwoFiltered(
            confirmPictureAction,
            dniData,
            { confirm: ConfirmData?, _: DniData? -> confirm != null },
            { confirm: ConfirmData?, dni: DniData? -> submitEncode(confirm, this, dni) }
        )
        // The mediator observes itself. Every encoded result posted by encodePicture starts the
        // first server submission.
        observers.observe(this) { result -> submitEncodedData(result) }
    }

    // after some user action, update data in server, like updating encode and
    //request user update data
    private val identityVerification = MutableLiveData<IdentityVerification>()
    private val userVerification: ActionMediator<IdentityVerification> =
        ActionMediator<IdentityVerification>().apply {
            // Pairs the identity returned by the first submission with the logged-in user's data.
            // If fiscalId is null or blank, for example "", the user's documentNumber fills it
            // before verifyIdentity runs.
            withSources(identityVerification, userService.loginData.unwrapPresent(), { identity, user ->
                var fixedIdentity = identity

                // when the identity verification has no fiscal id, take it from the user's document number
                if (fixedIdentity.fiscalId.isNullOrBlank()) {
                    fixedIdentity = fixedIdentity.copy(fiscalId = user.documentNumber)
                }
                value = fixedIdentity
            })

            // Each emitted identity starts the second server call in verifyIdentity.
            observers.observe(this) { identity ->
                verifyIdentity(identity)
            }
        }

    //  external navigation to confirm picture state
    private val confirmPictureNavigation = MutableLiveData<ToConfirmPictureNavigationDirection>()
    /**
     * Posted from onImageSaved with the saved Uri, so the UI can show the picture for
     * confirmation.
     */
    val navigateToConfirmPicture: ObservableValue<ToConfirmPictureNavigationDirection> =
        ObservableValue(confirmPictureNavigation)

    //  internal and external navigation
    private val lastConfirmationFlowAction: ActionMediator<NavigationEvent> =
        ActionMediator<NavigationEvent>().apply { withAction { value = NavigationEvent() } }
    /**
     * Fired after a successful submission when biometricsManualInputEnabled is true, which skips
     * the second verification call.
     */
    val navigateToLastConfirmationFlow: ObservableValue<NavigationEvent> =
        ObservableValue(lastConfirmationFlowAction)

    /**
     * Fired only from verifyIdentity's success path and exposed as navigateToSuccess.
     */
    private val successAction: ActionMediator<NavigationEvent> =
        ActionMediator<NavigationEvent>().apply { withAction { value = NavigationEvent() } }

    /**
     * Starts false so the first tap can capture. processCapture sets it to true, and only
     * onPictureConfirmed, onPictureNotConfirmed and onErrorResolved set it back to false.
     */
    private val takingCaptureData = MutableLiveData<Boolean>().apply { value = false }
    val takingCapture: ObservableValue<Boolean> = ObservableValue(takingCaptureData)

    /**
     * Fired from onErrorNotResolved to leave the flow.
     */
    private val terminateFlowAction: ActionMediator<NavigationEvent> =
        ActionMediator<NavigationEvent>().apply { withAction { value = NavigationEvent() } }

    /**
     * Its action is openWebsite, which sets the direction value. Triggered from onErrorResolved.
     */
    private val contactAction: ActionMediator<ToOpenWebSiteNavigationDirection> =
        ActionMediator<ToOpenWebSiteNavigationDirection>().apply { withAction(::openWebsite) }

    // external navigation to open whatsapp web site state
    private val whatsappAction: ActionMediator<ToOpenWebSiteNavigationDirection> =
        ActionMediator<ToOpenWebSiteNavigationDirection>().apply { withAction(::openSupport) }

    // camera related data
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Both values arrive through postValue from setImageCapture and setLensFacing, which the
     * camera UI must call before a capture can be produced.
     */
    private val imageCapture = MutableLiveData<ImageCapture>()
    private val lensFacing = MutableLiveData<Int>()

    // user clicked the photo button
    private val takePhoto = ActionMediator<CaptureData>().apply {
        // Builds a CaptureData only while no capture is in progress. While takingCaptureData is
        // true, repeated taps produce nothing.
        withSources(imageCapture, lensFacing, takingCaptureData, { imageCapture, lensFacing, isTakingPhoto ->
                if (!isTakingPhoto) {
                    value = CaptureData(imageCapture, lensFacing)
                }
            }
        )
        // Each CaptureData passed through starts one photo capture.
        observers.observe(this) { captureData -> processCapture(captureData) }
    }

    // ui will be provided with this, react accordingly
    val permissionsAccepted: ObservableValue<Boolean> = permissionsAcceptedData.toObservable()

    /**
     * Errors posted by the submissions, the capture callback and the encode task all reach the UI
     * here.
     */
    val error = errorBehavior.errorsView

    val navigateToSuccess: ObservableValue<NavigationEvent> = ObservableValue(successAction)

    val navigateToTerminateFlow: ObservableValue<NavigationEvent> = ObservableValue(terminateFlowAction)

    val navigateToContact: ObservableValue<ToOpenWebSiteNavigationDirection> = ObservableValue(contactAction)

    val navigateToWhatsapp: ObservableValue<ToOpenWebSiteNavigationDirection> = ObservableValue(whatsappAction)

    /**
     * Denied permissions end the screen through the delegated back navigation instead of setting
     * permissionsAccepted.
     */
    init {
        observers.observe(permissionState) { state ->
            if (state is PermissionState.CantContinue) {
                backRequested()
            }
        }
    }

    // Capture related implementation details

    private fun openSupport() {
        // Uses the configured support contact as the target. Wired as whatsappAction's action.
        whatsappAction.value = ToOpenWebSiteNavigationDirection(appConfiguration.supportInfo.contact)
    }

    private fun openWebsite() {
        // Wraps the configured redirect website in a RealHost with a URL validator and no extra
        // third argument.
        contactAction.value = ToOpenWebSiteNavigationDirection(
            Host.RealHost(appConfiguration.websiteToRedirect, URLUtilEndpointValidator(), null)
        )
    }

    // effectively submit the verification
    private fun verifyIdentity(writeData: IdentityVerification) {

        // The second update, sent with the server-returned identity. Its loading and errors feed
        // the same aggregator and channel as the first call.
        val serviceLoading = userService.updateIdentityVerification(writeData)

        // A new source is added on each call, so the loading state reflects every request made so
        // far.
        loadingCopyingStates.addSource(serviceLoading.mapLoading())

        // Conflicted maps to one of the two unrecoverable errors, chosen by
        // defaultErrorBiometrics. Any other code maps to ValidationError, which onErrorResolved
        // may redirect to the website.
        errorBehavior.errors.addSource(serviceLoading.extractErrors()) { resourceError ->
            when (resourceError.code) {
                ResourceError.ErrorCode.Conflicted -> {
                    if (appConfiguration.biometricConfiguration.defaultErrorBiometrics) {
                        SelfieVerificationError.UnrecoverableValidationDefaultError
                    } else {
                        SelfieVerificationError.UnrecoverableValidationError
                    }
                }
                else -> SelfieVerificationError.ValidationError
            }.let {
                errorBehavior.errors.postFailure(it, resourceError.message, resourceError.details)
            }
        }

        // Any success value finishes the flow through navigateToSuccess.
        observers.observe(serviceLoading.extractSuccessValues()) {
            successAction.call()
        }
    }

    private fun submitEncodedData(encodeData: EncodedCofirmData) {

        // The builder always gets the selfie. Document number, gender and issue number are set
        // only when dniData and that field are non-null, so a null dniData sends just the selfie.
        val identity = IdentityVerification.IdentityVerificationBuilder()
            .setSelfie(Selfie(encodeData.encoded))
            .apply {
                encodeData.dniData?.let { data ->
                    data.idNumber?.let { setDocumentNumber(it) }
                    data.gender?.let { setGender(it) }
                    data.tramite?.let { setIssueNumber(it) }
                }
            }
            .build()

        val serviceLoading = userService.updateIdentityVerification(identity)

        // Registers this request's loading as one more source of the shared loading state.
        loadingCopyingStates.addSource(serviceLoading.mapLoading())

        // Uses the same code-to-error mapping as verifyIdentity, so both requests resolve errors
        // the same way in onErrorResolved.
        errorBehavior.errors.addSource(serviceLoading.extractErrors()) { resourceError ->
            when (resourceError.code) {
                ResourceError.ErrorCode.Conflicted -> {
                    if (appConfiguration.biometricConfiguration.defaultErrorBiometrics) {
                        SelfieVerificationError.UnrecoverableValidationDefaultError
                    } else {
                        SelfieVerificationError.UnrecoverableValidationError
                    }
                }
                else -> SelfieVerificationError.ValidationError
            }.let {
                errorBehavior.errors.postFailure(it, resourceError.message, resourceError.details)
            }
        }

        // With manual input enabled, the flow goes straight to the last confirmation screen.
        // Otherwise the server's identity is fed into userVerification, which fills in fiscalId
        // and triggers verifyIdentity.
        observers.observe(serviceLoading.extractSuccessValues()) { userData ->
            if (biometricsManualInputEnabled) {
                lastConfirmationFlowAction.call()
            } else {
                identityVerification.value = userData.identityVerification
                userVerification.call()
            }
        }
    }

    /**
     * Marks a capture in progress first, so takePhoto filters out further taps until one of the
     * reset paths runs.
     */
    private fun processCapture(captureData: CaptureData) {
        // Get a stable reference of the modifiable image capture use case
        takingCaptureData.postValue(true)

        val imageCapture = captureData.imageCapture

        // Create output file to hold the image
        val photoFile = ioProvider.getFile("FRONT_SELFIE_PICTURE")
        // The front lens is mirrored and any other lens value is not.
        val metadata = ImageCapture.Metadata().apply {
            // Mirror the picture when it is taken with the front camera
            isReversedHorizontal = (captureData.lensFacing == CameraSelector.LENS_FACING_FRONT)
        }

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(metadata)
            .build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                // Reports the failure only. takingCapture stays true until onErrorResolved resets
                // it.
                override fun onError(exc: ImageCaptureException) {
                    errorBehavior.errors.postFailure(
                        SelfieVerificationError.SavePhotoError
                    )
                }

                // Runs on cameraExecutor, which is why the values are posted rather than set.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // If CameraX returns no Uri, the Uri of the output file is used instead.
                    val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
                    // Feeds confirmPictureAction, so the picture can be encoded later once
                    // confirmed.
                    capturedUri.postValue(savedUri)
                    confirmPictureNavigation.postValue(
                        ToConfirmPictureNavigationDirection(savedUri)
                    )
                }
            }
        )
    }

    /**
     * Posted rather than set, so it can be called from any thread. Combined later with the
     * confirmed picture.
     */
    fun addDniData(dniData: DniData) {
        this.dniData.postValue(dniData)
    }

    private fun submitEncode(
        confirm: ConfirmData?,
        target: MediatorLiveData<EncodedCofirmData>,
        dniData: DniData?
    ) {
        // Picasso's blocking get() cannot run on the main thread, so encoding goes to the single
        // camera thread, serialised with capture callbacks.
        cameraExecutor.submit {
            try {
                encodePicture(confirm, target, dniData)
            } catch (e: Exception) {
                // Any failure while loading or encoding is reported as a photo save error.
                errorBehavior.errors.postFailure(
                    SelfieVerificationError.SavePhotoError
                )
            }
        }
    }

    private fun encodePicture(
        confirm: ConfirmData?,
        target: MediatorLiveData<EncodedCofirmData>,
        dniData: DniData?
    ) {

        // confirm is non-null here because the combine filter passes only non-null confirmations.
        // The image is scaled and center-cropped to 600 by 720 pixels.
        val bitmap: Bitmap = Picasso.get().load(confirm!!.uri)
            .resize(600, 720)
            .centerCrop()
            .get()

        // Encode the byte array to a Base64 string
        val encoded = Base64.encodeToString(
            bitmap
                .compressToBytes(), Base64.NO_WRAP
        )

        // Posting triggers the self-observer on encodedData, which calls submitEncodedData.
        target.postValue(EncodedCofirmData(encoded, dniData))
    }

    /**
     * After shutdown, tasks already submitted still finish but no new ones are accepted. Observers
     * registered through the registry are then all removed.
     */
    override fun onCleared() {
        super.onCleared()
        with(cameraExecutor) {
            shutdown()
        }
        observers.unsubscribeAll()
    }

    /**
     * Drops the error and leaves the flow through navigateToTerminateFlow.
     */
    fun onErrorNotResolved(viewModelError: ViewModelError<SelfieVerificationError>) {
        errorBehavior.ignoreError(viewModelError)
        terminateFlowAction.call()
    }

    /**
     * Re-enables capture for every resolved error, including SavePhotoError.
     */
    fun onErrorResolved(viewModelError: ViewModelError<SelfieVerificationError>) {
        // performs regular actions on your error resolution
        takingCaptureData.postValue(false)
        errorBehavior.handleError(viewModelError)

        // A default unrecoverable error opens the website, and an unrecoverable error opens the
        // support contact. A validation error opens the website only when shouldRedirectToWebPage
        // is set, and any other type only re-enables capture.
        when (viewModelError.type) {
            SelfieVerificationError.UnrecoverableValidationDefaultError -> {
                contactAction.call()
            }

            SelfieVerificationError.UnrecoverableValidationError -> {
                whatsappAction.call()
            }

            SelfieVerificationError.ValidationError -> {
                if (appConfiguration.shouldRedirectToWebPage) {
                    contactAction.call()
                }
            }
            else -> Unit
        }
    }

    // when user grants or denies the permission.
    // pass the result here so we can notify the
    // internal LiveData element to react accordingly
    fun onPermissionResult(granted: Boolean) {
        // The chainer turns the result into the next permissionState value, which drives
        // permissionsAccepted and the back navigation in init.
        permissionChainer.onPermissionResult(granted)
    }

    // when the user confirms or denies the picture
    fun onPictureConfirmed() {
        // Re-enables capture before confirming, so a later retake is not blocked.
        takingCaptureData.postValue(false)
        confirmPictureAction.call()
    }

    /**
     * Only re-enables capture, so the user can take another photo.
     */
    fun onPictureNotConfirmed() {
        takingCaptureData.postValue(false)
    }

    // when the user clicks the capture button
    fun onTakePhoto() {
        // Produces a capture only if imageCapture and lensFacing have been supplied and no capture
        // is in progress.
        takePhoto.call()
    }

    fun setImageCapture(imageCapture: ImageCapture) {
        this.imageCapture.postValue(imageCapture)
    }

    fun setLensFacing(lensFacing: Int) {
        this.lensFacing.postValue(lensFacing)
    }

    /**
     * Forwards to the injected navigation behaviour, the same one that init uses when permissions
     * cannot continue.
     */
    override fun backRequested() {
        backBehavior.backRequested()
    }

    /**
     * Holds the Base64 selfie together with the optional DNI data it was combined with.
     */
    private data class EncodedCofirmData(val encoded: String, val dniData: DniData?)

    /**
     * The Uri of the confirmed picture.
     */
    internal data class ConfirmData(val uri: Uri)

    /**
     * The CameraX use case and lens facing used for one capture.
     */
    internal data class CaptureData(val imageCapture: ImageCapture, val lensFacing: Int)

    companion object {
        /**
         * Each ViewModel gets fresh navigation, error and loading helpers. Only the services,
         * configuration, flag and permission chainer come from the caller.
         */
        fun create(
            ioProvider: IOProvider,
            userService: UserService,
            appConfiguration: AppConfiguration,
            isBiometricsManualInputEnabled: Boolean,
            permissionChainer: PermissionChainer
        ) = SelfieValidationViewModel(
            permissionChainer = permissionChainer,
            ioProvider = ioProvider,
            userService = userService,
            backBehavior = NavigationViewModel(),
            errorBehavior = ErrorChannel(),
            loadingCopyingStates = LoadingAggregator(),
            appConfiguration = appConfiguration,
            biometricsManualInputEnabled = isBiometricsManualInputEnabled
        )
    }
}
